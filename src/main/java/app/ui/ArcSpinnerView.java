/*
 * Draws a spinner ring in one theme color: six thick 30° segments in two groups of three, over a
 * thin translucent full circle. The ring can spin with a RotateAnimation. applyColor and
 * setAnimationEnabled only store state. The attached flag decides whether a change shows at once
 * or waits for onAttachedToWindow. The owner must assign the geometry fields, paint, bounds and
 * spinAnimation before the first draw.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import anim.AnimatedWidget;
import theme.ColorTarget;

public final class ArcSpinnerView extends RelativeLayout implements ColorTarget, AnimatedWidget {

    /**
     * Six hex digits without '#'. onDraw also prefixes "#80", and Color.parseColor accepts only
     * #RRGGBB or #AARRGGBB, so a longer code would throw there.
     */
    public String colorCode;
    public int centerX;
    public int centerY;
    public int radius;
    public int strokeWidth;
    public float scale;
    public RectF bounds;
    public Paint paint;
    public RotateAnimation spinAnimation;
    public boolean attached;
    /**
     * The requested spin state. It is kept while detached so that onAttachedToWindow can apply it.
     */
    public boolean animating;

    public ArcSpinnerView(Context context) {
        super(context);
    }

    @Override
    public final void applyColor(String colorCode) {
        this.colorCode = colorCode;
        if(this.attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {

    }

    @Override
    public final void refresh() {

    }

    /**
     * Follows the animation setting: while attached the spin starts or stops at once, otherwise the
     * next attach applies it.
     */
    @Override
    public final void setAnimationEnabled(boolean on) {
        this.animating = on;
        if (this.attached) {
            // With on set but no animation assigned, the condition fails and any running animation
            // is cleared.
            if (on && spinAnimation != null) startAnimation(spinAnimation);
            else clearAnimation();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        if (this.animating) {
            if(spinAnimation != null) startAnimation(spinAnimation);
        } else {
            clearAnimation();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = this.paint;

        paint.setColor(Color.parseColor("#" + this.colorCode));
        paint.setStyle(Paint.Style.STROKE);
        // Thick stroke is 1.5 times strokeWidth, using integer division: strokeWidth 5 gives 5 + 2
        // = 7.
        paint.setStrokeWidth(this.strokeWidth + this.strokeWidth / 2);

        RectF bounds = this.bounds;

        int x1 = this.centerX;
        int y1 = this.centerY;
        int r = this.radius;

        bounds.set(x1 - r, y1 - r, x1 + r, y1 + r);
        // Three segments start 35° apart, at 5, 40 and 75, each 30° long, so they cover 5° to 105°
        // with 5° gaps.
        canvas.drawArc(bounds, 5, 30, false, paint);
        canvas.drawArc(bounds, 40, 30, false, paint);
        canvas.drawArc(bounds, 75, 30, false, paint);

        // The same group, turned 180°, so the ring looks the same after half a turn.
        canvas.drawArc(bounds, 185, 30, false, paint);
        canvas.drawArc(bounds, 220, 30, false, paint);
        canvas.drawArc(bounds, 255, 30, false, paint);

        // Thin, half-transparent full ring behind the segments
        paint.setColor(Color.parseColor("#80" + this.colorCode));
        paint.setStyle(Paint.Style.STROKE);
        // Integer division: a strokeWidth below 3 gives 0, which Paint draws as a hairline.
        paint.setStrokeWidth(this.strokeWidth / 3);
        canvas.drawArc(bounds, 0, 360, false, paint);

    }
}
