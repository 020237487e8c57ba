/*
 * A callback contract with no state. setText takes hex digits without '#', as the palette supplies
 * them.
 */
package weatherwidget;

import android.graphics.Typeface;

/**
 * A weather view: the registry hands it the theme colour (hex digits without '#'), the app
 * typeface, and tells it when the stored weather or the temperature unit changed.
 */
public interface WeatherWidget {
    void setText(String hex);

    void setTypeface(Typeface typeface);

    void onDataChanged();

    void onUnitChanged();
}
