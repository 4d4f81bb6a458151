/*
 * Dagger factory that keeps eight providers from create(), reads them in field order on each get()
 * and passes the values by position through newInstance() to the NavigationRouteHelper
 * constructor. Field names do not match what the fields supply. The newInstance() parameter names
 * give each value's role, so match a field to its role by type and position, not by name.
 */
package app.navigation2;

import app.data.repository.RoutingRepository;
import app.data.repository.SettingsRepository;

import app.history4.AppStateSource;

import app.location3.TempStateActions;

import app.store.ConfigState;
import app.store.NavigationLocationSource;
import app.store.RoutingDataSource;
import app.store.OfflineRouteProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces NavigationRouteHelper, the object RoutePresenter holds as routeRepository, creating a
 * new one on every get().
 */
public final class NavigationRouteHelperFactory implements Factory<NavigationRouteHelper> {
  /**
   * Supplies the NavigationLocationSource, which newInstance() receives as locationStore.
   */
  private final Provider<NavigationLocationSource> locationCheckerProvider;

  /**
   * Supplies the RoutingDataSource, which is passed on as navigationRouteStore.
   */
  private final Provider<RoutingDataSource> stateProvider;

  /**
   * Supplies the AppStateSource, which arrives as appNavigationStore.
   */
  private final Provider<AppStateSource> processorProvider;

  /**
   * Supplies the ConfigState, which is passed on as appConfigStore.
   */
  private final Provider<ConfigState> locatorProvider;

  /**
   * Supplies the OfflineRouteProvider, which becomes offlineNavigationStore.
   */
  private final Provider<OfflineRouteProvider> routeStoreProvider;

  /**
   * Supplies the SettingsRepository, not a route fetcher, and it is passed as settingsRepository.
   */
  private final Provider<SettingsRepository> routeFetcherProvider;

  /**
   * Supplies the RoutingRepository, passed as routeRepository, the seventh argument.
   */
  private final Provider<RoutingRepository> routeSourceProvider;

  /**
   * Supplies TempStateActions, which arrives as tempStateActionCreator. The SettingsRepository
   * comes from routeFetcherProvider instead.
   */
  private final Provider<TempStateActions> settingsProvider;

  private NavigationRouteHelperFactory(Provider<NavigationLocationSource> locationCheckerProvider,
      Provider<RoutingDataSource> stateProvider, Provider<AppStateSource> processorProvider,
      Provider<ConfigState> locatorProvider, Provider<OfflineRouteProvider> routeStoreProvider,
      Provider<SettingsRepository> routeFetcherProvider,
      Provider<RoutingRepository> routeSourceProvider,
      Provider<TempStateActions> settingsProvider) {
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
  public static NavigationRouteHelperFactory create(
      Provider<NavigationLocationSource> locationCheckerProvider,
      Provider<RoutingDataSource> stateProvider, Provider<AppStateSource> processorProvider,
      Provider<ConfigState> locatorProvider, Provider<OfflineRouteProvider> routeStoreProvider,
      Provider<SettingsRepository> routeFetcherProvider,
      Provider<RoutingRepository> routeSourceProvider,
      Provider<TempStateActions> settingsProvider) {
    // Does not check for a null provider. It is stored and throws only when get() reads it.
    return new NavigationRouteHelperFactory(locationCheckerProvider, stateProvider, processorProvider, locatorProvider, routeStoreProvider, routeFetcherProvider, routeSourceProvider, settingsProvider);
  }

  /**
   * Only the order links these arguments to the provider fields and to the NavigationRouteHelper
   * constructor, so all three must change in step.
   */
  public static NavigationRouteHelper newInstance(NavigationLocationSource locationStore,
      RoutingDataSource navigationRouteStore, AppStateSource appNavigationStore,
      ConfigState appConfigStore, OfflineRouteProvider offlineNavigationStore,
      SettingsRepository settingsRepository, RoutingRepository routeRepository,
      TempStateActions tempStateActionCreator) {
    // Adds nothing between the arguments and the constructor, and checks or caches no value.
    return new NavigationRouteHelper(locationStore, navigationRouteStore, appNavigationStore, appConfigStore, offlineNavigationStore, settingsRepository, routeRepository, tempStateActionCreator);
  }
}
