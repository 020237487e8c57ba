package pages;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.weather.CityCard;
import app.weather.WeatherForecastView;
import common.EmptyClickListener;

/**
 * Builds settings page 0 of screen 2: the city row with the stored city and "change city",
 * and below it the six-day forecast card drawn from the stored weather. Page 0 is the only one.
 */
public final class PageFactory {
    public PageFactory(int page) {
    }

    public Object create() {
        CityCard card = new CityCard();
        card.pageName = "city";
        card.opened = true;
        card.margin = card.padding;
        RelativeLayout root = new RelativeLayout(card.launcher);
        root.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        root.setBackgroundColor(Color.BLACK);
        root.setOnClickListener(new EmptyClickListener());
        LinearLayout content = new LinearLayout(card.launcher);
        content.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(0, card.padding * 4, 0, 0);
        root.addView(content);
        LinearLayout cityRow = card.createCityRow();
        content.addView(cityRow);
        // The card keeps its RelativeLayout params (and their margins) inside its own holder,
        // centred there.
        RelativeLayout cardHolder = new RelativeLayout(card.launcher);
        cardHolder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        WeatherForecastView weatherView = card.createWeatherView();
        ((RelativeLayout.LayoutParams) weatherView.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
        cardHolder.addView(weatherView);
        content.addView(cardHolder);
        cityRow.setTag(weatherView);
        return root;
    }
}
