/*
 * Helpers that build colour strings from a prefix and hex digits for paints and text views.
 */
package colors;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * Colour strings built from a prefix ("#" or "#" plus an alpha) and six hex digits.
 */
public final class ColorStrings {

    /**
     * Sets the paint style and returns a builder holding the prefix, ready for the hex digits.
     */
    public static StringBuilder styledColorBuilder(Paint p, Paint.Style style, String prefix) {
        // Only the style is set here; the colour is left for the caller to set once the string is
        // complete.
        p.setStyle(style);
        return new StringBuilder(prefix);
    }

    /**
     * Sets the text colour to prefix + hex.
     */
    public static void setTextColor(StringBuilder prefix, String hex, TextView tv) {
        // append changes the builder itself, so each builder suits one call; reusing it would add
        // the digits a second time and parseColor would reject the string.
        tv.setTextColor(Color.parseColor(prefix.append(hex).toString()));
    }
}
