/*
 * Outline drawing used as an album-art placeholder, with a rounded frame, a large ring and a small
 * hub, all stroked in one colour. Its size is fixed at construction, and the stroke width and
 * corner radius are derived from the height. applyColor stores a new colour and redraws only while
 * the view is attached, a state the attach and detach callbacks keep in the attached field.
 */
package common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import theme.ColorTarget;

/**
 * Album-art placeholder of the weather panel's wallpaper frame: a rounded outline with a disc in
 * its middle, drawn in the colour held in colorHex (hex digits without '#').
 */
public final class AlbumArtView extends View implements ColorTarget {

    public final int width;
    public final int height;
    public final Paint paint;
    public String colorHex;
    /**
     * True only between attach and detach; it keeps applyColor from invalidating a view that is
     * not shown.
     */
    public boolean attached = false;

    public AlbumArtView(Context context, int width, int height, String colorHex) {
        super(context);
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // 135 px high gives a 4.5 px stroke.
        paint.setStrokeWidth(height / 30f);
    }

    @Override
    public void applyColor(String hex) {
        colorHex = hex;
        // A detached view simply picks up the new colour when it is next drawn.
        if (attached)
            invalidate();
    }

    /**
     * No text is drawn, so the font has no effect.
     */
    @Override
    public void setTypeface(Typeface typeface) { }

    @Override
    public void refresh() { }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        // The flag is cleared before super runs, so any colour change during detach does not
        // request a redraw.
        attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * The stroke is centred on the outline, so the frame is inset by the stroke width to stay
     * inside the view. The disc's radius is a third of the height (45 for 135).
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is parsed on every draw. colorHex must hold hex digits that parseColor
        // accepts once '#' is added, or drawing throws.
        paint.setColor(Color.parseColor("#" + colorHex));
        float inset = paint.getStrokeWidth();
        // The corner radius is a tenth of the height, so 13.5 for 135.
        float corner = height / 10f;
        canvas.drawRoundRect(inset, inset, width - inset, height - inset, corner, corner, paint);
        canvas.drawCircle(width / 2f, height / 2f, height / 3f, paint);
        // The hub's radius is a twelfth of the height, so 11.25 for 135, inside the ring of radius
        // 45.
        canvas.drawCircle(width / 2f, height / 2f, height / 12f, paint);
    }
}
