/*
 * Single-method callback through which a DirectionsRoute reaches an implementer.
 */
package app.navigation.route;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

public interface RouteReceiver {
  void onRouteReceived(DirectionsRoute route);
}
