/*
 * Sets the given LocationTelemetry as the view model's analytics field.
 */
package app.mapscreen;

import app.radio.LocationTelemetry;

public final class RouteInjector {
    public static void inject(NavigationViewModel instance, LocationTelemetry analytics) {
        instance.analytics = analytics;
    }
}
