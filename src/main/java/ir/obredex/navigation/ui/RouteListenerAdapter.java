/*
 * Hands each received route to the view model's handleNewRoute; route error messages are ignored.
 */
package ir.obredex.navigation.ui;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

class RouteListenerAdapter implements RouteListener {
  private final NavigationViewModel host;

  RouteListenerAdapter(NavigationViewModel host) {
    this.host = host;
  }

  @Override
  public void onRouteReceived(DirectionsRoute route) {
    host.handleNewRoute(route);
  }

  @Override
  public void onRouteError(String msg) {}
}
