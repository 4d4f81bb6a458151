/*
 * Stateless helper that reads a RouteProgress or LegStep to get the waypoint names still to show,
 * the coordinates still ahead, the banner for the current distance, and whether the route has
 * arrived. Both waypoint methods slice the request's lists by remainingWaypoints counted from the
 * end. findBannerAt relies on sortByDistance to scan banners in ascending order.
 */
package app.auth;

import com.mapbox.api.directions.v5.models.BannerInstructions;
import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.RouteOptions;
import com.mapbox.geojson.Point;

import android.text.TextUtils;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgressState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Helper class for route steps and waypoints
 */
public class RouteStepHelper {

  private <T> boolean isNotEmpty(List<T> objects) {
    return objects != null && !objects.isEmpty();
  }

  private boolean hasBanner(LegStep currentStep) {
    return isValidStep(currentStep) && isNotEmpty(currentStep.bannerInstructions());
  }

  private boolean isValidStep(LegStep currentStep) {
    return currentStep != null;
  }

  private List<BannerInstructions> sortByDistance(List<BannerInstructions> instructions) {
    // The list is copied before sorting so the step's own banner list keeps its order.
    List<BannerInstructions> clone = new ArrayList<>(instructions);
    Collections.sort(
        clone,
        new Comparator<BannerInstructions>() {
          @Override
          public int compare(BannerInstructions bannerInstructions, BannerInstructions other) {
            return Double.compare(
                bannerInstructions.distanceAlongGeometry(), other.distanceAlongGeometry());
          }
        });
    return clone;
  }

  public String[] getWaypointNames(RouteProgress routeProgress) {
    RouteOptions routeOptions = routeProgress.route().routeOptions();
    // Returns null when there are no route options or the semicolon-separated name string is
    // empty.
    if (routeOptions != null && !TextUtils.isEmpty(routeOptions.waypointNames())) {
      String[] names = routeOptions.waypointNames().split(";");
      int numPoints = routeProgress.route().routeOptions().coordinates().size();
      // Example: names "A;B;C;D", 4 coordinates and 2 remaining waypoints give copyOfRange(names,
      // 2, 4) = [C, D]. With the first name in front, the result is [A, C, D].
      String[] waypoints =
          Arrays.copyOfRange(
              names, numPoints - routeProgress.remainingWaypoints(), numPoints);

      String[] namesToDraw = new String[waypoints.length + 1];
      namesToDraw[0] = names[0]; // the first name always stays in front

      System.arraycopy(waypoints, 0, namesToDraw, 1, waypoints.length);
      return namesToDraw;
    }

    return null;
  }

  public List<Point> getRemainingCoordinates(RouteProgress routeProgress) {
    if (routeProgress.route().routeOptions() == null) {
      return null;
    }
    // calculate remaining coordinates wrt routeOptions.coordinates
    List<Point> routeCoordinates = new ArrayList<>(routeProgress.route().routeOptions().coordinates());
    int numPoints = routeCoordinates.size();
    int remaining =
        routeProgress.remainingWaypoints();

    // Guards against a negative start index when more waypoints remain than there are coordinates.
    if (numPoints < remaining) {
      return null;
    }

    // Example: 5 coordinates with 2 remaining return the last 2. The result is a view of the local
    // copy, not of the options list.
    return routeCoordinates.subList(numPoints - remaining, numPoints);
  }

  public BannerInstructions findBannerAt(final LegStep currentStep, double distanceRemaining) {
    if (hasBanner(currentStep)) {
      List<BannerInstructions> bannerInstructions = sortByDistance(currentStep.bannerInstructions());
      for (BannerInstructions bannerInstruction : bannerInstructions) {
        // Both sides are truncated to int before comparing. With banners at 0, 150 and 400 and
        // 200.7 m remaining, 400 ≥ 200 is the first match.
        if ((int) bannerInstruction.distanceAlongGeometry() >= (int) distanceRemaining) {
          return bannerInstruction;
        }
      }
      // If no banner lies at or beyond the remaining distance, the one with the smallest distance
      // is returned.
      return bannerInstructions.get(0);
    }
    return null;
  }

  /**
   * The navigation view has arrived once we hit arrival state.
   *
   * @param routeProgress the route progress state
   * @return true if the user has arrived, else false
   */
  public boolean hasArrived(RouteProgress routeProgress) {
    final RouteProgressState state = routeProgress.state();
    // A null state counts as not arrived.
    return state != null && state == RouteProgressState.ROUTE_ARRIVED;
  }
}
