/*
 * Captures, for one NavigationProgress snapshot, a caller-supplied speed value, the speed limit in
 * force at the distance travelled on the current leg, and two location-evidence flags. Everything
 * is computed once in the constructor and then only read.
 */
package speedlimit;

import navigation.progress.NavigationProgress;

import com.mapbox.api.directions.v5.models.SpeedLimit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SpeedLimitInfo {

  private int speedLimitValue;
  private int speedLimit;
  private final boolean hasSpeedLimitData;
  private final boolean isSpeedLimitDataValid;
  public SpeedLimitInfo(int speedLimitValue,NavigationProgress navigationProgress) {
    this.speedLimitValue = speedLimitValue;
    hasSpeedLimitData = navigationProgress.getLocationEvidence() != null
        && navigationProgress.getLocationEvidence().hasData();
    isSpeedLimitDataValid = hasSpeedLimitData && navigationProgress.getLocationEvidence().isValid();
    // Route progress, current leg and leg progress are dereferenced without checks; only the
    // location evidence is null-checked.
    speedLimit = findSpeedLimit(navigationProgress.getRouteProgress().getCurrentLeg().speedLimits(),navigationProgress.getRouteProgress().getCurrentLegProgress().getDistanceTraveled());
  }

  private int findSpeedLimit(List<SpeedLimit> speedLimits, double distanceAlongGeometry) {
    if (speedLimits == null || speedLimits.isEmpty()) {
      return 0;
    }

    List<SpeedLimit> sortedLimits = sortByDistance(speedLimits);

    // Picks the first limit at or beyond the travelled distance: limits at 100 (50), 200 (60) and
    // 300 (80) with 150 travelled give 60; past the last point, say at 400, the final limit 80 is
    // used, and a null or empty list gives 0.
    for (SpeedLimit limit : sortedLimits) {
      if (limit.distanceAlongGeometry() >= distanceAlongGeometry) {
        return limit.speed();
      }
    }

    return sortedLimits.get(sortedLimits.size() - 1).speed();
  }
  private List<SpeedLimit> sortByDistance(List<SpeedLimit> speedLimits) {
    List<SpeedLimit> sortedList = new ArrayList<>(speedLimits);
    Collections.sort(sortedList, new Comparator<SpeedLimit>() {
      @Override public int compare(SpeedLimit o1, SpeedLimit o2) {
        return Double.compare(o1.distanceAlongGeometry(), o2.distanceAlongGeometry());
      }
    });
    return sortedList;
  }

  public int getSpeedLimitValue() {
    return speedLimitValue;
  }

  /**
   * Returns the same speedLimitValue as getSpeedLimitValue, not the looked-up limit.
   */
  public int getSpeed() {
    return speedLimitValue;
  }

  public int getSpeedLimit() {
    return speedLimit;
  }

  public boolean hasSpeedLimit() {
    return hasSpeedLimitData;
  }

  public boolean isValid() {
    return isSpeedLimitDataValid;
  }
}
