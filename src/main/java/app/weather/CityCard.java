/*
 * Builds the views of a weather card page from the size, padding, typeface and settings it
 * inherits from BasePage. createCityRow stacks a header, a bold change-city label and the saved
 * city name into one clickable row. createWeatherView sizes a WeatherForecastView to 92 percent of
 * the width and half the height.
 */
package app.weather;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.hitechlauncher3.R;

import common.PageListener;
import common.ViewUtils;
import page.BasePage;
import util.ColorUtil;

public final class CityCard extends BasePage implements PageListener {

    public int margin;

    /**
     * Returns opened. As a side effect it calls ViewUtils.showPage with pageName twice when opened
     * is true, or ViewUtils.hidePage when it is false.
     */
    @Override
    public final boolean hasCity() {
        boolean isAttrCity = false;
        if (opened) {
            ViewUtils.showPage(pageName, pageName);
            isAttrCity = true;
        } else {
            ViewUtils.hidePage();
        }
        return isAttrCity;
    }

    public final LinearLayout createCityRow() {
        // Row size is 92 percent of width less six paddings, by a quarter of itemHeight: width
        // 1000, padding 10 and itemHeight 400 give 860 by 100.
        LinearLayout.LayoutParams cityRowParams = new LinearLayout.LayoutParams(width * 92 / 100 - padding * 6, itemHeight / 4);
        LinearLayout cityRowLayout = new LinearLayout(launcher);
        cityRowLayout.setLayoutParams(cityRowParams);
        cityRowLayout.setOrientation(LinearLayout.VERTICAL);
        cityRowLayout.addView(createHeader(width - padding * 6));
        cityRowLayout.setOnClickListener(new CardClickListener(this, 3));
        TextView changeText = new TextView(launcher);
        // Label height is half of (itemHeight / 3 - 3), so itemHeight 400 gives (133 - 3) / 2 =
        // 65.
        LinearLayout.LayoutParams locationTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (itemHeight / 3 - 3) / 2);
        changeText.setLayoutParams(locationTextParams);
        ColorUtil.setText(launcher, R.string.changeCity, changeText);
        changeText.setPadding(0, 0, 0, 0);
        changeText.setGravity(Gravity.CENTER_VERTICAL);
        ViewUtils.applyTextStyle(changeText, 18, textScale, "FFFFFF", Typeface.create(typeface, Typeface.BOLD), 0);
        cityRowLayout.addView(changeText);

        TextView distanceText = new TextView(launcher);
        ViewGroup.MarginLayoutParams distanceTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        distanceTextParams.setMargins(0, 0, 0, 0);
        distanceText.setLayoutParams(distanceTextParams);
        distanceText.setText(settings.getCityName());
        distanceText.setGravity(Gravity.CENTER_VERTICAL);
        // Lifts the city name by one padding toward the label; 80FFFFFF is white at half alpha.
        distanceText.setY(-padding);
        ViewUtils.applyTextStyle(distanceText, 14, textScale, "80FFFFFF", Typeface.create(typeface, Typeface.BOLD), 0);
        cityRowLayout.addView(distanceText);

        return cityRowLayout;
    }

    public final WeatherForecastView createWeatherView() {
        WeatherForecastView weatherView = new WeatherForecastView(launcher, width * 92 / 100, height, typeface, this.settings);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 92 / 100, (int) (0.5f * height));
        weatherView.setLayoutParams(params);
        // The params object is already attached to the view, so these margins still apply at first
        // layout; margin stays 0 unless it is assigned before this call.
        params.setMargins(margin, margin, margin, margin);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        return weatherView;
    }

}
