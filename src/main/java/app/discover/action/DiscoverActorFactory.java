/*
 * Builds DiscoverActor by constructor injection from six dependencies: an ActionDispatcher, a
 * ScopeProvider, a BundleRepository, an ExceptionMapper, a SavedPlaceRepository and a SearchState.
 * create() stores one provider per dependency. get() resolves all six in declaration order and
 * passes them to provide, which calls the constructor. No module method or null check is involved,
 * and each get() yields a new actor.
 */
package app.discover.action;

import app.data.repository.ActionDispatcher;
import app.data.repository.BundleRepository;
import app.data.repository.ExceptionMapper;
import app.data.repository.SavedPlaceRepository;
import app.dispatch.ScopeProvider;
import app.store.SearchState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DiscoverActorFactory implements Factory<DiscoverActor> {
  /**
   * Field names do not match the types they provide; for example, sessionProvider yields the
   * ActionDispatcher and dispatcherProvider the SearchState. Position in the argument list, not
   * the name, decides which constructor parameter each one fills.
   */
  private final Provider<ActionDispatcher> sessionProvider;

  private final Provider<ScopeProvider> configProvider;

  private final Provider<BundleRepository> routeProvider;

  private final Provider<ExceptionMapper> locationProvider;

  private final Provider<SavedPlaceRepository> stateProvider;

  private final Provider<SearchState> dispatcherProvider;

  private DiscoverActorFactory(Provider<ActionDispatcher> sessionProvider,
      Provider<ScopeProvider> configProvider, Provider<BundleRepository> routeProvider,
      Provider<ExceptionMapper> locationProvider, Provider<SavedPlaceRepository> stateProvider,
      Provider<SearchState> dispatcherProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.routeProvider = routeProvider;
    this.locationProvider = locationProvider;
    this.stateProvider = stateProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static DiscoverActorFactory create(Provider<ActionDispatcher> sessionProvider,
      Provider<ScopeProvider> configProvider, Provider<BundleRepository> routeProvider,
      Provider<ExceptionMapper> locationProvider, Provider<SavedPlaceRepository> stateProvider,
      Provider<SearchState> dispatcherProvider) {
    return new DiscoverActorFactory(sessionProvider, configProvider, routeProvider, locationProvider, stateProvider, dispatcherProvider);
  }

  public static DiscoverActor provide(ActionDispatcher session, ScopeProvider config,
      BundleRepository route, ExceptionMapper location, SavedPlaceRepository state,
      SearchState dispatcher) {
    return new DiscoverActor(session, config, route, location, state, dispatcher);
  }

  @Override
  public DiscoverActor get() {
    // The argument order here must match the parameters of provide and of the DiscoverActor
    // constructor.
    return provide(sessionProvider.get(), configProvider.get(), routeProvider.get(), locationProvider.get(), stateProvider.get(), dispatcherProvider.get());
  }

}
