/*
 * Dagger-style factory: create() only stores the two providers, and nothing is resolved until
 * get() runs. get() then passes both results to newInstance, which is the one place that calls the
 * AndroidAutoAnalyticsTracker constructor.
 */
package analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.AnalyticsLogger;
import app.data.repository.MapViewCallbacks;

/**
 * Builds an AndroidAutoAnalyticsTracker. mapProvider supplies the AnalyticsLogger and userProvider
 * the MapViewCallbacks, in constructor order.
 */
public final class AndroidAutoAnalyticsTrackerFactory implements Factory<AndroidAutoAnalyticsTracker> {
    private final Provider<AnalyticsLogger> mapProvider;
    private final Provider<MapViewCallbacks> userProvider;

    /**
     * Private, so instances come only through create().
     */
    private AndroidAutoAnalyticsTrackerFactory(
            Provider<AnalyticsLogger> mapProvider,
            Provider<MapViewCallbacks> userProvider) {
        this.mapProvider = mapProvider;
        this.userProvider = userProvider;
    }

    public static AndroidAutoAnalyticsTrackerFactory create(
            Provider<AnalyticsLogger> mapProvider,
            Provider<MapViewCallbacks> userProvider) {
        return new AndroidAutoAnalyticsTrackerFactory(mapProvider, userProvider);
    }

    /**
     * Static path for callers that already hold the logger and the callbacks. get() delegates here
     * too, so a change to the tracker constructor is edited in this one place.
     */
    public static AndroidAutoAnalyticsTracker newInstance(
            AnalyticsLogger analyticsLogger,
            MapViewCallbacks mapViewCallbacks) {
        return new AndroidAutoAnalyticsTracker(analyticsLogger, mapViewCallbacks);
    }

    @Override
    public AndroidAutoAnalyticsTracker get() {
        // Both providers are resolved per call, so each get() returns a new tracker.
        return newInstance(mapProvider.get(), userProvider.get());
    }
}
