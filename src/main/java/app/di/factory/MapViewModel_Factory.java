/*
 * Creates a MapViewModel by calling its constructor with nine dependencies, each supplied by its
 * own provider. create stores the nine providers, and get() resolves all of them and passes the
 * values to newInstance, which invokes the constructor directly. No module is involved and no null
 * check is made, since a constructor result is never null. Each get() builds a new MapViewModel,
 * and this class caches nothing.
 */
package app.di.factory;

import core.SchedulerProvider;

import app.api.DirectionsApi;
import app.session.UrlConfig;
import app.session.Clock;
import app.store.ConnectivityStateStore;
import app.data.repository.NavigationRepositories;
import analytics.NavigationSettings;

import app.dispatch.DispatcherProvider;

import dagger.internal.Factory;

import dagger.internal.Provider;

import app.reports.AppLogger;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<DirectionsApi> directionsApiProvider;

  private final Provider<ConnectivityStateStore> connectivityStateStoreProvider;

  /**
   * Supplies the NavigationRepositories passed third to the MapViewModel constructor.
   */
  private final Provider<NavigationRepositories> analyticsManagerProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<NavigationSettings> navigationSettingsProvider;

  private final Provider<UrlConfig> urlConfigProvider;

  /**
   * This field and schedulerProvider each yield a DispatcherProvider or SchedulerProvider object
   * on get(), which the view model receives as is.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private MapViewModel_Factory(
      Provider<DirectionsApi> directionsApiProvider,
      Provider<ConnectivityStateStore> connectivityStateStoreProvider,
      Provider<NavigationRepositories> analyticsManagerProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<Clock> clockProvider,
      Provider<NavigationSettings> navigationSettingsProvider,
      Provider<UrlConfig> urlConfigProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.directionsApiProvider = directionsApiProvider;
    this.connectivityStateStoreProvider = connectivityStateStoreProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.clockProvider = clockProvider;
    this.navigationSettingsProvider = navigationSettingsProvider;
    this.urlConfigProvider = urlConfigProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MapViewModel get() {
    // All nine providers are resolved left to right on every call, so a provider that builds new
    // objects gives each MapViewModel its own copy.
    return newInstance(
        directionsApiProvider.get(),
        connectivityStateStoreProvider.get(),
        analyticsManagerProvider.get(),
        appLoggerProvider.get(),
        clockProvider.get(),
        navigationSettingsProvider.get(),
        urlConfigProvider.get(),
        dispatcherProvider.get(),
        schedulerProvider.get());
  }

  public static MapViewModel_Factory create(
      Provider<DirectionsApi> directionsApiProvider,
      Provider<ConnectivityStateStore> connectivityStateStoreProvider,
      Provider<NavigationRepositories> analyticsManagerProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<Clock> clockProvider,
      Provider<NavigationSettings> navigationSettingsProvider,
      Provider<UrlConfig> urlConfigProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // The nine parameters have nine distinct types and keep the same order through create, the
    // constructor, get() and newInstance. Because the types differ, a swapped argument fails to
    // compile rather than mixing up dependencies.
    return new MapViewModel_Factory(
        directionsApiProvider,
        connectivityStateStoreProvider,
        analyticsManagerProvider,
        appLoggerProvider,
        clockProvider,
        navigationSettingsProvider,
        urlConfigProvider,
        dispatcherProvider,
        schedulerProvider);
  }

  /** Proxies {@link MapViewModel#MapViewModel}. */
  public static MapViewModel newInstance(
      DirectionsApi directionsApi,
      ConnectivityStateStore connectivityStateStore,
      NavigationRepositories analyticsManager,
      AppLogger appLogger,
      Clock clock,
      NavigationSettings navigationSettings,
      UrlConfig urlConfig,
      DispatcherProvider dispatcherProvider,
      SchedulerProvider schedulerProvider) {
    // Calls the MapViewModel constructor directly, with the arguments in the same order as the
    // parameters above.
    return new MapViewModel(
        directionsApi,
        connectivityStateStore,
        analyticsManager,
        appLogger,
        clock,
        navigationSettings,
        urlConfig,
        dispatcherProvider,
        schedulerProvider);
  }
}
