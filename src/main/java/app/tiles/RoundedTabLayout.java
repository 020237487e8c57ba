/*
 * Paints a RelativeLayout background shaped like a tab, with rounded top corners and square bottom
 * corners, filled opaque black and then tinted with the label color at 0x33 alpha. The constructor
 * sets the paint color to "#" plus the label in mode 1 and to a fixed dark gray otherwise, but
 * onDraw replaces that color before drawing. Both onDraw branches do the same work, so mode
 * currently changes only the constructor's color.
 */
package app.tiles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import com.lw.hitechlauncher3.Launcher;

public final class RoundedTabLayout extends RelativeLayout {
    public final Paint paint;
    public final Path path;
    public int viewHeight;
    public int viewWidth;
    public float cornerRadius;
    /**
     * Used as hex color digits; onDraw parses "#33" plus this value, so it must be exactly six hex
     * digits or Color.parseColor throws IllegalArgumentException.
     */
    public final String label;
    public final int mode;

    public RoundedTabLayout(Launcher context, String tag, int mode) {
        super(context);
        this.mode = mode;
        if(mode != 1) {
            label = tag;

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor("#262626"));
            paint.setStyle(Paint.Style.FILL);

            path = new Path();
            // A ViewGroup skips onDraw by default; this enables the custom background.
            setWillNotDraw(false);
        } else {
            label = tag;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor("#" + label));
            paint.setStyle(Paint.Style.FILL);

            path = new Path();
            setWillNotDraw(false);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if(this.mode == 0) {
            super.onDraw(canvas);

            viewWidth = getWidth();
            viewHeight = getHeight();
            // Corner radius is 9% of the width, for example 18 pixels on a 200-pixel-wide view.
            cornerRadius = getWidth() * 0.09f;

            path.reset();
            // The top edge is inset by the radius at both ends, each top corner is a quadratic
            // curve with the corner point as control, and the sides run straight down to square
            // bottom corners.
            path.moveTo(cornerRadius, 0);
            path.lineTo(viewWidth - cornerRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, cornerRadius);
            path.lineTo(viewWidth, viewHeight);
            path.lineTo(0, viewHeight);
            path.lineTo(0, cornerRadius);
            path.quadTo(0, 0, cornerRadius, 0);

            // The opaque black pass comes first so the translucent tint blends over black instead
            // of over whatever lies behind the view.
            paint.setColor(Color.BLACK);
            canvas.drawPath(path, paint);
            paint.setColor(Color.parseColor("#33" + label));
            canvas.drawPath(path, paint);
        } else {
            super.onDraw(canvas);

            viewWidth = getWidth();
            viewHeight = getHeight();
            cornerRadius = getWidth() * 0.09f;

            path.reset();
            path.moveTo(cornerRadius, 0);
            path.lineTo(viewWidth - cornerRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, cornerRadius);
            path.lineTo(viewWidth, viewHeight);
            path.lineTo(0, viewHeight);
            path.lineTo(0, cornerRadius);
            path.quadTo(0, 0, cornerRadius, 0);

            paint.setColor(Color.BLACK);
            canvas.drawPath(path, paint);
            paint.setColor(Color.parseColor("#33" + label));
            canvas.drawPath(path, paint);
        }
    }
}
