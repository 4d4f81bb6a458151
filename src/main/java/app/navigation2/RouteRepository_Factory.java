package app.navigation2;

import app.data.repository.RoutingRepository;
import app.data.repository.SettingsRepository;

import app.history4.AppStateSource;

import app.location3.TempStateActions;

import app.store.ConfigState;
import app.store.NavigationLocationSource;
import app.store.NavigationRouteStore;
import app.store.OfflineRouteProvider;

import i3.e_2;
import i3.i_2;

/**
 * Produces NavigationRouteHelper, the object RoutePresenter holds as routeRepository, creating a
 * new one on every get().
 */
public final class RouteRepository_Factory implements e_2<NavigationRouteHelper> {
  private final i_2<NavigationLocationSource> locationCheckerProvider;

  private final i_2<NavigationRouteStore> stateProvider;

  private final i_2<AppStateSource> processorProvider;

  private final i_2<ConfigState> locatorProvider;

  private final i_2<OfflineRouteProvider> routeStoreProvider;

  private final i_2<SettingsRepository> routeFetcherProvider;

  private final i_2<RoutingRepository> routeSourceProvider;

  private final i_2<TempStateActions> settingsProvider;

  private RouteRepository_Factory(i_2<NavigationLocationSource> locationCheckerProvider,
      i_2<NavigationRouteStore> stateProvider, i_2<AppStateSource> processorProvider,
      i_2<ConfigState> locatorProvider, i_2<OfflineRouteProvider> routeStoreProvider,
      i_2<SettingsRepository> routeFetcherProvider,
      i_2<RoutingRepository> routeSourceProvider,
      i_2<TempStateActions> settingsProvider) {
    this.locationCheckerProvider = locationCheckerProvider;
    this.stateProvider = stateProvider;
    this.processorProvider = processorProvider;
    this.locatorProvider = locatorProvider;
    this.routeStoreProvider = routeStoreProvider;
    this.routeFetcherProvider = routeFetcherProvider;
    this.routeSourceProvider = routeSourceProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public NavigationRouteHelper get() {
    // Calls all eight providers' get() on each call, in the order the NavigationRouteHelper
    // constructor expects.
    return newInstance(locationCheckerProvider.get(), stateProvider.get(), processorProvider.get(), locatorProvider.get(), routeStoreProvider.get(), routeFetcherProvider.get(), routeSourceProvider.get(), settingsProvider.get());
  }

  /**
   * Stores providers only. Nothing is created until get().
   */
  public static RouteRepository_Factory create(
      i_2<NavigationLocationSource> locationCheckerProvider,
      i_2<NavigationRouteStore> stateProvider, i_2<AppStateSource> processorProvider,
      i_2<ConfigState> locatorProvider, i_2<OfflineRouteProvider> routeStoreProvider,
      i_2<SettingsRepository> routeFetcherProvider,
      i_2<RoutingRepository> routeSourceProvider,
      i_2<TempStateActions> settingsProvider) {
    return new RouteRepository_Factory(locationCheckerProvider, stateProvider, processorProvider, locatorProvider, routeStoreProvider, routeFetcherProvider, routeSourceProvider, settingsProvider);
  }

  /**
   * Only the order links these arguments to the provider fields and to the NavigationRouteHelper
   * constructor, so all three must change in step.
   */
  public static NavigationRouteHelper newInstance(NavigationLocationSource locationStore,
      NavigationRouteStore navigationRouteStore, AppStateSource appNavigationStore,
      ConfigState appConfigStore, OfflineRouteProvider offlineNavigationStore,
      SettingsRepository settingsRepository, RoutingRepository routeRepository,
      TempStateActions tempStateActionCreator) {
    return new NavigationRouteHelper(locationStore, navigationRouteStore, appNavigationStore, appConfigStore, offlineNavigationStore, settingsRepository, routeRepository, tempStateActionCreator);
  }
}
