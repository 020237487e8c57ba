/*
 * Fed through the ColorTarget callbacks: applyColor stores the colour string and redraws while
 * attached, while setTypeface and refresh are ignored. onDraw paints the stems and tip circles
 * with a "#" colour prefix, then two closed polygons with a "#99" prefix. All of this geometry
 * comes from size, offset, baseY, secondX, heightUnit and originX.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import util.ColorUtil;
import drawing.PathHelper;
import math.MathUtils;
import pathutil.CanvasSteps;
import theme.ColorTarget;

/**
 * Draws three vertical stems with circles at their tops and two filled shapes, all coloured from
 * the string passed to applyColor. The constructor sets no fields, so paint, path and the geometry
 * ints must be assigned before the first draw.
 */
public final class ThermometerView extends RelativeLayout implements ColorTarget {
    public String text;

    public Paint paint;
    public Path path;
    public int size;
    public int offset;
    public int baseY;

    public int secondX;
    public int heightUnit;
    public int originX;

    @Override
    public final void applyColor(String t) {
        text = t;
        if (attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface t) {}

    @Override
    public final void refresh() {}

    /**
     * Set by the attach callbacks so that applyColor invalidates only a view that is in a window.
     */
    public boolean attached = false;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    public ThermometerView(Context context) {
        super(context);

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ColorUtil.applyColor(new StringBuilder("#"), text, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is a quarter of size, integer-divided, so size 12 gives 3 px.
        paint.setStrokeWidth(size / 4);
        // The outer stems rise 5 * size from baseY at x = offset and x = secondX + offset, and the
        // middle stem at secondX rises heightUnit / 5; size 12 makes the outer stems 60 px tall.
        canvas.drawLine(offset, baseY, offset, baseY - 5 * size, paint);
        canvas.drawLine(secondX, baseY, secondX, baseY - heightUnit / 5, paint);
        canvas.drawLine(secondX + offset, baseY, secondX + offset, baseY - 5 * size, paint);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Each circle sits on a stem's top end, with radius size / 3 on the outer stems and size /
        // 2 on the middle one; for size 12 that is 4 and 6 px.
        canvas.drawCircle(offset, baseY - 5 * size, size / 3, paint);
        canvas.drawCircle(secondX, baseY - heightUnit / 5, size / 2, paint);
        canvas.drawCircle(secondX + offset, baseY - 5 * size, size / 3, paint);

        ColorUtil.applyColor(new StringBuilder("#99"), text, paint);
        // The first polygon starts near the left edge at x = size / 4 and is appended to path with
        // no prior reset; the second polygon is built around originX after the reset below.
        path.moveTo(size / 4, baseY - heightUnit / 4);
        path.lineTo(size / 4, baseY - 2 * size);
        path.lineTo(2 * size, baseY);
        path.lineTo(PathHelper.lineToAndScale(path,
                PathHelper.lineToAndScale(path, 3 * size - size / 4, baseY, size, 3, 4),
                MathUtils.scale(size, 5, 2, baseY), size, 3, 4), baseY - heightUnit / 4);
        // close joins the last point back to the start, so FILL_AND_STROKE paints a closed shape.
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(originX - size / 4, baseY - heightUnit / 4);
        int pathX = CanvasSteps.lineAndInset(path,
                CanvasSteps.lineAndInset(path, originX - size / 4, baseY - 2 * size, size, 2, originX),
                baseY, size, 3, originX);
        path.lineTo(size / 4 + pathX, baseY);
        path.lineTo(originX - size * 3 / 4, MathUtils.scale(size, 5, 2, baseY));
        path.lineTo(originX - size * 3 / 4, baseY - heightUnit / 4);
        PathHelper.closeAndDraw(path, canvas, path, paint);
    }
}
