package app.navigation2;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.NavigationRepositories;
import app.data.repository.RoutingRepository;
import app.data.repository.SettingsRepository;

import app.discover.action.DiscoverActor;

import app.jalnomex.JalnoMexActionCreator;

import app.store.ConfigState;
import app.store.NavigationLocationSource;
import app.store.NavigationRouteStore;
import app.store.OfflineRouteProvider;

import i3.e_2;
import i3.i_2;

/**
 * Builds a new RoutePresenter on every get(). None of the thirteen dependencies is cached here.
 */
public final class RoutePresenter_Factory implements e_2<RoutePresenter> {
  private final i_2<ActionDispatcher> argsProvider;

  private final i_2<RoutingRepository> routeSourceProvider;

  private final i_2<SettingsRepository> routeFetcherProvider;

  private final i_2<ExceptionMapper> errorMapperProvider;

  private final i_2<OfflineRouteProvider> routeStoreProvider;

  private final i_2<NavigationRouteStore> stateProvider;

  private final i_2<NavigationRouteHelper> routeRepositoryProvider;

  private final i_2<ConfigState> locatorProvider;

  private final i_2<NavigationRepositories> viewProvider;

  private final i_2<NavigationStateActionCreator> navigatorProvider;

  private final i_2<DiscoverActor> routeOverlayProvider;

  private final i_2<JalnoMexActionCreator> routeProcessorProvider;

  private final i_2<NavigationLocationSource> locationCheckerProvider;

  /**
   * Private, so instances come only from create().
   */
  private RoutePresenter_Factory(i_2<ActionDispatcher> argsProvider,
      i_2<RoutingRepository> routeSourceProvider,
      i_2<SettingsRepository> routeFetcherProvider,
      i_2<ExceptionMapper> errorMapperProvider,
      i_2<OfflineRouteProvider> routeStoreProvider,
      i_2<NavigationRouteStore> stateProvider,
      i_2<NavigationRouteHelper> routeRepositoryProvider, i_2<ConfigState> locatorProvider,
      i_2<NavigationRepositories> viewProvider,
      i_2<NavigationStateActionCreator> navigatorProvider,
      i_2<DiscoverActor> routeOverlayProvider,
      i_2<JalnoMexActionCreator> routeProcessorProvider,
      i_2<NavigationLocationSource> locationCheckerProvider) {
    this.argsProvider = argsProvider;
    this.routeSourceProvider = routeSourceProvider;
    this.routeFetcherProvider = routeFetcherProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.routeStoreProvider = routeStoreProvider;
    this.stateProvider = stateProvider;
    this.routeRepositoryProvider = routeRepositoryProvider;
    this.locatorProvider = locatorProvider;
    this.viewProvider = viewProvider;
    this.navigatorProvider = navigatorProvider;
    this.routeOverlayProvider = routeOverlayProvider;
    this.routeProcessorProvider = routeProcessorProvider;
    this.locationCheckerProvider = locationCheckerProvider;
  }

  @Override
  public RoutePresenter get() {
    // Each stored provider's get() runs on every call, left to right in constructor order. Whether
    // instances are shared depends only on what those calls return.
    return newInstance(argsProvider.get(), routeSourceProvider.get(), routeFetcherProvider.get(), errorMapperProvider.get(), routeStoreProvider.get(), stateProvider.get(), routeRepositoryProvider.get(), locatorProvider.get(), viewProvider.get(), navigatorProvider.get(), routeOverlayProvider.get(), routeProcessorProvider.get(), locationCheckerProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get().
   */
  public static RoutePresenter_Factory create(i_2<ActionDispatcher> argsProvider,
      i_2<RoutingRepository> routeSourceProvider,
      i_2<SettingsRepository> routeFetcherProvider,
      i_2<ExceptionMapper> errorMapperProvider,
      i_2<OfflineRouteProvider> routeStoreProvider,
      i_2<NavigationRouteStore> stateProvider,
      i_2<NavigationRouteHelper> routeRepositoryProvider, i_2<ConfigState> locatorProvider,
      i_2<NavigationRepositories> viewProvider,
      i_2<NavigationStateActionCreator> navigatorProvider,
      i_2<DiscoverActor> routeOverlayProvider,
      i_2<JalnoMexActionCreator> routeProcessorProvider,
      i_2<NavigationLocationSource> locationCheckerProvider) {
    return new RoutePresenter_Factory(argsProvider, routeSourceProvider, routeFetcherProvider, errorMapperProvider, routeStoreProvider, stateProvider, routeRepositoryProvider, locatorProvider, viewProvider, navigatorProvider, routeOverlayProvider, routeProcessorProvider, locationCheckerProvider);
  }

  /**
   * Arguments reach the constructor by position, so this parameter list and the constructor's must
   * change together. The first argument becomes the dispatcher passed to super.
   */
  public static RoutePresenter newInstance(ActionDispatcher actionDispatcher,
      RoutingRepository routeSource, SettingsRepository routeFetcher,
      ExceptionMapper errorMapper, OfflineRouteProvider routeStore, NavigationRouteStore state,
      NavigationRouteHelper routeRepository, ConfigState locator, NavigationRepositories view,
      NavigationStateActionCreator navigator, DiscoverActor routeOverlay,
      JalnoMexActionCreator routeProcessor, NavigationLocationSource locationChecker) {
    return new RoutePresenter(actionDispatcher, routeSource, routeFetcher, errorMapper, routeStore, state, routeRepository, locator, view, navigator, routeOverlay, routeProcessor, locationChecker);
  }
}
