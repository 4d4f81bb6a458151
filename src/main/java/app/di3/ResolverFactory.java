package app.di3;

import app.store.NavigationRouteStore;
import app.store.RouteProgressState;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies RouteProgressState, built by module from a NavigationRouteStore.
 */
public final class ResolverFactory implements e_2<RouteProgressState> {
  private final RepositoryModule module;
  private final i_2<NavigationRouteStore> provider;

  private ResolverFactory(RepositoryModule module, i_2<NavigationRouteStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ResolverFactory create(RepositoryModule module, i_2<NavigationRouteStore> provider) {
    return new ResolverFactory(module, provider);
  }

  public static RouteProgressState proxyResolver(RepositoryModule module, NavigationRouteStore store) {
    return h_2.e(module.provideRouteProgressState(store));
  }

  @Override
  public RouteProgressState get() {
    // The route store comes from provider anew on each call and is not kept here.
    return proxyResolver(module, provider.get());
  }
}
