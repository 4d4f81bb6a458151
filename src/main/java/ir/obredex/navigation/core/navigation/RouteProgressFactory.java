/*
 * Turns each navigator snapshot, together with the active route, into a RouteProgress.
 * createProgress hands off to buildProgress, which first updates the cached leg, step and point
 * lists. It then derives traffic, lanes, tunnel and way data by placing the snapshot's remaining
 * distances inside distance intervals carried on the leg and step. A feature counts as active
 * while the distance left lies strictly between its end and start values. The last published
 * progress is kept only through the getter and setter; building does not read it.
 */
package ir.obredex.navigation.core.navigation;

import navigation.progress.ProgressLocationEvidence;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgressState;
import com.mapbox.geojson.utils.PolylineUtils;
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

import app.navigation6.NavigationSnapshot;
import app.navigation6.TrackingStatus;

/**
 * Builds a RouteProgress from each navigator snapshot. Leg, step, point lists and the fitter persist
 * between calls, so an out-of-range index reuses the previous values.
 */
public class RouteProgressFactory {
  /** Last stored progress snapshot. */
  private RouteProgress lastProgress;
  private RouteLeg currentLeg;
  private LegStep currentStep;
  /**
   * upcomingPoints holds the decoded geometry of the current step and remainingPoints that of the
   * following step; see updatePoints.
   */
  private List<Point> upcomingPoints;
  private List<Point> remainingPoints;

  /**
   * Sets the banner from the raw progress. If the state is INITIALIZING, extracts banner from the
   * route.
   */
  private void applyBanner(NavigationSnapshot raw, DirectionsRoute route, RouteProgress.Builder builder) {
    BannerInstructions banner = raw.getBannerInstruction();
    // During initialization the snapshot's banner is replaced by the first banner of the route's
    // first step, so the first leg, its first step and that step's banner list must all be
    // non-empty.
    if (raw.getTrackingStatus() == TrackingStatus.INITIALIZING) {
      List<BannerInstructions> topLevel =
          route.legs().get(0).steps().get(0).bannerInstructions();
      banner = topLevel.get(0);
    }
    builder.setBanner(banner);
  }

  private void applyFuturePoints(RouteProgress.Builder builder) {
    if (remainingPoints != null && !remainingPoints.isEmpty()) {
      builder.setRemainingPoints(remainingPoints);
    }
  }

  private RouteProgress buildProgress(NavigationSnapshot raw, DirectionsRoute route) {
    int legIndex = raw.getLegIndex();
    int currentStepIndex = raw.getCurrentStepIdx();
    // This may be one past the last step of the leg, which makes selectPoints return null for the
    // remaining points.
    int upcomingStepIndex = currentStepIndex + 1;
    // This must run before anything below reads currentLeg or currentStep, since traffic, lanes,
    // tunnels and ways all come from them.
    updateLegAndStep(route, legIndex, currentStepIndex);
    updatePoints(route, legIndex, currentStepIndex, upcomingStepIndex);
    float distanceRemaining = raw.getRemainingDistance();
    // The remaining leg distance plus every later leg; for example, 1200 left on leg 0 of legs
    // 5000 and 3000 gives 4200.
    double bean = estimate(distanceRemaining, legIndex, route);
    double distanceRemainingStep = raw.getCurrentStepDistance();
    // Divides the route distance by 1000; for example, 12500 becomes 12.5.
    double kmt = route.distance() / 1000.0;

    // These come from the cached leg, so an out-of-range leg index keeps the previous leg's jams;
    // a null list makes findCongestion return EMPTY.
    List<TrafficJam> trafficJams = currentLeg != null ? currentLeg.trafficJams() : null;
    List<TrafficJam> trafficStories = currentLeg != null ? currentLeg.trafficStories() : null;

    RouteProgressState legState = stateOf(raw.getTrackingStatus());
    WayId wayId = wayIdAt(currentStep, raw.getCurrentStepDistance());
    WayName wayName = wayNameAt(currentStep, raw.getCurrentStepDistance());
    // No fix gives 0 elapsed nanos and a null receive time; the navigator measures every fix (none estimated).
    ProgressLocationEvidence locationEvidence =
        new ProgressLocationEvidence(
            raw.getCurrentLocation() == null ? 0 : raw.getCurrentLocation().getRaw().getElapsedRealtimeNanos(),
            false,
            false,
            null,
            raw.getCurrentLocation() == null ? null : raw.getCurrentLocation().getRaw().getTime());
    // legDurationRemaining divides the snapshot duration by 1000, so 90000 becomes 90.0. The
    // banner and the future points are set after this chain.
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
            .setInTunnel(isInTunnel(currentStep, raw.getCurrentStepDistance()))
            .setCongestion(
                findCongestion(
                    raw.getTrackingStatus(), trafficJams, legIndex, raw.getRemainingDistance()))
            .setStoryCongestion(
                findCongestion(
                    raw.getTrackingStatus(), trafficStories, legIndex, raw.getRemainingDistance()))
            .setLanes(findLanes(currentStep, raw.getCurrentStepDistance()))
            .setLegState(legState)
            .setWayId(wayId)
            .setWayName(wayName)
            .legDurationRemaining(raw.getDuration() / 1000.0)
            .validationType(raw.getLocationValidation());
    applyBanner(raw, route, builder);
    applyFuturePoints(builder);
    return builder.build();
  }

  /**
   * Returns progress through the first jam whose interval strictly contains the leg distance left.
   * It returns EMPTY in free tracking, with a null list, or when no jam matches. Example: a jam
   * from 1000 to 400 with duration 240000 and 700 left gives range 600, traversed 300 and fraction
   * 0.5, so 50 percent and 2 minutes.
   */
  private TrafficJamProgress findCongestion(
      TrackingStatus state,
      List<TrafficJam> trafficJams,
      int legIndex,
      float distanceRemaining) {
    if (state == TrackingStatus.FREE_TRACKING || trafficJams == null) {
      return TrafficJamProgress.EMPTY;
    }

    for (TrafficJam jam : trafficJams) {
      if (distanceRemaining < jam.getStartDistanceAlong()
          && distanceRemaining > jam.getEndDistanceAlong()) {
        double totalRange = jam.getStartDistanceAlong() - jam.getEndDistanceAlong();
        double traversed = jam.getStartDistanceAlong() - distanceRemaining;
        double fraction = traversed / totalRange;
        // Dividing by 60 000 turns the duration, read as milliseconds, into minutes. The result is
        // floored at 1 below, so a nearly passed jam still shows one minute.
        double remainingMinutes = (jam.getDuration() * (1 - fraction)) / 60_000;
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
   * Returns the lanes of the first entry whose interval strictly contains the distance left on the
   * step. At a boundary value, or with no step or no lanes, it returns an empty list, not null.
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
   * Uses the same strict interval test against the step's tunnels and returns true as soon as one
   * matches.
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

  /**
   * Past the leg's last step, upcomingPoints keeps its old list while remainingPoints becomes
   * null, which is why applyFuturePoints checks for null.
   */
  private void updatePoints(
      DirectionsRoute route, int legIndex, int currentStepIndex, int upcomingStepIndex) {
    upcomingPoints =
        selectPoints(route, upcomingPoints, legIndex, currentStepIndex);
    remainingPoints =
        selectPoints(route, null, legIndex, upcomingStepIndex);
  }

  /**
   * Updates the current {@link RouteLeg} and {@link LegStep} from the current route and the latest
   * progress update.
   */
  private void updateLegAndStep(DirectionsRoute route, int legIndex, int stepIndex) {
    List<RouteLeg> routeLegs = route.legs();
    // An out-of-range leg index keeps the previous leg. The step index is then checked against
    // that leg's steps, and an out-of-range step index keeps the previous step.
    if (legIndex < routeLegs.size()) {
      currentLeg = routeLegs.get(legIndex);
    }

    // currentLeg stays null until some snapshot brings an in-range leg index, so the first call
    // needs one.
    List<LegStep> legSteps = currentLeg.steps();
    if (stepIndex < legSteps.size()) {
      currentStep = legSteps.get(stepIndex);
    }
  }

  /**
   * Each call also updates the cached leg, step and points, so successive calls share that state
   * even across different routes.
   */
  RouteProgress createProgress(DirectionsRoute route, NavigationSnapshot raw) {
    return buildProgress(raw, route);
  }

  /**
   * lastProgress changes only through setLastProgress.
   */
  RouteProgress getLastProgress() {
    return lastProgress;
  }

  void setLastProgress(RouteProgress lastProgress) {
    this.lastProgress = lastProgress;
  }

  /** The route's distance left: the rest of this leg and every later leg. */
  private static double estimate(float legDistanceRemaining, int legIndex, DirectionsRoute route) {
    double remaining = legDistanceRemaining;
    List<RouteLeg> legs = route.legs();
    // The loop starts one past the current leg, so on the last leg only the leg distance is
    // returned.
    for (int i = legIndex + 1; i < legs.size(); i++) {
      remaining += legs.get(i).distance();
    }
    return remaining;
  }

  /** The points of the step, or [previous] when the step index is past the leg. */
  private static List<Point> selectPoints(
      DirectionsRoute route, List<Point> previous, int legIndex, int stepIndex) {
    List<LegStep> steps = route.legs().get(legIndex).steps();
    if (stepIndex >= steps.size()) {
      return previous;
    }
    // Only the step index is guarded; the leg index must be in range. The geometry is decoded as a
    // polyline with precision 6.
    return PolylineUtils.decode(steps.get(stepIndex).geometry(), 6);
  }

  /**
   * INITIALIZING, UNCERTAIN, COMPLETE and FREE_TRACKING map to their own states; every other
   * status is reported as LOCATION_TRACKING.
   */
  private static RouteProgressState stateOf(TrackingStatus status) {
    switch (status) {
      case INITIALIZING: return RouteProgressState.ROUTE_INITIALIZED;
      case UNCERTAIN: return RouteProgressState.LOCATION_STALE;
      case COMPLETE: return RouteProgressState.ROUTE_ARRIVED;
      case FREE_TRACKING: return RouteProgressState.LOCATION_FREE_TRACKING;
      default: return RouteProgressState.LOCATION_TRACKING;
    }
  }

  /** The last way of the step that starts at or before the distance left on it (ways count down, as banners do). */
  private static WayId wayIdAt(LegStep step, double distanceRemainingStep) {
    WayId found = null;
    if (step != null && step.wayIds() != null) {
      for (WayId wayId : step.wayIds()) {
        // Later matches overwrite earlier ones. For example, ways at 500, 300 and 100 with 250
        // left match 500 and 300, so 300 is returned; with 600 left nothing matches and the result
        // is null.
        if (wayId.getDistanceAlongGeometry() >= distanceRemainingStep) found = wayId;
      }
    }
    return found;
  }

  /**
   * Applies the same selection as wayIdAt to the step's way names.
   */
  private static WayName wayNameAt(LegStep step, double distanceRemainingStep) {
    WayName found = null;
    if (step != null && step.wayNames() != null) {
      for (WayName wayName : step.wayNames()) {
        if (wayName.getDistanceAlongGeometry() >= distanceRemainingStep) found = wayName;
      }
    }
    return found;
  }
}
