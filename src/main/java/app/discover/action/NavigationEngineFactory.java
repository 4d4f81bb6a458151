package app.discover.action;

import app.data.repository.ActionDispatcher;
import app.data.repository.BundleRepository;
import app.data.repository.ExceptionMapper;
import app.data.repository.SavedPlaceRepository;
import app.dispatch.ScopeProvider;
import app.store.SearchState;

import i3.e_2;
import i3.i_2;

/**
 * Supplies a DiscoverActor built from six providers. Every get() reads each provider again and
 * constructs a new actor, so nothing is cached at this level.
 */
public final class NavigationEngineFactory implements e_2<DiscoverActor> {
  private final i_2<ActionDispatcher> sessionProvider;

  private final i_2<ScopeProvider> configProvider;

  private final i_2<BundleRepository> routeProvider;

  private final i_2<ExceptionMapper> locationProvider;

  private final i_2<SavedPlaceRepository> stateProvider;

  private final i_2<SearchState> dispatcherProvider;

  /**
   * Private so that instances come only through create().
   */
  private NavigationEngineFactory(i_2<ActionDispatcher> sessionProvider,
      i_2<ScopeProvider> configProvider, i_2<BundleRepository> routeProvider,
      i_2<ExceptionMapper> locationProvider, i_2<SavedPlaceRepository> stateProvider,
      i_2<SearchState> dispatcherProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.routeProvider = routeProvider;
    this.locationProvider = locationProvider;
    this.stateProvider = stateProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Stores the providers without reading any of them. Values are first read when get() is called.
   */
  public static NavigationEngineFactory create(i_2<ActionDispatcher> sessionProvider,
      i_2<ScopeProvider> configProvider, i_2<BundleRepository> routeProvider,
      i_2<ExceptionMapper> locationProvider, i_2<SavedPlaceRepository> stateProvider,
      i_2<SearchState> dispatcherProvider) {
    return new NavigationEngineFactory(sessionProvider, configProvider, routeProvider, locationProvider, stateProvider, dispatcherProvider);
  }

  /**
   * Arguments go positionally into the DiscoverActor constructor. Field names here do not match
   * their types, so keep this order and wire by type. For example, sessionProvider supplies the
   * ActionDispatcher.
   */
  public static DiscoverActor provide(ActionDispatcher session, ScopeProvider config,
      BundleRepository route, ExceptionMapper location, SavedPlaceRepository state,
      SearchState dispatcher) {
    return new DiscoverActor(session, config, route, location, state, dispatcher);
  }

  @Override
  public DiscoverActor get() {
    // Provider order must match the parameter order of provide().
    return provide(sessionProvider.get(), configProvider.get(), routeProvider.get(), locationProvider.get(), stateProvider.get(), dispatcherProvider.get());
  }

}
