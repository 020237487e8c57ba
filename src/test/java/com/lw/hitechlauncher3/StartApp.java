/*
 * Runs the Launcher under Robolectric as a scripted session instead of a check. The -Dstart.do
 * string is split once and read twice: first for the apps and preferences that must exist before
 * the activity is created, then for the screen steps after setup. The battery is set before the
 * build. Each later step is followed by a half-second idle, except wait, which idles only its own
 * length. find locates views for page, click and type, and print with describe dumps the visible
 * tree; both skip views not shown on screen. The picture is optional, and a failure to draw it is
 * reported instead of ending the run.
 */
package com.lw.hitechlauncher3;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (no test): runs the Launcher as the host does, at a phone size, does the steps given
 * in -Dstart.do (separated by ';') and prints what the screen shows; where native graphics loads it
 * saves target/screen.png. Steps before the start: apps:Name,Name (installs launchable apps) and
 * pref:key=value (stores a setting). After it: page:N (of the pager shown), tab:N, click:Text, clickview:Class#n,
 * type:Text (into the EditText last clicked, else the focused or first shown one), back, wait:ms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(Launcher.PREFS_NAME, 0);
        // An empty property gives one empty step, which matches no branch in either loop and only
        // adds an idle.
        String[] steps = System.getProperty("start.do", "").split(";");
        for (String step : steps) {
            if (step.startsWith("apps:")) {
                for (String name : step.substring(5).split(",")) {
                    // The package is com.example. plus the name lowercased without spaces, e.g.
                    // "My App" gives com.example.myapp; the label keeps the name as given.
                    ComponentName component = new ComponentName("com.example." + name.toLowerCase().replace(" ", ""), "Main");
                    ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
                    info.nonLocalizedLabel = name;
                    IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
                    filter.addCategory(Intent.CATEGORY_LAUNCHER);
                    shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
                }
            } else if (step.startsWith("pref:")) {
                // Splits on the first '=' only, so a value may itself contain '='.
                String[] kv = step.substring(5).split("=", 2);
                // The type is chosen from the text: an optional minus sign and digits give an int,
                // e.g. "-3"; exactly true or false gives a boolean; anything else, "3.5" included,
                // is stored as a string.
                if (kv[1].matches("-?\\d+")) {
                    prefs.edit().putInt(kv[0], Integer.parseInt(kv[1])).commit();
                } else if (kv[1].equals("true") || kv[1].equals("false")) {
                    prefs.edit().putBoolean(kv[0], Boolean.parseBoolean(kv[1])).commit();
                } else {
                    prefs.edit().putString(kv[0], kv[1]).commit();
                }
            }
        }
        // The device's battery, as the system reports it.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        // Sticky, so a receiver registered later still gets level 76 of 100 at once, matching the
        // capacity property set just above.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 76).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle(500);
        View tapped = null;
        for (String step : steps) {
            // arg is everything after the first ':'; for back, which has no colon, indexOf gives
            // -1 and arg is the whole step, which goes unused.
            String arg = step.substring(step.indexOf(':') + 1);
            if (step.startsWith("page:")) {
                ((ViewPager) find(root(launcher), null, "ViewPager#0", new int[1])).setCurrentItem(Integer.parseInt(arg), false);
            } else if (step.startsWith("tab:")) {
                launcher.openTab(Integer.parseInt(arg));
            } else if (step.startsWith("click:") || step.startsWith("clickview:")) {
                // click: matches text, content description or a public text field; clickview:
                // passes null text, so arg is read as Class#n.
                View view = find(root(launcher), step.startsWith("click:") ? arg : null, arg, new int[1]);
                // A tap reaches the nearest clickable view that holds what shows.
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                System.out.println(view == null ? "! nothing shows " + arg : "> click " + describe(view));
                if (view != null) {
                    view.performClick();
                    // Remembered so a later type: step writes into the EditText that was clicked.
                    tapped = view;
                }
            } else if (step.startsWith("type:")) {
                // Order of choice: the last clicked EditText, then the focused view if it is an
                // EditText, then the first shown EditText; append adds to any existing text.
                View focus = tapped instanceof EditText ? tapped : launcher.getCurrentFocus();
                EditText edit = focus instanceof EditText ? (EditText) focus : (EditText) find(root(launcher), null, "EditText#0", new int[1]);
                edit.requestFocus();
                edit.append(arg);
            } else if (step.equals("back")) {
                launcher.onBackPressed();
            } else if (step.startsWith("wait:")) {
                idle(Integer.parseInt(arg));
                // continue skips the fixed idle, so wait:ms advances exactly ms.
                continue;
            }
            idle(500);
        }
        View root = root(launcher);
        System.out.println("== screen " + root.getWidth() + "x" + root.getHeight()
                + (launcher.viewPager != null ? ", home pager page " + launcher.viewPager.getCurrentItem() : ", settings screen"));
        print(root, 0);
        try {
            // Drawing needs native graphics; without it createBitmap or draw throws, and the catch
            // prints the reason while the text dump above still stands.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== picture " + file.getAbsolutePath());
        } catch (RuntimeException | UnsatisfiedLinkError e) {
            System.out.println("== no picture: " + e);
        }
    }

    private static void idle(int ms) {
        // Runs tasks due within ms, then idle() runs whatever is now due, including work those
        // tasks posted.
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View root(Launcher launcher) {
        return launcher.getWindow().getDecorView();
    }

    private static boolean shows(View view) {
        Rect rect = new Rect();
        // isShown requires this view and every ancestor to be VISIBLE; getGlobalVisibleRect is
        // false when none of the view is on screen, so scrolled-away or clipped views count as not
        // shown.
        return view.isShown() && view.getGlobalVisibleRect(rect);
    }

    /** The first shown view whose text is text, or the n-th shown view of the class "Class#n". */
    private static View find(View view, String text, String classAndIndex, int[] count) {
        // A view that is not shown hides its whole subtree, so the search prunes here.
        if (!shows(view)) {
            return null;
        }
        if (text != null) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                    || text.equals(view.getContentDescription()) || text.equals(textField(view))) {
                return view;
            }
        } else {
            String[] parts = classAndIndex.split("#");
            // The one-element array shares the count across the recursion, and it rises only for
            // views of the named class, so "EditText#2" is the third shown EditText.
            if (view.getClass().getSimpleName().equals(parts[0]) && count[0]++ == Integer.parseInt(parts[1])) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A text is looked for from the top of the drawing order down; a class in reading order.
            for (int k = 0; k < group.getChildCount(); k++) {
                int i = text != null ? group.getChildCount() - 1 - k : k;
                View found = find(group.getChildAt(i), text, classAndIndex, count);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A custom view's "text" field, the label it draws. */
    private static String textField(View view) {
        try {
            // getField finds public fields only, inherited ones included; a missing field returns
            // null so the text test fails quietly, and a null value becomes the string "null".
            Field field = view.getClass().getField("text");
            return String.valueOf(field.get(view));
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static String describe(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // toShortString gives [left,top][right,bottom] in window coordinates.
        StringBuilder line = new StringBuilder(view.getClass().getSimpleName()).append(' ').append(rect.toShortString());
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view.getClass().getName().startsWith("app.") || !view.getClass().getName().startsWith("android")) {
            // Custom views draw their texts: show their non-empty String fields.
            for (Field field : view.getClass().getDeclaredFields()) {
                // Only instance String fields are listed, private ones through setAccessible;
                // getDeclaredFields covers this class alone, not its superclasses.
                if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                        Object value = field.get(view);
                        if (value != null && !value.toString().isEmpty()) {
                            line.append(' ').append(field.getName()).append("=\"").append(value).append('"');
                        }
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        // not readable: left out
                    }
                }
            }
        }
        return line.toString();
    }

    private static void print(View view, int depth) {
        // Pruned like find: a view that is not shown is skipped with all its children, and each
        // level indents two spaces.
        if (!shows(view)) {
            return;
        }
        System.out.println("  ".repeat(depth) + describe(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }
}
