/*
 * Builds FirebaseEventTracker for Dagger from seven providers: Firebase analytics, the event
 * logger, a version tracker, device info, the Metrix tracker, map view callbacks and an analytics
 * logger. create only stores the providers. Each get() calls every provider once and passes the
 * values, in constructor order, to newInstance, which builds a new tracker. No tracker is kept
 * here, so repeated get() calls give separate trackers, though they may share dependencies if a
 * provider returns the same object each time.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.eventlog2.EventLogger;

import app.data.repository.AnalyticsLogger;
import app.data.repository.MapViewCallbacks;

public final class FirebaseEventTrackerFactory implements Factory<FirebaseEventTracker> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<AnalyticsVersionTracker> versionTrackerProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<MetrixTracker> metrixTrackerProvider;

  /**
   * Still a provider despite the name; get() calls its get() like the others.
   */
  private final Provider<MapViewCallbacks> mapViewCallbacks;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private FirebaseEventTrackerFactory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<AnalyticsVersionTracker> versionTrackerProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<MetrixTracker> metrixTrackerProvider, Provider<MapViewCallbacks> mapViewCallbacks,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.versionTrackerProvider = versionTrackerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.metrixTrackerProvider = metrixTrackerProvider;
    this.mapViewCallbacks = mapViewCallbacks;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  /**
   * The private constructor leaves this as the only way to get the factory; passing a null
   * provider fails only later, when get() calls it.
   */
  public static FirebaseEventTrackerFactory create(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<AnalyticsVersionTracker> versionTrackerProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<MetrixTracker> metrixTrackerProvider, Provider<MapViewCallbacks> mapViewCallbacks,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new FirebaseEventTrackerFactory(firebaseAnalyticsProvider, eventLoggerProvider,
        versionTrackerProvider, deviceInfoProvider, metrixTrackerProvider, mapViewCallbacks,
        analyticsLoggerProvider);
  }

  /**
   * Direct construction path for callers that already hold all seven objects; the argument order
   * is the tracker constructor's order.
   */
  public static FirebaseEventTracker newInstance(FirebaseAnalytics firebaseAnalytics,
      EventLogger eventLogger, AnalyticsVersionTracker versionTracker, DeviceInfo deviceInfo,
      MetrixTracker metrixTracker, MapViewCallbacks callbacks, AnalyticsLogger analyticsLogger) {
    return new FirebaseEventTracker(firebaseAnalytics, eventLogger, versionTracker, deviceInfo,
        metrixTracker, callbacks, analyticsLogger);
  }

  /**
   * The seven providers are resolved in field order, from Firebase analytics first to the
   * analytics logger last.
   */
  @Override
  public FirebaseEventTracker get() {
    return newInstance(firebaseAnalyticsProvider.get(), eventLoggerProvider.get(),
        versionTrackerProvider.get(), deviceInfoProvider.get(), metrixTrackerProvider.get(),
        mapViewCallbacks.get(), analyticsLoggerProvider.get());
  }
}
