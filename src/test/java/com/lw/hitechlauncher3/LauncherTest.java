/*
 * A single start test: seven launchable apps are registered and the launcher is built with
 * Robolectric. It then checks the home page, the battery and clock widgets, and the labels found
 * anywhere in the pager.
 */
package com.lw.hitechlauncher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.panels.HomeScreenBuilder;
import app.ui.CurvedTextView;

/**
 * The start: the Launcher shows the home page with its widgets, the ring's six apps and the side
 * buttons' labels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LauncherTest {

    @Test
    public void startShowsTheHomePage() {
        Application app = RuntimeEnvironment.getApplication();
        for (String name : new String[]{"a", "b", "c", "d", "e", "f", "g"}) {
            // Each app has its own package name, so each counts as a separate entry in appList.
            ComponentName component = new ComponentName("com.example." + name, "Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        }
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

        // Page 2 is the home page.
        assertEquals(2, launcher.viewPager.getCurrentItem());
        assertNotNull(Launcher.viewRegistry.batteryView);
        assertNotNull(Launcher.viewRegistry.dateTimeView);
        // isShown needs the view to be attached and every ancestor to be visible, so this checks
        // that the widgets are really on screen.
        assertTrue(Launcher.viewRegistry.batteryView.isShown());
        assertTrue(Launcher.viewRegistry.dateTimeView.isShown());
        assertEquals(View.VISIBLE, HomeScreenBuilder.homePanel.getVisibility());
        // Eight apps are installed (seven and the launcher itself): six fill the ring's slots.
        assertEquals(8, launcher.appList.size());
        assertEquals(6, launcher.homeScreenBuilder.appGrid.getChildCount());
        List<String> labels = new ArrayList<>();
        // Collects every label text in the pager's tree, so the side buttons' labels are found
        // wherever they sit.
        collect(launcher.viewPager, labels);
        assertTrue(labels.contains("Weather"));
        assertTrue(labels.contains("Music"));
    }

    private static void collect(View view, List<String> labels) {
        // CurvedTextView is checked first and read through its text field. Plain TextViews give
        // their displayed text, and groups are walked depth first in child order.
        if (view instanceof CurvedTextView) {
            labels.add(((CurvedTextView) view).text);
        } else if (view instanceof TextView) {
            labels.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), labels);
            }
        }
    }
}
