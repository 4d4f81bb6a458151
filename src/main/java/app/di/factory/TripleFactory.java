package app.di.factory;

import app.data.repository.ActionDispatcher;
import app.data.repository.OffRouteRepository;
import app.dispatch.ScopeProvider;
import i3.e_2;
import i3.i_2;

/**
 * Each get() builds a new NavigationOffRouteActor from three providers, read once each in
 * declaration order.
 */
public final class TripleFactory implements e_2<NavigationOffRouteActor> {
  private final i_2<ActionDispatcher> contextProvider;

  private final i_2<ScopeProvider> cacheProvider;

  private final i_2<OffRouteRepository> configProvider;

  private TripleFactory(i_2<ActionDispatcher> contextProvider,
      i_2<ScopeProvider> cacheProvider, i_2<OffRouteRepository> configProvider) {
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
  }

  public static TripleFactory create(i_2<ActionDispatcher> contextProvider,
      i_2<ScopeProvider> cacheProvider, i_2<OffRouteRepository> configProvider) {
    return new TripleFactory(contextProvider, cacheProvider, configProvider);
  }

  /**
   * Order is dispatcher, scope, off-route repository. cacheProvider and configProvider are the
   * second and third create() arguments, and their names do not describe their types.
   */
  public static NavigationOffRouteActor newInstance(ActionDispatcher actionDispatcher,
      ScopeProvider scope, OffRouteRepository offRouteRepository) {
    return new NavigationOffRouteActor(actionDispatcher, scope, offRouteRepository);
  }

  @Override
  public NavigationOffRouteActor get() {
    return newInstance(contextProvider.get(), cacheProvider.get(), configProvider.get());
  }
}
