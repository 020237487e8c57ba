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
    static void fillForecast(WeatherForecastView v) {
        AppSettings s = v.callback;
        String unit = s.getUnit();
        int[] min = {s.getMinTemp(), s.getSecondMinTemp(), s.getThirdMinTemp(), s.getFourthMinTemp(), s.getFifthMinTemp(), s.getSixthMinTemp()};
        int[] max = {s.getMaxTemp(), s.getSecondMaxTemp(), s.getThirdMaxTemp(), s.getFourthMaxTemp(), s.getFifthMaxTemp(), s.getSixthMaxTemp()};
        int now = s.getTemperature();
        if (!"C".equalsIgnoreCase(unit)) {
            now = ViewUtils.convertTemperature(now);
            for (int k = 0; k < 6; k++) {
                min[k] = ViewUtils.convertTemperature(min[k]);
                max[k] = ViewUtils.convertTemperature(max[k]);
            }
        }
        v.title = s.getCityName();
        v.subtitle = WeatherForecastView.getDateLabel(0);
        v.topLine = now + "°" + unit;
        v.sideLine = max[0] + "°";
        v.bottomLine = min[0] + "°";
        String[] top = new String[6];
        String[] mid = new String[6];
        String[] bottom = new String[6];
        int highest = max[0];
        int lowest = max[0];
        for (int k = 0; k < 6; k++) {
            top[k] = WeatherForecastView.getDateLabel(k);
            mid[k] = ViewUtils.dayLabel(k);
            bottom[k] = min[k] + "-" + max[k] + "°" + unit;
            highest = Math.max(highest, max[k]);
            lowest = Math.min(lowest, max[k]);
        }
        int[] point = new int[6];
        for (int k = 0; k < 6; k++) {
            point[k] = (highest - max[k]) * 10 / Math.max(1, highest - lowest);
        }
        v.day1Top = top[0];
        v.day2Top = top[1];
        v.day3Top = top[2];
        v.day4Top = top[3];
        v.day5Top = top[4];
        v.day6Top = top[5];
        v.day1Mid = mid[0];
        v.day2Mid = mid[1];
        v.day3Mid = mid[2];
        v.day4Mid = mid[3];
        v.day5Mid = mid[4];
        v.day6Mid = mid[5];
        v.day1Bottom = bottom[0];
        v.day2Bottom = bottom[1];
        v.day3Bottom = bottom[2];
        v.day4Bottom = bottom[3];
        v.day5Bottom = bottom[4];
        v.day6Bottom = bottom[5];
        v.temp1 = max[0];
        v.temp2 = max[1];
        v.temp3 = max[2];
        v.temp4 = max[3];
        v.temp5 = max[4];
        v.temp6 = max[5];
        v.point1 = point[0];
        v.point2 = point[1];
        v.point3 = point[2];
        v.point4 = point[3];
        v.point5 = point[4];
        v.point6 = point[5];
        v.invalidate();
    }
}
