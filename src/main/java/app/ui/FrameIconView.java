/*
 * Draws a frame icon in the colour held in text: a thick border on the top and right edges, a
 * mirrored one on the bottom and left, an inner outline with two cut corners, and filled L-shaped
 * corner pieces at top right and bottom left. Mode 0 also overlays a grid of thin lines, and every
 * other mode stops after the corner pieces. All coordinates are multiples of unit, a fortieth of
 * the width, and a single Path is reused for every shape. applyColor swaps the colour and redraws
 * while attached, and typeface and refresh calls are ignored.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import util.ColorUtil;
import theme.ColorTarget;
import math.MathUtils;

public final class FrameIconView extends RelativeLayout implements ColorTarget {

    public boolean attached = false;

    public final int width;
    public final int height;
    public final int halfHeight;
    /**
     * Width / 40 in integer math; width 200 gives 5, and all strokes and offsets scale from it.
     */
    public final int unit;

    public final Paint paint;
    public final Path path;

    /**
     * Colour text passed to ColorUtil in onDraw with either a "#" or a "#CC" prefix.
     */
    public String text; // Color

    public final int mode;

    /**
     * Size values are final and computed once here; onDraw only reads these fields, never the
     * view's measured size.
     */
    public FrameIconView(final int width, final int height, final int mo, final Context context, final String t) {
        super(context);
        mode = mo;
        text = t;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();

        this.width = width;
        this.height = height;
        this.halfHeight = height / 2;
        unit = width / 40;
    }

    @Override
    public void setTypeface(final Typeface typeface) { }

    @Override
    public void refresh() {}

    /**
     * Both branches store the new colour and invalidate only while attached.
     */
    @Override
    public void applyColor(String text) {
        switch (mode) {
            case 0:
                this.text = text;
                if (attached)
                    invalidate();
                break;
            default:
                this.text = text;
                if (attached)
                    invalidate();
        }
    }

    @Override
    public void onAttachedToWindow() {
        switch (mode) {
            case 0:
                super.onAttachedToWindow();
                attached = true;
                break;
            default:
                super.onAttachedToWindow();
                attached = true;
        }
    }

    /**
     * The flag is cleared before the superclass detaches, so applyColor from then on only stores
     * the colour.
     */
    @Override
    public void onDetachedFromWindow() {
        switch (mode) {
            case 0:
                attached = false;
                super.onDetachedFromWindow();
                break;
            default:
                attached = false;
                super.onDetachedFromWindow();
        }
    }

    /**
     * Each shape is drawn and then path.reset is called, so the shared path is empty at the start
     * of every pass. A skipped reset would add earlier outlines to the next shape.
     */
    @Override
    public void onDraw(Canvas canvas) {
        switch (mode) {
            case 0:
                super.onDraw(canvas);

                ColorUtil.applyColor(new StringBuilder("#"), text, paint);
                /**
                 * Border with Shadow
                 */
                paint.setStyle(Paint.Style.STROKE);
                // With width 200 (unit 5), the border stroke is 2, the box stroke 1 and the grid
                // stroke 0, which Paint draws as a one-pixel hairline.
                paint.setStrokeWidth(unit / 2);
                // Top-right border: for a 200 by 200 view it runs from (30,5) to (195,5) and on to
                // (195,170), stopping six units short of the far corners.
                path.moveTo(unit * 6, unit);
                path.lineTo(width - unit, unit);
                path.lineTo(width - unit, height - unit * 6);
                canvas.drawPath(path, paint);
                path.reset();

                // Reflection
                path.moveTo(width - unit * 6, height - unit);
                // Mirror of the top-right border: from (170,195) along the bottom to (5,195) and
                // up to (5,30) for a 200-pixel view.
                path.lineTo(unit, height - unit);
                path.lineTo(unit, unit * 6);
                canvas.drawPath(path, paint);
                path.reset();

                // Boxes

                paint.setStrokeWidth(unit / 3);

                // Six-point closed outline two units in, with the top-left and bottom-right
                // corners cut diagonally, for example (10,30) to (30,10) and (190,170) to
                // (170,190) at unit 5.
                path.moveTo(unit * 6, unit * 2);
                path.lineTo(width - unit * 2, unit * 2);
                path.lineTo(width - unit * 2, height - unit * 6);
                path.lineTo(width - unit * 6, height - unit * 2);
                path.lineTo(unit * 2, height - unit * 2);
                path.lineTo(unit * 2, unit * 6);
                path.close();
                canvas.drawPath(path, paint);
                path.reset();

                // Arrow Vertex
                ColorUtil.applyColor(new StringBuilder("#CC"), text, paint);
                paint.setStyle(Paint.Style.FILL);

                // A band one unit thick runs from three quarters of the width to the right edge
                // and then down to half height: at 200 pixels, x runs 150 to 195 and y runs 5 to
                // 100.
                path.moveTo(width * 3 / 4, unit);
                path.lineTo(width - unit, unit);
                path.lineTo(width - unit, halfHeight);
                path.lineTo(width - unit * 2, halfHeight);
                path.lineTo(width - unit * 2, unit * 2);
                path.lineTo(width * 3 / 4, unit * 2);
                path.close();
                canvas.drawPath(path, paint);
                path.reset();

                // Arrow Vertex Reflection
                path.moveTo(MathUtils.scale(width, 3, 4, width), height - unit);
                // The same band mirrored at bottom left, with its far x end taken from
                // MathUtils.scale(width, 3, 4, width).
                path.lineTo(unit, height - unit);
                path.lineTo(unit, halfHeight);
                path.lineTo(unit * 2, halfHeight);
                path.lineTo(unit * 2, height - unit * 2);
                path.lineTo(MathUtils.scale(width, 3, 4, width), height - unit * 2);
                path.close();
                canvas.drawPath(path, paint);
                path.reset();

                /*
                  Grid
                 */

                paint.setStrokeWidth(unit / 10);
                ColorUtil.applyColor(new StringBuilder("#"), text, paint);
                paint.setStyle(Paint.Style.STROKE);

                // Vertical
                int x = 0, y = 0;
                for (int i = 0; i <= 36; i++) {
                    // At width 200 this is 15 + 5i, giving lines at x 15, 20, 25 and so on; lines
                    // are drawn for i from 0 to 31.
                    x = width / 13 + (i * unit - unit / 7);
                    // Grid Arrow Vertical Head
                    if (i < 4) {
                        // The first four lines start lower, at 5, 4, 3 and then 2 units down, so
                        // their tops step down towards the cut top-left corner.
                        canvas.drawLine(x, (5 - i) * unit, x, height - unit * 2, paint);
                    }

                    if (i >= 4 && i < 32)
                        canvas.drawLine(x, unit * 2, x, height - unit * 2, paint);

                }

                // Vertical Arrow Head
                for (int i = 0; i <= 3; i++) {
                    // Four lines near the right edge that end higher at each step: at 200 pixels,
                    // x is 174, 179, 184, 189 and the lines end at y 188, 183, 178, 173, above the
                    // cut bottom-right corner.
                    canvas.drawLine(width - width / 7 + unit / 2 + i * unit, unit * 2, width - width / 7 + unit / 2 + i * unit, height - unit * 5 / 2 - i * unit, paint);
                }

                // Horizontal
                for (int i = 0; i < 14; i++) {
                    // Rows start at height / 10 and step one unit; the first four begin at 6, 5, 4
                    // and then 3 units from the left, the rest at 2 units.
                    if (i < 4) {
                        canvas.drawLine(unit * 6 - i * unit, height / 10 + i * unit, width - unit * 2, height / 10 + i * unit, paint);
                    } else {
                        canvas.drawLine(unit * 2, height / 10 + i * unit, width - unit * 2, height / 10 + i * unit, paint);
                    }
                }

                //Horizontal Arrow head
                for (int i = 0; i <= 3; i++) {
                    // y is assigned inside the second argument and, since Java evaluates arguments
                    // left to right, is reused as the fourth, keeping each line level. At 200
                    // pixels the rows sit at 169, 174, 179, 184 and end at x 190, 185, 180, 175.
                    canvas.drawLine(unit * 2, y = ((height - unit * 6) + unit * i) - unit / 4, width - unit * 2 - i * unit, y, paint);
                }
                break;
            default:
                // Other modes draw the same border, box and corner pieces as mode 0, but no grid.
                super.onDraw(canvas);

                ColorUtil.applyColor(new StringBuilder("#"), text, paint);
                /**
                 * Border with Shadow
                 */
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unit / 2);
                path.moveTo(unit * 6, unit);
                path.lineTo(width - unit, unit);
                path.lineTo(width - unit, height - unit * 6);
                canvas.drawPath(path, paint);
                path.reset();

                // Reflection
                path.moveTo(width - unit * 6, height - unit);
                path.lineTo(unit, height - unit);
                path.lineTo(unit, unit * 6);
                canvas.drawPath(path, paint);
                path.reset();

                // Boxes

                paint.setStrokeWidth(unit / 3);

                path.moveTo(unit * 6, unit * 2);
                path.lineTo(width - unit * 2, unit * 2);
                path.lineTo(width - unit * 2, height - unit * 6);
                path.lineTo(width - unit * 6, height - unit * 2);
                path.lineTo(unit * 2, height - unit * 2);
                path.lineTo(unit * 2, unit * 6);
                path.close();
                canvas.drawPath(path, paint);
                path.reset();

                // Arrow Vertex
                ColorUtil.applyColor(new StringBuilder("#CC"), text, paint);
                paint.setStyle(Paint.Style.FILL);

                path.moveTo(width * 3 / 4, unit);
                path.lineTo(width - unit, unit);
                path.lineTo(width - unit, halfHeight);
                path.lineTo(width - unit * 2, halfHeight);
                path.lineTo(width - unit * 2, unit * 2);
                path.lineTo(width * 3 / 4, unit * 2);
                path.close();
                canvas.drawPath(path, paint);
                path.reset();

                // Arrow Vertex Reflection
                path.moveTo(MathUtils.scale(width, 3, 4, width), height - unit);
                path.lineTo(unit, height - unit);
                path.lineTo(unit, halfHeight);
                path.lineTo(unit * 2, halfHeight);
                path.lineTo(unit * 2, height - unit * 2);
                path.lineTo(MathUtils.scale(width, 3, 4, width), height - unit * 2);
                path.close();
                canvas.drawPath(path, paint);
                path.reset();
        }
    }
}
