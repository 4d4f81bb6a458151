// Stand-in for the Mapbox navigation SDK's RouteLegProgress (mapbox-android-navigation is not
// served): where the user is on one leg, as a step index, the distance traveled on the leg and
// the distance left on the current step.
package com.mapbox.services.android.navigation.v5.routeprogress;

import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.RouteLeg;

import java.util.List;

public class RouteLegProgress {
  private final RouteLeg routeLeg;
  private final int stepIndex;
  private final double distanceTraveled;
  private final RouteStepProgress currentStepProgress;

  public RouteLegProgress(RouteLeg routeLeg, int stepIndex, double distanceTraveled) {
    this(routeLeg, stepIndex, distanceTraveled, 0);
  }

  public RouteLegProgress(RouteLeg routeLeg, int stepIndex, double distanceTraveled,
                          double stepDistanceRemaining) {
    this.routeLeg = routeLeg;
    this.stepIndex = stepIndex;
    this.distanceTraveled = distanceTraveled;
    this.currentStepProgress = new RouteStepProgress(currentStep(), stepDistanceRemaining);
  }

  public int stepIndex() {
    return stepIndex;
  }

  public double getDistanceTraveled() {
    return distanceTraveled();
  }

  public double distanceTraveled() {
    return distanceTraveled;
  }

  /** The leg's distance minus the distance traveled on it, never below zero. */
  public double distanceRemaining() {
    Double distance = routeLeg != null ? routeLeg.distance() : null;
    return Math.max(0, (distance != null ? distance : 0) - distanceTraveled);
  }

  /** The leg's duration scaled by the share of its distance still ahead. */
  public double durationRemaining() {
    Double distance = routeLeg != null ? routeLeg.distance() : null;
    Double duration = routeLeg != null ? routeLeg.duration() : null;
    if (distance == null || duration == null || distance <= 0) {
      return 0;
    }
    return duration * (distanceRemaining() / distance);
  }

  public RouteStepProgress currentStepProgress() {
    return currentStepProgress;
  }

  public LegStep previousStep() {
    return step(stepIndex - 1);
  }

  public LegStep currentStep() {
    return step(stepIndex);
  }

  public LegStep upComingStep() {
    return step(stepIndex + 1);
  }

  public LegStep followOnStep() {
    return step(stepIndex + 2);
  }

  private LegStep step(int index) {
    List<LegStep> steps = routeLeg != null ? routeLeg.steps() : null;
    if (steps == null || index < 0 || index >= steps.size()) {
      return null;
    }
    return steps.get(index);
  }
}
