/*
 * Chooses which snapping strategy handles a fix, and on any exception logs it and returns the
 * unsnapped fix. Plain calls always use RaahSnapToRoute; calls with a navigator status use the
 * SnapToRoute result unless the fix is slow.
 */
package com.mapbox.services.android.navigation.v5.snap;

import android.location.Location;

import com.mapbox.navigator.NavigationStatus;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;
import com.mapbox.services.android.navigation.v5.utils.BaladLogger;

public class SnapToRouteProvider extends Snap {
  /**
   * 1.39 m/s is about 5 km/h, since 5000 m / 3600 s ≈ 1.39.
   */
  public final static float FIVE_KMPH_BASED_ON_MPS = 1.39F;

  private final RaahSnapToRoute raahSnapToRoute;
  private final SnapToRoute mapboxSnapToRoute;

  public SnapToRouteProvider() {
    raahSnapToRoute = new RaahSnapToRoute();
    mapboxSnapToRoute = new SnapToRoute();
  }

  @Override
  public Location getSnappedLocation(Location oLocation, RouteProgress routeProgress) {
    try {
      return raahSnapToRoute.getSnappedLocation(oLocation, routeProgress);
    } catch (Exception e) {
      BaladLogger.getInstance().logException(e);
      return oLocation;
    }
  }

  public Location getSnappedLocationWith(NavigationStatus status, Location oLocation, RouteProgress routeProgress) {
    try {
      // Slow fixes with a known speed go to the bearing-filtered snapper; null, speedless or
      // faster fixes use the navigator status.
      if(oLocation == null || !oLocation.hasSpeed() || !(oLocation.getSpeed() < FIVE_KMPH_BASED_ON_MPS))
        return mapboxSnapToRoute.getSnappedLocationWith(status, oLocation);
      else
        return raahSnapToRoute.getSnappedLocation(oLocation, routeProgress);
    } catch (Exception e) {
      BaladLogger.getInstance().logException(e);
      return oLocation;
    }
  }
}
