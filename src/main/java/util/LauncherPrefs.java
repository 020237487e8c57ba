/*
 * Each getInstance call builds a new object, whose store is read from AppSettings.prefs at that
 * moment.
 */
package util;

import common.AppSettings;

/**
 * Access to the launcher's settings from code that holds no settings object.
 */
public final class LauncherPrefs {
    /** The settings object in use (AppSettings.prefs). */
    public final AppSettings store = AppSettings.prefs;

    public static LauncherPrefs getInstance() {
        return new LauncherPrefs();
    }
}
