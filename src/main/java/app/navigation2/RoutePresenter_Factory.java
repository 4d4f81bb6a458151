/*
 * Builds RoutePresenter instances for Dagger. It holds one Provider for each of the thirteen
 * constructor arguments. On each get(), it asks every provider for a value and passes the values
 * in constructor order to newInstance. create is the only way to obtain the factory, since its
 * constructor is private. newInstance lets a caller build a presenter from objects it already has,
 * without any providers.
 */
package app.navigation2;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.NavigationRepositories;
import app.data.repository.RoutingRepository;
import app.data.repository.SettingsRepository;

import app.discover.action.DiscoverActor;

import app.jalnomex.MapAdvertActionCreator;

import app.store.ConfigState;
import app.store.NavigationLocationSource;
import app.store.RoutingDataSource;
import app.store.OfflineRouteProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoutePresenter_Factory implements Factory<RoutePresenter> {
  /**
   * Supplies the ActionDispatcher that becomes the presenter's first constructor argument.
   */
  private final Provider<ActionDispatcher> argsProvider;

  private final Provider<RoutingRepository> routeSourceProvider;

  private final Provider<SettingsRepository> routeFetcherProvider;

  private final Provider<ExceptionMapper> errorMapperProvider;

  private final Provider<OfflineRouteProvider> routeStoreProvider;

  private final Provider<RoutingDataSource> stateProvider;

  private final Provider<NavigationRouteHelper> routeRepositoryProvider;

  private final Provider<ConfigState> locatorProvider;

  private final Provider<NavigationRepositories> viewProvider;

  private final Provider<NavigationStateActionCreator> navigatorProvider;

  private final Provider<DiscoverActor> routeOverlayProvider;

  private final Provider<MapAdvertActionCreator> routeProcessorProvider;

  private final Provider<NavigationLocationSource> locationCheckerProvider;

  /**
   * Stores the providers only; nothing is requested from them until get() runs.
   */
  private RoutePresenter_Factory(Provider<ActionDispatcher> argsProvider,
      Provider<RoutingRepository> routeSourceProvider,
      Provider<SettingsRepository> routeFetcherProvider,
      Provider<ExceptionMapper> errorMapperProvider,
      Provider<OfflineRouteProvider> routeStoreProvider,
      Provider<RoutingDataSource> stateProvider,
      Provider<NavigationRouteHelper> routeRepositoryProvider, Provider<ConfigState> locatorProvider,
      Provider<NavigationRepositories> viewProvider,
      Provider<NavigationStateActionCreator> navigatorProvider,
      Provider<DiscoverActor> routeOverlayProvider,
      Provider<MapAdvertActionCreator> routeProcessorProvider,
      Provider<NavigationLocationSource> locationCheckerProvider) {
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
    // Each call asks every provider again, so whether presenters or their collaborators are shared
    // depends on the providers' own scoping. The argument order here must match the RoutePresenter
    // constructor.
    return newInstance(argsProvider.get(), routeSourceProvider.get(), routeFetcherProvider.get(), errorMapperProvider.get(), routeStoreProvider.get(), stateProvider.get(), routeRepositoryProvider.get(), locatorProvider.get(), viewProvider.get(), navigatorProvider.get(), routeOverlayProvider.get(), routeProcessorProvider.get(), locationCheckerProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory; no provider is called
   * here.
   */
  public static RoutePresenter_Factory create(Provider<ActionDispatcher> argsProvider,
      Provider<RoutingRepository> routeSourceProvider,
      Provider<SettingsRepository> routeFetcherProvider,
      Provider<ExceptionMapper> errorMapperProvider,
      Provider<OfflineRouteProvider> routeStoreProvider,
      Provider<RoutingDataSource> stateProvider,
      Provider<NavigationRouteHelper> routeRepositoryProvider, Provider<ConfigState> locatorProvider,
      Provider<NavigationRepositories> viewProvider,
      Provider<NavigationStateActionCreator> navigatorProvider,
      Provider<DiscoverActor> routeOverlayProvider,
      Provider<MapAdvertActionCreator> routeProcessorProvider,
      Provider<NavigationLocationSource> locationCheckerProvider) {
    return new RoutePresenter_Factory(argsProvider, routeSourceProvider, routeFetcherProvider, errorMapperProvider, routeStoreProvider, stateProvider, routeRepositoryProvider, locatorProvider, viewProvider, navigatorProvider, routeOverlayProvider, routeProcessorProvider, locationCheckerProvider);
  }

  /**
   * Builds a presenter directly from ready objects, without providers; the arguments are forwarded
   * unchanged and in the same order.
   */
  public static RoutePresenter newInstance(ActionDispatcher actionDispatcher,
      RoutingRepository routeSource, SettingsRepository routeFetcher,
      ExceptionMapper errorMapper, OfflineRouteProvider routeStore, RoutingDataSource state,
      NavigationRouteHelper routeRepository, ConfigState locator, NavigationRepositories view,
      NavigationStateActionCreator navigator, DiscoverActor routeOverlay,
      MapAdvertActionCreator routeProcessor, NavigationLocationSource locationChecker) {
    return new RoutePresenter(actionDispatcher, routeSource, routeFetcher, errorMapper, routeStore, state, routeRepository, locator, view, navigator, routeOverlay, routeProcessor, locationChecker);
  }
}
