/*
 * Robolectric tests that register fake launchable apps with the shadow package manager, start the
 * Launcher, open its settings tabs with openTab, and then drive the shown views by click, tap or
 * setter. Each test checks three things: the value stored in the Launcher's SharedPreferences, the
 * page shown again when the tab is rebuilt, and the home-screen views held in the static
 * Launcher.viewRegistry. The helpers follow one path: start builds the activity and idles, open
 * swaps in a tab and returns its root, and all, first and withText search that root depth first.
 * The main looper is advanced after each step so posted work has run before anything is read.
 */
package com.lw.hitechlauncher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui.ArcSpinnerView;
import app.ui.ForecastView;
import app.weather.WeatherForecastView;
import common.ViewUtils;
import grids.ColorPaletteView;
import grids.IconGridView;
import pickers.IconPaddingPicker;
import settingspages.RadioChangeListener;
import themesettings.ThemeSettingsFragment;

/**
 * The settings screens, opened from the Launcher as the settings button and gestures open them:
 * 1 general settings and text size, 2 temperature unit and city, 3 theme colour and icon
 * padding, 4 the app list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SettingsTest {

    /**
     * Each name becomes an activity "Main" in package com.example. plus the lowercased name, e.g.
     * "Beta" gives com.example.beta, labelled with the name and given a MAIN/LAUNCHER filter. They
     * are registered before the activity is built, so they already exist when the Launcher is
     * created.
     */
    private static Launcher start(String... apps) {
        Context app = RuntimeEnvironment.getApplication();
        for (String name : apps) {
            ComponentName component = new ComponentName("com.example." + name.toLowerCase(), "Main");
            ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
            info.nonLocalizedLabel = name;
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        }
        // setup() takes the activity through create, start, resume and visible; the half-second
        // idle then runs the work posted on the main thread before the caller looks at views.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle(500);
        return launcher;
    }

    /**
     * Mode 0 is MODE_PRIVATE on the file named by Launcher.PREFS_NAME, so reads here see what the
     * settings pages committed.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Launcher.PREFS_NAME, 0);
    }

    /**
     * Preference keys are string resources, so tests resolve them the same way instead of
     * repeating literal keys.
     */
    private static String key(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task due in that time, delayed
     * posts included.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the first child of the activity's content frame as the tab's screen; calling it
     * again for the same tab is how the tests see a freshly built page.
     */
    private static View open(Launcher launcher, int tab) {
        launcher.openTab(tab);
        idle(500);
        return ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Every view of the type under view, in drawing order. */
    private static <T> ArrayList<T> all(View view, Class<T> type, ArrayList<T> found) {
        // Pre-order: a group is added before its children and children in index order, so get(0)
        // is the outermost, earliest match.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static <T> T first(View view, Class<T> type) {
        // Throws IndexOutOfBoundsException when nothing of that type is under view, failing the
        // test at that call.
        return all(view, type, new ArrayList<>()).get(0);
    }

    private static TextView withText(View view, String text) {
        // Whole-text, exact match; get() throws NoSuchElementException when no TextView shows that
        // text.
        return all(view, TextView.class, new ArrayList<>()).stream()
                .filter(t -> t.getText().toString().equals(text)).findFirst().get();
    }

    private static void tap(View view, float x, float y) {
        // Down and up share one downTime and are 50 ms apart with no move between, in the view's
        // own coordinates, so the view sees a single tap at (x, y).
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    // Job 1: a size choice is stored as the option the page reads back, restyles the preview and
    // shows checked when the page is built again; the other two buttons uncheck.
    @Test
    public void textSizeIsStoredAndShownAgain() {
        Launcher launcher = start("Alpha");
        View screen = open(launcher, 1);
        ArrayList<AppCompatRadioButton> sizes = all(screen, AppCompatRadioButton.class, new ArrayList<>());
        assertEquals(3, sizes.size());
        assertTrue("medium by default", sizes.get(1).isChecked());
        // Button 2 is large; the stored option 4 only has to be neither 0 nor 2, as
        // sizeOptionsRoundTrip requires.
        sizes.get(2).performClick();
        assertFalse(sizes.get(1).isChecked());
        assertEquals(4, prefs().getInt(key(R.string.pref_key__text_size), -1));
        // The preview is 22 sp plus 4 for large, at 3 px per sp.
        assertEquals(26 * 3f, withText(screen, launcher.getString(R.string.sample_text)).getTextSize(), 0.5f);
        // Reopening tab 1 builds new buttons, so the list is fetched again and the checked state
        // can only come from the stored option.
        sizes = all(open(launcher, 1), AppCompatRadioButton.class, new ArrayList<>());
        assertTrue(sizes.get(2).isChecked());
        assertFalse(sizes.get(0).isChecked() || sizes.get(1).isChecked());
    }

    // The buttons are numbered 0 small, 1 medium, 2 large; the restore code reads 0 small,
    // 2 medium and anything else large, so each button must store an option that restores to it.
    @Test
    public void sizeOptionsRoundTrip() {
        // optionFor maps a button index to its stored value; small and medium are pinned exactly,
        // large only has to avoid the two values the restore code reads as small and medium.
        assertEquals(0, RadioChangeListener.optionFor(0));
        assertEquals(2, RadioChangeListener.optionFor(1));
        int large = RadioChangeListener.optionFor(2);
        assertTrue(large != 0 && large != 2);
        Launcher launcher = start("Alpha");
        // Each pass clicks on a fresh page and then reopens it to check the restored button;
        // getLineHeight() is expected to return the stored option itself, e.g. 2 after medium.
        for (int i = 0; i < 3; i++) {
            all(open(launcher, 1), AppCompatRadioButton.class, new ArrayList<>()).get(i).performClick();
            ArrayList<AppCompatRadioButton> again = all(open(launcher, 1), AppCompatRadioButton.class, new ArrayList<>());
            assertTrue("button " + i, again.get(i).isChecked());
            assertEquals(RadioChangeListener.optionFor(i), launcher.getLineHeight());
        }
    }

    // Job 2: animation off stops the ring's spinner at once; the own keyboard is switched on.
    @Test
    public void generalSettingsSwitches() {
        Launcher launcher = start("Alpha");
        // viewRegistry is static, so the spinner is read right after this start; index 0 must be
        // the ring's ArcSpinnerView or the cast fails.
        ArcSpinnerView spinner = (ArcSpinnerView) Launcher.viewRegistry.animatedViews.get(0);
        ArrayList<Switch> switches = all(open(launcher, 1), Switch.class, new ArrayList<>());
        // Switch 0 is the animation switch, on by default; switch 1 is the keyboard switch, off by
        // default.
        assertTrue(switches.get(0).isChecked());
        assertFalse(switches.get(1).isChecked());
        switches.get(0).performClick();
        // The default passed is true, so false here can only come from a stored false.
        assertFalse(prefs().getBoolean(key(R.string.pref_key__animation_status), true));
        assertFalse(spinner.animating);
        switches.get(1).performClick();
        assertTrue(ViewUtils.useCustomKeyboard());
        // Back leaves settings for the home pager; the spinner is looked up in the registry again,
        // so a rebuilt home view must also come up stopped.
        launcher.onBackPressed();
        idle(500);
        assertTrue(launcher.viewPager != null);
        assertFalse(((ArcSpinnerView) Launcher.viewRegistry.animatedViews.get(0)).animating);
    }

    // Job 3: the unit is stored and the home screen's weather views follow at once.
    @Test
    public void temperatureUnitReachesWeatherViews() {
        // Day 2's range is stored before start; switching to F must convert it, 10 to 50 and 20 to
        // 68 by °C × 9/5 + 32, which gives "50-68°F".
        prefs().edit().putInt(key(R.string.pref_key__min_temp_2), 10).putInt(key(R.string.pref_key__max_temp_2), 20).commit();
        Launcher launcher = start("Alpha");
        ForecastView forecast = (ForecastView) Launcher.viewRegistry.weatherViews.stream()
                .filter(v -> v instanceof ForecastView).findFirst().get();
        ArrayList<AppCompatRadioButton> units = all(open(launcher, 2), AppCompatRadioButton.class, new ArrayList<>());
        assertTrue(units.get(0).isChecked());
        units.get(1).performClick();
        // The unit is checked right after the click, with no idle, so the forecast view must
        // update synchronously.
        assertEquals("F", launcher.settings.getUnit());
        assertEquals("50-68°F", forecast.secondTemps);
        assertTrue(all(open(launcher, 2), AppCompatRadioButton.class, new ArrayList<>()).get(1).isChecked());
    }

    // Job 4: the city row shows the stored city; "change city" stores and shows a new one, and
    // the forecast card is drawn from the stored weather in the stored unit.
    @Test
    public void cityPageChangesCityAndShowsForecast() {
        // City, unit F, current temperature 20 and six daily maxima are stored before start; 20 is
        // shown converted, 20 × 9/5 + 32 = 68, as "68°F".
        SharedPreferences.Editor edit = prefs().edit().putString(key(R.string.pref_key__city_name), "Oslo")
                .putString(key(R.string.pref_key__temperature_unit), "F").putInt(key(R.string.pref_key__temperature), 20);
        int[] maxima = {10, 20, 15, 12, 18, 11};
        int[] maxKeys = {R.string.pref_key__max_temp_1, R.string.pref_key__max_temp_2, R.string.pref_key__max_temp_3,
                R.string.pref_key__max_temp_4, R.string.pref_key__max_temp_5, R.string.pref_key__max_temp_6};
        for (int k = 0; k < 6; k++) {
            edit.putInt(key(maxKeys[k]), maxima[k]);
        }
        edit.commit();
        Launcher launcher = start("Alpha");
        View screen = open(launcher, 2);
        WeatherForecastView card = first(screen, WeatherForecastView.class);
        assertEquals("Oslo", card.title);
        assertEquals("68°F", card.topLine);
        // Day labels count from zero, so the sixth day's label is getDateLabel(5).
        assertEquals(WeatherForecastView.getDateLabel(5), card.day6Top);
        // Maxima 10..20 °C spread over 0..10 units, warmest highest: 20 -> 0, 10 -> 10, 15 -> 5.
        assertEquals(68, card.temp2);
        assertEquals(10, card.point1);
        assertEquals(0, card.point2);
        assertEquals(5, card.point3);
        // The change-city label sits in a LinearLayout whose child 2 shows the current city; the
        // row itself takes the click.
        LinearLayout row = (LinearLayout) withText(screen, launcher.getString(R.string.changeCity)).getParent();
        assertEquals("Oslo", ((TextView) row.getChildAt(2)).getText().toString());
        row.performClick();
        // The click opens an AlertDialog; its EditText gets the new name, and the positive button
        // confirms it, after which settings, row and card must all read Bergen.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        first(dialog.getWindow().getDecorView(), EditText.class).setText("Bergen");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(500);
        assertEquals("Bergen", launcher.settings.getCityName());
        assertEquals("Bergen", ((TextView) row.getChildAt(2)).getText().toString());
        assertEquals("Bergen", card.title);
    }

    // Job 5: a palette pick stores the theme colour and every themed view takes it at once; the
    // icon padding is stored, shown again by the picker and drawn by the app list's icon grid.
    @Test
    public void themeColourAndIconPadding() {
        // Two fake apps plus the launcher itself, which the icon grid check below counts.
        Launcher launcher = start("Alpha", "Beta");
        ArcSpinnerView spinner = (ArcSpinnerView) Launcher.viewRegistry.animatedViews.get(0);
        View screen = open(launcher, 3);
        ColorPaletteView palette = first(screen, ColorPaletteView.class);
        // One column or row spans a cell and the gap after it, so the centre of column c, row r is
        // gap + c·step + cell/2 on each axis.
        float step = palette.cell + palette.gap;
        // Colour 9 sits in row 1, column 2.
        tap(palette, palette.gap + 2 * step + palette.cell / 2, palette.gap + step + palette.cell / 2);
        // The tap goes through the palette's own touch handling; the picked colour string must
        // then reach the launcher's buttons and the spinner fetched before the page opened.
        String picked = palette.themeSettings.colors.get(9);
        assertEquals(picked, launcher.getButtonColorCode());
        assertEquals(picked, spinner.colorCode);
        // setProgress on the picker must store 20 under icon_padding, and a rebuilt tab 3 must
        // show 20 again.
        first(screen, IconPaddingPicker.class).setProgress(20);
        assertEquals(20, prefs().getInt(key(R.string.pref_key__icon_padding), -1));
        assertEquals(20, first(open(launcher, 3), IconPaddingPicker.class).getProgress());
        IconGridView grid = first(open(launcher, 4), IconGridView.class);
        // The inset is 20 percent of the cell with integer division, e.g. cellSize 150 gives 30.
        assertEquals(grid.cellSize * 20 / 100, grid.iconInset());
        // The two apps and the launcher itself, which is a launchable app too.
        assertEquals(3, grid.apps.size());
    }

    // The palette geometry of the adapter's comment: width 700 gives gap 14 and cell 84, colour i
    // in column i % 7 and row i / 7; gaps and cells past the last colour pick nothing. 35
    // colours fill 5 rows and the view reserves 14*7 + 6*84 = 602 px at that width.
    @Test
    public void paletteGeometry() {
        Launcher launcher = start("Alpha");
        ThemeSettingsFragment fragment = new ThemeSettingsFragment(launcher);
        // Built directly at width 700: the gap is 2 percent of the width, 14, and the cell is (700
        // − 8·14)/7 = 84, so a step is 98.
        ColorPaletteView palette = new ColorPaletteView(launcher, fragment.themeSettings, 700);
        assertEquals(14f, palette.gap, 0.01f);
        assertEquals(84f, palette.cell, 0.01f);
        // (56, 56) is the gap plus half a cell, the centre of colour 0; colour 9 is row 1, column
        // 2.
        assertEquals(0, palette.colorIndexAt(56, 56));
        assertEquals(9, palette.colorIndexAt(14 + 2 * 98 + 42, 14 + 98 + 42));
        // x 5 falls in the left gap, x 105 in the gap after column 0, and y 14 + 5·98 + 42 in row
        // 5, past the last colour, so each gives -1.
        assertEquals(-1, palette.colorIndexAt(5, 56));
        assertEquals(-1, palette.colorIndexAt(14 + 84 + 7, 56));
        assertEquals(-1, palette.colorIndexAt(56, 14 + 5 * 98 + 42));
        assertEquals(35, fragment.themeSettings.colors.size());
        ColorPaletteView shown = first(open(launcher, 3), ColorPaletteView.class);
        float w = fragment.paletteWidth;
        // The expected height uses the page's own paletteWidth, 7 gaps plus 6 cells, with the
        // float sum truncated by the int cast.
        assertEquals((int) (0.02f * w * 7 + 6 * ((w - 8 * 0.02f * w) / 7)), shown.getLayoutParams().height);
    }

    // Job 6: every launchable app is listed by label and a tap starts it; the second page is the
    // icon grid. Back returns home.
    @Test
    public void appListStartsApps() {
        // Added out of order, so Alpha coming first shows that the list is sorted by label, not by
        // install order.
        Launcher launcher = start("Gamma", "Alpha", "Beta");
        View screen = open(launcher, 4);
        RecyclerView list = first(screen, RecyclerView.class);
        // The three apps and the launcher itself.
        assertEquals(4, list.getAdapter().getItemCount());
        ArrayList<TextView> labels = all(list, TextView.class, new ArrayList<>());
        assertEquals("Alpha", labels.get(0).getText().toString());
        ((View) labels.get(1).getParent()).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.beta", started.getComponent().getPackageName());
        assertEquals(4, first(screen, IconGridView.class).apps.size());
        // The home viewPager field is null while the app list shows; openTab(5) must bring it
        // back.
        assertTrue(launcher.viewPager == null);
        launcher.openTab(5);
        assertTrue(launcher.viewPager != null);
    }
}
