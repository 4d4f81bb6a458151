/*
 * Assigns a logger and a dynamic action handler directly onto fields of a PoiDetailsFragment, one
 * field per method, with nothing else done.
 */
package app.poi;

import app.reports.AppLogger;

import app.geo.DynamicActionHandler;

public final class MapFieldInjector {
    public static void injectAppLogger(PoiDetailsFragment poiDetailsFragment, AppLogger appLogger) {
        poiDetailsFragment.baladLogger = appLogger;
    }

    public static void injectDynamicActionHandler(PoiDetailsFragment poiDetailsFragment, DynamicActionHandler dynamicActionHandler) {
        poiDetailsFragment.dynamicActionHandler = dynamicActionHandler;
    }
}
