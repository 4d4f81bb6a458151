/*
 * Returns at most one alert per call for the upcoming step: the first alert, in list order, whose
 * distance along the geometry is within 50 of the current distance to the step. Returned ids are
 * remembered in one shared instance and skipped until reset clears them.
 */
package com.mapbox.services.android.navigation.v5.navigation;

import androidx.collection.ArraySet;

import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.StepAlert;

import java.util.List;
import java.util.Set;

public class StepAlertsManager {
  private static final double STEP_ALERT_DISTANCE_DEVIATION = 50.0;

  private static StepAlertsManager instance;
  private static final Object lock = new Object();
  private Set<Integer> consumedStepAlertIds = new ArraySet<>();

  private StepAlertsManager() {
  }

  public static StepAlertsManager getInstance() {
    if (instance == null) {
      synchronized (lock) {
        // Checked again under the lock so that two threads that both saw null create only one
        // instance.
        if (instance == null) {
          instance = new StepAlertsManager();
        }
      }
    }

    return instance;
  }

  public StepAlert getStepAlert(LegStep upcomingStep, float distanceToUpcomingStep) {
    List<StepAlert> stepAlerts = upcomingStep != null ? upcomingStep.alerts() : null;

    if (stepAlerts == null) {
      return null;
    }

    for (StepAlert stepAlert : stepAlerts) {
      if (consumedStepAlertIds.contains(stepAlert.getId())) {
        continue;
      }

      // Strictly less than, so a distance of 120 matches an alert at 80 (gap 40) but not one at
      // 170 (gap exactly 50).
      if (Math.abs(distanceToUpcomingStep - stepAlert.getDistanceAlongGeometry())
              < STEP_ALERT_DISTANCE_DEVIATION) {
        consumedStepAlertIds.add(stepAlert.getId());

        return stepAlert;
      }
    }

    return null;
  }

  public void reset() {
    consumedStepAlertIds.clear();
  }
}
