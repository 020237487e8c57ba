/*
 * Robolectric tests that start the real Launcher activity on a 411 by 891 dp screen after setting
 * system or stored preferences. They then drive the home page through clicks and synthetic touch
 * events, and read the launcher's static view registry and home screen builder. The main looper is
 * paused, so every broadcast, posted runnable and gesture timeout runs only when idle advances the
 * clock.
 */
package com.lw.hitechlauncher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.panels.HomeScreenBuilder;
import app.ui.ArcSpinnerView;
import app.ui.BatteryView;
import app.ui.DateTimeView;
import app.ui.GlowRingView;
import app.ui.ThermometerView;
import util.GestureListener;

/**
 * The home page: battery and clock widgets, ring and spinner, app icons, side and bottom buttons,
 * and the theme colour reaching every themed view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomePageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        // Mode 0 is private, and this is the file the launcher reads, so values committed before
        // start reach it.
        return app.getSharedPreferences(Launcher.PREFS_NAME, 0);
    }

    private Launcher start() {
        // setup runs create, start and resume. The 400 ms idle then runs work the launcher posted
        // while starting.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle(400);
        return launcher;
    }

    private static void idle(long ms) {
        // Advances the paused looper's clock by ms and runs every task due by then, delayed ones
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void addApp(String pkg) throws Exception {
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The main action with the launcher category is what makes the activity count as an
        // installed app.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, filter);
    }

    private static void touch(View v, int action, long time, float x, float y) {
        // Down time 0, the given event time and metaState 0. The event is recycled after dispatch
        // because obtain takes it from a pool.
        MotionEvent e = MotionEvent.obtain(0, time, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A quick swipe from (x, y) by (dx, dy). */
    private static void fling(View v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // Three events move 250 pixels in 20 ms, fast enough for the detector to read a fling
        // rather than a scroll.
        touch(v, MotionEvent.ACTION_DOWN, t, x, y);
        touch(v, MotionEvent.ACTION_MOVE, t + 10, x + dx / 2, y + dy / 2);
        touch(v, MotionEvent.ACTION_UP, t + 20, x + dx, y + dy);
    }

    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, t, 5, 5);
        touch(v, MotionEvent.ACTION_UP, t + 10, 5, 5);
        // Waiting past the double-tap timeout lets the detector confirm the single tap.
        idle(400);
    }

    private static ArcSpinnerView spinner() {
        // Relies on the spinner being the last animated view registered.
        return (ArcSpinnerView) Launcher.viewRegistry.animatedViews.get(Launcher.viewRegistry.animatedViews.size() - 1);
    }

    // Job 1
    @Test
    public void batteryShowsTheSystemLevelAndIconAndFollowsChanges() {
        // The broadcast is sticky, so the launcher's receiver gets the charging status as soon as
        // it registers during start.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        BatteryManager manager = app.getSystemService(BatteryManager.class);
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 75);
        start();
        BatteryView battery = Launcher.viewRegistry.batteryView;
        // The level comes from the capacity property, and the charging status selects the plain
        // battery icon.
        assertEquals(75, battery.batteryLevel);
        assertEquals(R.drawable.battery, shadowOf(battery.icon).getCreatedFromResId());

        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 30);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // The new broadcast is delivered only when the looper runs.
        idle(10);
        assertEquals(30, battery.batteryLevel);
        // A discharging status switches the icon to its own resource.
        assertEquals(R.drawable.battery_discharging, shadowOf(battery.icon).getCreatedFromResId());
    }

    // Job 2
    @Test
    public void batteryTapOpensPowerUsageOrTheStoredAppAndGesturesOpenTabs() throws Exception {
        ComponentName usage = new ComponentName("com.android.settings", "com.android.settings.PowerUsage");
        // Registering an activity for the power-usage action gives the first tap something to
        // start.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(usage);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(usage, new IntentFilter(Intent.ACTION_POWER_USAGE_SUMMARY));
        Launcher launcher = start();
        BatteryView battery = Launcher.viewRegistry.batteryView;
        tap(battery);
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(launcher).getNextStartedActivity().getAction());

        addApp("com.example.power");
        // With the changed flag set and a package stored, the next tap starts that package
        // instead.
        prefs().edit().putBoolean("pref_key__is_default_battery_changed", true)
                .putString("pref_key__default_battery_activity_pkg", "com.example.power").commit();
        tap(battery);
        assertEquals("com.example.power", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());

        // A swipe up opens the app list (tab 4): a settings screen replaces the home pager.
        fling(battery, 100, 300, 0, -250);
        assertNull(launcher.viewPager);
    }

    // Job 3
    @Test
    public void clockShowsTheTimeAndDateAndStaysCurrent() {
        // A 24-hour system setting gives two-digit hours and an empty am/pm text. The language
        // code en shortens the day name to its first three letters, such as Mon.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        prefs().edit().putString("pref_key__language_code", "en").commit();
        start();
        DateTimeView clock = Launcher.viewRegistry.dateTimeView;
        Date now = new Date(System.currentTimeMillis());
        assertEquals(new SimpleDateFormat("HH", Locale.getDefault()).format(now), clock.hour);
        assertEquals(new SimpleDateFormat("mm", Locale.getDefault()).format(now), clock.minute);
        assertEquals("", clock.amPm);
        // Formatting with the English locale gives the expected name whatever the device locale
        // is.
        assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()).substring(0, 3), clock.dayOfWeek);
        assertEquals(new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date()), clock.year);

        // Each minute the system's time tick updates the clock again.
        clock.minute = null;
        // The tick is an ordinary broadcast. Clearing minute first shows that the receiver set it
        // again.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle(100);
        assertNotNull(clock.minute);
    }

    @Test
    public void clockKeepsFullNamesAndShowsAmPmOtherwise() {
        // With 12-hour time and no stored language, the full English day and month names are kept.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        start();
        DateTimeView clock = Launcher.viewRegistry.dateTimeView;
        assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()), clock.dayOfWeek);
        assertEquals(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(new Date()), clock.monthName);
        assertTrue(clock.amPm.length() > 0);
    }

    // Job 4
    @Test
    public void ringAndSpinnerUseTheThemeColourAndTheSpinnerFollowsTheAnimationSetting() {
        prefs().edit().putString("pref_key__theme_color", "FF8800").commit();
        start();
        ArcSpinnerView spinner = spinner();
        GlowRingView ring = (GlowRingView) spinner.getParent();
        assertEquals("FF8800", ring.colorHex);
        // The ring is the spinner's parent, so both carry the stored colour.
        assertEquals("FF8800", spinner.colorCode);
        // The spinner animates by default.
        assertNotNull(spinner.getAnimation());

        // Turning animation off through the registry clears the running animation at once.
        Launcher.viewRegistry.setAnimationEnabled(false);
        assertNull(spinner.getAnimation());
    }

    @Test
    public void spinnerStandsStillWhenAnimationIsOff() {
        // With the setting stored off before start, the spinner never gets an animation.
        prefs().edit().putBoolean("pref_key__animation_status", false).commit();
        start();
        assertNull(spinner().getAnimation());
    }

    // Job 5
    @Test
    public void firstSixAppsFillTheSlotsAndATapStartsOne() throws Exception {
        // Seven apps plus the launcher itself make eight, more than the six slots.
        for (int i = 0; i < 7; i++) addApp("com.example.app" + i);
        Launcher launcher = start();
        RelativeLayout grid = launcher.homeScreenBuilder.appGrid;
        assertEquals(6, grid.getChildCount());
        // The first slot holds the first entry of appList.
        grid.getChildAt(0).performClick();
        String first = launcher.appList.get(0).packageName;
        assertEquals(first, shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void fewerAppsLeaveSlotsEmpty() throws Exception {
        // One app plus the launcher is fewer than six, so each app gets a slot and the other slots
        // stay empty.
        addApp("com.example.one");
        Launcher launcher = start();
        assertTrue(launcher.appList.size() < 6);
        assertEquals(launcher.appList.size(), launcher.homeScreenBuilder.appGrid.getChildCount());
    }

    // Job 6
    @Test
    public void sideButtonsSwitchPanelsAndTheChoiceIsShownAgain() {
        Launcher launcher = start();
        HomeScreenBuilder home = launcher.homeScreenBuilder;
        // The left button toggles between the weather and home panels. Its label shows back or
        // weather, and the panel shown is stored under LAYOUT_VISIBLE.
        home.leftButton.performClick();
        assertEquals(View.VISIBLE, HomeScreenBuilder.weatherPanel.getVisibility());
        assertEquals(View.GONE, HomeScreenBuilder.homePanel.getVisibility());
        assertEquals(launcher.getString(R.string.back), home.leftLabel.text);
        assertEquals("weather", prefs().getString("LAYOUT_VISIBLE", null));

        home.leftButton.performClick();
        assertEquals(View.VISIBLE, HomeScreenBuilder.homePanel.getVisibility());
        assertEquals(launcher.getString(R.string.weather), home.leftLabel.text);
        assertEquals("home", prefs().getString("LAYOUT_VISIBLE", null));

        home.rightButton.performClick();
        assertEquals(View.VISIBLE, HomeScreenBuilder.musicPanel.getVisibility());
        assertEquals("music", prefs().getString("LAYOUT_VISIBLE", null));

        // After showHome, the stored choice, music, is shown again instead of the home panel.
        launcher.showHome();
        idle(10);
        assertEquals(View.VISIBLE, HomeScreenBuilder.musicPanel.getVisibility());
        assertEquals(View.GONE, HomeScreenBuilder.homePanel.getVisibility());
    }

    /** From one side panel straight to the other: LAYOUT_VISIBLE names the panel that shows. */
    @Test
    public void pressFromTheOtherSidePanelStoresWhatShows() {
        HomeScreenBuilder home = start().homeScreenBuilder;
        // Music is shown first, so the left press starts from the other side panel.
        home.rightButton.performClick();
        home.leftButton.performClick();
        assertEquals(View.VISIBLE, HomeScreenBuilder.weatherPanel.getVisibility());
        assertEquals("weather", prefs().getString("LAYOUT_VISIBLE", null));
        home.rightButton.performClick();
        assertEquals(View.VISIBLE, HomeScreenBuilder.musicPanel.getVisibility());
        assertEquals("music", prefs().getString("LAYOUT_VISIBLE", null));
    }

    // Job 7
    @Test
    public void bottomButtonsOpenPagesAndSettings() {
        Launcher launcher = start();
        ViewGroup bottom = launcher.homeScreenBuilder.bottomPanel;
        // Child 1 selects page 1 and child 2 selects page 3. Child 0 opens the settings, which
        // replace the pager, so the field becomes null.
        bottom.getChildAt(1).performClick();
        assertEquals(1, launcher.viewPager.getCurrentItem());
        bottom.getChildAt(2).performClick();
        assertEquals(3, launcher.viewPager.getCurrentItem());
        bottom.getChildAt(0).performClick();
        assertNull(launcher.viewPager);

        // showHome brings the pager back before the spinner tap.
        launcher.showHome();
        idle(10);
        // A tap on the spinner reaches the ring beneath it, which opens the settings.
        tap(spinner());
        assertNull(launcher.viewPager);
    }

    // Job 8
    @Test
    public void aNewThemeColourRecoloursEveryThemedView() {
        Launcher launcher = start();
        // Called directly, as the palette listener does after storing the colour.
        Launcher.viewRegistry.applyColor("FF0000");
        HomeScreenBuilder home = launcher.homeScreenBuilder;
        ArcSpinnerView spinner = spinner();
        assertEquals("FF0000", spinner.colorCode);
        assertEquals("FF0000", ((GlowRingView) spinner.getParent()).colorHex);
        // The buttons keep the theme hex in their label field.
        assertEquals("FF0000", home.leftButton.label);
        assertEquals("FF0000", home.topButton.label);
        List<ThermometerView> thermometers = new ArrayList<>();
        // The registry's themed views are of mixed types, and only the first thermometer among
        // them is checked.
        for (Object v : Launcher.viewRegistry.themedViews) {
            if (v instanceof ThermometerView) thermometers.add((ThermometerView) v);
        }
        assertEquals("FF0000", thermometers.get(0).text);
    }

    /** The mapping documented on GestureListener. */
    @Test
    public void gesturesMapToTheTabs() {
        Launcher launcher = start();
        List<Integer> seen = new ArrayList<>();
        // Each overridden hook records its number, so the list shows which hook each gesture
        // reached and no tab actually opens.
        GestureListener listener = new GestureListener(launcher) {
            @Override public void openTabOne() { seen.add(1); }
            @Override public void openTabTwo() { seen.add(2); }
            @Override public void openTabThree() { seen.add(3); }
            @Override public void openTabFour() { seen.add(4); }
            @Override public void openTabFive() { seen.add(5); }
            @Override public void showBatteryInfo() { seen.add(9); }
        };
        View view = new View(launcher);
        view.setOnTouchListener(listener);
        // Up, down, left and right flings from the same point, expected to give 4, 1, 2 and 3.
        fling(view, 300, 300, 0, -250);
        fling(view, 300, 300, 0, 250);
        fling(view, 300, 300, -250, 0);
        fling(view, 300, 300, 250, 0);
        long t = SystemClock.uptimeMillis();
        // Two taps 60 ms apart form a double tap. The plain view is not clickable and has no
        // clickable parent, so no single tap is recorded.
        touch(view, MotionEvent.ACTION_DOWN, t, 5, 5);
        touch(view, MotionEvent.ACTION_UP, t + 10, 5, 5);
        touch(view, MotionEvent.ACTION_DOWN, t + 60, 5, 5);
        touch(view, MotionEvent.ACTION_UP, t + 70, 5, 5);
        idle(400);
        // A press held for a second, longer than the long-press timeout, gives the long press.
        touch(view, MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis(), 5, 5);
        idle(1000);
        assertEquals(List.of(4, 1, 2, 3, 5, 9), seen);
    }

    /** The worked numbers in the views' comments. */
    @Test
    public void helperFormulasGiveTheCommentsNumbers() {
        // Each assertion fixes an integer result quoted in a view's comment, so any change to a
        // helper's rounding shows up here.
        assertEquals(251, math.MathUtils.scale(1001, 3, 4, 1001));
        assertEquals(250, math.MathUtils.scale(20, 5, 2, 300));
        // Gauge with outerRadius 200 and strokeBase 8: label rings 163 and 145, value arc 142.
        assertEquals(163, math.MathUtils.scale(8, 5, 3, 176));
        assertEquals(145, math.MathUtils.scale(8, 9, 4, 163));
        assertEquals(142, math.MathUtils.scaleLess(200, 3, 4, 8));
        // The quote panel's next button sits at the home left button's y, 399.
        assertEquals(399, util.ColorUtil.scaledOffset(20, 3, 4, 384));
        // DateTimeView's inner frame at w 400, u 10: the last corner is x 340.
        Path path = new Path();
        assertEquals(340, pathutil.CanvasSteps.lineAndInset(path,
                pathutil.CanvasSteps.lineAndInset(path,
                        pathutil.CanvasSteps.moveAndInset(path, 60, 20, 10, 2, 400), 20, 10, 2, 400), 140, 10, 6, 400));
        // SunIconView's second leader at 1080 x 384: hub 324, then 450, ending on the dot at 694.
        assertEquals(450, pathutil.CanvasSteps.moveAndInset(path, 324, 192, 18, 5, 540));
        assertEquals(694, drawing.DrawHelper.lineToAndOffsetFraction(path, 450, 146, 1080, 7, 540));
        // Angle 0 points right (x = cos), a quarter turn points down (y = sin).
        assertEquals(410, math.MathUtils.polarX(0, 140, 270), 1e-9);
        assertEquals(410, math.MathUtils.polarY(Math.PI / 2, 140, 270), 1e-9);
    }
}
