/*
 * Supplies RoutingPresenter instances to Dagger from thirteen providers. get() resolves every
 * provider on each call, in declaration order, and passes the values to createPresenter, which
 * forwards them positionally to the RoutingPresenter constructor. Factories come from create(),
 * because the constructor is private. The factory keeps no state other than the provider
 * references set at construction.
 */
package routing;

import dagger.internal.Factory;

import dagger.internal.Provider;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import app.data.repository.ExceptionMapper;
import app.data.repository.RoutingRepository;
import app.data.repository.SettingsRepository;

import app.jalnomex.MapAdvertActionCreator;

import app.store.AppConfigStore;
import app.store.LocationRepository;
import app.store.NavigationLocationSource;
import app.store.RouteOriginProvider;

import tracking.NavigationTracker;

public final class RoutingPresenterFactory implements Factory<RoutingPresenter> {
  /**
   * The resolved dispatcher goes to the SingleUseCase super constructor in RoutingPresenter.
   */
  private final Provider<ActionDispatcher> actionDispatcherProvider;

  private final Provider<RoutingRepository> routingRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Its mapper turns each route-fetch throwable into the BaladException payload of the
   * routes-error actions.
   */
  private final Provider<ExceptionMapper> exceptionMapperProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Becomes the presenter's navigationState, its source of the deep link, selected route index,
   * wait-for-location flag and current routing data.
   */
  private final Provider<RouteOriginProvider> routeOriginProviderProvider;

  /**
   * Supplies the interactor whose getRoutes, observeLocation and getLastKnownRoutingData back
   * every route and location request the presenter makes.
   */
  private final Provider<RoutingInteractor> routingInteractorProvider;

  private final Provider<AppConfigStore> appConfigStoreProvider;

  /**
   * Holds NavigationRepositories; in the presenter it receives the log calls made at the current-
   * and last-known-location entry points and on each successful route result.
   */
  private final Provider<NavigationRepositories> analyticsManagerProvider;

  /**
   * Its startNavigation is called by the presenter only for a START_NAVIGATION deep link with
   * route index 0.
   */
  private final Provider<ExploreRepository> exploreRepositoryProvider;

  private final Provider<NavigationTracker> navigationTrackerProvider;

  /**
   * Ends up as the presenter's logger, whose startNavigation runs after each successful route
   * result from createRouteCallback.
   */
  private final Provider<MapAdvertActionCreator> mapAdvertActionCreatorProvider;

  /**
   * Its isRouteReady value becomes the payload of the location-wait timeout action.
   */
  private final Provider<NavigationLocationSource> locationStoreProvider;

  /**
   * Providers are stored, not resolved, so no dependency is created until get() runs.
   */
  private RoutingPresenterFactory(Provider<ActionDispatcher> actionDispatcherProvider,
      Provider<RoutingRepository> routingRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ExceptionMapper> exceptionMapperProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<RouteOriginProvider> routeOriginProviderProvider,
      Provider<RoutingInteractor> routingInteractorProvider,
      Provider<AppConfigStore> appConfigStoreProvider,
      Provider<NavigationRepositories> analyticsManagerProvider,
      Provider<ExploreRepository> exploreRepositoryProvider,
      Provider<NavigationTracker> navigationTrackerProvider,
      Provider<MapAdvertActionCreator> mapAdvertActionCreatorProvider,
      Provider<NavigationLocationSource> locationStoreProvider) {
    this.actionDispatcherProvider = actionDispatcherProvider;
    this.routingRepositoryProvider = routingRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.exceptionMapperProvider = exceptionMapperProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.routeOriginProviderProvider = routeOriginProviderProvider;
    this.routingInteractorProvider = routingInteractorProvider;
    this.appConfigStoreProvider = appConfigStoreProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.exploreRepositoryProvider = exploreRepositoryProvider;
    this.navigationTrackerProvider = navigationTrackerProvider;
    this.mapAdvertActionCreatorProvider = mapAdvertActionCreatorProvider;
    this.locationStoreProvider = locationStoreProvider;
  }

  @Override
  public RoutingPresenter get() {
    // Resolves all thirteen providers and builds a new RoutingPresenter on each call; no instance
    // is cached in this class.
    return createPresenter(actionDispatcherProvider.get(), routingRepositoryProvider.get(), settingsRepositoryProvider.get(), exceptionMapperProvider.get(), locationRepositoryProvider.get(), routeOriginProviderProvider.get(), routingInteractorProvider.get(), appConfigStoreProvider.get(), analyticsManagerProvider.get(), exploreRepositoryProvider.get(), navigationTrackerProvider.get(), mapAdvertActionCreatorProvider.get(), locationStoreProvider.get());
  }

  /**
   * Returns a new factory per call; the provider arguments are stored as given, without null
   * checks.
   */
  public static RoutingPresenterFactory create(
      Provider<ActionDispatcher> actionDispatcherProvider,
      Provider<RoutingRepository> routingRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ExceptionMapper> exceptionMapperProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<RouteOriginProvider> routeOriginProviderProvider,
      Provider<RoutingInteractor> routingInteractorProvider,
      Provider<AppConfigStore> appConfigStoreProvider,
      Provider<NavigationRepositories> analyticsManagerProvider,
      Provider<ExploreRepository> exploreRepositoryProvider,
      Provider<NavigationTracker> navigationTrackerProvider,
      Provider<MapAdvertActionCreator> mapAdvertActionCreatorProvider,
      Provider<NavigationLocationSource> locationStoreProvider) {
    return new RoutingPresenterFactory(actionDispatcherProvider, routingRepositoryProvider, settingsRepositoryProvider, exceptionMapperProvider, locationRepositoryProvider, routeOriginProviderProvider, routingInteractorProvider, appConfigStoreProvider, analyticsManagerProvider, exploreRepositoryProvider, navigationTrackerProvider, mapAdvertActionCreatorProvider, locationStoreProvider);
  }

  /**
   * Builds a presenter directly, without the factory. Arguments go to the RoutingPresenter
   * constructor in this order. There the AppConfigStore lands in the field locationInteractor, the
   * AnalyticsManager in mapView, and the MapAdvertActionCreator in logger.
   */
  public static RoutingPresenter createPresenter(ActionDispatcher actionDispatcher,
      RoutingRepository routingRepository, SettingsRepository settingsRepository,
      ExceptionMapper exceptionMapper, LocationRepository locationRepository,
      RouteOriginProvider routeOriginProvider, RoutingInteractor routingInteractor,
      AppConfigStore appConfigStore, NavigationRepositories analyticsManager,
      ExploreRepository exploreRepository, NavigationTracker navigationTracker,
      MapAdvertActionCreator mapAdvertActionCreator, NavigationLocationSource locationStore) {
    return new RoutingPresenter(actionDispatcher, routingRepository, settingsRepository, exceptionMapper, locationRepository, routeOriginProvider, routingInteractor, appConfigStore, analyticsManager, exploreRepository, navigationTracker, mapAdvertActionCreator, locationStore);
  }
}
