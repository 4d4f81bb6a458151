/*
 * Constructs a LocationRepositoryImpl from a NavigationSettings, an AppLogger and a
 * NavSensorCapture, pulled from three providers each time get() runs. The factory holds only
 * providers and no module. get() resolves them in declaration order and passes them to
 * newInstance, which calls the constructor directly. Because a constructor never returns null, the
 * result needs no null check.
 */
package app.di.factory;

import app.capture.NavSensorCapture;

import analytics.NavigationSettings;

import dagger.internal.Factory;

import dagger.internal.Provider;

import app.reports.AppLogger;

public final class LocationRepositoryImplFactory implements Factory<LocationRepositoryImpl> {
  private final Provider<NavigationSettings> navigationSettingsProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<NavSensorCapture> navSensorCaptureProvider;

  private LocationRepositoryImplFactory(
      Provider<NavigationSettings> navigationSettingsProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<NavSensorCapture> navSensorCaptureProvider) {
    this.navigationSettingsProvider = navigationSettingsProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.navSensorCaptureProvider = navSensorCaptureProvider;
  }

  @Override
  public LocationRepositoryImpl get() {
    // A new LocationRepositoryImpl is created on every call, and this class keeps no instance
    // between calls.
    return newInstance(
        navigationSettingsProvider.get(),
        appLoggerProvider.get(),
        navSensorCaptureProvider.get());
  }

  /**
   * Stores the providers only; none of them is invoked until get().
   */
  public static LocationRepositoryImplFactory create(
      Provider<NavigationSettings> navigationSettingsProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<NavSensorCapture> navSensorCaptureProvider) {
    return new LocationRepositoryImplFactory(
        navigationSettingsProvider, appLoggerProvider, navSensorCaptureProvider);
  }

  /** Proxies {@link LocationRepositoryImpl#LocationRepositoryImpl}. */
  public static LocationRepositoryImpl newInstance(
      NavigationSettings navigationSettings,
      AppLogger appLogger,
      NavSensorCapture navSensorCapture) {
    return new LocationRepositoryImpl(navigationSettings, appLogger, navSensorCapture);
  }
}
