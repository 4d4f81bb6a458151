/*
 * Supplies DefaultFasterRouteChecker instances for dependency injection. Each get() reads the
 * NavigationRepositories, RouteProgressState, NavigationConfigSource and ElapsedRealtimeSource
 * providers and passes the values to provide, which calls the checker's constructor in that same
 * order. Here the static builder is named provide, and callers holding ready-made values can use
 * it to skip the providers.
 */
package app.navigation.route;

import app.data.repository.NavigationConfigSource;
import app.data.repository.NavigationRepositories;
import app.receivers.ElapsedRealtimeSource;
import app.store.RouteProgressState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DefaultFasterRouteCheckerFactory implements Factory<DefaultFasterRouteChecker> {
  private final Provider<NavigationRepositories> jsonProvider;

  private final Provider<RouteProgressState> paramsProvider;

  private final Provider<NavigationConfigSource> routeOptionsProvider;

  private final Provider<ElapsedRealtimeSource> timeProvider;

  /**
   * Stores the four providers as given, and none of them is called until get().
   */
  private DefaultFasterRouteCheckerFactory(Provider<NavigationRepositories> jsonProvider,
      Provider<RouteProgressState> paramsProvider,
      Provider<NavigationConfigSource> routeOptionsProvider,
      Provider<ElapsedRealtimeSource> timeProvider) {
    this.jsonProvider = jsonProvider;
    this.paramsProvider = paramsProvider;
    this.routeOptionsProvider = routeOptionsProvider;
    this.timeProvider = timeProvider;
  }

  public static DefaultFasterRouteCheckerFactory create(Provider<NavigationRepositories> jsonProvider,
      Provider<RouteProgressState> paramsProvider,
      Provider<NavigationConfigSource> routeOptionsProvider,
      Provider<ElapsedRealtimeSource> timeProvider) {
    return new DefaultFasterRouteCheckerFactory(jsonProvider, paramsProvider, routeOptionsProvider, timeProvider);
  }

  public static DefaultFasterRouteChecker provide(NavigationRepositories json,
      RouteProgressState params, NavigationConfigSource routeOptions, ElapsedRealtimeSource time) {
    return new DefaultFasterRouteChecker(json, params, routeOptions, time);
  }

  /**
   * Each call builds a new checker. The providers are asked left to right, and if one throws, the
   * rest are skipped and no checker is built.
   */
  @Override
  public DefaultFasterRouteChecker get() {
    return provide(jsonProvider.get(), paramsProvider.get(), routeOptionsProvider.get(), timeProvider.get());
  }

}
