/*
 * Draws a temperature dial: a crosshair, layered arcs and ticks in the top-right and bottom-left
 * quadrants, scale labels, the reading as text, and a translucent arc whose length follows the
 * temperature. updateTemperature reads the unit and reading from weatherData. It picks a ±80 scale
 * for Celsius and ±160 otherwise, and precomputes the label, sweep angle and tick strings.
 * onDataChanged and onUnitChanged call it, then redraw while attached. The owner must set the size
 * fields, paint, bounds, textPath and weatherData before the first draw. radius and outerRadius
 * are scratch values rewritten during each draw.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import common.AppSettings;
import common.ViewUtils;
import math.MathUtils;
import weatherwidget.WeatherWidget;

public final class TemperatureGaugeView extends RelativeLayout implements WeatherWidget {

    public float scale;
    public String colorCode;
    public String unit;
    public int temperature;
    public String temperatureLabel;
    public int size;
    /**
     * Supplies getUnit and getTemperature. It must be non-null before updateTemperature runs.
     */
    public AppSettings weatherData;
    public Paint paint;
    public RectF bounds;
    public int height;
    public int centerY;
    public int strokeBase;
    public int centerX;
    public int radius;
    public int outerRadius;
    public float temperatureValue;
    /**
     * 90° per full scale. 20 °C gives 20·90/80 = 22.5°, and 80 gives 90°. Readings beyond the
     * scale sweep past 90°.
     */
    public float sweepAngle;
    public String tickZero;
    public String tickPos1;
    public String tickPos2;
    public String tickPos3;
    public String tickPos4;
    public String tickNegZero;
    public String tickNeg1;
    public String tickNeg2;
    public String tickNeg3;
    public String tickNeg4;
    public Typeface typeface;
    public Path textPath;
    public boolean attached;

    public TemperatureGaugeView(Context context) {
        super(context);
    }

    /**
     * Despite its name, this takes the hex color code used by every paint in onDraw.
     */
    @Override
    public final void setText(String colorCode) {
        this.colorCode = colorCode;
        if (attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    @Override
    public final void onDataChanged() {
        updateTemperature();
        if (attached) invalidate();
    }

    @Override
    public final void onUnitChanged() {
        updateTemperature();
        if (attached) invalidate();
    }

    // Celsius scale spans -80..80, any other unit -160..160; a quarter turn covers the full range
    public final void updateTemperature() {
        // weatherData must be assigned before onDataChanged or onUnitChanged runs.
        this.unit = weatherData.getUnit();
        this.temperature = weatherData.getTemperature();

        if ("C".equalsIgnoreCase(this.unit)) {
            this.temperatureLabel = this.temperature + "\u00B0" + this.unit;
            // Concatenating with "" and parsing gives the int as a float: 23 becomes 23.0.
            this.temperatureValue = Float.parseFloat("" + temperature);
            // Sign is kept: -20 °C gives -22.5°, and onDraw uses that sign to choose the
            // direction.
            this.sweepAngle = (this.temperatureValue * 90.0f) / 80.0f;
            this.tickZero = "0";
            this.tickPos1 = "20";
            this.tickPos2 = "40";
            this.tickPos3 = "60";
            this.tickPos4 = "80";
            this.tickNegZero = "0";
            this.tickNeg1 = "-20";
            this.tickNeg2 = "-40";
            this.tickNeg3 = "-60";
            this.tickNeg4 = "-80";
        } else {
            // Other units convert the reading with ViewUtils.convertTemperature, but the label shows
            // the unit string as stored.
            this.temperatureLabel = ViewUtils.convertTemperature(this.temperature) + "\u00B0" + this.unit;
            // The converted value feeds both the label and the sweep. A converted reading of 68
            // gives 68·90/160 = 38.25°.
            this.temperatureValue = Float.parseFloat("" + ViewUtils.convertTemperature(this.temperature));
            this.sweepAngle = (this.temperatureValue * 90.0f) / 160.0f;
            this.tickZero = "0";
            this.tickPos1 = "40";
            this.tickPos2 = "80";
            this.tickPos3 = "120";
            this.tickPos4 = "160";
            this.tickNegZero = "0";
            this.tickNeg1 = "-40";
            this.tickNeg2 = "-80";
            this.tickNeg3 = "-120";
            this.tickNeg4 = "-160";
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // The Handler binds to the attaching thread's looper. It runs ViewUpdateTask with this
        // view and 19 after 350 ms.
        new Handler().postDelayed(new ViewUpdateTask(this, 19), 350);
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

        int size = this.size;

        // outerRadius is recomputed on each draw because the label and value steps below shrink it.
        // Without this, each redraw would move them further in. Example: size 400 and height 400
        // give 200.
        this.outerRadius = (size / 4) + (this.height / 4);

        paint.setColor(Color.parseColor("#" + this.colorCode));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.strokeBase / 2);

        int cy = this.centerY;
        int cx = this.centerX;

        // Crosshair arms run from a tenth of the size in to size/9 from the center, leaving a gap
        // for the hub circle. With size 400 and cx 200, the left arm spans x 40 to 156 and the
        // right arm 244 to 360.
        canvas.drawLine(size / 10, cy, cx - (size / 9), cy, paint);
        canvas.drawLine(cx + (size / 9), cy, size - (size / 10), cy, paint);
        canvas.drawLine(cx, this.height / 10, cx, cy - (this.height / 9), paint);
        canvas.drawLine(cx, cy + (this.height / 9), cx, this.height - (this.height / 10), paint);
        // Hub radius: strokeBase 8 gives 36 + 2 = 38.
        canvas.drawCircle(cx, cy, this.strokeBase * 9 / 2 + this.strokeBase / 4, paint);

        // Angles run clockwise from 3 o'clock, so 0° to 90° is bottom-right and 180° to 270° is
        // top-left, the quadrants without a scale. outerRadius 200 and strokeBase 8 give radius 84.
        this.radius = this.outerRadius / 2 - this.strokeBase * 2;

        RectF bounds = this.bounds;

        int r = this.radius;
        bounds.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(bounds, 0, 90, false, paint);
        canvas.drawArc(bounds, 180, 90, false, paint);

        // Inner band: outerRadius 200 and strokeBase 8 give radius 66 - 2 = 64, with a stroke of
        // 28.
        this.radius = this.outerRadius / 3 - this.strokeBase / 4;

        paint.setColor(Color.parseColor("#99" + this.colorCode));

        r = this.radius;
        bounds.set(cx - r, cy - r, cx + r, cy + r);

        paint.setStrokeWidth(this.strokeBase * 7 / 2);

        canvas.drawArc(bounds, 0, 90, false, paint);
        canvas.drawArc(bounds, 180, 90, false, paint);

        // Segment ring at radius 98. The loop runs with i = 0, 25 and 50, giving three 20°
        // segments at 10, 35 and 60, and their copies at 190, 215 and 240.
        this.radius = this.outerRadius / 2 - this.strokeBase / 4;

        r = this.radius;
        bounds.set(cx - r, cy - r, cx + r, cy + r);

        for (int i = 0; i <= 50; i += 25) {
            canvas.drawArc(bounds, 10 + i, 20, false, paint);
            canvas.drawArc(bounds, 190 + i, 20, false, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.strokeBase / 3);

        paint.setColor(Color.parseColor("#" + this.colorCode));
        // From here the arcs cover 270° to 360° (top-right) and 90° to 180° (bottom-left), the
        // quadrants that carry the scale labels.
        this.radius = MathUtils.scaleLess(this.outerRadius, 3, 4, this.strokeBase);
        r = this.radius;
        bounds.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(bounds, 270f, 90f, false, paint);
        canvas.drawArc(bounds, 90f, 90f, false, paint);

        this.radius = this.outerRadius * 3 / 4 - this.strokeBase * 2;
        r = this.radius;
        bounds.set(cx - r, cy - r, cx + r, cy + r);

        canvas.drawArc(bounds, 270f, 90f, false, paint);
        canvas.drawArc(bounds, 90f, 90f, false, paint);

        paint.setStrokeWidth(this.strokeBase * 3 / 2);

        // Fine ticks sit at radius 126 with the example values. Steps of 4.4° while below 85 give
        // i = 0 to 83.6, which is 20 ticks per quadrant.
        this.radius = this.outerRadius * 3 / 4 - this.strokeBase * 3;
        r = this.radius;
        bounds.set(cx - r, cy - r, cx + r, cy + r);

        // Fine scale ticks
        for (float i = 0; i < 85; i += 4.4f) {
            canvas.drawArc(bounds, 270f + i, 0.5f, false, paint);
            canvas.drawArc(bounds, 90f + i, 0.5f, false, paint);
        }

        // Stroke is half the fine-tick radius, 63 in the example. Each 0.5° arc therefore becomes
        // a long radial mark.
        paint.setStrokeWidth(this.radius / 2);

        this.radius = this.outerRadius * 3 / 4 - this.strokeBase * 2;
        r = this.radius;
        bounds.set(cx - r, cy - r, cx + r, cy + r);

        // Major scale ticks
        for (int i = 0; i < 67; i += 22) {
            // i takes the values 0, 22, 44 and 66: four major ticks per quadrant, at 270, 292, 314
            // and 336 in the top-right.
            canvas.drawArc(bounds, 270f + i, 0.5f, false, paint);
            canvas.drawArc(bounds, 90f + i, 0.5f, false, paint);
        }

        paint.setStyle(Paint.Style.FILL);

        paint.setColor(Color.WHITE);

        paint.setTextAlign(Paint.Align.CENTER);

        // Label size follows the center x with integer division: cx 200 gives 20.
        paint.setTextSize(cx / 10);
        paint.setTypeface(this.typeface);

        this.outerRadius -= (this.strokeBase * 3);

        r = this.outerRadius;
        bounds.set(cx - r, cy - r, cx + r, cy + r);

        this.outerRadius = MathUtils.scale(this.strokeBase, 5, 3, this.outerRadius);

        r = this.outerRadius;
        bounds.set(cx - r, cy - r, cx + r, cy + r);

        Path textPath = this.textPath;

        textPath.reset();
        // Each label is centered on its own short 10° arc, using the CENTER alignment set above.
        // The arcs start at 265, 288, 309, 331 and 355, near the major ticks.
        textPath.addArc(bounds, 265, 10);
        canvas.drawTextOnPath(this.tickZero, textPath, 0, this.strokeBase * 2, paint);

        textPath.reset();
        textPath.addArc(bounds, 288, 10);
        canvas.drawTextOnPath(this.tickPos1, textPath, 0, this.strokeBase * 2, paint);

        textPath.reset();
        textPath.addArc(bounds, 309, 10);
        canvas.drawTextOnPath(this.tickPos2, textPath, 0, this.strokeBase * 2, paint);

        textPath.reset();
        textPath.addArc(bounds, 331, 10);
        canvas.drawTextOnPath(this.tickPos3, textPath, 0, this.strokeBase * 2, paint);

        textPath.reset();
        textPath.addArc(bounds, 355, 10);
        canvas.drawTextOnPath(this.tickPos4, textPath, 0, this.strokeBase * 2, paint);

        this.outerRadius = MathUtils.scale(this.strokeBase, 9, 4, this.outerRadius);

        r = this.outerRadius;
        bounds.set(cx - r, cy - r, cx + r, cy + r);

        textPath.reset();
        // A negative sweep runs the path counterclockwise. On the lower half this makes the text
        // read left to right.
        textPath.addArc(bounds, 95, -10);
        canvas.drawTextOnPath(this.tickNegZero, textPath, 0, this.strokeBase * 2, paint);

        textPath.reset();
        textPath.addArc(bounds, 117, -10);
        canvas.drawTextOnPath(this.tickNeg1, textPath, 0, this.strokeBase * 2, paint);

        textPath.reset();
        textPath.addArc(bounds, 141, -10);
        canvas.drawTextOnPath(this.tickNeg2, textPath, 0, this.strokeBase * 2, paint);

        textPath.reset();
        textPath.addArc(bounds, 162, -10);
        canvas.drawTextOnPath(this.tickNeg3, textPath, 0, this.strokeBase * 2, paint);

        textPath.reset();
        textPath.addArc(bounds, 185, -10);
        canvas.drawTextOnPath(this.tickNeg4, textPath, 0, this.strokeBase * 2, paint);

        textPath.reset();
        // The reading sits on a segment 10·strokeBase wide, slightly below the middle: height 400
        // gives y 210.
        textPath.moveTo(cx - (this.strokeBase * 5), this.height / 2 + (this.height / 40));
        textPath.lineTo(cx + (this.strokeBase * 5), this.height / 2 + (this.height / 40));
        canvas.drawTextOnPath(this.temperatureLabel, textPath, 0, 0, paint);

        // These two steps pull the value arc inward by 2.25·strokeBase from the label ring.
        this.outerRadius -= (this.strokeBase * 2);

        this.outerRadius -= (this.strokeBase / 4);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.strokeBase * 3);

        r = this.outerRadius;
        bounds.set(cx - r, cy - r, cx + r, cy + r);

        // Same color with "66" alpha, so the value arc stays translucent over the scale.
        paint.setColor(Color.parseColor("#66" + this.colorCode));

        // Positive values sweep from the top, others from the bottom
        if (this.temperatureValue > 0) {
            // Positive readings start at the top (270°) and sweep clockwise into the top-right,
            // positive half: 20 °C covers 270° to 292.5°.
            canvas.drawArc(bounds, 270, this.sweepAngle, false, paint);
        } else {
            // For -20 °C, sweepAngle is -22.5, so the arc sweeps +22.5° clockwise from the bottom
            // into the negative-labelled quadrant. A reading of 0 draws no arc.
            canvas.drawArc(bounds, 90, -this.sweepAngle, false, paint);
        }
    }
}
