// Stand-in for the Mapbox navigation SDK's RouteProgress (mapbox-android-navigation is not
// served): the progress along a route, built from the route, the leg and step the user is on and
// the distance traveled on that leg.
package com.mapbox.services.android.navigation.v5.routeprogress;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.RouteLeg;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;

import java.util.List;

public class RouteProgress {
  private static final int GEOMETRY_PRECISION = 6;

  private final DirectionsRoute directionsRoute;
  private final int legIndex;
  private final RouteLegProgress currentLegProgress;
  private final RouteProgressState currentState;

  public RouteProgress(DirectionsRoute directionsRoute, int legIndex, int stepIndex,
                       double legDistanceTraveled, RouteProgressState currentState) {
    this.directionsRoute = directionsRoute;
    this.legIndex = legIndex;
    this.currentLegProgress = new RouteLegProgress(currentLeg(), stepIndex, legDistanceTraveled);
    this.currentState = currentState;
  }

  public DirectionsRoute directionsRoute() {
    return directionsRoute;
  }

  public RouteLeg currentLeg() {
    return directionsRoute.legs().get(legIndex);
  }

  public RouteLegProgress currentLegProgress() {
    return currentLegProgress;
  }

  public RouteProgressState currentState() {
    return currentState;
  }

  /**
   * The distances of the legs before the current one plus the distance traveled on it.
   */
  public double distanceTraveled() {
    double traveled = currentLegProgress.distanceTraveled();
    List<RouteLeg> legs = directionsRoute.legs();
    for (int i = 0; i < legIndex; i++) {
      Double legDistance = legs.get(i).distance();
      traveled += legDistance != null ? legDistance : 0;
    }
    return traveled;
  }

  /**
   * The current step's geometry as points, or null when the step has none.
   */
  public List<Point> currentStepPoints() {
    LegStep step = currentLegProgress.currentStep();
    if (step == null || step.geometry() == null) {
      return null;
    }
    return LineString.fromPolyline(step.geometry(), GEOMETRY_PRECISION).coordinates();
  }
}
