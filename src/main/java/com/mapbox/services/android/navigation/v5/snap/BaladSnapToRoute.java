/*
 * Snaps a raw GPS fix onto the current route leg and smooths its position along the route with a
 * distance predictor. For a new fix, giveSnappedLocation scores segments of the previous, current,
 * upcoming and follow-on steps and turns the best snapped point into a distance along the route.
 * It feeds that distance to the predictor, then turns the predicted distance back into a point and
 * bearing on the leg. A fix with a repeated timestamp skips snapping and only re-runs the
 * prediction. The fields lostPoint, lostSignal, lastBearing and previousProgressUuid carry state
 * between calls, so an instance keeps its history for one stream of fixes.
 */
package com.mapbox.services.android.navigation.v5.snap;

import android.location.Location;
import android.util.Pair;

import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.RouteLeg;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteLegProgress;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgressState;
import com.mapbox.services.android.navigation.v5.utils.BaladLogger;
import com.mapbox.services.android.navigation.v5.utils.MathUtils;
import com.mapbox.turf.TurfMeasurement;
import com.mapbox.turf.TurfMisc;

import java.util.ArrayList;
import java.util.List;

public class BaladSnapToRoute extends Snap {
  /**
   * These tuning values are public, static and non-final, so every instance shares them and they
   * may be changed at runtime; this coefficient multiplies the fix's reported accuracy in
   * closeConsideringAccuracy.
   */
  public static double LOCATION_ACCURACY_SNAP_COEFF = 2.0;
  /**
   * Speed in m/s below which the fix bearing is ignored when scoring, and below which the last
   * output bearing is reused for unsnapped output.
   */
  public static double SPEED_BEARING_TOLERANCE_THRESHOLD = 1.0;
  /**
   * Base snap radius in meters; a fix farther than this from the route is not snapped, or farther
   * than twice its accuracy if that is larger.
   */
  public static double DISTANCE_MATCHING_TOLERANCE = 30;

  /**
   * Radius in meters around the route start within which the first fixes after initialization are
   * forced onto the start point.
   */
  public static double INIT_FORCE_SNAP_DISTANCE = 30;

  /**
   * A segment shorter than this many meters is treated as zero length, so the code never divides
   * by it.
   */
  private static final double EPSILON = Math.pow(10, -12);

  /**
   * Timestamp of the last fix that went through full snapping; an equal timestamp means no new fix
   * arrived.
   */
  private long lastUpdateTime;
  /**
   * Route uuid the predictor was last initialized for; a different uuid resets the predictor.
   */
  private String previousProgressUuid = null;
  /**
   * Offset of 500 ms added to System.nanoTime, so predicted positions are projected half a second
   * ahead.
   */
  private long GPSDelayInNanoSec = 500 * 1000 * 1000;
  /**
   * Starts true, so prediction-only output stays disabled until one fix has been snapped; set
   * again whenever snapping or the route state fails.
   */
  private boolean lostPoint = true;
  /**
   * Set when the predictor reports signal loss; it forces the predictor to reinitialize on the
   * next snapped fix.
   */
  private boolean lostSignal = false;

  /**
   * Bearing of the last output location, reused for slow or unsnapped fixes.
   */
  private float lastBearing = -1; //-1 if not used yet
  /**
   * Holds the smoothed distance-along-route state that justPredictDistance and
   * estimateAndPredictDistance share.
   */
  private BaladLocationPredictor locationPredictor = new BaladLocationPredictor();

  @Override
  public Location getSnappedLocation(Location oLocation, RouteProgress routeProgress) {
    // A null fix is logged and null is returned; no state is updated.
    if(oLocation == null) {
      BaladLogger.getInstance().log("RaahSnapToRoute: location is null");
      return null;
    }

    //if started corrects first gps to first location of route, to prevent snapping on wrong bearing/side of the street
    if (routeProgress.currentState() != null && routeProgress.currentState() == RouteProgressState.ROUTE_INITIALIZED) {
      // The current step must have at least two points, because index 1 is read for the bearing.
      Point routeBeginPoint = routeProgress.currentStepPoints().get(0);
      Point userPoint = Point.fromLngLat(oLocation.getLongitude(), oLocation.getLatitude());
      // Example: a fix 12 m from the start point is moved onto it, while a fix 40 m away is
      // returned as is, except that it may get the last bearing.
      if (TurfMeasurement.distance(userPoint, routeBeginPoint, "meters") <= INIT_FORCE_SNAP_DISTANCE) {
        float bearing = (float) MathUtils.wrap(TurfMeasurement.bearing(routeBeginPoint, routeProgress.currentStepPoints().get(1)), 0, 360);
        Location outputLocation = new Location(oLocation);

        // Stored so that later slow fixes inherit the route's starting direction.
        lastBearing = bearing;

        outputLocation.setBearing(bearing);
        outputLocation.setLatitude(routeBeginPoint.latitude());
        outputLocation.setLongitude(routeBeginPoint.longitude());

        return outputLocation;
      } else
        return setBearingAndReturnLocation(oLocation);
    } else {
      long currentTime = oLocation.getTime();
      if (currentTime == lastUpdateTime) { //use saved motion data to predict a location
        return justPredictLocation(oLocation, routeProgress);
      } else {
        // Recorded before snapping, so a repeat of this fix takes the prediction path even if
        // snapping below falls back.
        lastUpdateTime = currentTime;
        return giveSnappedLocation(oLocation, routeProgress);
      }
    }
  }

  /**
   * Produces a position from the predictor alone, with no new measurement, and places it on the
   * current leg.
   */
  private Location justPredictLocation(Location oLocation, RouteProgress routeProgress) {
    if (lostPoint) {
      return setBearingAndReturnLocation(oLocation);
    }

    // The predicted distance is measured from the route start, the same frame that
    // estimateAndPredictDistance feeds in.
    double currentDistance = justPredictDistance();
    if(routeProgress.currentState() == null || routeProgress.currentState() == RouteProgressState.ROUTE_INVALID) {
      lostPoint = true;
      return setBearingAndReturnLocation(oLocation);
    } else {
      RouteLeg currentLeg = routeProgress.currentLeg();
      // The second argument is the distance traveled before the current leg, that is, total route
      // distance minus distance within the leg; for example, 5000 m total and 1200 m in this leg
      // gives a leg start of 3800 m.
      Pair<Point, Float> pointAndBearing = distanceTraveledToPointAndBearing(currentDistance, routeProgress.distanceTraveled() - routeProgress.currentLegProgress().distanceTraveled(), currentLeg);
      Point predictedPoint = pointAndBearing.first;
      Float bearing = pointAndBearing.second;

      Location outputLocation = new Location(oLocation);
      outputLocation.setLatitude(predictedPoint.latitude());
      outputLocation.setLongitude(predictedPoint.longitude());
      outputLocation.setBearing(bearing);

      lastBearing = bearing;
      return outputLocation;
    }
  }

  /**
   * Snaps a new fix in four stages: it picks the best segment, turns the snapped point into route
   * distance, updates and queries the predictor, then maps the predicted distance back to a point
   * and bearing on the leg.
   */
  public Location giveSnappedLocation(Location oLocation, RouteProgress routeProgress) {
    RouteLegProgress currentLegProgress = routeProgress.currentLegProgress();
    // The points of up to four steps, joined end to end; the segment index found below is relative
    // to this list.
    ArrayList<Point> routePoints = getNearbyCoordinates(currentLegProgress);
    int currentStepIndex = currentLegProgress.stepIndex();

    // With no route points, it falls back to prediction alone.
    if(routePoints.size() == 0)
      return justPredictLocation(oLocation, routeProgress);

    Point predictedLocation = Point.fromLngLat(oLocation.getLongitude(), oLocation.getLatitude());
    //nearest point = best scored point in route, by distance and (if valid) bearing
    Point nearestPoint = null;
    int nearestPointsIndex = -1;
    // Starts below any possible score, since scores lie in 0..1, so the first segment always
    // becomes the first candidate.
    double finalScore = -1.0;
    float nearestPointsBearing;

    boolean userSlow = (oLocation.getSpeed() < SPEED_BEARING_TOLERANCE_THRESHOLD);
    // The fix bearing only weights the score when it exists and the speed is at least the
    // threshold.
    boolean hasValidBearing = !userSlow && oLocation.hasBearing();

    for (int i = 0; i < routePoints.size() - 1; i++) {
      Point tempStartPoint = routePoints.get(i);
      Point tempEndPoint = routePoints.get(i + 1);

      //bearing from two sequential points in route
      float routeSegmentBearing = (float) MathUtils.wrap(TurfMeasurement.bearing(tempStartPoint, tempEndPoint), 0.0, 360.0);

      // Nearest point to the fix on this single two-point segment.
      Point tempSnappedPoint = Point.fromJson(TurfMisc.nearestPointOnLine(predictedLocation, routePoints.subList(i, i + 2)).geometry().toJson());

      double distance = TurfMeasurement.distance(predictedLocation, tempSnappedPoint, "meters");

      double tempFinalScore;
      if(hasValidBearing) {
        double bearingDiff = getBearingDifference(routeSegmentBearing, oLocation.getBearing());
        // Maps the angle difference to a weight: 0° gives 1, 90° gives 0.5 and 180° gives 0.
        double bearingWeight = (Math.cos(Math.toRadians(bearingDiff)) + 1) / 2;
        // Example: a segment 9 m away with a 60° difference scores 0.75 * 1/10 = 0.075, while one
        // 4 m away with 0° scores 0.2 and wins.
        tempFinalScore = bearingWeight * (1 / (distance + 1));
      }
      else {
        // Without a usable bearing the score depends only on distance; the +1 keeps it finite at
        // zero distance.
        tempFinalScore = 1/ (distance + 1);
      }

      // The strict comparison keeps the earlier segment on ties.
      if(tempFinalScore > finalScore) {
        finalScore = tempFinalScore;
        nearestPoint = tempSnappedPoint;
        nearestPointsIndex = i;
        nearestPointsBearing = routeSegmentBearing;
      }
    }

    // Only null when the list has fewer than two points, so no segment was scored.
    if(nearestPoint == null)
      return justPredictLocation(oLocation, routeProgress);

    // Do not snap if distance is higher than distance threshold
    double distanceToNearestPoint = TurfMeasurement.distance(predictedLocation, nearestPoint, "meters");
    // A fix too far from the route is returned unchanged, and later repeats of it will not
    // predict.
    if(!closeConsideringAccuracy(distanceToNearestPoint, oLocation)) {
      lostPoint = true;
      return oLocation;
    }

    //process snapped result
    RouteLeg currentLeg = routeProgress.currentLeg();
    // Route distance already covered before this leg began; both distance conversions use it as
    // the leg's start offset.
    double currentLegDistance = routeProgress.distanceTraveled() - routeProgress.currentLegProgress().distanceTraveled();

    // Snapping succeeded, so prediction-only output is allowed again.
    lostPoint = false;

    // Converts the index into the joined point list back into a step index within the leg and a
    // segment index within that step.
    Pair<Integer, Integer> integerIntegerPair = getStepIndexFromSegmentIndex(currentLeg, nearestPointsIndex, currentStepIndex);
    int nearestPointsStepIndex = integerIntegerPair.first;
    int nearestPointsSegmentIndex = integerIntegerPair.second;

    if(routeProgress.currentState() == null || routeProgress.currentState() == RouteProgressState.ROUTE_INVALID) {
      lostPoint = true;
      return setBearingAndReturnLocation(oLocation);
    }
    else {
      // Route distance of the snapped point; this is the measurement given to the predictor.
      double nearestPointTraveledDistance = stepAndSegmentIndexToDistanceTraveled(nearestPoint, nearestPointsStepIndex, nearestPointsSegmentIndex, currentLegDistance, currentLeg);

      double currentDistance;
      if(routeProgress.currentState() == null || routeProgress.currentState() == RouteProgressState.ROUTE_INVALID) {
        lostPoint = true;
        return setBearingAndReturnLocation(oLocation);
      }
      else {
        String currentRouteProgressUuid = routeProgress.directionsRoute().uuid();
        // The predictor's output can differ from the measured distance, so the returned point may
        // lie ahead of or behind the snapped point.
        currentDistance = estimateAndPredictDistance(nearestPointTraveledDistance, oLocation, currentRouteProgressUuid);
      }

      Pair<Point, Float> pointAndBearing = distanceTraveledToPointAndBearing(currentDistance, currentLegDistance, currentLeg);

      Point predictedPoint = pointAndBearing.first;
      Float bearing = pointAndBearing.second;
      // Remembered for later slow or unsnapped fixes.
      lastBearing = bearing;

      Location outputLocation = new Location(oLocation);
      outputLocation.setLatitude(predictedPoint.latitude());
      outputLocation.setLongitude(predictedPoint.longitude());
      outputLocation.setBearing(bearing);

      return outputLocation;
    }
  }

  /**
   * Changes and returns the same Location object: when the fix is slow and a bearing has been
   * output before, its bearing is replaced by that last bearing.
   */
  private Location setBearingAndReturnLocation(Location oLocation) {
    if (oLocation.getSpeed() < SPEED_BEARING_TOLERANCE_THRESHOLD && lastBearing >= 0)
      oLocation.setBearing(lastBearing);
    return oLocation;
  }

  /**
   * Builds the point list around the current step. Neighbouring steps share their boundary point,
   * so the previous step drops its last point and the upcoming and follow-on steps drop their
   * first. Geometry is decoded as a polyline with precision 6, and a missing step or a null
   * geometry adds nothing.
   */
  private ArrayList<Point> getNearbyCoordinates(RouteLegProgress currentLegProgress) {
    ArrayList<Point> points = new ArrayList<>();
    if(currentLegProgress.previousStep() != null) {
      String previousStepGeom = currentLegProgress.previousStep().geometry();
      if(previousStepGeom != null) {
        LineString previousStepPoints = LineString.fromPolyline(previousStepGeom, 6);
        points.addAll(previousStepPoints.coordinates().subList(0, previousStepPoints.coordinates().size() - 1));
      }
    }
    String currentStepGeom = currentLegProgress.currentStep().geometry();
    if(currentStepGeom != null) {
      LineString currentStepPoints = LineString.fromPolyline(currentStepGeom, 6);
      points.addAll(currentStepPoints.coordinates());
    }
    if (currentLegProgress.upComingStep() != null) {
      String upComingStepGeom = currentLegProgress.upComingStep().geometry();
      if(upComingStepGeom != null) {
        LineString upComingStepPoints = LineString.fromPolyline(upComingStepGeom, 6);
        points.addAll(upComingStepPoints.coordinates().subList(1, upComingStepPoints.coordinates().size()));
      }
    }
    if (currentLegProgress.followOnStep() != null) {
      String followOnStepGeom = currentLegProgress.followOnStep().geometry();
      if(followOnStepGeom != null) {
        LineString followOnStepPoints = LineString.fromPolyline(followOnStepGeom, 6);
        points.addAll(followOnStepPoints.coordinates().subList(1, followOnStepPoints.coordinates().size()));
      }
    }
    return points;
  }

  /**
   * Walks the previous, current and next steps in order, subtracting each step's segment count
   * (points minus one) until the index fits. Example: a previous step with 4 points has 3
   * segments, so index 5 becomes 5 - 3 = 2, which fits a 5-point current step and gives
   * (stepIndex, 2).
   */
  private Pair<Integer, Integer> getStepIndexFromSegmentIndex(RouteLeg leg, int segmentIndex, int stepIndex) {
    //TODO optimize this
    if(stepIndex > 0) {
      LegStep prevStep = leg.steps().get(stepIndex - 1);
      if(prevStep != null) {
        String prevStepGeom = prevStep.geometry();
        if(prevStepGeom != null) {
          LineString prevStepPoints = LineString.fromPolyline(prevStepGeom, 6);
          if(segmentIndex < prevStepPoints.coordinates().size() - 1) {
            return new Pair<>(stepIndex - 1, segmentIndex);
          }
          segmentIndex -= prevStepPoints.coordinates().size() - 1;
        }
      }
    }

    LegStep currentStep = leg.steps().get(stepIndex);
    String currentStepGeom = currentStep.geometry();
    if(currentStepGeom != null) {
      LineString currentStepPoints = LineString.fromPolyline(currentStepGeom, 6);
      if(segmentIndex < currentStepPoints.coordinates().size() - 1) {
        return new Pair<>(stepIndex, segmentIndex);
      }
      segmentIndex -= currentStepPoints.coordinates().size() - 1;
    }

    // While a step after the upcoming one exists, any index beyond the upcoming step is attributed
    // to it.
    if(stepIndex < leg.steps().size() - 1) {
      LegStep nextStep = leg.steps().get(stepIndex + 1);
      if (nextStep != null) {
        String nextStepGeom = nextStep.geometry();
        if (nextStepGeom != null) {
          LineString nextStepPoints = LineString.fromPolyline(nextStepGeom, 6);
          if (segmentIndex < nextStepPoints.coordinates().size() - 1) {
            return new Pair<>(stepIndex + 1, segmentIndex);
          }
          segmentIndex -= nextStepPoints.coordinates().size() - 1;
        }
      }

      if(stepIndex < leg.steps().size() - 2) {
        return new Pair<>(stepIndex + 2, segmentIndex);
      }
      else {
        // With no later step, the index is clamped to the upcoming step's segment count, which is
        // its last point.
        int segmentsInNextStep = LineString.fromPolyline(nextStep.geometry(), 6).coordinates().size() - 1;
        return new Pair<>(stepIndex + 1, segmentsInNextStep);
      }
    }
    else {
      // On the last step the result is the segment count, which the distance conversion treats as
      // the step's last point.
      int segmentsInCurrentStep = LineString.fromPolyline(currentStepGeom, 6).coordinates().size() - 1;
      return new Pair<>(stepIndex, segmentsInCurrentStep);
    }
  }

  /**
   * Sums the leg offset, the API distances of all earlier steps in the leg, the measured lengths
   * of earlier segments in this step, and the distance from the segment's start point to the
   * snapped point.
   */
  private double stepAndSegmentIndexToDistanceTraveled(Point snappedPoint, int stepIndex, int segmentIndex, double currentLegDistance, RouteLeg leg) {
    for(int i = 0; i < stepIndex; i++) {
      currentLegDistance += leg.steps().get(i).distance();
    }
    LineString currentStepGeom = LineString.fromPolyline(leg.steps().get(stepIndex).geometry(), 6);
    List<Point> points = currentStepGeom.coordinates();
    for(int i = 0; i < Math.min(segmentIndex, points.size() - 1); i++) { //points.size() - 1 is used for when prediction has mistakes and takes value upper than steps segments
      currentLegDistance += TurfMeasurement.distance(points.get(i), points.get(i + 1), "meters");
    }
    // points.get(segmentIndex) must exist, so segmentIndex can be at most the last point index.
    currentLegDistance += TurfMeasurement.distance(points.get(segmentIndex), snappedPoint, "meters");

    return currentLegDistance;
  }

  /**
   * The inverse of stepAndSegmentIndexToDistanceTraveled: it finds the step and segment that
   * contain a route distance and interpolates linearly in latitude and longitude.
   */
  private Pair<Point, Float> distanceTraveledToPointAndBearing(double currentDistance, double legDistanceTraveled, RouteLeg currentLeg) {
    double currentDistanceFromStart = currentDistance - legDistanceTraveled;
    int currentStepNumber = 0;

    // Steps are consumed by their API distance; the last step takes any remainder, so distances
    // past the leg end land on it.
    for (; currentStepNumber < currentLeg.steps().size() - 1; currentStepNumber++) {
      double currentStepWalkingDistance = currentLeg.steps().get(currentStepNumber).distance();
      if (currentDistanceFromStart > currentStepWalkingDistance)
        currentDistanceFromStart -= currentStepWalkingDistance;
      else
        break; //got that step
    }

    List<Point> points = LineString.fromPolyline(currentLeg.steps().get(currentStepNumber).geometry(), 6).coordinates();

    // A one-point step has no segment; this throws unless it is the last step, which returns its
    // only point with the last bearing.
    if (points.size() <= 1) {
      if (currentLeg.steps().size() > currentStepNumber + 1) { //if has more steps than current step
        throw new IndexOutOfBoundsException();
      }
      else {
        return new Pair<>(points.get(0), lastBearing);
      }
    }

    int index = 0;
    // The loop stops before the final segment, so that segment absorbs any remaining distance.
    for (; index < points.size() - 2; index++) {
      Point p1 = points.get(index);
      Point p2 = points.get(index + 1);
      double currentSegmentDistance = TurfMeasurement.distance(p1, p2, "meters");

      if (currentDistanceFromStart > currentSegmentDistance)
        currentDistanceFromStart -= currentSegmentDistance;
      else
        break; //got that segment
    }

    Point p1 = points.get(index);
    Point p2 = points.get(index + 1);

    double segmentDistance = TurfMeasurement.distance(p1, p2, "meters"); //segment distance

    // A zero-length segment has no bearing, so its end point and the previous bearing are used.
    if(Math.abs(segmentDistance) < EPSILON)
      return new Pair<>(p2, lastBearing);

    float segmentBearing = (float) MathUtils.wrap(TurfMeasurement.bearing(p1, p2), 0.0, 360.0);
    // Example: 15 m into a 60 m segment gives 0.25, so the point is 75% of p1 plus 25% of p2; the
    // fraction is clamped to 0..1 to stay on the segment.
    double currentFraction = currentDistanceFromStart / segmentDistance;
    if(Double.isNaN(currentFraction))
      return new Pair<>(p2, lastBearing);
    else if(currentFraction > 1) currentFraction = 1;
    else if(currentFraction < 0) currentFraction = 0;

    double latitude = (p1.latitude() *  (1 - currentFraction)) + p2.latitude() * currentFraction;
    double longitude = ((p1.longitude()) *  (1 - currentFraction)) + p2.longitude() * currentFraction;
    Point predictedLocation = Point.fromLngLat(longitude, latitude);
    return new Pair<>(predictedLocation, segmentBearing);
  }

  /**
   * Advances the predictor to 500 ms after now, with no new measurement, and returns its distance.
   */
  private double justPredictDistance() {
    long currentResultTime = System.nanoTime();
    currentResultTime += GPSDelayInNanoSec;
    locationPredictor.predictValues(currentResultTime);

    if(locationPredictor.isSignalLost())
      lostSignal = true;

    return locationPredictor.getPredictedDistance();
  }

  /**
   * Resets the predictor on first use, when the route uuid changes or after a signal loss. It then
   * adds the measured distance and predicts 500 ms ahead.
   */
  private double estimateAndPredictDistance(double currentDistance, Location currentLocation, String currentRouteProgressUuid) {
    //if is first time for current RouteProgress (if new RouteProgress gives), reset location predictor
    if(previousProgressUuid == null || !previousProgressUuid.equals(currentRouteProgressUuid) || lostSignal) {
      lostSignal = false;
      // Reinitializing seeds the predictor with the measured distance, so a new route does not
      // carry on the old route's distance.
      locationPredictor.initialize(currentDistance);
      previousProgressUuid = currentRouteProgressUuid;
    }

    locationPredictor.updateEstimationsIfValid(currentDistance, currentLocation);

    long currentResultTime = System.nanoTime();
    currentResultTime += GPSDelayInNanoSec;
    locationPredictor.predictValues(currentResultTime);

    if(locationPredictor.isSignalLost())
      lostSignal = true;

    return locationPredictor.getPredictedDistance();
  }

  /**
   * Example: an accuracy of 20 m allows up to 40 m, while an accuracy of 5 m still allows 30 m.
   */
  private boolean closeConsideringAccuracy(double distance, Location oLocation) {
    if (oLocation.hasAccuracy())
      return distance < Math.max(DISTANCE_MATCHING_TOLERANCE, LOCATION_ACCURACY_SNAP_COEFF * oLocation.getAccuracy());
    else
      return distance < DISTANCE_MATCHING_TOLERANCE;
  }

  /**
   * Returns the smaller angle between two bearings, in 0..180 degrees; for 350 and 10 the raw
   * difference is 340, so 360 - 350 + 10 = 20 is returned.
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
