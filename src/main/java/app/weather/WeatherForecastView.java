/*
 * Paints a complete six-day forecast card in onDraw from public fields that other code fills:
 * header strings, three text rows per day, six temperatures and six chart offsets. The constructor
 * derives every spacing from the view size, with strokeMargin, one sixtieth of the width, as the
 * base unit. It also loads the cloud and location drawables, builds the background gradient and
 * posts a ForecastUpdateTask after 350 ms; scheduleRedraw posts the same task again. onDraw layers
 * the background, sun and cloud, header text with arrow glyphs, title, day icons and texts, then
 * the temperature chart. One Path and three Paints are reused, so each step resets the properties
 * it depends on.
 */
package app.weather;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.lw.hitechlauncher3.Launcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import common.AppSettings;
import drawing.PathHelper;
import math.MathUtils;
import util.ColorUtil;
import widget.WidgetCallback;

public final class WeatherForecastView extends RelativeLayout implements WidgetCallback {

    /**
     * Scratch path shared by every drawing step; each step resets it before building its own
     * shape.
     */
    public Path path;
    public int width;
    public int height;
    public Typeface typeface;
    public Typeface boldTypeface;
    public Paint textPaint;
    public Paint fillPaint;
    public Paint linePaint;
    public Drawable cloudDrawable;
    public Drawable locationDrawable;
    public String colorHex;
    /**
     * Base unit for sizes, width / 60. Width 600 gives strokeMargin 10, strokeWidth 20 and
     * lineStrokeWidth 3.
     */
    public int strokeMargin;
    public int strokeWidth;
    public int lineStrokeWidth;
    /**
     * Vertical offset of each day's middle text row; dataCircleSpacing is the offset of its bottom
     * row. Height 450 gives 10 and 45.
     */
    public int lineSpacing;
    /**
     * Horizontal pitch of the chart columns, with dataSpacing pulling each column left. Width 600
     * puts chart x at 100k - 42, from 58 to 558.
     */
    public int textSpacing;
    public int dataSpacing;
    public int dataCircleSpacing;
    public int temp1;
    public int temp2;
    public int temp3;
    public int temp4;
    public int temp5;
    public int temp6;
    /**
     * Chart offsets in units of height / 150 from the chart base line; larger values move the
     * point down the screen.
     */
    public int point1;
    public int point2;
    public int point3;
    public int point4;
    public int point5;
    public int point6;
    public LinearGradient linearGradient;
    /**
     * Empty defaults make drawTextOnPath draw nothing until data is assigned.
     */
    public String day6Top = "";
    public String day5Top = "";
    public String day6Bottom = "";
    public String day1Top = "";
    public String day2Top = "";
    public String day3Top = "";
    public String day4Top = "";
    public String day1Mid = "";
    public String day2Mid = "";
    public String day3Mid = "";
    public String day4Mid = "";
    public String day5Mid = "";
    public String day6Mid = "";
    public String day1Bottom = "";
    public String day2Bottom = "";
    public String day3Bottom = "";
    public String day4Bottom = "";
    public String day5Bottom = "";
    /**
     * Header texts: topLine in large white type beside the cloud, sideLine and bottomLine in small
     * grey after the two arrow glyphs, and title and subtitle along the top edge.
     */
    public String topLine = "";
    public String title = "";
    public String subtitle = "";
    public String bottomLine = "";
    public String sideLine = "";

    public final AppSettings callback;

    public WeatherForecastView(Launcher activity, int width_, int height_, Typeface typeface, AppSettings callback_) {
        super(activity);
        this.typeface = typeface;
        boldTypeface = Typeface.create(typeface, 1);
        callback = callback_;
        // With a zero size, only the typefaces and callback are set; paints, path, drawables and
        // gradient stay null.
        if (width_ == 0 || height_ == 0) return;
        width = width_;
        height = height_;
        colorHex = Launcher.instance.getButtonColorCode();
        strokeMargin = width_ / 60;
        strokeWidth = strokeMargin * 2;
        lineStrokeWidth = strokeMargin / 3;
        lineSpacing = height_ / 45;
        textSpacing = width_ / 6;
        dataSpacing = width_ / 14;
        dataCircleSpacing = height_ / 10;
        path = new Path();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Resources resources = activity.getResources();
        Resources.Theme theme = activity.getTheme();
        cloudDrawable = ResourcesCompat.getDrawable(resources, com.lw.hitechlauncher3.R.drawable.cloud_white, theme);
        if (cloudDrawable != null) {
            // MULTIPLY against light blue tints the white cloud while keeping its alpha.
            cloudDrawable.setColorFilter(Color.parseColor("#83CFFF"), PorterDuff.Mode.MULTIPLY);
        }
        locationDrawable = ResourcesCompat.getDrawable(activity.getResources(), com.lw.hitechlauncher3.R.drawable.location, activity.getTheme());
        // Gradient runs down from black at y 0 to the colour at alpha 80 hex at height / 2. MIRROR
        // reflects it, so the lower half fades back to black at the bottom.
        linearGradient = new LinearGradient(width_, 0f, width_, height_ / 2f,
                Color.parseColor("#000000"),
                ColorUtil.parseColor(new StringBuilder("#80"), colorHex),
                Shader.TileMode.MIRROR);
        // The no-argument Handler binds to the calling thread's Looper, so the view must be built
        // on a thread that has one, such as the main thread.
        Handler mainHandler = new Handler();
        // Runs ForecastUpdateTask with this view and 14 once, 350 ms after construction.
        mainHandler.postDelayed(new ForecastUpdateTask(this, 14), 350);
    }

    /**
     * Formats today shifted by dateOffset days as abbreviated month and two-digit day in the
     * default locale. Negative offsets give past dates, and Calendar rolls across month and year
     * ends.
     */
    public static String getDateLabel(int dateOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, dateOffset);
        Date date = calendar.getTime();
        return new SimpleDateFormat("MMM dd", Locale.getDefault()).format(date.getTime());
    }

    @Override
    public final void onColorChanged(String color) {
        // Ignores color and only redraws; colorHex and the gradient keep their values.
        invalidate();
    }

    @Override
    public final void setTypeface(Typeface f) {
        typeface = f;
        boldTypeface = Typeface.create(f, Typeface.BOLD);
        invalidate();
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void scheduleRedraw() {
        // Posts a new one-shot task on each call, so several calls within 350 ms queue several
        // runs.
        Handler mainHandler = new Handler();
        mainHandler.postDelayed(new ForecastUpdateTask(this, 14), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Because a shader is set, the gradient supplies the colour and colorHex affects only
        // alpha. Color.parseColor throws if colorHex is not valid hex.
        fillPaint.setDither(true);
        fillPaint.setShader(linearGradient);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#" + colorHex));
        // Uses the laid-out size from getWidth and getHeight, while every other step uses the
        // width and height given to the constructor.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), strokeMargin * 2, strokeMargin * 2, fillPaint);
        // With width 600 and height 450: radius about 14.06, centre x 35 + 14.06 = 49.06, centre y
        // 63.
        float circleRadius = height / 32f;
        float circleCenterX = strokeMargin * 7 / 2f + circleRadius;
        float circleCenterY = height * 14 / 100f;
        linePaint.setColor(Color.YELLOW);
        linePaint.setStyle(Paint.Style.FILL);
        // Yellow disc of radius 2.5 strokeMargin, up and left of the cloud centre. It is drawn
        // first so the cloud covers part of it.
        canvas.drawCircle(circleCenterX - strokeMargin * 3, circleCenterY - strokeWidth, strokeMargin * 5 / 2f, linePaint);
        float cloudRight = circleCenterX + circleRadius;
        // Cloud fills the square of side 2 circleRadius around the centre; cloudRight anchors all
        // header text and arrows.
        cloudDrawable.setBounds((int) (circleCenterX - circleRadius), (int) (circleCenterY - circleRadius), (int) cloudRight, (int) (circleCenterY + circleRadius));
        cloudDrawable.draw(canvas);
        // Card width less four strokeMargins, 560 for width 600; it is split into six day columns
        // below.
        int canvasWidth = width - strokeMargin * 4;
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        // topLine is white at 8 strokeMargin, left aligned, along the 15 percent line starting
        // strokeWidth right of the cloud; vOffset strokeMargin moves it down.
        textPaint.setTextSize(strokeMargin * 8f);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(typeface);
        path.reset();
        path.moveTo(strokeWidth + cloudRight, height * 15 / 100f);
        path.lineTo(width - strokeMargin, height * 15 / 100f);
        canvas.drawTextOnPath(topLine, path, 0, strokeMargin, textPaint);
        // Measured with the same size and typeface as drawn, so the arrow after it starts 6
        // strokeMargin past the end of the text.
        float textWidth = textPaint.measureText(topLine);
        linePaint.setColor(Color.GRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineStrokeWidth);
        path.reset();
        // Upward arrow: a caret whose tip is at circleCenterY - strokeWidth, then a stem from the
        // tip down to circleCenterY.
        path.moveTo(cloudRight + strokeMargin * 6 + textWidth, circleCenterY - strokeMargin);
        path.lineTo(cloudRight + strokeMargin * 7 + textWidth, circleCenterY - strokeWidth);
        path.lineTo(cloudRight + strokeMargin * 8 + textWidth, circleCenterY - strokeMargin);
        canvas.drawPath(path, linePaint);
        path.reset();
        path.moveTo(cloudRight + strokeMargin * 7 + textWidth, circleCenterY - strokeWidth);
        path.lineTo(cloudRight + strokeMargin * 7 + textWidth, circleCenterY);
        canvas.drawPath(path, linePaint);
        path.reset();
        path.moveTo(cloudRight + strokeMargin * 9 + textWidth, circleCenterY);
        path.lineTo(width - strokeMargin * 4, circleCenterY);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(strokeMargin * 3f);
        canvas.drawTextOnPath(sideLine, path, 0, 0, textPaint);
        // Measured at the smaller size, so the second arrow starts 11 strokeMargin past both
        // texts.
        float textWidth2 = textPaint.measureText(sideLine);
        path.reset();
        // Downward arrow: the caret ends sit at circleCenterY - strokeMargin with the tip at
        // circleCenterY, plus a stem up to circleCenterY - strokeWidth.
        path.moveTo(cloudRight + strokeMargin * 11 + textWidth + textWidth2, circleCenterY - strokeMargin);
        path.lineTo(cloudRight + strokeMargin * 12 + textWidth + textWidth2, circleCenterY);
        path.lineTo(cloudRight + strokeMargin * 13 + textWidth + textWidth2, circleCenterY - strokeMargin);
        canvas.drawPath(path, linePaint);
        path.reset();
        path.moveTo(cloudRight + strokeMargin * 12 + textWidth + textWidth2, circleCenterY - strokeWidth);
        path.lineTo(cloudRight + strokeMargin * 12 + textWidth + textWidth2, circleCenterY);
        canvas.drawPath(path, linePaint);
        path.reset();
        path.moveTo(cloudRight + strokeMargin * 14 + textWidth + textWidth2, circleCenterY);
        path.lineTo(width, circleCenterY);
        canvas.drawTextOnPath(bottomLine, path, 0, 0, textPaint);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextSize(strokeMargin * 7 / 2f);
        textPaint.setTypeface(boldTypeface);
        textPaint.setTextAlign(Paint.Align.LEFT);
        path.reset();
        // title runs along 4 percent of the height in bold at 3.5 strokeMargin. subtitle reuses
        // the path, grey at 3 strokeMargin and offset 4 strokeMargin lower.
        path.moveTo(strokeMargin * 3, height * 4 / 100f);
        path.lineTo(width - strokeMargin * 3, height * 4 / 100f);
        canvas.drawTextOnPath(title, path, 0, 0, textPaint);
        textPaint.setTextSize(strokeMargin * 3f);
        textPaint.setColor(Color.GRAY);
        canvas.drawTextOnPath(subtitle, path, 0, strokeMargin * 4, textPaint);
        // Column k is centred at strokeWidth + k dayWidth - dayHalfWidth. With canvasWidth 560
        // that is 20 + 93.33k - 46.67, so column 1 centres at 66.67.
        float dayWidth = canvasWidth / 6f;
        float dayHalfWidth = canvasWidth / 12f;
        float dayCenterX = strokeWidth + dayWidth - dayHalfWidth;
        float dayIconY = height * 29 / 100f;
        // Icons are squares of half side width / 25, 24 for width 600, centred at 29 percent of
        // the height.
        float iconRadius = width / 25f;
        float dayTextY = height * 23 / 100f;
        locationDrawable.setBounds((int) (dayCenterX - iconRadius), (int) (dayIconY - iconRadius), (int) (dayCenterX + iconRadius), (int) (dayIconY + iconRadius));
        locationDrawable.draw(canvas);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dayCenterX = strokeWidth + dayWidth * 2f - dayHalfWidth;
        locationDrawable.setBounds((int) (dayCenterX - iconRadius), (int) (dayIconY - iconRadius), (int) (dayCenterX + iconRadius), (int) (dayIconY + iconRadius));
        locationDrawable.draw(canvas);
        dayCenterX = strokeWidth + dayWidth * 3f - dayHalfWidth;
        locationDrawable.setBounds((int) (dayCenterX - iconRadius), (int) (dayIconY - iconRadius), (int) (dayCenterX + iconRadius), (int) (dayIconY + iconRadius));
        locationDrawable.draw(canvas);
        dayCenterX = strokeWidth + dayWidth * 4f - dayHalfWidth;
        locationDrawable.setBounds((int) (dayCenterX - iconRadius), (int) (dayIconY - iconRadius), (int) (dayCenterX + iconRadius), (int) (dayIconY + iconRadius));
        locationDrawable.draw(canvas);
        dayCenterX = strokeWidth + dayWidth * 5f - dayHalfWidth;
        locationDrawable.setBounds((int) (dayCenterX - iconRadius), (int) (dayIconY - iconRadius), (int) (dayCenterX + iconRadius), (int) (dayIconY + iconRadius));
        locationDrawable.draw(canvas);
        dayCenterX = strokeWidth + dayWidth * 6f - dayHalfWidth;
        locationDrawable.setBounds((int) (dayCenterX - iconRadius), (int) (dayIconY - iconRadius), (int) (dayCenterX + iconRadius), (int) (dayIconY + iconRadius));
        locationDrawable.draw(canvas);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextSize(strokeWidth);
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        // Each day path spans one column, and centre alignment puts its text at the column
        // midpoint, the same x as its icon. Height 450 puts the top row at 103.5, the middle at
        // 113.5 and the bottom at 148.5.
        path.moveTo(strokeWidth, dayTextY);
        path.lineTo(strokeWidth + dayWidth, dayTextY);
        canvas.drawTextOnPath(day1Top, path, 0, 0, textPaint);
        canvas.drawTextOnPath(day1Mid, path, 0, lineSpacing, textPaint);
        canvas.drawTextOnPath(day1Bottom, path, 0, dataCircleSpacing, textPaint);
        path.reset();
        path.moveTo(strokeWidth + dayWidth, dayTextY);
        path.lineTo(strokeWidth + dayWidth * 2f, dayTextY);
        canvas.drawTextOnPath(day2Top, path, 0, 0, textPaint);
        canvas.drawTextOnPath(day2Mid, path, 0, lineSpacing, textPaint);
        canvas.drawTextOnPath(day2Bottom, path, 0, dataCircleSpacing, textPaint);
        path.reset();
        path.moveTo(strokeWidth + dayWidth * 2f, dayTextY);
        path.lineTo(strokeWidth + dayWidth * 3f, dayTextY);
        canvas.drawTextOnPath(day3Top, path, 0, 0, textPaint);
        canvas.drawTextOnPath(day3Mid, path, 0, lineSpacing, textPaint);
        canvas.drawTextOnPath(day3Bottom, path, 0, dataCircleSpacing, textPaint);
        path.reset();
        path.moveTo(strokeWidth + dayWidth * 3f, dayTextY);
        path.lineTo(strokeWidth + dayWidth * 4f, dayTextY);
        canvas.drawTextOnPath(day4Top, path, 0, 0, textPaint);
        canvas.drawTextOnPath(day4Mid, path, 0, lineSpacing, textPaint);
        canvas.drawTextOnPath(day4Bottom, path, 0, dataCircleSpacing, textPaint);
        path.reset();
        path.moveTo(strokeWidth + dayWidth * 4f, dayTextY);
        path.lineTo(strokeWidth + dayWidth * 5f, dayTextY);
        canvas.drawTextOnPath(day5Top, path, 0, 0, textPaint);
        canvas.drawTextOnPath(day5Mid, path, 0, lineSpacing, textPaint);
        canvas.drawTextOnPath(day5Bottom, path, 0, dataCircleSpacing, textPaint);
        path.reset();
        path.moveTo(strokeWidth + dayWidth * 5f, dayTextY);
        path.lineTo(strokeWidth + dayWidth * 6f, dayTextY);
        canvas.drawTextOnPath(day6Top, path, 0, 0, textPaint);
        canvas.drawTextOnPath(day6Mid, path, 0, lineSpacing, textPaint);
        canvas.drawTextOnPath(day6Bottom, path, 0, dataCircleSpacing, textPaint);
        textPaint.setTextSize(strokeMargin * 7f);
        // chartY is pixels per point unit and chartBaseY the base line. Height 450 gives 3 and
        // 189, so point1 = 5 sits at y 204.
        float chartY = height / 150f;
        float chartBaseY = height * 42 / 100f;
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(strokeMargin / 2f);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        path.reset();
        // PathHelper gets the same scale, offset, base and x as the dots below use. x runs 0, the
        // six columns, then width, repeating point1 first and point6 last.
        PathHelper.moveTo(chartY, point1, chartBaseY, path, 0.0F);
        PathHelper.lineTo(chartY, point1, chartBaseY, path, textSpacing - dataSpacing);
        PathHelper.lineTo(chartY, point2, chartBaseY, path, textSpacing * 2 - dataSpacing);
        PathHelper.lineTo(chartY, point3, chartBaseY, path, textSpacing * 3 - dataSpacing);
        PathHelper.lineTo(chartY, point4, chartBaseY, path, textSpacing * 4 - dataSpacing);
        PathHelper.lineTo(chartY, point5, chartBaseY, path, textSpacing * 5 - dataSpacing);
        PathHelper.lineTo(chartY, point6, chartBaseY, path, textSpacing * 6 - dataSpacing);
        PathHelper.lineTo(chartY, point6, chartBaseY, path, width);
        canvas.drawPath(path, textPaint);
        textPaint.setStyle(Paint.Style.FILL);
        // Dots of radius 0.7 strokeMargin at x = k textSpacing - dataSpacing, y = chartBaseY +
        // point * chartY.
        canvas.drawCircle(textSpacing - dataSpacing, chartBaseY + point1 * chartY, strokeMargin * 7 / 10f, textPaint);
        canvas.drawCircle(textSpacing * 2 - dataSpacing, chartBaseY + point2 * chartY, strokeMargin * 7 / 10f, textPaint);
        canvas.drawCircle(textSpacing * 3 - dataSpacing, chartBaseY + point3 * chartY, strokeMargin * 7 / 10f, textPaint);
        canvas.drawCircle(textSpacing * 4 - dataSpacing, chartBaseY + point4 * chartY, strokeMargin * 7 / 10f, textPaint);
        canvas.drawCircle(textSpacing * 5 - dataSpacing, chartBaseY + point5 * chartY, strokeMargin * 7 / 10f, textPaint);
        canvas.drawCircle(textSpacing * 6 - dataSpacing, chartBaseY + point6 * chartY, strokeMargin * 7 / 10f, textPaint);
        textPaint.setTextSize(strokeMargin * 5 / 2f);
        // Labels are centred on each dot's x with the baseline strokeWidth above it, at 2.5
        // strokeMargin; MathUtils.join builds each from the temperature and a degree sign.
        canvas.drawText(MathUtils.join(new StringBuilder(), temp1, "\u00b0"), textSpacing - dataSpacing, chartBaseY + point1 * chartY - strokeWidth, textPaint);
        canvas.drawText(MathUtils.join(new StringBuilder(), temp2, "\u00b0"), textSpacing * 2 - dataSpacing, chartBaseY + point2 * chartY - strokeWidth, textPaint);
        canvas.drawText(MathUtils.join(new StringBuilder(), temp3, "\u00b0"), textSpacing * 3 - dataSpacing, chartBaseY + point3 * chartY - strokeWidth, textPaint);
        canvas.drawText(MathUtils.join(new StringBuilder(), temp4, "\u00b0"), textSpacing * 4 - dataSpacing, chartBaseY + point4 * chartY - strokeWidth, textPaint);
        canvas.drawText(MathUtils.join(new StringBuilder(), temp5, "\u00b0"), textSpacing * 5 - dataSpacing, chartBaseY + point5 * chartY - strokeWidth, textPaint);
        canvas.drawText(MathUtils.join(new StringBuilder(), temp6, "\u00b0"), textSpacing * 6 - dataSpacing, chartBaseY + point6 * chartY - strokeWidth, textPaint);
        // Horizontal path across the full width at chartBaseY, the zero level for the point
        // offsets.
        path.reset();
        path.moveTo(0, chartBaseY);
        path.lineTo(width, chartBaseY);
        textPaint.setColor(Color.BLUE);
        canvas.drawPath(path, textPaint);
    }
}
