/*
 * Shows one line of text for today's temperature: variant 0 draws the maximum label and any other
 * variant the minimum label, centred across the full width at three quarters of the height.
 * updateLabels builds the labels from weatherData and the localised min and max strings.
 * onDataChanged and onUnitChanged rebuild the labels before requesting a redraw while attached.
 * The constructor fixes all geometry, sizes text from width / 40 and installs a ViewTouchListener.
 * Attaching schedules a delayed ViewUpdateTask through scheduleRedraw.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.lw.hitechlauncher3.R;

import util.ColorUtil;
import common.ViewTouchListener;
import common.AppSettings;
import common.ViewUtils;
import weatherwidget.WeatherWidget;

public final class TemperatureView extends RelativeLayout implements WeatherWidget {
    public final AppSettings weatherData;
    /**
     * Colour string for the label; setText replaces it, and it is applied to paint on each draw.
     */
    public String color;

    public final Context context;
    public final Paint paint;
    public final Path path;
    public Typeface typeface;

    public final int width;
    public final int height;
    /**
     * Layout unit fixed at width / 40, with text drawn at eight units; for example, width 400
     * gives unit 10 and text size 80.
     */
    public final int unit;

    /**
     * These start empty, so the label drawn before the first updateLabels call is an empty string.
     */
    public String unitLabel = "";
    public String minLabel = "";
    public String maxLabel = "";

    public boolean attached = false;
    public float scale;

    /**
     * Chooses which label is drawn and which codes go to ViewTouchListener and ViewUpdateTask.
     * Methods test either variant == 1 or variant == 0, so a value other than 0 or 1 follows the
     * variant-1 path in onDraw and scheduleRedraw but the other branch in the constructor.
     */
    public final int variant;

    @Override
    public final void setText(String t) {
        // Both branches do the same work here and in the other callbacks, so the variant check has
        // no effect on them.
        if (variant == 1) {
            color = t;
            if (attached) invalidate();
        } else {
            color = t;
            if (attached) invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface t) {
        if (variant == 1) {
            typeface = t;
            if (attached) invalidate();
        } else {
            typeface = t;
            if (attached) invalidate();
        }
    }

    @Override
    public final void onDataChanged() {
        if (variant == 1) {
            updateLabels();
            if (attached) invalidate();
        } else {
            updateLabels();
            if (attached) invalidate();
        }
    }

    @Override
    public final void onUnitChanged() {
        if (variant == 1) {
            updateLabels();
            if (attached) invalidate();
        } else {
            updateLabels();
            if (attached) invalidate();
        }
    }

    public final void updateLabels() {
        if (variant == 1) {
            unitLabel = weatherData.getUnit();
            int minTemp = weatherData.getMinTemp();
            int maxTemp = weatherData.getMaxTemp();
            // The check ignores case: unit "C" keeps the raw values, so min 12 gives the min
            // resource string followed by " : 12°C". Any other unit routes each value through
            // ViewUtils.convertTemperature and appends the unit as stored.
            if ("C".equalsIgnoreCase(unitLabel)) {
                minLabel = context.getResources().getString(R.string.min) + " : " + minTemp + "°" + unitLabel;
                maxLabel = context.getResources().getString(R.string.max) + " : " + maxTemp + "°" + unitLabel;
            } else {
                minLabel = context.getResources().getString(R.string.min) + " : " + ViewUtils.convertTemperature(minTemp) + "°" + unitLabel;
                maxLabel = context.getResources().getString(R.string.max) + " : " + ViewUtils.convertTemperature(maxTemp) + "°" + unitLabel;
            }
        } else {
            unitLabel = weatherData.getUnit();
            int minTemp = weatherData.getMinTemp();
            int maxTemp = weatherData.getMaxTemp();
            if ("C".equalsIgnoreCase(unitLabel)) {
                minLabel = context.getResources().getString(R.string.min) + " : " + minTemp + "°" + unitLabel;
                maxLabel = context.getResources().getString(R.string.max) + " : " + maxTemp + "°" + unitLabel;
            } else {
                minLabel = context.getResources().getString(R.string.min) + " : " + ViewUtils.convertTemperature(minTemp) + "°" + unitLabel;
                maxLabel = context.getResources().getString(R.string.max) + " : " + ViewUtils.convertTemperature(maxTemp) + "°" + unitLabel;
            }
        }
    }

    public final void scheduleRedraw() {
        // Schedules only while attached; variant 0 posts code 22 and every other variant code 23,
        // each after 350 ms on a Handler for the calling thread.
        if (variant == 0) {
            if (attached) new Handler().postDelayed(new ViewUpdateTask(this, 22), 350);
        } else {
            if (attached) new Handler().postDelayed(new ViewUpdateTask(this, 23), 350);
        }
    }

    /**
     * width and height are final and serve directly as drawing bounds in onDraw, so a different
     * size needs a new view.
     */
    public TemperatureView(Context context, int width, int height, String color, Typeface typeface, AppSettings weatherData, int variant) {
        super(context);
        this.variant = variant;
        if (variant == 1) {
            this.weatherData = weatherData;
            this.color = color;
            this.context = context;
            new RectF();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            this.typeface = typeface;
            this.width = width;
            this.height = height;
            this.unit = width / 40;
            // The touch listener receives this view, its size and code 6 for variant 1; the else
            // branch passes 5.
            setOnTouchListener(new ViewTouchListener(this, context, width, height, 6));
        } else {
            // These reassign the same defaults that the field initialisers already set.
            this.unitLabel = "";
            this.minLabel = "";
            this.maxLabel = "";
            this.attached = false;
            this.weatherData = weatherData;
            this.color = color;
            this.context = context;
            new RectF();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            this.typeface = typeface;
            this.width = width;
            this.height = height;
            this.unit = width / 40;
            setOnTouchListener(new ViewTouchListener(this, context, width, height, 5));
        }
    }

    @Override
    public final void onAttachedToWindow() {
        if (variant == 1) {
            super.onAttachedToWindow();
            attached = true;
            scheduleRedraw();
        } else {
            super.onAttachedToWindow();
            attached = true;
            scheduleRedraw();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (variant == 1) {
            attached = false;
            super.onDetachedFromWindow();
        } else {
            attached = false;
            super.onDetachedFromWindow();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Only variant 0 draws maxLabel; every other value draws minLabel.
        if (variant == 0) {
            super.onDraw(canvas);
            ColorUtil.applyColor(new StringBuilder("#"), color, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(unit * 8);
            paint.setTypeface(typeface);

            path.reset();
            // The baseline sits at three quarters of the height across the full width, and CENTER
            // alignment centres the label horizontally; for example, height 200 puts it at y 150.
            path.moveTo(0, height * 75 / 100);
            path.lineTo(width, height * 75 / 100);
            canvas.drawTextOnPath(maxLabel, path, 0, 0, paint);
        } else {
            super.onDraw(canvas);
            ColorUtil.applyColor(new StringBuilder("#"), color, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(unit * 8);
            paint.setTypeface(typeface);

            path.reset();
            path.moveTo(0, height * 75 / 100);
            path.lineTo(width, height * 75 / 100);
            canvas.drawTextOnPath(minLabel, path, 0, 0, paint);
        }
    }
}
