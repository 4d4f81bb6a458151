/*
 * Builds a RoutingHelper for Dagger from four providers: a RoutingOriginDestinationActor, a
 * RouteOriginProvider, a NavigationLocationSource and an AppConfigStore. A factory comes only from
 * create. The static newInstance builds a helper straight from values, with no providers.
 */
package ui;

import app.store.AppConfigStore;
import app.store.NavigationLocationSource;
import app.store.RouteOriginProvider;

import routing.RoutingOriginDestinationActor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoutingHelperFactory implements Factory<RoutingHelper> {
  private final Provider<RoutingOriginDestinationActor> savedStateProvider;

  private final Provider<RouteOriginProvider> userProvider;

  private final Provider<NavigationLocationSource> settingsProvider;

  private final Provider<AppConfigStore> analyticsProvider;

  /**
   * Private, so create is the only entry point; it stores the four providers without calling them,
   * so no dependency is built until get runs.
   */
  private RoutingHelperFactory(Provider<RoutingOriginDestinationActor> savedStateProvider,
      Provider<RouteOriginProvider> userProvider, Provider<NavigationLocationSource> settingsProvider,
      Provider<AppConfigStore> analyticsProvider) {
    this.savedStateProvider = savedStateProvider;
    this.userProvider = userProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RoutingHelper get() {
    // Every call reads all four providers afresh and passes the values to newInstance in
    // constructor order, so each call returns a new RoutingHelper.
    return newInstance(savedStateProvider.get(), userProvider.get(), settingsProvider.get(), analyticsProvider.get());
  }

  public static RoutingHelperFactory create(Provider<RoutingOriginDestinationActor> savedStateProvider,
      Provider<RouteOriginProvider> userProvider, Provider<NavigationLocationSource> settingsProvider,
      Provider<AppConfigStore> analyticsProvider) {
    return new RoutingHelperFactory(savedStateProvider, userProvider, settingsProvider, analyticsProvider);
  }

  /**
   * The parameter order must match RoutingHelper's constructor: actor, origin provider, location
   * source, then config store.
   */
  public static RoutingHelper newInstance(RoutingOriginDestinationActor savedState,
      RouteOriginProvider user, NavigationLocationSource settings, AppConfigStore analytics) {
    return new RoutingHelper(savedState, user, settings, analytics);
  }
}
