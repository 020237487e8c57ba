/*
 * Turns presses on the battery widget into actions. A press in the left half, or in the upper half
 * of the rightmost quarter, opens either the app saved in preferences or the system battery usage
 * screen. The tab callbacks and showBatteryInfo forward to the launcher and to an event sent
 * through LauncherUtils.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import com.lw.hitechlauncher3.Launcher;
import com.lw.hitechlauncher3.R;

import util.GestureListener;
import util.LauncherPrefs;
import util.LauncherUtils;

public final class BatteryGestureHandler extends GestureListener
{
    /**
     * Holds the launcher context passed last to the constructor, not the one handed to the base
     * class; the battery usage screen is resolved and started through it.
     */
    public final Context context;
    public final BatteryView batteryView;
    public final int viewWidth;
    public final int viewHeight;

    public BatteryGestureHandler(BatteryView batteryView, Context context, int viewWidth, int viewHeight, Context launcherContext)
    {
        super(context);
        this.batteryView = batteryView;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.context = launcherContext;
    }

    @Override
    public void onTouch(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            batteryView.touchX = event.getX();
            // With a 200 by 300 view a press counts for x strictly between 0 and 100 at any
            // height, or x between 150 and 200 with y under 150; presses exactly on a border, or
            // between half and three quarters of the width, do nothing.
            float y = event.getY();

            // Left half of the view, or the upper half of its right quarter
            if ((batteryView.touchX > 0 && batteryView.touchX < viewWidth / 2 && y > 0 && y < viewHeight)
                    || (batteryView.touchX > viewWidth * 3 / 4 && batteryView.touchX < viewWidth && y > 0 && y < viewHeight / 2))
            {
                boolean isDefaultChanged = LauncherPrefs.getInstance().store.getBoolean(R.string.pref_key__is_default_battery_changed, false);
                if (isDefaultChanged)
                {
                    String pkg = LauncherPrefs.getInstance().store.getString(R.string.pref_key__default_battery_activity_pkg, "");
                    LauncherUtils.launchPackage(pkg);
                }
                else
                {
                    Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The intent is started only when some activity resolves it, so a device
                    // without a battery usage screen ignores the press instead of throwing
                    // ActivityNotFoundException.
                    if (context.getPackageManager().resolveActivity(intent, 0) != null)
                    {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    public void openTabOne()
    {
        // Each tab callback forwards its own number, 1 to 5, to the launcher's openTab.
        Launcher.instance.openTab(1);
    }

    @Override
    public void openTabTwo()
    {
        Launcher.instance.openTab(2);
    }

    @Override
    public void openTabThree()
    {
        Launcher.instance.openTab(3);
    }

    @Override
    public void openTabFour()
    {
        Launcher.instance.openTab(4);
    }

    @Override
    public void openTabFive()
    {
        Launcher.instance.openTab(5);
    }

    @Override
    public void showBatteryInfo()
    {
        LauncherUtils.sendEvent(new WidgetBinder().bindEvent("BATTERY"), "BIND_VIEW");
    }
}
