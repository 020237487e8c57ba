/*
 * Draws a framed panel that shows the time, the weekday and the date. updateDateTime turns the
 * current time, the 24-hour system setting and the language preference into display strings stored
 * in fields. onDraw only reads those strings. onDraw builds the frame and two corner brackets in
 * one shared Path, then lays the text along a horizontal baseline. Attaching schedules a
 * ViewUpdateTask, and drawing is skipped by nothing, so calendar, paint, textPaint, path and the
 * size fields must be set first.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import com.lw.hitechlauncher3.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import clock.ClockWidget;
import common.AppSettings;
import common.ViewUtils;
import drawing.PathHelper;
import pathutil.CanvasSteps;

public final class DateTimeView extends RelativeLayout implements ClockWidget {

    public Context context;
    public Paint paint;
    public Paint textPaint;
    public Path path;
    public int width;
    public int height;
    public int unit;
    public Typeface typeface;
    public int midY;
    public int lineY;
    public float scale;
    public String colorCode;
    public boolean attached;
    /**
     * Reused by each updateDateTime call and must be non-null before the first one. Only hour,
     * minute and am/pm come from it.
     */
    public Calendar calendar;
    public String hour;
    public String hourPattern;
    public String minute;
    public String amPm;
    public String dayOfWeek;
    public String dayOfMonth;
    public String monthName;
    public String year;

    public DateTimeView(Context context) {
        super(context);
    }

    public final void updateDateTime() {
        long currentTime = System.currentTimeMillis();
        Calendar calendar = this.calendar;
        calendar.setTimeInMillis(currentTime);
        // "HH" gives 00–23 with no marker. "hh" gives 01–12, and "aa" supplies the am/pm marker.
        if (DateFormat.is24HourFormat(this.context)) {
            this.hourPattern = "HH";
            this.amPm = "";
        } else {
            this.hourPattern = "hh";
            this.amPm = (String) DateFormat.format("aa", calendar);
        }
        this.hour = (String) DateFormat.format(this.hourPattern, calendar);
        this.minute = (String) DateFormat.format("mm", calendar);

        // Two-digit day in the default locale, for example "05", read from a fresh Calendar rather
        // than this.calendar.
        this.dayOfMonth = new SimpleDateFormat("dd", Locale.getDefault()).format(Calendar.getInstance().getTime().getTime());
        // With English selected, day and month names are cut to three letters
        this.dayOfWeek = AppSettings.prefs.getString(R.string.pref_key__language_code, "").equals("en")
                ? ViewUtils.formatDayName(new SimpleDateFormat("EEEE", Locale.ENGLISH)
                .format(Calendar.getInstance().getTime().getTime()))
                .length() >= 3
                ? ViewUtils.formatDayName(new SimpleDateFormat("EEEE", Locale.ENGLISH)
                .format(Calendar.getInstance().getTime().getTime()))
                .substring(0, 3)
                : ViewUtils.formatDayName(new SimpleDateFormat("EEEE", Locale.ENGLISH)
                .format(Calendar.getInstance().getTime().getTime()))
                : ViewUtils.formatDayName(new SimpleDateFormat("EEEE", Locale.ENGLISH)
                .format(Calendar.getInstance().getTime().getTime()));
        // Same pattern as dayOfWeek. The name is always formatted in English. Only the
        // three-letter cut depends on the "en" language code, so a result such as "September"
        // becomes "Sep".
        this.monthName = AppSettings.prefs.getString(R.string.pref_key__language_code, "").equals("en") ? ViewUtils.formatMonthName(new SimpleDateFormat("MMMM", Locale.ENGLISH)
                .format(Calendar.getInstance().getTime().getTime()))
                .length() >= 3
                ? ViewUtils.formatMonthName(new SimpleDateFormat("MMMM", Locale.ENGLISH)
                .format(Calendar.getInstance().getTime().getTime()))
                .substring(0, 3)
                : ViewUtils.formatMonthName(new SimpleDateFormat("MMMM", Locale.ENGLISH)
                .format(Calendar.getInstance().getTime().getTime()))
                : ViewUtils.formatMonthName(new SimpleDateFormat("MMMM", Locale.ENGLISH)
                .format(Calendar.getInstance().getTime().getTime()));
        // Four-digit year in the default locale.
        this.year = new SimpleDateFormat("yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime().getTime());
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // The Handler binds to the looper of the attaching thread. It runs ViewUpdateTask with
        // this view and 20 after 350 ms.
        new Handler().postDelayed(new ViewUpdateTask(this, 20), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint textPaint = this.textPaint;
        textPaint.setTypeface(this.typeface);

        Paint paint = this.paint;

        paint.setColor(Color.parseColor("#" + this.colorCode));
        paint.setStyle(Paint.Style.STROKE);

        int unit = this.unit;
        // Integer division: unit 5 gives a stroke of 2.
        paint.setStrokeWidth(unit / 2);

        Path path = this.path;

        // Outer frame starts six units in from the left on the top edge. It runs to the top-right
        // corner and down to six units above the bottom, leaving those corners cut.
        path.moveTo(unit * 6, unit);
        int width = this.width;
        path.lineTo(width - unit, unit);
        int height = this.height;
        path.lineTo(width - unit, height - (unit * 6));

        // Java evaluates the arguments first, so drawAndInset receives the canvas, path and paint
        // before moveTo runs. Its return value is the x coordinate where the lower half of the
        // frame starts.
        path.moveTo(CanvasSteps.drawAndInset(canvas, path, paint, unit, 6, width), height - unit);
        path.lineTo(unit, height - unit);
        path.lineTo(unit, unit * 6);

        // The value drawAndDivide returns becomes the stroke width used for the inner frame.
        paint.setStrokeWidth(CanvasSteps.drawAndDivide(canvas, path, paint, unit, 3));

        // The innermost moveAndInset runs first. Each lineAndInset result is then the x coordinate
        // for the next call, and the outer lineTo ends at height - 2·unit.
        path.lineTo(CanvasSteps.lineAndInset(path,
                CanvasSteps.lineAndInset(path, CanvasSteps.moveAndInset(path,
                        unit * 6, unit * 2, unit, 2, width), unit * 2, unit, 2, width),
                height - (unit * 6), unit, 6, width), height - (unit * 2));

        path.lineTo(unit * 2, height - (unit * 2));
        path.lineTo(unit * 2, unit * 6);
        path.close();

        canvas.drawPath(path, paint);

        // The path is a field reused across draws. Without this reset, the corner brackets below
        // would also redraw the frame segments.
        path.reset();

        // Same color with "CC" alpha for the filled brackets. This also needs a six-digit
        // colorCode.
        paint.setColor(Color.parseColor("#CC" + this.colorCode));

        paint.setStyle(Paint.Style.FILL);

        path.moveTo(width * 3 / 4, unit);
        path.lineTo(width - unit, unit);
        int midY = this.midY;

        path.lineTo(PathHelper.lineToAndScale(path, CanvasSteps.lineAndInset(path,
                        CanvasSteps.lineAndInset(path, width - unit, midY, unit,
                                2, width), midY, unit, 2, width), unit * 2,
                width, 3, 4), unit * 2);

        path.close();

        canvas.drawPath(path, paint);

        path.reset();

        // Bottom-left bracket mirrors the top-right one. It starts at width/4, for example x 100
        // when width is 400, runs to the left edge, up to midY, one unit in, and back along the
        // bottom.
        path.moveTo(width - width * 3 / 4, height - unit);
        path.lineTo(unit, height - unit);
        path.lineTo(unit, midY);
        path.lineTo(unit * 2, midY);
        path.lineTo(unit * 2, height - unit * 2);
        path.lineTo(width - width * 3 / 4, height - unit * 2);

        path.close();

        canvas.drawPath(path, paint);

        path.reset();

        path.reset();

        int lineY = this.lineY;

        // Horizontal baseline shared by the time and date rows
        path.moveTo(0, lineY * 3 / 2);
        path.lineTo(width, lineY * 3 / 2);

        // Time row is six units tall on the baseline at 1.5·lineY. The date rows are three units
        // tall and offset lineY and 2·lineY below it. With lineY 40, the rows sit at y 60, 100 and
        // 140.
        textPaint.setTextSize(unit * 6);

        // In 24-hour mode amPm is empty, so the string ends with a space.
        canvas.drawTextOnPath(this.hour + " : " + this.minute + " " + this.amPm, path, 0, 0, textPaint);

        textPaint.setTextSize(unit * 3);
        canvas.drawTextOnPath(this.dayOfWeek, path, 0, lineY, textPaint);
        canvas.drawTextOnPath(this.dayOfMonth + "     " + this.monthName + "     " + this.year, path, 0, lineY * 2, textPaint);

        // Leaving the path empty matters, because the next onDraw adds to it without resetting
        // first.
        path.reset();
    }
}
