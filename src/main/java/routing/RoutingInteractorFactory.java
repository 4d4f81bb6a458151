package routing;

import dagger.internal.Factory;

import i3.i_2;

import app.data.repository.RoutingRepository;
import app.data.repository.SettingsRepository;

import app.store.AppConfigStore;
import app.store.LocationRepository;
import app.store.LocationStore;
import app.store.RouteOriginProvider;

import appstate.AppNavigationStore;

import source.RouteSource;

/**
 * Factory for RoutingInteractor. Each get() call builds a new interactor and calls get() again on
 * all eight fields. It takes a RouteSource and an AppNavigationStore, which
 * RoutingPresenterFactory does not take.
 */
public final class RoutingInteractorFactory implements Factory<RoutingInteractor> {
  private final i_2<LocationStore> locationStoreProvider;

  private final i_2<RouteOriginProvider> routeOriginProviderProvider;

  private final i_2<AppNavigationStore> appNavigationStoreProvider;

  private final i_2<AppConfigStore> appConfigStoreProvider;

  private final i_2<LocationRepository> locationRepositoryProvider;

  private final i_2<SettingsRepository> settingsRepositoryProvider;

  private final i_2<RoutingRepository> routingRepositoryProvider;

  private final i_2<RouteSource> routeSourceProvider;

  /**
   * Private: instances come only from create. Fields are stored as passed, with no null checks.
   */
  private RoutingInteractorFactory(i_2<LocationStore> locationStoreProvider,
      i_2<RouteOriginProvider> routeOriginProviderProvider,
      i_2<AppNavigationStore> appNavigationStoreProvider,
      i_2<AppConfigStore> appConfigStoreProvider,
      i_2<LocationRepository> locationRepositoryProvider,
      i_2<SettingsRepository> settingsRepositoryProvider,
      i_2<RoutingRepository> routingRepositoryProvider,
      i_2<RouteSource> routeSourceProvider) {
    this.locationStoreProvider = locationStoreProvider;
    this.routeOriginProviderProvider = routeOriginProviderProvider;
    this.appNavigationStoreProvider = appNavigationStoreProvider;
    this.appConfigStoreProvider = appConfigStoreProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.routingRepositoryProvider = routingRepositoryProvider;
    this.routeSourceProvider = routeSourceProvider;
  }

  @Override
  public RoutingInteractor get() {
    // The argument order must match createInteractor, which passes them unchanged to the
    // RoutingInteractor constructor.
    return createInteractor(locationStoreProvider.get(), routeOriginProviderProvider.get(), appNavigationStoreProvider.get(), appConfigStoreProvider.get(), locationRepositoryProvider.get(), settingsRepositoryProvider.get(), routingRepositoryProvider.get(), routeSourceProvider.get());
  }

  public static RoutingInteractorFactory create(
      i_2<LocationStore> locationStoreProvider,
      i_2<RouteOriginProvider> routeOriginProviderProvider,
      i_2<AppNavigationStore> appNavigationStoreProvider,
      i_2<AppConfigStore> appConfigStoreProvider,
      i_2<LocationRepository> locationRepositoryProvider,
      i_2<SettingsRepository> settingsRepositoryProvider,
      i_2<RoutingRepository> routingRepositoryProvider,
      i_2<RouteSource> routeSourceProvider) {
    return new RoutingInteractorFactory(locationStoreProvider, routeOriginProviderProvider, appNavigationStoreProvider, appConfigStoreProvider, locationRepositoryProvider, settingsRepositoryProvider, routingRepositoryProvider, routeSourceProvider);
  }

  /**
   * Builds an interactor without the factory. The parameter order is the RoutingInteractor
   * constructor's order.
   */
  public static RoutingInteractor createInteractor(LocationStore locationStore,
      RouteOriginProvider routeOriginProvider, AppNavigationStore appNavigationStore,
      AppConfigStore appConfigStore, LocationRepository locationRepository,
      SettingsRepository settingsRepository, RoutingRepository routingRepository,
      RouteSource routeSource) {
    return new RoutingInteractor(locationStore, routeOriginProvider, appNavigationStore, appConfigStore, locationRepository, settingsRepository, routingRepository, routeSource);
  }
}
