package app.injection;

import app.reports.AppLogger;

public final class ServiceInjector {

    public static void injectService(PoiProductMenuFragment instance, AppLogger service) {
        // Writes the field directly, so baladLogger cannot be private.
        instance.baladLogger = service;
    }
}
