/*
 * A callback contract only; each implementer decides what a pause stops and when a scheduled
 * redraw runs.
 */
package widget;

import android.graphics.Typeface;

/**
 * The forecast card's hooks: a colour change, a new typeface, a pause and a redraw from the
 * stored weather.
 */
public interface WidgetCallback {
    void onColorChanged(String color);

    void setTypeface(Typeface typeface);

    void onPause();

    void scheduleRedraw();
}
