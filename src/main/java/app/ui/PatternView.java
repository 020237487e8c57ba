/*
 * Draws one of two flat decorative patterns in the colour held in label, every coordinate a
 * multiple of a unit of one fortieth of the width. Variant 0 fills three angular shapes along the
 * top and right edges; variant 1 strokes framing lines and fills a translucent slanted panel on
 * the left. Sizes are fixed in the constructor, and applyColor swaps the colour and repaints only
 * while attached, a flag kept by the attach and detach callbacks.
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

public final class PatternView extends RelativeLayout implements ColorTarget
{
    public final Path path;
    public final Paint paint;

    public final int viewWidth, viewHeight;
    public final int unit;
    public final int centerX;
    public final int centerY;
    public final int halfCenterX;
    public boolean attached = false;
    public final int variant;

    public String label;
    /**
     * The constructor treats any variant except 1 like 0, while onDraw treats any variant except 0
     * like 1, so only 0 and 1 match up.
     */
    public PatternView(int viewWidth, int viewHeight, int variant, Context context, String label)
    {
        super(context);
        this.variant = variant;
        switch (this.variant)
        {
            default -> {
                this.attached = false;
                this.label = label;
                this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.path = new Path();
                this.viewWidth = viewWidth;
                this.viewHeight = viewHeight;

                // In this variant halfCenterX and centerY are derived from the height
                this.centerX = this.viewWidth / 2;
                this.halfCenterX = this.viewHeight / 2;
                this.centerY = this.halfCenterX / 2;
                // Widths under 40 make unit 0 and collapse the shapes onto edges and centre lines.
                // Example 400 by 200: unit 10, centerX 200, halfCenterX 100, centerY 50.
                this.unit = this.viewWidth / 40;
            }
            case 1 -> {
                this.label = label;
                this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.path = new Path();
                this.viewWidth = viewWidth;
                this.viewHeight = viewHeight;

                this.centerX = this.viewWidth / 2;
                this.halfCenterX = this.centerX / 2;
                this.centerY = this.viewHeight / 2;
                // Example 400 by 100: unit 10, centerX 200, halfCenterX 100, centerY 50.
                this.unit = this.viewWidth / 40;
            }
        }
    }

    @Override
    public void applyColor(String label)
    {
        // label is a hex colour without the hash; variant 1 also parses it behind an 8C alpha
        // prefix, so it must be six digits there.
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
        // Both variants ignore typeface and refresh requests.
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
        switch (this.variant)
        {
            case 0 -> {
                super.onDraw(canvas);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(Color.parseColor("#" + this.label));
                this.paint.setStrokeWidth(this.unit / 2);
                // With the 400 by 200 example this first shape is the quadrilateral 10,10 to
                // 250,10 to 220,50 to 40,50.
                this.path.moveTo(this.unit, this.unit);
                this.path.lineTo(this.centerX + this.unit * 5, this.unit);
                this.path.lineTo(this.centerX + this.unit * 2, this.unit * 5);
                this.path.lineTo(this.unit * 4, this.unit * 5);
                this.path.close();
                canvas.drawPath(this.path, this.paint);
                this.path.reset();

                // A six-point band near the top right bending down toward the right edge; in the
                // example A is 280,10, C is 340,55 and D is 390,20.
                this.path.moveTo(this.viewWidth * 3 / 4 - this.unit * 2, this.unit);               // A
                this.path.lineTo(this.viewWidth * 3 / 4 - this.unit * 5, this.unit * 6);           // B

                this.path.lineTo(this.viewWidth - this.unit * 6, this.centerY + this.unit / 2);      // C

                this.path.lineTo(this.viewWidth - this.unit, this.centerY - this.unit * 3);          // D

                this.path.lineTo(this.viewWidth - this.unit * 5, this.centerY - this.unit * 2);     // E
                this.path.lineTo(this.viewWidth * 3 / 4 - this.unit * 3, this.unit * 5);             // F

                this.path.close();
                canvas.drawPath(this.path, this.paint);
                this.path.reset();

                // A strip against the right edge with a slanted top: in the example its outer side
                // runs from 390,60 to 390,190 and its inner side from 350,90 to 350,150.
                this.path.moveTo(this.viewWidth - this.unit, this.centerY + this.unit);
                this.path.lineTo(this.viewWidth - this.unit * 5, this.centerY + this.unit * 4);
                this.path.lineTo(this.viewWidth - this.unit * 5, this.viewHeight - this.unit * 5);
                this.path.lineTo(this.viewWidth - this.unit, this.viewHeight - this.unit);

                this.path.close();
                canvas.drawPath(this.path, this.paint);
                this.path.reset();
            }
            default -> {
                super.onDraw(canvas);
                // Quarter-unit open strokes first: a top line, and a bottom line that climbs
                // diagonally to centerY + unit and runs to the right edge.
                this.paint.setStrokeWidth(this.unit / 4);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setColor(Color.parseColor("#" + this.label));

                this.path.moveTo(0, this.unit / 2);
                this.path.lineTo(this.centerX - this.unit * 2, this.unit / 2);

                canvas.drawPath(this.path, this.paint);
                this.path.reset();

                this.path.moveTo(0, this.viewHeight - this.unit / 2);
                this.path.lineTo(this.centerX + this.unit * 5 / 2, this.viewHeight - this.unit / 2);
                this.path.lineTo(this.centerX + this.unit * 7, this.centerY + this.unit);
                this.path.lineTo(this.viewWidth, this.centerY + this.unit);

                canvas.drawPath(this.path, this.paint);
                this.path.reset();

                // Half-unit strokes then thicken parts of those lines; with the 400 by 100 example
                // the top segment spans x 110 to 180, the bottom-left one x 0 to 65, and the
                // diagonal starts at 247,80 because unit * 3 / 4 truncates to 7.
                this.paint.setStrokeWidth(this.unit / 2);

                this.path.moveTo(this.halfCenterX + this.unit, this.unit / 2);
                this.path.lineTo(this.centerX - this.unit * 2, this.unit / 2);

                canvas.drawPath(this.path, this.paint);
                this.path.reset();

                this.path.moveTo(0, this.viewHeight - this.unit / 2);
                this.path.lineTo(this.halfCenterX * 3 / 4 - this.unit, this.viewHeight - this.unit / 2);
                canvas.drawPath(this.path, this.paint);
                this.path.reset();

                this.path.moveTo(this.centerX + this.unit * 3 / 4 + this.unit * 4, this.viewHeight - this.unit * 2);
                this.path.lineTo(this.centerX + this.unit * 7, this.centerY + this.unit);
                this.path.lineTo(this.viewWidth * 3 / 4 + this.unit * 2, this.centerY + this.unit);
                canvas.drawPath(this.path, this.paint);
                this.path.reset();

                // FILL_AND_STROKE also strokes the outline at the half-unit width, so the
                // translucent fill spreads a quarter unit past each edge.
                this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                this.paint.setColor(Color.parseColor("#8C" + this.label));
                // In the example the polygon is 0,15 to 190,15 to 250,60 to 220,85 to 0,85, its
                // slanted right side following the diagonal stroke.
                this.path.moveTo(0, this.unit * 3/2);
                this.path.lineTo(this.centerX - this.unit, this.unit * 3/2);
                this.path.lineTo(this.centerX + this.unit * 5, this.centerY + this.unit);
                this.path.lineTo(this.centerX + this.unit * 2, this.viewHeight - this.unit * 3 / 2);
                this.path.lineTo(0, this.viewHeight - this.unit * 3 / 2);
                this.path.close();

                canvas.drawPath(this.path, this.paint);
                this.path.reset();
            }
        }
    }
}
