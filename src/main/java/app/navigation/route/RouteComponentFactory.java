package app.navigation.route;

import app.data.repository.NavigationConfigSource;
import app.data.repository.NavigationRepositories;
import app.receivers.ElapsedRealtimeSource;
import app.store.RouteProgressState;

import i3.e_2;
import i3.i_2;

/**
 * Supplies a DefaultFasterRouteChecker. Each get() reads all four providers again and builds a new
 * checker.
 */
public final class RouteComponentFactory implements e_2<DefaultFasterRouteChecker> {
  private final i_2<NavigationRepositories> jsonProvider;

  private final i_2<RouteProgressState> paramsProvider;

  private final i_2<NavigationConfigSource> routeOptionsProvider;

  private final i_2<ElapsedRealtimeSource> timeProvider;

  /**
   * Private; use create(). Providers are only stored here, not read.
   */
  private RouteComponentFactory(i_2<NavigationRepositories> jsonProvider,
      i_2<RouteProgressState> paramsProvider,
      i_2<NavigationConfigSource> routeOptionsProvider,
      i_2<ElapsedRealtimeSource> timeProvider) {
    this.jsonProvider = jsonProvider;
    this.paramsProvider = paramsProvider;
    this.routeOptionsProvider = routeOptionsProvider;
    this.timeProvider = timeProvider;
  }

  public static RouteComponentFactory create(i_2<NavigationRepositories> jsonProvider,
      i_2<RouteProgressState> paramsProvider,
      i_2<NavigationConfigSource> routeOptionsProvider,
      i_2<ElapsedRealtimeSource> timeProvider) {
    return new RouteComponentFactory(jsonProvider, paramsProvider, routeOptionsProvider, timeProvider);
  }

  /**
   * Arguments go positionally into the DefaultFasterRouteChecker constructor. Keep this order if
   * parameters are added.
   */
  public static DefaultFasterRouteChecker provide(NavigationRepositories json,
      RouteProgressState params, NavigationConfigSource routeOptions, ElapsedRealtimeSource time) {
    return new DefaultFasterRouteChecker(json, params, routeOptions, time);
  }

  @Override
  public DefaultFasterRouteChecker get() {
    // The order must match provide(): repositories, progress state, config source, then the
    // elapsed-time source.
    return provide(jsonProvider.get(), paramsProvider.get(), routeOptionsProvider.get(), timeProvider.get());
  }

}
