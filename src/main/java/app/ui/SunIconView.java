/*
 * Draws a stroked line figure with circular nodes in the colour given by setText, plus two text
 * lines on the right taken from weatherData's top and bottom text. onDataChanged and onUnitChanged
 * both re-read those two strings and redraw only while attached. Attaching posts a ViewUpdateTask
 * with code 24 after 350 ms. paint, path, width, height and strokeUnit are read in onDraw but
 * never assigned in this class, so they must be set before the first draw.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import util.ColorUtil;
import drawing.DrawHelper;
import pathutil.CanvasSteps;
import common.AppSettings;
import weatherwidget.WeatherWidget;

public final class SunIconView extends RelativeLayout implements WeatherWidget {
    public AppSettings weatherData;

    public Paint paint;
    public Path path;
    public Typeface typeface;
    public int width;
    public int height;
    public int strokeUnit;

    public String text;
    public String topText;
    public String bottomText;

    public float scale;
    public float offset;

    public boolean attached = false;

    @Override
    public final void setText(String t) {
        text = t;
        if (attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface t) {
        typeface = t;
        if (attached) invalidate();
    }

    @Override
    public final void onDataChanged() {
        AppSettings data = weatherData;
        topText = data.getTopText();
        bottomText = data.getBottomText();
        if (attached) invalidate();
    }

    @Override
    public final void onUnitChanged() {
        AppSettings data = weatherData;
        topText = data.getTopText();
        bottomText = data.getBottomText();
        if (attached) invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        new Handler().postDelayed(new ViewUpdateTask(this, 24), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    public SunIconView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The text field supplies the colour for both the lines and the circles; ColorUtil starts
        // from a "#" builder.
        ColorUtil.applyColor(new StringBuilder("#"), text, paint);
        // Integer division, so strokeUnit 10 gives a 3 px stroke.
        paint.setStrokeWidth(strokeUnit / 3);
        paint.setStyle(Paint.Style.STROKE);

        // The figure is appended here without a reset; the reset at the end of onDraw is what
        // leaves path empty for the next frame.
        path.moveTo(width / 4 + 3 * strokeUnit, height / 2);
        path.lineTo(width / 2 - width / 8, height / 6);
        path.lineTo(width / 2 + 4 * strokeUnit, height / 6);
        path.lineTo(DrawHelper.lineToAndOffsetFraction(path,
                CanvasSteps.moveAndInset(path, strokeUnit * 3 + CanvasSteps.drawAndDivide(canvas, path, paint, width, 4),
                        height / 2, strokeUnit, 5, width / 2),
                height / 3 + strokeUnit, width, 7, width / 2), height / 3 + strokeUnit);
        paint.setStrokeWidth(CanvasSteps.drawAndDivide(canvas, path, paint, strokeUnit, 4));
        // A stroked ring of radius 1.5 units goes around the figure's start point at (width / 4 +
        // 3 * strokeUnit, height / 2), then a filled dot of half that radius inside it. The next
        // dot marks (width / 2 + 4 * strokeUnit, height / 6), where the third lineTo ended.
        canvas.drawCircle(width / 4 + 3 * strokeUnit, height / 2, 3 * strokeUnit / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 4 + 3 * strokeUnit, height / 2, 3 * strokeUnit / 4, paint);
        canvas.drawCircle(width / 2 + 4 * strokeUnit, height / 6, strokeUnit / 2, paint);
        canvas.drawCircle(width / 2 + width / 7, height / 3 + strokeUnit, strokeUnit / 2, paint);

        paint.setStyle(Paint.Style.FILL);
        // Text is three stroke units high and drawn white, whatever colour setText supplied.
        paint.setTextSize(strokeUnit * 3);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);

        path.reset();
        path.moveTo(width * 60 / 100, height / 5);
        path.lineTo(width, height / 5);
        // topText runs from 60% of the width to the right edge at height / 5, pushed down by
        // height / 60; for height 120 the baseline is 24 + 2 = 26.
        canvas.drawTextOnPath(topText, path, 0, height / 60, paint);

        path.moveTo(DrawHelper.resetAndScale(path, width, 70, 100), height / 2);
        path.lineTo(width, height / 2);
        // The negative vOffset lifts bottomText above the height / 2 line; for height 120 it gives
        // 60 - 8 = 52, since 120 / 14 truncates to 8.
        canvas.drawTextOnPath(bottomText, path, 0, -height / 14, paint);

        path.reset();
    }
}
