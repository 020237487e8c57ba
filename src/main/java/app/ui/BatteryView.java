/*
 * Draws a battery gauge: an outlined cap and body crossed by three divider lines, translucent
 * bands that fill from the bottom as the level rises, a charging or discharging icon and the
 * percentage. updateBatteryState reads the sticky battery broadcast and the battery service into
 * icon and batteryLevel; onDraw only renders those stored values, so a new reading needs that call
 * and then a redraw. The constructor sets none of the fields, so context, paint, path, colorCode
 * and the layout numbers must be assigned before use.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.lw.hitechlauncher3.Launcher;
import com.lw.hitechlauncher3.R;

import widget.UpdatableWidget;

public final class BatteryView extends RelativeLayout implements UpdatableWidget
{
    public Context context;

    public float touchX;
    public Path path;
    public Paint paint;

    public int width;
    public int height;
    public int left;
    public int startX;
    public int strokeSize;
    public int midY;
    public int iconCenterX;
    public int lineY;
    public int stepY;
    public int iconSize;
    public int batteryLevel;

    public Drawable icon;

    public Typeface typeface;
    public String colorCode;

    public boolean attached;


    public BatteryView(Context context)
    {
        super(context);
    }

    public void updateBatteryState()
    {
        // Registering a null receiver only returns the last sticky ACTION_BATTERY_CHANGED
        // broadcast and leaves nothing registered. A null result gives status and plug -1, which
        // count as not charging.
        final Intent batteryStatusIntent = Launcher.instance.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        final boolean isCharging;
        final boolean usbCharge;

        int status = batteryStatusIntent != null ? batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : -1;
        boolean charging = (status == BatteryManager.BATTERY_STATUS_CHARGING);

        int chargePlug = batteryStatusIntent != null ? batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) : -1;
        boolean ac = (chargePlug == BatteryManager.BATTERY_PLUGGED_AC);

        usbCharge = (chargePlug == BatteryManager.BATTERY_PLUGGED_USB);
        // A charging status, an AC plug or a USB plug selects the charging icon; a wireless plug
        // counts only when the status also says charging.
        isCharging = ac || charging || usbCharge;


        if (isCharging)
        {
            icon = context.getResources().getDrawable(R.drawable.battery);
        }
        else
        {
            icon = context.getResources().getDrawable(R.drawable.battery_discharging);
        }

        // Stays 50 when the launcher is null or the battery service call throws, so the gauge then
        // shows 50% with two filled bands.
        float chargeLevel = 50;
        final Context ctx = Launcher.instance;
        if (ctx != null)
        {
            BatteryManager batteryManager = null;
            try
            {
                batteryManager = (BatteryManager) ctx.getSystemService(Context.BATTERY_SERVICE);
                chargeLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            }
            catch (Exception ignored)
            {
            }
        }
        batteryLevel = (int) chargeLevel;
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        attached = true;

        // Schedules a ViewUpdateTask built with this view and 18 to run 350 ms later on the looper
        // of the calling thread.
        new Handler().postDelayed(new ViewUpdateTask(this, 18), 350);
    }

    @Override
    public void onDetachedFromWindow()
    {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // colorCode must be six hex digits: it is parsed here as #RRGGBB and below with an 8C
        // alpha prefix, which a longer code would push past what parseColor accepts. A strokeSize
        // under 3 gives width 0, a hairline.
        paint.setColor(Color.parseColor("#" + colorCode));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeSize / 3);

        // Cap outline from left + startX to three quarters of the width, between strokeSize and a
        // seventh of the height; every x in the gauge is shifted left by strokeSize.
        path.moveTo(left + startX - strokeSize, strokeSize);
        path.lineTo(width * 3 / 4 - strokeSize, strokeSize);
        path.lineTo(width * 3 / 4 - strokeSize, height / 7);
        path.lineTo(left + startX - strokeSize, height / 7);
        path.close();

        canvas.drawPath(path, paint);
        path.reset();

        path.moveTo(left - strokeSize, height / 6);
        path.lineTo(width - strokeSize, height / 6);
        path.lineTo(width - strokeSize, height - strokeSize);
        path.lineTo(left - strokeSize, height - strokeSize);
        path.close();

        canvas.drawPath(path, paint);
        path.reset();

        canvas.drawLine(left - strokeSize, midY + strokeSize * 5 / 2, width - strokeSize, midY + strokeSize * 5 / 2, paint);
        canvas.drawLine(left - strokeSize, lineY + strokeSize, width - strokeSize, lineY + strokeSize, paint);
        canvas.drawLine(left - strokeSize, height * 3 / 4 + strokeSize / 2, width - strokeSize, height * 3 / 4 + strokeSize / 2, paint);

        // Alpha 0x8C is 140 of 255, so the bands are about 55 percent opaque.
        paint.setColor(Color.parseColor("#8C" + colorCode));
        paint.setStyle(Paint.Style.FILL);

        // Bands fill cumulatively from the bottom: a level of 75 fills the 60, 40 and 20 bands and
        // leaves the top band and the cap empty, while a level under 20 fills nothing.
        if (batteryLevel >= 90 && batteryLevel <= 100)
        {
            path.moveTo(left + startX - strokeSize, strokeSize);
            path.lineTo(width * 3 / 4 - strokeSize, strokeSize);
            path.lineTo(width * 3 / 4 - strokeSize, height / 7);
            path.lineTo(startX + left - strokeSize, height / 7);
            path.close();
            canvas.drawPath(path, paint);
            path.reset();
        }

        if (batteryLevel >= 80)
        {
            path.moveTo(left - strokeSize, height / 6);
            path.lineTo(width - strokeSize, height / 6);
            path.lineTo(width - strokeSize, midY + stepY * 15 / 2);
            path.lineTo(left - strokeSize, midY + stepY * 15 / 2);
            path.close();
            canvas.drawPath(path, paint);
            path.reset();
        }

        if (batteryLevel >= 60)
        {
            path.moveTo(left - strokeSize, midY + stepY * 15 / 2);
            path.lineTo(width - strokeSize, midY + stepY * 15 / 2);
            path.lineTo(width - strokeSize, stepY * 5 + lineY);
            path.lineTo(left - strokeSize, stepY * 5 + lineY);
            path.close();
            canvas.drawPath(path, paint);
            path.reset();
        }
        if (batteryLevel >= 40)
        {
            path.moveTo(left - strokeSize, stepY * 5 + lineY);
            path.lineTo(width - strokeSize, stepY * 5 + lineY);
            path.lineTo(width - strokeSize, stepY * 5 / 2 + height * 3 / 4);
            path.lineTo(left - strokeSize, stepY * 5 / 2 + height * 3 / 4);
            path.close();
            canvas.drawPath(path, paint);
            path.reset();
        }
        if (batteryLevel >= 20)
        {
            path.moveTo(left - strokeSize, stepY * 5 / 2 + height * 3 / 4);
            path.lineTo(width - strokeSize, stepY * 5 / 2 + height * 3 / 4);
            path.lineTo(width - strokeSize, height - stepY);
            path.lineTo(left - strokeSize, height - stepY);
            path.close();
            canvas.drawPath(path, paint);
            path.reset();
        }

        if(icon != null)
        {
            // A square of side 2 * iconSize centred on iconCenterX and resting on the bottom edge;
            // iconCenterX 100 and iconSize 20 give bounds 80, height - 40, 120, height.
            icon.setBounds(iconCenterX - iconSize, height - iconSize * 2, iconCenterX + iconSize, height);
            icon.draw(canvas);
        }

        paint.setTextSize(strokeSize * 4);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        // Text follows a horizontal line from x 0 to half the width, so centre alignment places it
        // around a quarter of the width; with height 200 the baseline sits at 180.
        path.moveTo(0, height - height / 10);
        path.lineTo(width / 2, height - height / 10);

        canvas.drawTextOnPath(batteryLevel + "%", path, 0, 0, paint);

        path.reset();
    }
}
