/*
 * Sets AppInitPresenter's package-private logger field on an already built instance.
 */
package app.config.presenter;

import app.radio.LocationTelemetry;

public final class AppInitPresenterInjector {
    public static void injectLogger(AppInitPresenter instance, LocationTelemetry logger) {
        instance.logger = logger;
    }
}
