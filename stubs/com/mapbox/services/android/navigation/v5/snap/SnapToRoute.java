// Stand-in for the Mapbox navigation SDK's SnapToRoute (mapbox-android-navigation is not served):
// takes the snapped position from the navigator's status.
package com.mapbox.services.android.navigation.v5.snap;

import android.location.Location;

import com.mapbox.navigator.NavigationStatus;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

public class SnapToRoute extends Snap {
  private static final String PROVIDER = "snap";

  @Override
  public Location getSnappedLocation(Location location, RouteProgress routeProgress) {
    return location;
  }

  /**
   * The raw fix with the status's position, bearing and time; the raw fix itself when there is
   * no status position.
   */
  public Location getSnappedLocationWith(NavigationStatus status, Location rawLocation) {
    if (status == null || status.getLocation() == null) {
      return rawLocation;
    }
    Location snapped = rawLocation != null ? new Location(rawLocation) : new Location(PROVIDER);
    snapped.setLatitude(status.getLocation().latitude());
    snapped.setLongitude(status.getLocation().longitude());
    snapped.setBearing(status.getBearing());
    if (status.getTimestamp() != null) {
      snapped.setTime(status.getTimestamp().getTime());
    }
    return snapped;
  }
}
