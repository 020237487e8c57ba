/*
 * Runnable a view posts to itself, with the number choosing the update; only 14 does anything.
 * fillForecast reads six days of minimum and maximum temperatures, plus the current temperature,
 * from AppSettings. It converts them unless the unit is "C", and writes labels, temperatures and
 * dot heights into the WeatherForecastView's fields. It then invalidates the view so it draws
 * them.
 */
package app.weather;

import common.AppSettings;
import common.ViewUtils;

/**
 * Task a view posts to itself; the number picks the update. 14 fills a WeatherForecastView from
 * the stored weather and redraws it.
 */
public final class ForecastUpdateTask implements Runnable {
    public final Object view;
    public final int which;

    public ForecastUpdateTask(Object view, int which) {
        this.view = view;
        this.which = which;
    }

    @Override
    public final void run() {
        switch (which) {
            case 14:
                fillForecast((WeatherForecastView) view);
                return;
            default:
                return;
        }
    }

    /**
     * Temperatures are stored in Celsius and shown in the stored unit. Day k (1 is today) shows
     * its date, weekday and "min-max°unit"; its maximum is drawn over dot k, and the dots are
     * spread over 0..10 units so the warmest day sits highest: maxima 10..20 put 20 at 0 and 10
     * at 10.
     */
    static void fillForecast(WeatherForecastView forecast) {
        // The forecast view's callback is its AppSettings, the source of all stored weather.
        AppSettings settings = forecast.callback;
        String unit = settings.getUnit();
        // Index 0 is today and index 5 the sixth day. A day with nothing stored reads as 0.
        int[] min = {settings.getMinTemp(), settings.getSecondMinTemp(), settings.getThirdMinTemp(), settings.getFourthMinTemp(), settings.getFifthMinTemp(), settings.getSixthMinTemp()};
        int[] max = {settings.getMaxTemp(), settings.getSecondMaxTemp(), settings.getThirdMaxTemp(), settings.getFourthMaxTemp(), settings.getFifthMaxTemp(), settings.getSixthMaxTemp()};
        int now = settings.getTemperature();
        // Any unit other than "C" (case ignored) converts every value, including the current
        // temperature, so all numbers shown share one unit.
        if (!"C".equalsIgnoreCase(unit)) {
            now = ViewUtils.convertTemperature(now);
            for (int k = 0; k < 6; k++) {
                min[k] = ViewUtils.convertTemperature(min[k]);
                max[k] = ViewUtils.convertTemperature(max[k]);
            }
        }
        forecast.title = settings.getCityName();
        // The subtitle uses the same date label as day 1's top line.
        forecast.subtitle = WeatherForecastView.getDateLabel(0);
        // The current temperature carries the unit, for example "21°C", while the side and bottom
        // lines carry only the degree sign.
        forecast.topLine = now + "°" + unit;
        forecast.sideLine = max[0] + "°";
        forecast.bottomLine = min[0] + "°";
        String[] top = new String[6];
        String[] mid = new String[6];
        String[] bottom = new String[6];
        // highest and lowest track only the maxima, because the dots place each day's maximum.
        // Both start at today's value so the loop can compare every day.
        int highest = max[0];
        int lowest = max[0];
        for (int k = 0; k < 6; k++) {
            top[k] = WeatherForecastView.getDateLabel(k);
            mid[k] = ViewUtils.dayLabel(k);
            // Example: a minimum of 12 and a maximum of 19 in Celsius give "12-19°C".
            bottom[k] = min[k] + "-" + max[k] + "°" + unit;
            highest = Math.max(highest, max[k]);
            lowest = Math.min(lowest, max[k]);
        }
        int[] point = new int[6];
        for (int k = 0; k < 6; k++) {
            // The highest maximum maps to 0 and the lowest to 10. Integer division truncates, so
            // with maxima between 10 and 13 a 12 gets (13-12)*10/3 = 3. When all maxima are equal
            // the divisor is clamped to 1, so every point is 0 and nothing divides by zero.
            point[k] = (highest - max[k]) * 10 / Math.max(1, highest - lowest);
        }
        forecast.day1Top = top[0];
        forecast.day2Top = top[1];
        forecast.day3Top = top[2];
        forecast.day4Top = top[3];
        forecast.day5Top = top[4];
        forecast.day6Top = top[5];
        forecast.day1Mid = mid[0];
        forecast.day2Mid = mid[1];
        forecast.day3Mid = mid[2];
        forecast.day4Mid = mid[3];
        forecast.day5Mid = mid[4];
        forecast.day6Mid = mid[5];
        forecast.day1Bottom = bottom[0];
        forecast.day2Bottom = bottom[1];
        forecast.day3Bottom = bottom[2];
        forecast.day4Bottom = bottom[3];
        forecast.day5Bottom = bottom[4];
        forecast.day6Bottom = bottom[5];
        forecast.temp1 = max[0];
        forecast.temp2 = max[1];
        forecast.temp3 = max[2];
        forecast.temp4 = max[3];
        forecast.temp5 = max[4];
        forecast.temp6 = max[5];
        forecast.point1 = point[0];
        forecast.point2 = point[1];
        forecast.point3 = point[2];
        forecast.point4 = point[3];
        forecast.point5 = point[4];
        forecast.point6 = point[5];
        // The fields are plain assignments, so this redraw is what makes the new values appear.
        forecast.invalidate();
    }
}
