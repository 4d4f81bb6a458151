package carhost;

import android.app.PendingIntent;
import android.content.Context;

import app.store.ScreenStateProvider;
import car.CarNavigationConfig;

/**
 * What the navigation core needs to drive the car screen: the intent back to the phone's navigation, the car
 * config (null when the car extender is off) and the car's presentation state.
 */
public class CarNavigationHost {
    private final Context context;
    private final PendingIntent navigationIntent;
    private final CarNavigationConfig config;
    private final ScreenStateProvider screenState;

    public CarNavigationHost(Context context, PendingIntent navigationIntent, CarNavigationConfig config,
            ScreenStateProvider screenState) {
        this.context = context;
        this.navigationIntent = navigationIntent;
        this.config = config;
        this.screenState = screenState;
    }

    public PendingIntent getNavigationIntent() { return navigationIntent; }

    public CarNavigationConfig getConfig() { return config; }

    public ScreenStateProvider getScreenState() { return screenState; }
}
