/*
 * Builds RouteNavigator objects for Dagger from six providers, held in the numbered fields p0 to
 * p5 in the order of the constructor's parameters. create stores the providers. Each get reads one
 * value from every provider and hands the six to newInstance, which calls the RouteNavigator
 * constructor, so every get gives a new navigator. newInstance can be used on its own when the six
 * dependencies are already at hand.
 */
package app.navigation6;

import app.data.repository.NavigationConfigSource;
import app.data.repository.NavigationRepositories;
import app.navigation.config.NavigationTextConfig;
import app.receivers.ElapsedRealtimeSource;
import app.store.GnssIntegrityStateHolder;
import app.store.RoutingDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RouteNavigatorFactory implements Factory<RouteNavigator> {
  /**
   * The field number is the constructor position. p0 supplies the NavigationConfigSource, p1 the
   * ElapsedRealtimeSource, p2 the NavigationTextConfig, p3 the RoutingDataSource, p4 the
   * GnssIntegrityStateHolder and p5 the NavigationRepositories.
   */
  private final Provider<NavigationConfigSource> p0;

  private final Provider<ElapsedRealtimeSource> p1;

  private final Provider<NavigationTextConfig> p2;

  private final Provider<RoutingDataSource> p3;

  private final Provider<GnssIntegrityStateHolder> p4;

  private final Provider<NavigationRepositories> p5;

  private RouteNavigatorFactory(Provider<NavigationConfigSource> p0,
      Provider<ElapsedRealtimeSource> p1, Provider<NavigationTextConfig> p2,
      Provider<RoutingDataSource> p3, Provider<GnssIntegrityStateHolder> p4,
      Provider<NavigationRepositories> p5) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
    this.p4 = p4;
    this.p5 = p5;
  }

  public static RouteNavigatorFactory create(Provider<NavigationConfigSource> p0,
      Provider<ElapsedRealtimeSource> p1, Provider<NavigationTextConfig> p2,
      Provider<RoutingDataSource> p3, Provider<GnssIntegrityStateHolder> p4,
      Provider<NavigationRepositories> p5) {
    return new RouteNavigatorFactory(p0, p1, p2, p3, p4, p5);
  }

  public static RouteNavigator newInstance(NavigationConfigSource p0, ElapsedRealtimeSource p1,
      NavigationTextConfig p2, RoutingDataSource p3, GnssIntegrityStateHolder p4,
      NavigationRepositories p5) {
    return new RouteNavigator(p0, p1, p2, p3, p4, p5);
  }

  @Override
  public RouteNavigator get() {
    // Providers are read in order, p0 to p5, matching the parameter order of newInstance, and they
    // are asked again on each call.
    return newInstance( p0.get(), p1.get(), p2.get(), p3.get(), p4.get(), p5.get());
  }
}
