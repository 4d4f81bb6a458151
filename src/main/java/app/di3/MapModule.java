/*
 * Constructs map and navigation objects. Each method either wraps its argument in a concrete
 * class, returns the argument unchanged under another type, or builds a new object from a Context.
 */
package app.di3;

import android.content.Context;

import com.mapbox.mapboxsdk.offline.OfflineManager;

import app.auth.DistanceFormatter;
import app.auth.LocaleAndUnitResolver;
import app.data.repository.NavigationConfigSource;
import app.navigation.config.CameraAdjustmentConfig;
import app.navigation.config.CameraConfig;
import app.navigation.config.NavigationTextConfig;
import app.navigation.config.RerouteOnDemandSettings;
import app.navigation.route.DefaultFasterRouteChecker;
import app.navigation.route.RouteListener;
import app.receivers.ElapsedRealtimeSource;
import app.route.zoom.DefaultZoomController;
import app.route.zoom.ZoomController;

public class MapModule{

    ZoomController createSearchService(CameraConfig cameraConfig, ElapsedRealtimeSource timeSettings) {
        return new DefaultZoomController(cameraConfig, timeSettings);
    }

    /**
     * A new LocaleAndUnitResolver is made on each call. The formatter gets the language code of
     * the device locale, the resolver's default unit system and the constant 50.
     */
    DistanceFormatter createCache(Context context) {
        LocaleAndUnitResolver settings = new LocaleAndUnitResolver();
        return new DistanceFormatter(context, settings.deviceLocale(context).getLanguage(),
                settings.defaultUnitSystem(context), 50);

    }

    /**
     * Returns the checker itself, so the RouteListener and the DefaultFasterRouteChecker are the
     * same object.
     */
    RouteListener bind(DefaultFasterRouteChecker checker) {
        return checker;
    }

    CameraConfig createRepository(NavigationConfigSource source) {
        return new CameraAdjustmentConfig(source);
    }

    NavigationTextConfig createLocalSource(NavigationConfigSource source) {
        return new RerouteOnDemandSettings(source);
    }

    /**
     * Creates nothing itself; the result is whatever OfflineManager.getInstance returns for this
     * context.
     */
    OfflineManager offlineManager(Context context) {
        return OfflineManager.getInstance(context);
    }

}
