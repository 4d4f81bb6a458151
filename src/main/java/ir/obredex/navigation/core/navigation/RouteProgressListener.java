/*
 * Callbacks that deliver a RouteProgress together with a location, a location and raw location, a
 * waypoint list, or a flag saying whether the check came from routing.
 */
package ir.obredex.navigation.core.navigation;

import android.location.Location;

import java.util.List;

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

import guidance.Waypoint;

interface RouteProgressListener {
  void onLocationProgress(Location bounds, Location rawLocation, RouteProgress progress);

  void onProgressUpdate(Location bounds, RouteProgress progress);

  void onProgressChecked(Location bounds, RouteProgress progress, boolean fromRouting);

  void onWaypointsUpdate(List<Waypoint> bounds, RouteProgress progress);
}
