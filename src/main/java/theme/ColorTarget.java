package theme;

import android.graphics.Typeface;

/**
 * A themed view: the registry hands it the theme colour (hex digits without '#'), the app
 * typeface and a refresh.
 */
public interface ColorTarget {
    void applyColor(String hex);

    void setTypeface(Typeface typeface);

    void refresh();
}
