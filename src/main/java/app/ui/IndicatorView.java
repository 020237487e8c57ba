/*
 * Draws one of two outline decorations in the colour held in label: variant 0 two concentric
 * rings, variant 1 a pair of nested right-pointing chevrons. Geometry is fixed in the constructor
 * from the given size. applyColor swaps the colour and repaints only while attached, a flag kept
 * by the attach and detach callbacks; typeface and refresh requests have no effect.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.ColorTarget;

public final class IndicatorView extends RelativeLayout implements ColorTarget
{
    /**
     * A RectF for every variant except 1 and a Path for 1; only the variant 1 drawing casts and
     * uses it.
     */
    public final Object shape;
    public final Paint paint;

    public final int viewWidth, viewHeight;
    public final int centerX;
    public final int centerY;
    public final int radius;

    public boolean attached = false;

    public String label;
    public final int variant;

    /**
     * Callers pass 0 or 1: the constructor treats any value other than 1 like 0, whereas onDraw
     * treats any value other than 0 like 1.
     */
    public IndicatorView(int viewWidth, int viewHeight,int variant, Context context, String label)
    {
        super(context);
        this.variant = variant;
        switch (this.variant)
        {
            default -> {
                this.attached = false;
                this.label = label;
                this.shape = new RectF();
                this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.viewWidth = viewWidth;
                this.viewHeight = viewHeight;

                // Example 240 wide: radius and centerX are 120, so the rings drawn later have
                // stroke 5, outer radius 116 and inner radius 90.
                this.radius = viewWidth >> 1;
                this.centerY = viewHeight >> 1;
                this.centerX = this.radius;
            }
            case 1 -> {
                this.label = label;
                this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.shape = new Path();
                this.viewWidth = viewWidth;
                this.viewHeight = viewHeight;
                this.centerY = this.viewHeight / 2;
                this.centerX = this.viewWidth / 2;
                // Example 200 by 100: centre 100, 50 and radius 50 + 25 = 75, so the chevron
                // stroke is 75 / 8 = 9.
                this.radius = this.centerX / 2 + this.centerY / 2;
            }
        }
    }

    @Override
    public void applyColor(String label)
    {
        // Both branches do the same: a detached view just keeps the new label and shows it on its
        // next draw.
        switch (this.variant)
        {
            case 0 -> {
                this.label = label;
                if(this.attached)
                    this.invalidate();
            }
            default -> {
                this.label = label;
                if(this.attached)
                    this.invalidate();
            }
        }
    }


    @Override
    public void setTypeface(Typeface typeface)
    {
        switch(variant)
        {
            case 0 ->{}

            case 1 -> {
            }
        }
    }

    @Override
    public void refresh()
    {
        switch (this.variant)
        {
            case 0 -> {

            }
            case 1 -> {

            }
        }
    }

    @Override
    public void onAttachedToWindow()
    {
        switch (this.variant)
        {
            case 0 -> {
                super.onAttachedToWindow();
                this.attached = true;
            }
            default -> {
                super.onAttachedToWindow();
                attached = true;
            }
        }
    }

    @Override
    public void onDetachedFromWindow()
    {
        switch (this.variant)
        {
            case 0 -> {
                this.attached = false;
                super.onDetachedFromWindow();
            }
            default -> {
                attached = false;
                super.onDetachedFromWindow();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        switch (variant)
        {
            case 0 -> {
                super.onDraw(canvas);
                paint.setColor(Color.parseColor("#" + label));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(centerX / 24);
                // Both rings are centred at x = radius, which equals centerX, so they fit the
                // width; the inner one has three quarters of the radius.
                canvas.drawCircle(radius, centerY, radius - centerX / 30, paint);
                canvas.drawCircle(radius, centerY, radius - radius / 4, paint);
            }
            default -> {
                super.onDraw(canvas);
                this.paint.setColor(Color.parseColor("#" + this.label));
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(this.radius / 8);

                ((Path) shape).moveTo(0, 0);
                ((Path) shape).lineTo(viewWidth, centerY);
                ((Path) shape).lineTo(0, viewHeight);
                // Outer chevron from the top-left corner to the middle of the right edge and on to
                // the bottom-left corner, left open.
                canvas.drawPath(((Path) shape), paint);
                ((Path) shape).moveTo(0, centerY / 2);
                ((Path) shape).lineTo(centerX, centerY);
                ((Path) shape).lineTo(0, viewHeight - centerY / 2);
                // The moveTo began a second contour, a smaller chevron reaching only to the
                // centre, so the two shapes are not joined.
                canvas.drawPath(((Path)shape), paint);
                // reset restores every paint default, so the anti-alias flag of the constructor is
                // set again. Colour, style and width are set again on the next draw.
                paint.reset();
                paint.setAntiAlias(true);
            }
        }
    }
}
