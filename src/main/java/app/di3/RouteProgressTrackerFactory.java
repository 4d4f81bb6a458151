/*
 * Supplies a RouteProgressTracker by handing a NavigationRepositories value to the
 * AppProvidersModule's provideRouter. create stores the NavigationRepositories provider, and it is
 * read only inside get(), once per call. The static provideRouteProgressTracker then null-checks
 * the module's result.
 */
package app.di3;

import app.data.repository.NavigationRepositories;
import app.obrinix.RouteProgressTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RouteProgressTrackerFactory implements Factory<RouteProgressTracker> {
  private final AppProvidersModule module;

  private final Provider<NavigationRepositories> navigationRepositories;

  private RouteProgressTrackerFactory(AppProvidersModule module,
      Provider<NavigationRepositories> navigationRepositories) {
    this.module = module;
    this.navigationRepositories = navigationRepositories;
  }

  @Override
  public RouteProgressTracker get() {
    return provideRouteProgressTracker(module, navigationRepositories.get());
  }

  public static RouteProgressTrackerFactory create(AppProvidersModule module,
      Provider<NavigationRepositories> navigationRepositories) {
    return new RouteProgressTrackerFactory(module, navigationRepositories);
  }

  public static RouteProgressTracker provideRouteProgressTracker(AppProvidersModule instance,
      NavigationRepositories navigationRepositories) {
    // A null from provideRouter throws a NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideRouter(navigationRepositories));
  }
}
