/*
 * Builds a NavigationOffRouteActor through Dagger's Factory contract: create stores three
 * providers, and each get call asks every provider for one value and passes them, in constructor
 * order, to newInstance. Nothing is cached here, so each get returns a new actor.
 */
package app.di.factory;

import app.data.repository.ActionDispatcher;
import app.data.repository.OffRouteRepository;
import app.dispatch.ScopeProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationOffRouteActor_Factory implements Factory<NavigationOffRouteActor> {
  private final Provider<ActionDispatcher> contextProvider;

  private final Provider<ScopeProvider> cacheProvider;

  private final Provider<OffRouteRepository> configProvider;

  /**
   * Private so callers go through create; the providers are only stored until get calls them.
   */
  private NavigationOffRouteActor_Factory(Provider<ActionDispatcher> contextProvider,
      Provider<ScopeProvider> cacheProvider, Provider<OffRouteRepository> configProvider) {
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
  }

  public static NavigationOffRouteActor_Factory create(Provider<ActionDispatcher> contextProvider,
      Provider<ScopeProvider> cacheProvider, Provider<OffRouteRepository> configProvider) {
    return new NavigationOffRouteActor_Factory(contextProvider, cacheProvider, configProvider);
  }

  public static NavigationOffRouteActor newInstance(ActionDispatcher actionDispatcher,
      ScopeProvider scope, OffRouteRepository offRouteRepository) {
    return new NavigationOffRouteActor(actionDispatcher, scope, offRouteRepository);
  }

  @Override
  public NavigationOffRouteActor get() {
    // The argument order must match newInstance: dispatcher, then scope, then repository.
    return newInstance(contextProvider.get(), cacheProvider.get(), configProvider.get());
  }
}
