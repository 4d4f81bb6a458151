// Stand-in for the Mapbox native navigator's NavigationStatus (mapbox-navigation-native is not
// served): the navigator's snapped position, bearing and time for one fix, and its route state.
package com.mapbox.navigator;

import com.mapbox.geojson.Point;

import java.util.Date;

public class NavigationStatus {
  private final RouteState routeState;
  private final Point location;
  private final float bearing;
  private final Date timestamp;

  public NavigationStatus(RouteState routeState, Point location, float bearing, Date timestamp) {
    this.routeState = routeState;
    this.location = location;
    this.bearing = bearing;
    this.timestamp = timestamp;
  }

  public RouteState getRouteState() {
    return routeState;
  }

  public Point getLocation() {
    return location;
  }

  public float getBearing() {
    return bearing;
  }

  public Date getTimestamp() {
    return timestamp;
  }
}
