package ui;

import app.store.AppConfigStore;
import app.store.LocationStore;
import app.store.RouteOriginProvider;

import routing.RoutingOriginDestinationActor;

import i3.e_2;
import i3.i_2;

/**
 * Builds a RoutingHelper from four providers, resolved lazily on each get().
 */
public final class StateFactory implements e_2<RoutingHelper> {
  private final i_2<RoutingOriginDestinationActor> savedStateProvider;

  private final i_2<RouteOriginProvider> userProvider;

  private final i_2<LocationStore> settingsProvider;

  private final i_2<AppConfigStore> analyticsProvider;

  private StateFactory(i_2<RoutingOriginDestinationActor> savedStateProvider,
      i_2<RouteOriginProvider> userProvider, i_2<LocationStore> settingsProvider,
      i_2<AppConfigStore> analyticsProvider) {
    this.savedStateProvider = savedStateProvider;
    this.userProvider = userProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RoutingHelper get() {
    // Each call resolves all four providers again and creates a new helper; no instance is kept.
    return newInstance(savedStateProvider.get(), userProvider.get(), settingsProvider.get(), analyticsProvider.get());
  }

  public static StateFactory create(i_2<RoutingOriginDestinationActor> savedStateProvider,
      i_2<RouteOriginProvider> userProvider, i_2<LocationStore> settingsProvider,
      i_2<AppConfigStore> analyticsProvider) {
    return new StateFactory(savedStateProvider, userProvider, settingsProvider, analyticsProvider);
  }

  /**
   * The parameter types are all distinct, so swapped arguments fail to compile. The order must
   * match the RoutingHelper constructor.
   */
  public static RoutingHelper newInstance(RoutingOriginDestinationActor savedState,
      RouteOriginProvider user, LocationStore settings, AppConfigStore analytics) {
    return new RoutingHelper(savedState, user, settings, analytics);
  }
}
