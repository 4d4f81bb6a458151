package com.mapbox.services.android.navigation.v5.navigation;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

/**
 * Listener that is notified with a refreshed route.
 */
public interface RouteRefreshListener {

  /**
   * Receives the refreshed route as a complete DirectionsRoute.
   */
  void onRouteRefreshed(DirectionsRoute refreshedRoute);
}
