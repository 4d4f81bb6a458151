package app.di3;

import app.data.repository.NavigationRepositories;
import app.obrinix.RouteProgressTracker;

import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Builds a RouteProgressTracker from NavigationRepositories via the module's provideRouter. The
 * private constructor leaves create as the only entry point.
 */
public final class RouteProgressTrackerFactory implements e_2<RouteProgressTracker> {
  private final AppProvidersModule module;

  private final i_2<NavigationRepositories> navigationRepositories;

  private RouteProgressTrackerFactory(AppProvidersModule module,
      i_2<NavigationRepositories> navigationRepositories) {
    this.module = module;
    this.navigationRepositories = navigationRepositories;
  }

  @Override
  public RouteProgressTracker get() {
    // The repositories are resolved only here, on each call, not at construction.
    return provideRouteProgressTracker(module, navigationRepositories.get());
  }

  public static RouteProgressTrackerFactory create(AppProvidersModule module,
      i_2<NavigationRepositories> navigationRepositories) {
    return new RouteProgressTrackerFactory(module, navigationRepositories);
  }

  public static RouteProgressTracker provideRouteProgressTracker(AppProvidersModule instance,
      NavigationRepositories navigationRepositories) {
    return h_2.e(instance.provideRouter(navigationRepositories));
  }
}
