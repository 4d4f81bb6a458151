// Stand-in for the Mapbox navigation SDK's RouteLegProgress (mapbox-android-navigation is not
// served): where the user is on one leg, as a step index and the distance traveled on the leg.
package com.mapbox.services.android.navigation.v5.routeprogress;

import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.RouteLeg;

import java.util.List;

public class RouteLegProgress {
  private final RouteLeg routeLeg;
  private final int stepIndex;
  private final double distanceTraveled;

  public RouteLegProgress(RouteLeg routeLeg, int stepIndex, double distanceTraveled) {
    this.routeLeg = routeLeg;
    this.stepIndex = stepIndex;
    this.distanceTraveled = distanceTraveled;
  }

  public int stepIndex() {
    return stepIndex;
  }

  public double distanceTraveled() {
    return distanceTraveled;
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
    List<LegStep> steps = routeLeg.steps();
    if (steps == null || index < 0 || index >= steps.size()) {
      return null;
    }
    return steps.get(index);
  }
}
