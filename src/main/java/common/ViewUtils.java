/*
 * Stateless helpers the pages call to convert units, style text, read settings and build or switch
 * views. Most reach the running activity through Launcher.instance, so that field must be set
 * before they are used. createAppIcon joins an IconSlot's layout numbers with an ItemInfo to give
 * one tappable cell; the other helpers return values or pass a request on to the launcher.
 */
package common;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.hitechlauncher3.Launcher;
import com.lw.hitechlauncher3.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import core.IconSlot;
import items.ItemInfo;
import util.LauncherUtils;

/**
 * Static view helpers shared by the pages.
 */
public final class ViewUtils {

    /**
     * Uses the system display density rather than a context's, so 10 dp on a density 3.0 screen
     * gives 30 px.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Text size is baseSp for option 0 (small), 2 sp more for 2 (medium) and 4 sp more for any
     * other option (large). The colour is hex digits without '#'; style is a Typeface style.
     */
    public static void applyTextStyle(TextView view, int baseSp, int sizeOption, String hex, Typeface typeface, int style) {
        // For example baseSp 10 with option 2 gives 12 sp, and with option 0 stays at 10 sp.
        int extra = sizeOption == 0 ? 0 : sizeOption == 2 ? 2 : 4;
        view.setTextSize(baseSp + extra);
        // Color.parseColor throws IllegalArgumentException when the digits do not form a valid
        // colour.
        view.setTextColor(Color.parseColor("#" + hex));
        view.setTypeface(typeface, style);
    }

    public static boolean useCustomKeyboard() {
        return AppSettings.prefs.getBoolean(R.string.pref_key__custom_keyboard, false);
    }

    public static int getStatusBarHeight() {
        Resources resources = Launcher.instance.getResources();
        // getIdentifier looks the platform's own dimen up by name and returns 0 when it does not
        // exist, in which case the height is reported as 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static boolean hasAppAt(int index, List apps) {
        // A null list or an index at or past the end both give false.
        return apps != null && index < apps.size();
    }

    /**
     * The app's icon above its label, placed at the slot's x and y; a tap starts the app.
     */
    public static View createAppIcon(List apps, int index, IconSlot slot) {
        ItemInfo app = (ItemInfo) apps.get(index);
        Launcher launcher = Launcher.instance;
        LinearLayout cell = new LinearLayout(launcher);
        // The cell is a percentage of the slot: a 200 x 240 slot at 80 and 50 percent gives a 160
        // x 120 px cell.
        cell.setLayoutParams(new RelativeLayout.LayoutParams(slot.width * slot.widthPercent / 100, slot.height * slot.heightPercent / 100));
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        // Placement comes from setX and setY rather than layout rules, so the slot's x and y are
        // px offsets inside the parent.
        cell.setX(slot.x);
        cell.setY(slot.y);
        if (slot.showIcon) {
            ImageView icon = new ImageView(launcher);
            icon.setLayoutParams(new LinearLayout.LayoutParams(slot.width * slot.iconWidthPercent / 100, slot.height * slot.iconHeightPercent / 100));
            // A drawable set on the slot replaces the app's own icon.
            icon.setImageDrawable(slot.iconDrawable != null ? slot.iconDrawable : app.icon);
            cell.addView(icon);
        }
        if (slot.showLabel) {
            TextView label = new TextView(launcher);
            label.setText(app.label);
            label.setSingleLine(true);
            label.setGravity(Gravity.CENTER_HORIZONTAL);
            // The label is 10 sp scaled by the slot percent with integer division, so 150 gives 15
            // sp and 95 gives 9; slot.lineHeight is passed as the size option.
            applyTextStyle(label, 10 * slot.textSizePercent / 100, slot.lineHeight, slot.textColorCode, slot.typeface, Typeface.NORMAL);
            cell.addView(label);
        }
        // The lambda holds this app, so the cell keeps launching the package it was built for even
        // if the list changes later.
        cell.setOnClickListener(v -> LauncherUtils.launchPackage(app.packageName));
        return cell;
    }

    /** Day names come in English; they are shown as they come. */
    public static String formatDayName(String englishName) {
        return englishName;
    }

    /** Month names come in English; they are shown as they come. */
    public static String formatMonthName(String englishName) {
        return englishName;
    }

    /** Degrees Celsius to Fahrenheit, to the nearest degree: 20 gives 68, 27 gives 81 (80.6). */
    public static int convertTemperature(int celsius) {
        // 1.8 is 9/5; -40 gives -40, the point where both scales meet.
        return Math.round(celsius * 1.8f + 32);
    }

    /** Short name of the day offsetDays from today, e.g. "Thu". */
    public static String dayLabel(int offsetDays) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls across month and year ends, so an offset past the month's last day
        // gives a day of the next month.
        calendar.add(Calendar.DAY_OF_YEAR, offsetDays);
        // The default locale is used, so the abbreviation follows the device language.
        return new SimpleDateFormat("EEE", Locale.getDefault()).format(calendar.getTime());
    }

    /** CityCard.hasCity: the open page's title becomes the window title. */
    public static void showPage(String name, String title) {
        Launcher.instance.setTitle(title);
    }

    /** CityCard.hasCity: with no page open, the settings screen gives way to home. */
    public static void hidePage() {
        Launcher.instance.showHome();
    }

    /** The centre ring and the settings button open the settings screens. */
    public static void handleNavClick() {
        Launcher.instance.openTab(1);
    }
}
