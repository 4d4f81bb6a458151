// Stand-in for the Mapbox navigation SDK's RouteProgressState (mapbox-android-navigation is not served).
package com.mapbox.services.android.navigation.v5.routeprogress;

public enum RouteProgressState {
  ROUTE_INVALID,
  ROUTE_INITIALIZED,
  ROUTE_ARRIVED,
  LOCATION_TRACKING,
  LOCATION_TRACKING_NORTH,
  LOCATION_FREE_TRACKING,
  LOCATION_STALE;

  /** The state's name as analytics logs it. */
  public String getKey() {
    return name().toLowerCase(java.util.Locale.ROOT);
  }

  /** True while the location is being snapped to the route. */
  public boolean isSnapping() {
    return this == LOCATION_TRACKING || this == LOCATION_TRACKING_NORTH;
  }
}
