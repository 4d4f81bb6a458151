/*
 * Supplies RoutingInteractor instances to Dagger from eight injected providers covering location
 * sources, route origin, navigation and app-config stores, settings and routing repositories, and
 * a RouteSource value. create() wraps the providers in a factory. get() resolves all eight on
 * every call, in declaration order, and passes them to createInteractor, which forwards them
 * unchanged to the RoutingInteractor constructor. No state is held besides the provider
 * references, which are fixed at construction.
 */
package routing;

import dagger.internal.Factory;

import dagger.internal.Provider;

import app.data.repository.RoutingRepository;
import app.data.repository.SettingsRepository;

import app.store.AppConfigStore;
import app.store.LocationRepository;
import app.store.NavigationLocationSource;
import app.store.RouteOriginProvider;

import appstate.AppNavigationStore;

import com.mapbox.api.directions.v5.models.RouteSource;

public final class RoutingInteractorFactory implements Factory<RoutingInteractor> {
  private final Provider<NavigationLocationSource> locationStoreProvider;

  private final Provider<RouteOriginProvider> routeOriginProviderProvider;

  private final Provider<AppNavigationStore> appNavigationStoreProvider;

  private final Provider<AppConfigStore> appConfigStoreProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RoutingRepository> routingRepositoryProvider;

  /**
   * RouteSource is the model type from the Mapbox directions library; it is resolved last and
   * becomes the final constructor argument.
   */
  private final Provider<RouteSource> routeSourceProvider;

  /**
   * Private; instances are made only through create(), which takes the same eight providers in the
   * same order.
   */
  private RoutingInteractorFactory(Provider<NavigationLocationSource> locationStoreProvider,
      Provider<RouteOriginProvider> routeOriginProviderProvider,
      Provider<AppNavigationStore> appNavigationStoreProvider,
      Provider<AppConfigStore> appConfigStoreProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RoutingRepository> routingRepositoryProvider,
      Provider<RouteSource> routeSourceProvider) {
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
    // Each call resolves all eight providers and constructs a fresh RoutingInteractor; nothing is
    // memoised in this class.
    return createInteractor(locationStoreProvider.get(), routeOriginProviderProvider.get(), appNavigationStoreProvider.get(), appConfigStoreProvider.get(), locationRepositoryProvider.get(), settingsRepositoryProvider.get(), routingRepositoryProvider.get(), routeSourceProvider.get());
  }

  /**
   * Returns a new factory on each call and stores the providers as given, with no null checks.
   */
  public static RoutingInteractorFactory create(
      Provider<NavigationLocationSource> locationStoreProvider,
      Provider<RouteOriginProvider> routeOriginProviderProvider,
      Provider<AppNavigationStore> appNavigationStoreProvider,
      Provider<AppConfigStore> appConfigStoreProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RoutingRepository> routingRepositoryProvider,
      Provider<RouteSource> routeSourceProvider) {
    return new RoutingInteractorFactory(locationStoreProvider, routeOriginProviderProvider, appNavigationStoreProvider, appConfigStoreProvider, locationRepositoryProvider, settingsRepositoryProvider, routingRepositoryProvider, routeSourceProvider);
  }

  /**
   * Usable without Dagger to build an interactor from concrete dependencies; arguments are passed
   * positionally, so they must stay in the RoutingInteractor constructor's order.
   */
  public static RoutingInteractor createInteractor(NavigationLocationSource locationStore,
      RouteOriginProvider routeOriginProvider, AppNavigationStore appNavigationStore,
      AppConfigStore appConfigStore, LocationRepository locationRepository,
      SettingsRepository settingsRepository, RoutingRepository routingRepository,
      RouteSource routeSource) {
    return new RoutingInteractor(locationStore, routeOriginProvider, appNavigationStore, appConfigStore, locationRepository, settingsRepository, routingRepository, routeSource);
  }
}
