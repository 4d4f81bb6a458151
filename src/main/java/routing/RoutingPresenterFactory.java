package routing;

import dagger.internal.Factory;

import i3.i_2;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import analytics.ExceptionMapper;
import app.data.repository.RoutingRepository;
import app.data.repository.SettingsRepository;

import app.jalnomex.JalnoMexActionCreator;

import app.store.AppConfigStore;
import app.store.LocationRepository;
import app.store.LocationStore;
import app.store.RouteOriginProvider;

import tracking.NavigationTracker;

/**
 * Factory for RoutingPresenter. Each get() call builds a new presenter and calls get() again on
 * all thirteen fields. Nothing is cached in this class.
 */
public final class RoutingPresenterFactory implements Factory<RoutingPresenter> {
  private final i_2<ActionDispatcher> actionDispatcherProvider;

  private final i_2<RoutingRepository> routingRepositoryProvider;

  private final i_2<SettingsRepository> settingsRepositoryProvider;

  private final i_2<ExceptionMapper> exceptionMapperProvider;

  private final i_2<LocationRepository> locationRepositoryProvider;

  private final i_2<RouteOriginProvider> routeOriginProviderProvider;

  private final i_2<RoutingInteractor> routingInteractorProvider;

  private final i_2<AppConfigStore> appConfigStoreProvider;

  private final i_2<NavigationRepositories> analyticsManagerProvider;

  private final i_2<ExploreRepository> exploreRepositoryProvider;

  private final i_2<NavigationTracker> navigationTrackerProvider;

  private final i_2<JalnoMexActionCreator> jalnoMexActionCreatorProvider;

  private final i_2<LocationStore> locationStoreProvider;

  /**
   * Private: instances come only from create. Fields are stored exactly as passed, and none are
   * checked for null.
   */
  private RoutingPresenterFactory(i_2<ActionDispatcher> actionDispatcherProvider,
      i_2<RoutingRepository> routingRepositoryProvider,
      i_2<SettingsRepository> settingsRepositoryProvider,
      i_2<ExceptionMapper> exceptionMapperProvider,
      i_2<LocationRepository> locationRepositoryProvider,
      i_2<RouteOriginProvider> routeOriginProviderProvider,
      i_2<RoutingInteractor> routingInteractorProvider,
      i_2<AppConfigStore> appConfigStoreProvider,
      i_2<NavigationRepositories> analyticsManagerProvider,
      i_2<ExploreRepository> exploreRepositoryProvider,
      i_2<NavigationTracker> navigationTrackerProvider,
      i_2<JalnoMexActionCreator> jalnoMexActionCreatorProvider,
      i_2<LocationStore> locationStoreProvider) {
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
    this.jalnoMexActionCreatorProvider = jalnoMexActionCreatorProvider;
    this.locationStoreProvider = locationStoreProvider;
  }

  @Override
  public RoutingPresenter get() {
    // The argument order must match createPresenter's parameter order one for one.
    return createPresenter(actionDispatcherProvider.get(), routingRepositoryProvider.get(), settingsRepositoryProvider.get(), exceptionMapperProvider.get(), locationRepositoryProvider.get(), routeOriginProviderProvider.get(), routingInteractorProvider.get(), appConfigStoreProvider.get(), analyticsManagerProvider.get(), exploreRepositoryProvider.get(), navigationTrackerProvider.get(), jalnoMexActionCreatorProvider.get(), locationStoreProvider.get());
  }

  /**
   * Static entry point that only wraps the thirteen arguments. Nothing is resolved until get() is
   * called.
   */
  public static RoutingPresenterFactory create(
      i_2<ActionDispatcher> actionDispatcherProvider,
      i_2<RoutingRepository> routingRepositoryProvider,
      i_2<SettingsRepository> settingsRepositoryProvider,
      i_2<ExceptionMapper> exceptionMapperProvider,
      i_2<LocationRepository> locationRepositoryProvider,
      i_2<RouteOriginProvider> routeOriginProviderProvider,
      i_2<RoutingInteractor> routingInteractorProvider,
      i_2<AppConfigStore> appConfigStoreProvider,
      i_2<NavigationRepositories> analyticsManagerProvider,
      i_2<ExploreRepository> exploreRepositoryProvider,
      i_2<NavigationTracker> navigationTrackerProvider,
      i_2<JalnoMexActionCreator> jalnoMexActionCreatorProvider,
      i_2<LocationStore> locationStoreProvider) {
    return new RoutingPresenterFactory(actionDispatcherProvider, routingRepositoryProvider, settingsRepositoryProvider, exceptionMapperProvider, locationRepositoryProvider, routeOriginProviderProvider, routingInteractorProvider, appConfigStoreProvider, analyticsManagerProvider, exploreRepositoryProvider, navigationTrackerProvider, jalnoMexActionCreatorProvider, locationStoreProvider);
  }

  /**
   * Builds a presenter directly, without the factory. Arguments go to the RoutingPresenter
   * constructor in this order. There the AppConfigStore lands in the field locationInteractor, the
   * AnalyticsManager in mapView, and the JalnoMexActionCreator in logger.
   */
  public static RoutingPresenter createPresenter(ActionDispatcher actionDispatcher,
      RoutingRepository routingRepository, SettingsRepository settingsRepository,
      ExceptionMapper exceptionMapper, LocationRepository locationRepository,
      RouteOriginProvider routeOriginProvider, RoutingInteractor routingInteractor,
      AppConfigStore appConfigStore, NavigationRepositories analyticsManager,
      ExploreRepository exploreRepository, NavigationTracker navigationTracker,
      JalnoMexActionCreator jalnoMexActionCreator, LocationStore locationStore) {
    return new RoutingPresenter(actionDispatcher, routingRepository, settingsRepository, exceptionMapper, locationRepository, routeOriginProvider, routingInteractor, appConfigStore, analyticsManager, exploreRepository, navigationTracker, jalnoMexActionCreator, locationStore);
  }
}
