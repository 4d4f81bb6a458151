package com.mapbox.services.android.navigation.v5.routeprogress;

import com.mapbox.navigator.RouteState;

import java.util.HashMap;

/*
* Maps navigator route states to route progress states.
* RouteState.OFFROUTE is deliberately mapped to null instead of a progress state.
*/
public final class RouteProgressStateMap extends HashMap<RouteState, RouteProgressState> {

  public RouteProgressStateMap() {
    super();

    put(RouteState.INVALID, RouteProgressState.ROUTE_INVALID);
    put(RouteState.INITIALIZED, RouteProgressState.ROUTE_INITIALIZED);
    put(RouteState.COMPLETE, RouteProgressState.ROUTE_ARRIVED);
    put(RouteState.TRACKING, RouteProgressState.LOCATION_TRACKING);
    put(RouteState.STALE, RouteProgressState.LOCATION_STALE);
    // containsKey(OFFROUTE) is true, yet get returns null just as for an unmapped state, so
    // callers must null-check the result.
    put(RouteState.OFFROUTE, null);
  }
}
