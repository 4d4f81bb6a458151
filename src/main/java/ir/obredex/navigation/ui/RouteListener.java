package ir.obredex.navigation.ui;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

/**
 * Told of each route the route request controller makes current, and of a request that failed.
 */
interface RouteListener {
  void onRouteReceived(DirectionsRoute route);

  void onRouteError(String message);
}
