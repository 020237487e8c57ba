/*
 * Draws a rectangle inset from the view edges, filled with a color fixed at construction and
 * outlined in a second color. The outline color arrives through applyColor and is kept in the text
 * field. The outline path is rebuilt on each draw from the measured size, so layout changes need
 * no extra call.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.ColorTarget;

public final class OutlinedBoxView extends RelativeLayout implements ColorTarget {

    public final Paint paint;
    public final Path outline;
    public final int inset;
    public int width;
    public int height;
    public final String fillColorCode;
    public String text;
    public boolean attached = false;

    public OutlinedBoxView(Context context, String text, String fillColorCode) {
        super(context);
        this.text = text;
        this.fillColorCode = fillColorCode;
        this.inset = 2;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(this.inset);
        this.outline = new Path();
    }

    /**
     * The parameter is the border color's hex code, not display text. It is stored in text, and
     * the view redraws only while attached.
     */
    @Override
    public final void applyColor(String text) {
        this.text = text;
        if (this.attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {

    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.width = getMeasuredWidth();
        this.height = getMeasuredHeight();

        Path outline = this.outline;
        // The outline is a field, so without this reset each draw would add another rectangle to
        // it.
        outline.reset();

        int inset = this.inset;
        outline.moveTo(inset, inset);
        outline.lineTo(this.width - inset, inset);
        outline.lineTo(this.width - inset, this.height - inset);
        outline.lineTo(inset, this.height - inset);
        outline.close();

        Paint paint = this.paint;

        // Fill first, then draw the border on top
        paint.setColor(Color.parseColor("#" + this.fillColorCode));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(outline, paint);

        // Border color. "#" + text must form #RRGGBB or #AARRGGBB, or Color.parseColor throws
        // IllegalArgumentException.
        paint.setColor(Color.parseColor("#" + this.text));

        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(outline, paint);
    }
}
