/*
 * Snaps a fix to the closest point on the current step and the next one, filtering segments by
 * heading. Each segment is a candidate if its bearing is within tolerance of the fix bearing, or
 * in every case when the fix has no bearing or is slow. The nearest projection within the distance
 * tolerance replaces the fix's position and bearing. No state is kept between calls.
 */
package com.mapbox.services.android.navigation.v5.snap;

import android.location.Location;

import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteLegProgress;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;
import com.mapbox.services.android.navigation.v5.utils.BaladLogger;
import com.mapbox.services.android.navigation.v5.utils.MathUtils;
import com.mapbox.turf.TurfMeasurement;
import com.mapbox.turf.TurfMisc;

import java.util.ArrayList;
import java.util.List;

public class RaahSnapToRoute extends Snap {
  /**
   * Largest bearing difference in degrees for a segment to be considered; these values are public
   * and static, so every instance shares them.
   */
  public static double BEARING_MATCHING_TOLERANCE = 30;
  /**
   * Speed in m/s below which the fix bearing is ignored.
   */
  public static double SPEED_BEARING_TOLERANCE_THRESHOLD = 5;
  public static double DISTANCE_MATCHING_TOLERANCE = 30;
  @Override
  public Location getSnappedLocation(Location oLocation, RouteProgress routeProgress) {
    List<Point> routePoints;

    RouteLegProgress currentLegProgress = routeProgress.currentLegProgress();
    // Uses the current plus the upcoming step when there is an upcoming step, otherwise only the
    // current step's points.
    if (currentLegProgress.upComingStep() != null) {
      routePoints = getCurrentAndUpcomingStepCorrdinates(currentLegProgress);
    } else if (routeProgress.currentStepPoints() != null) {
      routePoints = routeProgress.currentStepPoints();
    } else {
      return oLocation;
    }
    if(oLocation == null) {
      BaladLogger.getInstance().log("RaahSnapToRoute: location is null");
      return null;
    }
    Point predictedLocation = Point.fromLngLat(oLocation.getLongitude(), oLocation.getLatitude());

    //nearest point = Closest point to user in route filtered by bearing
    Point nearestPoint = null;
    Float nearestPointsBearing = null;

    boolean userSlow = (oLocation.getSpeed() < SPEED_BEARING_TOLERANCE_THRESHOLD);
    for (int i = 0; i < routePoints.size() - 1; i++) {
      Point tempStartPoint = routePoints.get(i);
      Point tempEndPoint = routePoints.get(i + 1);

      //bearing from two sequential points
      float routeSegmentBearing = (float) MathUtils.wrap(TurfMeasurement.bearing(tempStartPoint, tempEndPoint), 0.0, 360.0);

      // Example: a fix bearing of 350 and a segment bearing of 15 differ by 25, which passes the
      // 30 degree tolerance.
      boolean bearingIsCongruent = getBearingDifference(routeSegmentBearing, oLocation.getBearing()) <= BEARING_MATCHING_TOLERANCE;

      if (!oLocation.hasBearing() || userSlow || bearingIsCongruent) {   //bearing is only used when the user has one and is not slow
        Point tempSnappedPoint = Point.fromJson(TurfMisc.nearestPointOnLine(predictedLocation, routePoints.subList(i, i + 2)).geometry().toJson());
        if (nearestPoint == null) {
          nearestPoint = tempSnappedPoint;
          nearestPointsBearing = routeSegmentBearing;
        } else if (TurfMeasurement.distance(predictedLocation, tempSnappedPoint) < TurfMeasurement.distance(predictedLocation, nearestPoint)) {
          nearestPoint = tempSnappedPoint;
          nearestPointsBearing = routeSegmentBearing;
        }
      }
    }

    // Do not snap if distance is higher than distance threshold
    double distance = (nearestPoint == null) ? Double.MAX_VALUE : TurfMeasurement.distance(predictedLocation, nearestPoint, "meters");
    boolean close = (distance < DISTANCE_MATCHING_TOLERANCE);

    if (nearestPoint == null || !close) {
      return oLocation;
    }

    Location outputLocation = new Location(oLocation);
    // Marks the output as snapped by prefixing the provider name.
    outputLocation.setProvider(String.format("RaahSnap:%s", oLocation.getProvider()));
    outputLocation.setLatitude(nearestPoint.latitude());
    outputLocation.setLongitude(nearestPoint.longitude());
    outputLocation.setBearing(nearestPointsBearing);

    return outputLocation;
  }

  /**
   * Joins the two steps' decoded points, skipping the upcoming step's first point because it
   * repeats the current step's last.
   */
  private ArrayList<Point> getCurrentAndUpcomingStepCorrdinates(RouteLegProgress currentLegProgress) {
    String currentStepGeom = currentLegProgress.currentStep().geometry();
    String upComingStepGeom = currentLegProgress.upComingStep().geometry();
    LineString currentStepPoints = LineString.fromPolyline(currentStepGeom, 6);
    LineString upComingStepPoints = LineString.fromPolyline(upComingStepGeom, 6);
    ArrayList<Point> points = new ArrayList<>(currentStepPoints.coordinates());
    points.addAll(upComingStepPoints.coordinates().subList(1, upComingStepPoints.coordinates().size()));
    return points;
  }

  /**
   * Smallest angle between two bearings, in 0..180; 350 and 10 give 20.
   */
  private double getBearingDifference(double b1, double b2) {
    if(!(b1 > b2)) {
      double temp = b1;
      b1 = b2;
      b2 = temp;
    }

    double bearingDiff = b1 - b2;
    if (bearingDiff < 180) {
      return bearingDiff;
    } else {
      return 360 - b1 + b2;
    }
  }
}
