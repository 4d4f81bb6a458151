/*
 * Holds five providers captured by create() and turns them into a NavigationAnalyticsLogger: get()
 * resolves each provider, then newInstance calls the constructor with the results. No provider is
 * called before get(), so a dependency that cannot be built fails only when a logger is requested.
 * The factory keeps no logger of its own. Whether two loggers share a tracker or the device info
 * depends on how each provider is scoped.
 */
package analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.AnalyticsLogger;
import app.data.repository.MapViewCallbacks;

/**
 * Factory for NavigationAnalyticsLogger. It takes several of the same dependency types as
 * FirebaseEventTrackerFactory, but uses whatever provider instances create() was given.
 */
public final class NavigationAnalyticsLoggerFactory implements Factory<NavigationAnalyticsLogger> {
  private final Provider<AnalyticsVersionTracker> versionTrackerProvider;

  private final Provider<MetrixTracker> metrixTrackerProvider;

  private final Provider<MapViewCallbacks> mapViewCallbacksProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Private, so construction goes through create(). The five fields are final, so the set of
   * providers is fixed for the factory's life.
   */
  private NavigationAnalyticsLoggerFactory(Provider<AnalyticsVersionTracker> versionTrackerProvider,
      Provider<MetrixTracker> metrixTrackerProvider,
      Provider<MapViewCallbacks> mapViewCallbacksProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider, Provider<DeviceInfo> deviceInfoProvider) {
    this.versionTrackerProvider = versionTrackerProvider;
    this.metrixTrackerProvider = metrixTrackerProvider;
    this.mapViewCallbacksProvider = mapViewCallbacksProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static NavigationAnalyticsLoggerFactory create(Provider<AnalyticsVersionTracker> versionTrackerProvider,
      Provider<MetrixTracker> metrixTrackerProvider,
      Provider<MapViewCallbacks> mapViewCallbacksProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider, Provider<DeviceInfo> deviceInfoProvider) {
    // Only forwards to the private constructor, with parameters in the same order as the fields.
    return new NavigationAnalyticsLoggerFactory(versionTrackerProvider, metrixTrackerProvider,
        mapViewCallbacksProvider, analyticsLoggerProvider, deviceInfoProvider);
  }

  /**
   * Order is version tracker, Metrix tracker, map callbacks, analytics logger, device info,
   * matching the NavigationAnalyticsLogger constructor.
   */
  public static NavigationAnalyticsLogger newInstance(AnalyticsVersionTracker versionTracker,
      MetrixTracker metrixTracker, MapViewCallbacks mapViewCallbacks,
      AnalyticsLogger analyticsLogger, DeviceInfo deviceInfo) {
    return new NavigationAnalyticsLogger(versionTracker, metrixTracker, mapViewCallbacks,
        analyticsLogger, deviceInfo);
  }

  /**
   * Java evaluates the arguments left to right, so the providers are called from the version
   * tracker first to the device info last. Any side effect of resolving them happens in that
   * order.
   */
  @Override
  public NavigationAnalyticsLogger get() {
    // Each call resolves all five providers and builds a separate logger.
    return newInstance(versionTrackerProvider.get(), metrixTrackerProvider.get(),
        mapViewCallbacksProvider.get(), analyticsLoggerProvider.get(), deviceInfoProvider.get());
  }
}
