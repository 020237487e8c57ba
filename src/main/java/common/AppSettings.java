/*
 * Typed access to the launcher's settings file, where each key is a string resource id resolved
 * through the context. Generic getters and putters sit under named getters for the stored weather:
 * the current temperature, six days of minimum and maximum temperatures, sunrise, sunset and city.
 * Temperatures are stored in Celsius, and readers such as ForecastUpdateTask convert them. A
 * missing key gives 0 for temperatures and an empty string for text. Every write goes through
 * apply.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.lw.hitechlauncher3.Launcher;
import com.lw.hitechlauncher3.R;

/**
 * The launcher's settings, kept in SharedPreferences under the string-resource keys. The stored
 * weather (today and five more days, sunrise and sunset, city) is read from here too.
 */
public final class AppSettings {
    /** The settings object in use: the last one constructed. */
    public static AppSettings prefs;
    /**
     * This context turns key resource ids into the string keys actually stored.
     */
    public final Context context;
    public final SharedPreferences preferences;

    public AppSettings(Context context) {
        this.context = context;
        // The file is named by Launcher.PREFS_NAME and opened in private mode, so every instance
        // reads and writes the same store.
        this.preferences = context.getSharedPreferences(Launcher.PREFS_NAME, Context.MODE_PRIVATE);
        // Each new instance replaces the static reference, so prefs always points at the latest
        // one.
        prefs = this;
    }

    public final void putString(int keyRes, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a put already sees the value.
        preferences.edit().putString(context.getString(keyRes), value).apply();
    }

    public final String getString(int keyRes, String defaultValue) {
        return preferences.getString(context.getString(keyRes), defaultValue);
    }

    public final void putBoolean(int keyRes, boolean value) {
        preferences.edit().putBoolean(context.getString(keyRes), value).apply();
    }

    public final boolean getBoolean(int keyRes, boolean defaultValue) {
        // Reading a key that was stored with a different type throws a ClassCastException instead
        // of returning the default.
        return preferences.getBoolean(context.getString(keyRes), defaultValue);
    }

    public final void putInt(int keyRes, int value) {
        preferences.edit().putInt(context.getString(keyRes), value).apply();
    }

    public final int getInt(int keyRes, int defaultValue) {
        return preferences.getInt(context.getString(keyRes), defaultValue);
    }

    /** Colours are kept as hex digits without '#'. */
    public final void putColor(int keyRes, String hex) {
        putString(keyRes, hex);
    }

    /** "C" or "F". */
    public final String getUnit() {
        // "C" is the default when nothing is stored. ForecastUpdateTask treats any other value as
        // a unit to convert into.
        return getString(R.string.pref_key__temperature_unit, "C");
    }

    /** Current temperature in degrees Celsius. */
    public final int getTemperature() {
        // A missing value reads as 0 °C.
        return getInt(R.string.pref_key__temperature, 0);
    }

    public final int getMinTemp() {
        // Suffix _1 is today, through _6 for the sixth day, and each missing day reads as 0.
        return getInt(R.string.pref_key__min_temp_1, 0);
    }

    public final int getMaxTemp() {
        return getInt(R.string.pref_key__max_temp_1, 0);
    }

    public final int getSecondMinTemp() {
        return getInt(R.string.pref_key__min_temp_2, 0);
    }

    public final int getSecondMaxTemp() {
        return getInt(R.string.pref_key__max_temp_2, 0);
    }

    public final int getThirdMinTemp() {
        return getInt(R.string.pref_key__min_temp_3, 0);
    }

    public final int getThirdMaxTemp() {
        return getInt(R.string.pref_key__max_temp_3, 0);
    }

    public final int getFourthMinTemp() {
        return getInt(R.string.pref_key__min_temp_4, 0);
    }

    public final int getFourthMaxTemp() {
        return getInt(R.string.pref_key__max_temp_4, 0);
    }

    public final int getFifthMinTemp() {
        return getInt(R.string.pref_key__min_temp_5, 0);
    }

    public final int getFifthMaxTemp() {
        return getInt(R.string.pref_key__max_temp_5, 0);
    }

    public final int getSixthMinTemp() {
        return getInt(R.string.pref_key__min_temp_6, 0);
    }

    public final int getSixthMaxTemp() {
        return getInt(R.string.pref_key__max_temp_6, 0);
    }

    /** Sunrise time as stored, e.g. "06:12". */
    public final String getTopText() {
        // An empty string means no sunrise has been stored.
        return getString(R.string.pref_key__sunrise, "");
    }

    /** Sunset time as stored. */
    public final String getBottomText() {
        return getString(R.string.pref_key__sunset, "");
    }

    public final String getCityName() {
        // CardClickListener writes this key, and an empty string means no city has been set.
        return getString(R.string.pref_key__city_name, "");
    }

    public final int getQuoteIndex() {
        // The index defaults to 0, the first quote, when none has been stored.
        return getInt(R.string.pref_key__quote_index, 0);
    }
}
