/*
 * Presents a RoutingRepositoryImpl as a RoutingRepository through
 * ComponentBindings.asRouteRequest. get() fetches the implementation from the provider and calls
 * provideTripState, which null-checks the module's result. The constructor is private, so create
 * builds the factory.
 */
package app.di3;

import app.data.repository.RoutingRepository;
import app.repository.RoutingRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RoutingRepository_Factory implements Factory<RoutingRepository> {
  private final ComponentBindings module;

  /**
   * Read on each get(). Reuse of the implementation depends on this provider.
   */
  private final Provider<RoutingRepositoryImpl> provider;

  private RoutingRepository_Factory(ComponentBindings module, Provider<RoutingRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RoutingRepository provideTripState(ComponentBindings module,
                                                 RoutingRepositoryImpl routingRepository) {
    // Throws NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(module.asRouteRequest(routingRepository));
  }

  public static RoutingRepository_Factory create(ComponentBindings module,
                                        Provider<RoutingRepositoryImpl> provider) {
    return new RoutingRepository_Factory(module, provider);
  }

  @Override public RoutingRepository get() {
    return provideTripState(module, provider.get());
  }
}
