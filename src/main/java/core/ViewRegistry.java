/*
 * Keeps lists of live widgets so one call reaches them all; each view is registered once after it
 * is built, and the broadcast methods walk the lists in registration order. A view registered
 * twice gets every update twice. animatedViews starts null and must be assigned by the caller;
 * until then setAnimationEnabled does nothing.
 */
package core;

import java.util.ArrayList;

import anim.AnimatedWidget;
import app.ui.BatteryView;
import app.ui.DateTimeView;
import theme.ColorTarget;
import weatherwidget.WeatherWidget;

/**
 * The one registry of the views built for the screen: it fans the theme colour out to the themed
 * and weather views, data and unit changes to the weather views, and the animation setting to the
 * animated views.
 */
public final class ViewRegistry {
    public BatteryView batteryView;
    public DateTimeView dateTimeView;
    public ArrayList<AnimatedWidget> animatedViews;
    public final ArrayList<ColorTarget> themedViews = new ArrayList<>();
    public final ArrayList<WeatherWidget> weatherViews = new ArrayList<>();

    public void addThemedView(ColorTarget view) {
        themedViews.add(view);
    }

    public void addWeatherView(WeatherWidget view) {
        weatherViews.add(view);
    }

    public void applyColor(String hex) {
        for (ColorTarget view : themedViews) {
            view.applyColor(hex);
        }
        for (WeatherWidget view : weatherViews) {
            // Weather widgets take the theme colour through setText instead of applyColor.
            view.setText(hex);
        }
    }

    public void onDataChanged() {
        for (WeatherWidget view : weatherViews) {
            view.onDataChanged();
        }
    }

    public void onUnitChanged() {
        for (WeatherWidget view : weatherViews) {
            view.onUnitChanged();
        }
    }

    public void setAnimationEnabled(boolean on) {
        if (animatedViews != null) {
            for (AnimatedWidget view : animatedViews) {
                view.setAnimationEnabled(on);
            }
        }
    }
}
