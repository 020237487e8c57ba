/*
 * Runnable a view posts to update itself once it is attached. The code picks which view type the
 * view is cast to and which refresh to call. An unlisted code does nothing, and a view of the
 * wrong type for its code fails the cast.
 */
package app.ui;

/**
 * The update a home or weather view posts after it is attached, chosen by code: 18 reads the
 * battery, 19 the gauge's temperature, 20 the clock (the Launcher keeps it current afterwards), 21 to 24 the forecast, temperature and sun views' stored weather.
 */
public final class ViewUpdateTask implements Runnable {
    public final Object view;
    public final int code;

    public ViewUpdateTask(Object view, int code) {
        this.view = view;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            // Only the attached view is redrawn. A detached view still has its battery state read,
            // so it is current when it is drawn later.
            case 18: {
                BatteryView batteryView = (BatteryView) view;
                batteryView.updateBatteryState();
                if (batteryView.attached) batteryView.invalidate();
                break;
            }
            case 19:
                ((TemperatureGaugeView) view).onDataChanged();
                break;
            case 20: {
                DateTimeView dateTimeView = (DateTimeView) view;
                dateTimeView.updateDateTime();
                if (dateTimeView.attached) dateTimeView.invalidate();
                break;
            }
            case 21:
                ((ForecastView) view).onDataChanged();
                break;
            // Codes 22 and 23 both refresh a TemperatureView.
            case 22:
            case 23:
                ((TemperatureView) view).onDataChanged();
                break;
            case 24:
                ((SunIconView) view).onDataChanged();
                break;
        }
    }
}
