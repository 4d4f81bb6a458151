// Stand-in for the Mapbox navigation SDK's RouteStepProgress (mapbox-android-navigation is not
// served): how much of the current step is left, in meters and seconds.
package com.mapbox.services.android.navigation.v5.routeprogress;

import com.mapbox.api.directions.v5.models.LegStep;

public class RouteStepProgress {
  private final LegStep step;
  private final double distanceRemaining;

  public RouteStepProgress(LegStep step, double distanceRemaining) {
    this.step = step;
    this.distanceRemaining = distanceRemaining;
  }

  public double distance() {
    return step != null ? step.distance() : 0;
  }

  public double distanceRemaining() {
    return distanceRemaining;
  }

  public double distanceTraveled() {
    return Math.max(0, distance() - distanceRemaining);
  }

  /** The step's duration scaled by the share of its distance still ahead. */
  public double durationRemaining() {
    double distance = distance();
    if (step == null || distance <= 0) {
      return 0;
    }
    return step.duration() * (distanceRemaining / distance);
  }
}
