/*
 * Turns a navigator location callback into a route-progress update. The Location is discarded and
 * only the RouteProgress reaches the wrapped controller, so callers may pass a null location.
 */
package app.navigation.arrow;

import android.location.Location;

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;
import traffic.TrafficLocationListener;

/**
 * Forwards {@link TrafficLocationListener} callbacks to the {@link ArrowLayerController} as route
 * progress updates.
 */
class LocationUpdateAdapter implements TrafficLocationListener {
  private final ArrowLayerController mapController;

  LocationUpdateAdapter(ArrowLayerController mapController) {
    this.mapController = mapController;
  }

  @Override
  public void onLocationChanged(Location location, RouteProgress routeProgress) {
    mapController.updateRouteProgress(routeProgress);
  }
}
