/*
 * Builds the Runnable that refreshes the registry's battery view. It returns the same code-18 task
 * whatever widget name is passed.
 */
package app.ui;

import com.lw.hitechlauncher3.Launcher;

/**
 * Builds the event that binds a home widget to its system data again. The battery widget
 * ("BATTERY") is the one widget it knows: its event re-reads the level and charging state into
 * the registry's battery view and redraws it.
 */
public final class WidgetBinder {

    public Runnable bindEvent(String widget) {
        return new ViewUpdateTask(Launcher.viewRegistry.batteryView, 18);
    }
}
