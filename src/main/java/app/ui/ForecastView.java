/*
 * Draws a four-day forecast strip in which each quarter of the view's width gets a day label with
 * a min-max temperature range beneath it. updateValues reads the unit, current temperature and
 * four min/max pairs from the AppSettings in weatherData and caches them as display strings.
 * onDataChanged and onUnitChanged rebuild those strings and request a redraw only while attached.
 * onDraw reads only the cached strings and the width, height, textSize, paint, path and typeface
 * fields, so these must be set before the first draw. Attaching also posts a ViewUpdateTask with
 * code 21 after 350 ms.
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

import com.lw.hitechlauncher3.R;

import common.AppSettings;
import common.ViewUtils;
import weatherwidget.WeatherWidget;

public final class ForecastView extends RelativeLayout implements WeatherWidget {
    public Context context;
    public AppSettings weatherData;

    public String firstDayLabel;
    public String secondDayLabel;
    public String thirdDayLabel;
    public String fourthDayLabel;

    public String firstTemps;
    public String secondTemps;
    public String thirdTemps;
    public String fourthTemps;

    public String unit;
    public int temperature;

    /**
     * True between onAttachedToWindow and onDetachedFromWindow; every setter and change callback
     * checks it, so invalidate is requested only while the view is in a window.
     */
    public boolean attached;

    public int width;
    public int height;

    public Paint paint;
    public Path path;
    public Typeface typeface;

    public int textSize;
    public float offset;

    @Override
    public final void setText(String t) {
        // The argument is not stored; the call only requests a redraw when attached, and the drawn
        // text still comes from the cached forecast strings.
        if (attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface t) {
        typeface = t;
        if (attached) invalidate();
    }

    public ForecastView(Context context) {
        super(context);
    }

    @Override
    public final void onDataChanged() {
        updateValues();
        if (attached) invalidate();
    }

    @Override
    public final void onUnitChanged() {
        updateValues();
        if (attached) invalidate();
    }

    public final void updateValues() {

        AppSettings weatherData = this.weatherData;
        unit = weatherData.getUnit();
        temperature = weatherData.getTemperature();
        int firstMin = weatherData.getMinTemp();
        int firstMax = weatherData.getMaxTemp();
        int secondMin = weatherData.getSecondMinTemp();
        int secondMax = weatherData.getSecondMaxTemp();
        int thirdMin = weatherData.getThirdMinTemp();
        int thirdMax = weatherData.getThirdMaxTemp();
        int fourthMin = weatherData.getFourthMinTemp();
        int fourthMax = weatherData.getFourthMaxTemp();

        // Labels come from ViewUtils.dayLabel with offsets 1 to 4, one for each column drawn in
        // onDraw.
        firstDayLabel = ViewUtils.dayLabel(1);
        secondDayLabel = ViewUtils.dayLabel(2);
        thirdDayLabel = ViewUtils.dayLabel(3);
        fourthDayLabel = ViewUtils.dayLabel(4);

        // The check ignores case, so for "C" or "c" the stored values are shown as they are; for
        // example, min 12 and max 20 give "12-20°C". Any other unit, including null, passes each
        // value through ViewUtils.convertTemperature first and appends the unit as stored.
        if ("C".equalsIgnoreCase(unit)) {
            firstTemps = firstMin + "-" + firstMax + "°" + unit;
            secondTemps = secondMin + "-" + secondMax + "°" + unit;
            thirdTemps = thirdMin + "-" + thirdMax + "°" + unit;
            fourthTemps = fourthMin + "-" + fourthMax + "°" + unit;
        } else {
            firstTemps = ViewUtils.convertTemperature(firstMin) + "-" + ViewUtils.convertTemperature(firstMax) + "°" + unit;
            secondTemps = ViewUtils.convertTemperature(secondMin) + "-" + ViewUtils.convertTemperature(secondMax) + "°" + unit;
            thirdTemps = ViewUtils.convertTemperature(thirdMin) + "-" + ViewUtils.convertTemperature(thirdMax) + "°" + unit;
            fourthTemps = ViewUtils.convertTemperature(fourthMin) + "-" + ViewUtils.convertTemperature(fourthMax) + "°" + unit;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Posts a ViewUpdateTask for this view with code 21 after 350 ms, on a Handler bound to
        // the calling thread's Looper; this happens on every attach.
        new Handler().postDelayed(new ViewUpdateTask(this, 21), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        // The arithmetic is integer, so textSize 15 gives 45 / 2 = 22, not 22.5.
        paint.setTextSize(textSize * 3 / 2);
        paint.setTypeface(typeface);

        path.reset();
        // Each column is a horizontal path a quarter of width long at height / 2, and CENTER
        // alignment centres the text on that segment; for example, width 400 puts the column
        // centres at 50, 150, 250 and 350.
        path.moveTo(0, height / 2);
        path.lineTo(width / 4, height / 2);
        canvas.drawTextOnPath(firstDayLabel, path, 0, 0, paint);
        // The vOffset of height / 3 draws the temperature range below the day label; for height
        // 120 it sits 40 px lower.
        canvas.drawTextOnPath(firstTemps, path, 0, height / 3, paint);

        path.reset();
        path.moveTo(width / 4, height / 2);
        path.lineTo(width / 2, height / 2);
        canvas.drawTextOnPath(secondDayLabel, path, 0, 0, paint);
        canvas.drawTextOnPath(secondTemps, path, 0, height / 3, paint);

        path.reset();
        path.moveTo(width / 2, height / 2);
        path.lineTo(width * 3 / 4, height / 2);
        canvas.drawTextOnPath(thirdDayLabel, path, 0, 0, paint);
        canvas.drawTextOnPath(thirdTemps, path, 0, height / 3, paint);

        path.reset();
        path.moveTo(width * 3 / 4, height / 2);
        path.lineTo(width, height / 2);
        canvas.drawTextOnPath(fourthDayLabel, path, 0, 0, paint);
        canvas.drawTextOnPath(fourthTemps, path, 0, height / 3, paint);
    }
}
