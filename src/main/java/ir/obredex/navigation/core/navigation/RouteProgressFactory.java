package ir.obredex.navigation.core.navigation;

import navigation.progress.Fitter;
import navigation.progress.LegState;
import navigation.progress.ProgressLocationEvidence;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;
import app.traffic.TrafficJamProgress;

import com.mapbox.api.directions.v5.models.BannerInstructions;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.LaneInstruction;
import com.mapbox.api.directions.v5.models.LaneInstructions;
import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.RouteLeg;
import com.mapbox.api.directions.v5.models.StepTunnel;
import com.mapbox.api.directions.v5.models.TrafficJam;
import com.mapbox.api.directions.v5.models.WayId;
import com.mapbox.api.directions.v5.models.WayName;
import com.mapbox.geojson.Point;

import java.util.Collections;
import java.util.List;

import navigation.progress2.NavigationState;
import navigation.progress2.RawProgress;
import navigation.progress2.StateMap;

import routing.PoiItem;

/**
 * Builds a RouteProgress from each RawProgress. Leg, step, point lists and the fitter persist
 * between calls, so an out-of-range index reuses the previous values.
 */
public class RouteProgressFactory {
  private final StateMap stateMap = new StateMap();
  /** Last stored progress snapshot. */
  private RouteProgress lastProgress;
  /**
   * Stays null until an update arrives with an in-range leg index. After that it only changes when
   * a later index is in range.
   */
  private RouteLeg currentLeg;
  private LegStep currentStep;
  private List<Point> upcomingPoints;
  private List<Point> remainingPoints;
  /**
   * Each update feeds this Fitter back into BiasEstimator.fit. The local LegState of the same name
   * in buildProgress shadows it, and the builder receives that local.
   */
  private Fitter legState;

  /**
   * Sets the banner from the raw progress. If the state is INITIALIZING, extracts banner from the
   * route.
   */
  private void applyBanner(RawProgress raw, DirectionsRoute route, RouteProgress.Builder builder) {
    BannerInstructions banner = raw.getBanner();
    // While initializing, the raw banner is replaced by the first banner of the first step of the
    // first leg. The route must then have at least one leg, step and banner instruction, or get(0)
    // throws.
    if (raw.getState() == NavigationState.INITIALIZING) {
      List<BannerInstructions> topLevel =
          route.legs().get(0).steps().get(0).bannerInstructions();
      banner = topLevel.get(0);
    }
    builder.setBanner(banner);
  }

  /**
   * An empty or null list leaves the remaining points that the builder already holds.
   */
  private void applyFuturePoints(RouteProgress.Builder builder) {
    if (remainingPoints != null && !remainingPoints.isEmpty()) {
      builder.setRemainingPoints(remainingPoints);
    }
  }

  /** Sets the notice from the raw progress. */
  private void applyStatus(RawProgress raw, RouteProgress.Builder builder) {
    builder.setNotice(raw.getNotice());
  }

  /**
   * updateLegAndStep must run first, because the points, the fit, the traffic lists, the way
   * lookups and the step-based flags all read currentLeg and currentStep.
   */
  private RouteProgress buildProgress(RawProgress raw, DirectionsRoute route) {
    int legIndex = raw.getLegIndex();
    int currentStepIndex = raw.getStepIndex();
    // Remaining points start one step past the current one. For example, current step 3 selects
    // from step 4.
    int upcomingStepIndex = currentStepIndex + 1;
    updateLegAndStep(route, legIndex, currentStepIndex);
    updatePoints(route, legIndex, currentStepIndex, upcomingStepIndex);
    float distanceRemaining = raw.getDistanceAlongLeg();
    // This estimate is what the builder receives as the speed.
    double bean = BiasEstimator.estimate(distanceRemaining, legIndex, route);
    double distanceRemainingStep = raw.getDistanceAlongStep();
    // Meters to kilometers, e.g. 12500 m becomes 12.5.
    double kmt = raw.getRouteDistanceMeters() / 1000.0;

    legState = BiasEstimator.fit(this.legState, currentLeg, distanceRemaining);
    // A null leg yields null lists, which findCongestion turns into TrafficJamProgress.EMPTY.
    List<TrafficJam> trafficJams = currentLeg != null ? currentLeg.trafficJams() : null;
    List<TrafficJam> trafficStories = currentLeg != null ? currentLeg.trafficStories() : null;

    NavigationState state = raw.getState();
    LegState legState = stateMap.get(state);
    WayId wayId = PoiItem.wayId(currentStep, raw.getDistanceAlongStep());
    WayName wayName = PoiItem.wayName(currentStep, raw.getDistanceAlongStep());
    // Missing inputs map to defaults: no fix gives 0 elapsed nanos and a null receive time, and no
    // motion sample gives false, false and null uncertainty.
    ProgressLocationEvidence locationEvidence =
        new ProgressLocationEvidence(
            raw.getLocationFix() == null ? 0 : raw.getLocationFix().getLocation().getElapsedRealtimeNanos(),
            raw.getMotionSample() != null,
            raw.getMotionSample() != null && raw.getMotionSample().getMotionAllowed(),
            raw.getMotionSample() == null ? null : raw.getMotionSample().getUncertaintyMeters(),
            raw.getLocationFix() == null ? null : raw.getLocationFix().getReceivedAtMillis());
    RouteProgress.Builder builder =
        RouteProgress.builder()
            .setLocationEvidence(locationEvidence)
            .setSpeed(bean)
            .setDistanceAlongLeg((double) distanceRemaining)
            .setRouteDistanceKm(kmt)
            .setDistanceAlongStep(distanceRemainingStep)
            .setRoute(route)
            .setStep(currentStep)
            .setUpcomingPoints(upcomingPoints)
            .setRemainingPoints(remainingPoints)
            .setStepIndex(currentStepIndex)
            .setLegIndex(legIndex)
            .setInTunnel(isInTunnel(currentStep, raw.getDistanceAlongStep()))
            .setCongestion(
                findCongestion(
                    raw.getState(), trafficJams, legIndex, (float) raw.getDistanceAlongLeg()))
            .setStoryCongestion(
                findCongestion(
                    raw.getState(), trafficStories, legIndex, (float) raw.getDistanceAlongLeg()))
            .setLanes(findLanes(currentStep, (float) raw.getDistanceAlongStep()))
            .setLegState(legState)
            .setStatus(raw.getStatus())
            .setWayId(wayId)
            .setWayName(wayName)
            .setVoiceState(raw.getVoiceState())
        .setWayPosition(raw.getWayPosition());
    // These run after the builder chain, so the banner and the non-empty remaining points they set
    // override the earlier setters.
    applyStatus(raw, builder);
    applyBanner(raw, route, builder);
    applyFuturePoints(builder);
    return builder.build();
  }

  /**
   * Distances count down, so a jam matches when start > distance > end, with both bounds
   * exclusive, and the first match wins. For example, start 1000, end 400, distance 700 and
   * duration 240000 ms give fraction 0.5: 50 percent and 2 minutes.
   */
  private TrafficJamProgress findCongestion(
      NavigationState state,
      List<TrafficJam> trafficJams,
      int legIndex,
      float distanceRemaining) {
    // Free tracking and a missing list both report no congestion.
    if (state == NavigationState.FREE_TRACKING || trafficJams == null) {
      return TrafficJamProgress.EMPTY;
    }

    for (TrafficJam jam : trafficJams) {
      if (distanceRemaining < jam.getStartDistanceAlong()
          && distanceRemaining > jam.getEndDistanceAlong()) {
        double totalRange = jam.getStartDistanceAlong() - jam.getEndDistanceAlong();
        double traversed = jam.getStartDistanceAlong() - distanceRemaining;
        double fraction = traversed / totalRange;
        // Duration is divided by 60000, i.e. treated as milliseconds and converted to minutes.
        double remainingMinutes = (jam.getDuration() * (1 - fraction)) / 60_000;
        // Both casts truncate, and the minutes are floored at 1 so a jam near its end still shows
        // one minute.
        return new TrafficJamProgress(
            (int) (fraction * 100),
            (int) Math.max(1, remainingMinutes),
            legIndex,
            distanceRemaining,
            jam);
      }
    }
    return TrafficJamProgress.EMPTY;
  }

  /**
   * Returns the lanes of the first instruction whose range strictly contains the distance. A null
   * step, null list or no match gives an empty list.
   */
  private List<LaneInstruction> findLanes(LegStep step, float distanceRemainingStep) {
    List<LaneInstructions> stepLanes = step != null ? step.laneInstructions() : null;
    if (stepLanes == null) {
      return Collections.emptyList();
    }
    for (LaneInstructions laneInstruction : stepLanes) {
      if (distanceRemainingStep < laneInstruction.startDistanceAlong()
          && distanceRemainingStep > laneInstruction.endDistanceAlong()) {
        return laneInstruction.lanes();
      }
    }

    return Collections.emptyList();
  }

  /**
   * True only when the distance lies strictly inside some tunnel range of the step. Exactly on a
   * boundary counts as outside.
   */
  private boolean isInTunnel(LegStep step, float distanceRemainingStep) {
    List<StepTunnel> stepTunnels = step != null ? step.tunnels() : null;
    if (stepTunnels == null) {
      return false;
    }

    for (StepTunnel tunnel : stepTunnels) {
      if (distanceRemainingStep < tunnel.getStartDistanceAlong()
          && distanceRemainingStep > tunnel.getEndDistanceAlong()) {
        return true;
      }
    }

    return false;
  }

  private void updatePoints(
      DirectionsRoute route, int legIndex, int currentStepIndex, int upcomingStepIndex) {
    // Upcoming points are selected with the previous upcoming list passed in, while remaining
    // points always start from null.
    upcomingPoints =
        BiasEstimator.selectPoints(route, upcomingPoints, legIndex, currentStepIndex);
    remainingPoints =
        BiasEstimator.selectPoints(route, null, legIndex, upcomingStepIndex);
  }

  /**
   * Updates the current {@link RouteLeg} and {@link LegStep} from the current route and the latest
   * progress update.
   */
  private void updateLegAndStep(DirectionsRoute route, int legIndex, int stepIndex) {
    // An index past the end keeps the previous leg or step. A negative index throws, and so does
    // an out-of-range leg index on the very first call, because currentLeg is still null.
    List<RouteLeg> routeLegs = route.legs();
    if (legIndex < routeLegs.size()) {
      currentLeg = routeLegs.get(legIndex);
    }

    List<LegStep> legSteps = currentLeg.steps();
    if (stepIndex < legSteps.size()) {
      currentStep = legSteps.get(stepIndex);
    }
  }

  /**
   * Does not store the result; the caller must pass it to setLastProgress for getLastProgress to
   * return it.
   */
  RouteProgress createProgress(DirectionsRoute route, RawProgress raw) {
    return buildProgress(raw, route);
  }

  RouteProgress getLastProgress() {
    return lastProgress;
  }

  void setLastProgress(RouteProgress lastProgress) {
    this.lastProgress = lastProgress;
  }
}
