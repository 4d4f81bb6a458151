/*
 * Supplies a RouteProgressState. get() reads a NavigationRouteStore from the provider, and
 * proxyResolver passes it to RepositoryModule.provideRouteProgressState, throwing
 * NullPointerException on a null result. The constructor is private, so create builds every
 * instance.
 */
package app.di3;

import app.store.NavigationRouteStore;
import app.store.RouteProgressState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RouteProgressStateFactory implements Factory<RouteProgressState> {
  private final RepositoryModule module;
  /**
   * Consulted on each get(), so the factory itself keeps no store.
   */
  private final Provider<NavigationRouteStore> provider;

  private RouteProgressStateFactory(RepositoryModule module, Provider<NavigationRouteStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RouteProgressStateFactory create(RepositoryModule module, Provider<NavigationRouteStore> provider) {
    return new RouteProgressStateFactory(module, provider);
  }

  public static RouteProgressState proxyResolver(RepositoryModule module, NavigationRouteStore store) {
    return Preconditions.checkNotNullFromProvides(module.provideRouteProgressState(store));
  }

  @Override
  public RouteProgressState get() {
    return proxyResolver(module, provider.get());
  }
}
