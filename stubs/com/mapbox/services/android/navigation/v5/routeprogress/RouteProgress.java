// Stand-in for the navigation SDK's RouteProgress as the app's fork has it (mapbox-android-navigation
// is not served): the progress along a route, built by RouteProgressFactory from the route, the leg
// and step the user is on, the distances left on them and what the navigator reported at that spot.
package com.mapbox.services.android.navigation.v5.routeprogress;

import com.mapbox.api.directions.v5.models.BannerInstructions;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.LaneInstruction;
import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.RouteLeg;
import com.mapbox.api.directions.v5.models.StepAlert;
import com.mapbox.api.directions.v5.models.VoiceInstructions;
import com.mapbox.api.directions.v5.models.WayId;
import com.mapbox.api.directions.v5.models.WayName;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.navigation6.ValidationType;
import app.traffic.TrafficJamProgress;
import navigation.progress.NavigationProgress;
import navigation.progress.ProgressLocationEvidence;

/**
 * An immutable snapshot of progress along a route, made only through Builder.build(), since the
 * constructor is private. The constructor copies every builder field, then derives the leg
 * progress from the leg at legIndex: distance traveled on the leg is the leg's distance minus
 * legDistanceRemaining, so a 1500 m leg with 400 m left gives 1100 m. The route must be set before
 * build(), because the constructor reads its legs at once and a null route throws a
 * NullPointerException. Most getters return stored values. Remaining distance, fraction, duration
 * and geometry are worked out from the route's legs, and routePoints decodes the route line once
 * and then caches it in its one non-final field.
 */
public class RouteProgress implements NavigationProgress {
  private static final int GEOMETRY_PRECISION = 6;

  private final DirectionsRoute directionsRoute;
  private final int legIndex;
  private final int stepIndex;
  private final LegStep step;
  private final double legDistanceRemaining;
  private final double stepDistanceRemaining;
  private final double distanceRemaining;
  private final List<Point> currentStepPoints;
  private final List<Point> upcomingStepPoints;
  private final boolean inTunnel;
  private final TrafficJamProgress congestion;
  private final TrafficJamProgress storyCongestion;
  private final List<LaneInstruction> lanes;
  private final RouteProgressState currentState;
  private final WayId wayId;
  private final WayName wayName;
  private final BannerInstructions banner;
  private final ProgressLocationEvidence locationEvidence;
  private final double routeDistanceKm;
  private final double legDurationRemaining;
  private final boolean hasRemainingTime;
  private List<Point> routePoints;
  private final List<StepAlert> alerts;
  private final List<VoiceInstructions> announcements;
  private final ValidationType validationType;
  private final RouteLegProgress currentLegProgress;
  private final Instant timestamp = Instant.now();

  private RouteProgress(Builder builder) {
    this.directionsRoute = builder.directionsRoute;
    this.legIndex = builder.legIndex;
    this.stepIndex = builder.stepIndex;
    this.step = builder.step;
    this.legDistanceRemaining = builder.legDistanceRemaining;
    this.stepDistanceRemaining = builder.stepDistanceRemaining;
    this.distanceRemaining = builder.distanceRemaining;
    this.currentStepPoints = builder.currentStepPoints;
    this.upcomingStepPoints = builder.upcomingStepPoints;
    this.inTunnel = builder.inTunnel;
    this.congestion = builder.congestion;
    this.storyCongestion = builder.storyCongestion;
    this.lanes = builder.lanes;
    this.currentState = builder.currentState;
    this.wayId = builder.wayId;
    this.wayName = builder.wayName;
    this.banner = builder.banner;
    this.locationEvidence = builder.locationEvidence;
    this.routeDistanceKm = builder.routeDistanceKm;
    this.legDurationRemaining = builder.legDurationRemaining;
    this.hasRemainingTime = builder.hasRemainingTime;
    this.routePoints = builder.routePoints;
    this.alerts = builder.alerts;
    this.announcements = builder.announcements;
    this.validationType = builder.validationType;
    RouteLeg leg = currentLeg();
    Double legDistance = leg != null ? leg.distance() : null;
    this.currentLegProgress = new RouteLegProgress(leg, stepIndex,
        (legDistance != null ? legDistance : 0) - legDistanceRemaining, stepDistanceRemaining);
  }

  public static Builder builder() {
    return new Builder();
  }

  public DirectionsRoute directionsRoute() {
    return directionsRoute;
  }

  public DirectionsRoute route() {
    return directionsRoute;
  }

  public int legIndex() {
    return legIndex;
  }

  public RouteLeg currentLeg() {
    List<RouteLeg> legs = directionsRoute.legs();
    if (legs == null || legIndex < 0 || legIndex >= legs.size()) {
      return null;
    }
    return legs.get(legIndex);
  }

  public RouteLegProgress currentLegProgress() {
    return currentLegProgress;
  }

  public RouteLeg getCurrentLeg() {
    return currentLeg();
  }

  public RouteLegProgress getCurrentLegProgress() {
    return currentLegProgress;
  }

  @Override
  public ProgressLocationEvidence getLocationEvidence() {
    return locationEvidence;
  }

  @Override
  public RouteProgress getRouteProgress() {
    return this;
  }

  public LegStep currentStep() {
    return step != null ? step : currentLegProgress.currentStep();
  }

  public RouteProgressState currentState() {
    return currentState;
  }

  public RouteProgressState state() {
    return currentState;
  }

  /**
   * Off route the navigator reports no progress state, and an invalid route is not followed.
   */
  public boolean isOnRoute() {
    return currentState != null && currentState != RouteProgressState.ROUTE_INVALID;
  }

  public double legDistanceRemaining() {
    return legDistanceRemaining;
  }

  public double distanceRemaining() {
    return distanceRemaining;
  }

  /**
   * The route's distance minus what is left of it.
   */
  public double distanceTraveled() {
    Double distance = directionsRoute.distance();
    double traveled = (distance != null ? distance : 0) - distanceRemaining;
    return Math.max(0, traveled);
  }

  public double fractionTraveled() {
    Double distance = directionsRoute.distance();
    if (distance == null || distance <= 0) {
      return 1;
    }
    return Math.min(1, distanceTraveled() / distance);
  }

  /**
   * The legs after the current one plus the current one: each ends at a waypoint still ahead.
   */
  public int remainingWaypoints() {
    List<RouteLeg> legs = directionsRoute.legs();
    return legs == null ? 0 : legs.size() - legIndex;
  }

  /**
   * The current step's geometry as points: the ones set by the factory, else decoded from the
   * step, or null when the step has none.
   */
  public List<Point> currentStepPoints() {
    // Unlike the SDK's RouteProgress, which only returns the points it was built with, this stub
    // decodes the current step's polyline at precision 6 when none were set.
    if (currentStepPoints != null) {
      return currentStepPoints;
    }
    LegStep current = currentStep();
    if (current == null || current.geometry() == null) {
      return null;
    }
    return LineString.fromPolyline(current.geometry(), GEOMETRY_PRECISION).coordinates();
  }

  public List<Point> upcomingStepPoints() {
    return upcomingStepPoints;
  }

  /**
   * The points of the route still ahead: the current step's and those of every later step, on
   * this leg and the legs after it.
   */
  public List<Point> geometry() {
    List<Point> points = new ArrayList<>();
    List<RouteLeg> legs = directionsRoute.legs();
    if (legs == null) {
      return points;
    }
    for (int i = legIndex; i < legs.size(); i++) {
      List<LegStep> steps = legs.get(i).steps();
      if (steps == null) {
        continue;
      }
      for (int j = i == legIndex ? stepIndex : 0; j < steps.size(); j++) {
        String stepGeometry = steps.get(j).geometry();
        if (stepGeometry != null) {
          points.addAll(LineString.fromPolyline(stepGeometry, GEOMETRY_PRECISION).coordinates());
        }
      }
    }
    return points;
  }

  public boolean inTunnel() {
    return inTunnel;
  }

  /** Location jumps are filtered while the position is in a tunnel. */
  public boolean shouldFilterLocationJumps() {
    return inTunnel;
  }

  public TrafficJamProgress congestion() {
    return congestion;
  }

  public TrafficJamProgress storyCongestion() {
    return storyCongestion;
  }

  public List<LaneInstruction> currentLaneInstructions() {
    return lanes != null ? lanes : Collections.<LaneInstruction>emptyList();
  }

  public WayId currentWayId() {
    return wayId;
  }

  public WayName currentWayName() {
    return wayName;
  }

  public BannerInstructions bannerInstructions() {
    return banner;
  }

  public ProgressLocationEvidence locationEvidence() {
    return locationEvidence;
  }

  public double routeDistanceKm() {
    return routeDistanceKm;
  }

  public double legDurationRemaining() {
    return legDurationRemaining;
  }

  /** What is left of this leg's duration and the durations of the legs after it, in seconds. */
  public double getDurationRemaining() {
    double remaining = legDurationRemaining;
    List<RouteLeg> legs = directionsRoute.legs();
    if (legs != null) {
      for (int i = legIndex + 1; i < legs.size(); i++) {
        Double duration = legs.get(i).duration();
        remaining += duration != null ? duration : 0;
      }
    }
    return remaining;
  }

  /** When this progress was made. */
  public Instant getTimestamp() {
    return timestamp;
  }

  /** The camera follows the state the progress is in (tracking, north-up tracking, free). */
  public RouteProgressState getCameraMode() {
    return currentState;
  }

  /** The traffic ahead told as a story. */
  public TrafficJamProgress getNextTraffic() {
    return storyCongestion;
  }

  public boolean hasRemainingTime() {
    return hasRemainingTime;
  }

  /** The points given, else the route's line (the navigator gives none), decoded once on first read. */
  public List<Point> routePoints() {
    if (routePoints == null && directionsRoute != null && directionsRoute.geometry() != null) {
      routePoints = LineString.fromPolyline(directionsRoute.geometry(), GEOMETRY_PRECISION).coordinates();
    }
    return routePoints;
  }

  public List<StepAlert> alerts() {
    return alerts;
  }

  public List<VoiceInstructions> announcements() {
    return announcements;
  }

  public ValidationType validationType() {
    return validationType;
  }

  public static class Builder {
    private DirectionsRoute directionsRoute;
    private int legIndex;
    private int stepIndex;
    private LegStep step;
    private double legDistanceRemaining;
    private double stepDistanceRemaining;
    private double distanceRemaining;
    private List<Point> currentStepPoints;
    private List<Point> upcomingStepPoints;
    private boolean inTunnel;
    private TrafficJamProgress congestion = TrafficJamProgress.EMPTY;
    private TrafficJamProgress storyCongestion = TrafficJamProgress.EMPTY;
    private List<LaneInstruction> lanes;
    private RouteProgressState currentState;
    private WayId wayId;
    private WayName wayName;
    private BannerInstructions banner;
    private ProgressLocationEvidence locationEvidence;
    private double routeDistanceKm;
    private double legDurationRemaining;
    private boolean hasRemainingTime = true;
    private List<Point> routePoints;
    private List<StepAlert> alerts = Collections.emptyList();
    private List<VoiceInstructions> announcements = Collections.emptyList();
    private ValidationType validationType;

    public Builder setRoute(DirectionsRoute directionsRoute) {
      this.directionsRoute = directionsRoute;
      return this;
    }

    public Builder setLegIndex(int legIndex) {
      this.legIndex = legIndex;
      return this;
    }

    public Builder setStepIndex(int stepIndex) {
      this.stepIndex = stepIndex;
      return this;
    }

    public Builder setStep(LegStep step) {
      this.step = step;
      return this;
    }

    /** The distance left on the current leg. */
    public Builder setDistanceAlongLeg(double legDistanceRemaining) {
      this.legDistanceRemaining = legDistanceRemaining;
      return this;
    }

    /** The distance left on the current step. */
    public Builder setDistanceAlongStep(double stepDistanceRemaining) {
      this.stepDistanceRemaining = stepDistanceRemaining;
      return this;
    }

    /** The distance left on the whole route. */
    public Builder setSpeed(double distanceRemaining) {
      this.distanceRemaining = distanceRemaining;
      return this;
    }

    public Builder setRouteDistanceKm(double routeDistanceKm) {
      this.routeDistanceKm = routeDistanceKm;
      return this;
    }

    /** The points of the step the user is on. */
    public Builder setUpcomingPoints(List<Point> currentStepPoints) {
      this.currentStepPoints = currentStepPoints;
      return this;
    }

    /** The points of the step after the current one. */
    public Builder setRemainingPoints(List<Point> upcomingStepPoints) {
      this.upcomingStepPoints = upcomingStepPoints;
      return this;
    }

    public Builder setInTunnel(boolean inTunnel) {
      this.inTunnel = inTunnel;
      return this;
    }

    public Builder setCongestion(TrafficJamProgress congestion) {
      this.congestion = congestion;
      return this;
    }

    public Builder setStoryCongestion(TrafficJamProgress storyCongestion) {
      this.storyCongestion = storyCongestion;
      return this;
    }

    public Builder setLanes(List<LaneInstruction> lanes) {
      this.lanes = lanes;
      return this;
    }

    public Builder setLegState(RouteProgressState currentState) {
      this.currentState = currentState;
      return this;
    }

    public Builder setWayId(WayId wayId) {
      this.wayId = wayId;
      return this;
    }

    public Builder setWayName(WayName wayName) {
      this.wayName = wayName;
      return this;
    }

    public Builder setBanner(BannerInstructions banner) {
      this.banner = banner;
      return this;
    }

    public Builder setLocationEvidence(ProgressLocationEvidence locationEvidence) {
      this.locationEvidence = locationEvidence;
      return this;
    }

    public Builder route(DirectionsRoute directionsRoute) {
      return setRoute(directionsRoute);
    }

    public Builder legIndex(int legIndex) {
      return setLegIndex(legIndex);
    }

    public Builder stepIndex(int stepIndex) {
      return setStepIndex(stepIndex);
    }

    public Builder step(LegStep step) {
      return setStep(step);
    }

    /** The distance left on the current step. */
    public Builder stepDistance(double stepDistanceRemaining) {
      return setDistanceAlongStep(stepDistanceRemaining);
    }

    public Builder legDistanceRemaining(double legDistanceRemaining) {
      return setDistanceAlongLeg(legDistanceRemaining);
    }

    public Builder legDurationRemaining(double legDurationRemaining) {
      this.legDurationRemaining = legDurationRemaining;
      return this;
    }

    public Builder routeDistanceRemaining(double distanceRemaining) {
      return setSpeed(distanceRemaining);
    }

    public Builder stepPoints(List<Point> currentStepPoints) {
      return setUpcomingPoints(currentStepPoints);
    }

    public Builder nextStepPoints(List<Point> upcomingStepPoints) {
      return setRemainingPoints(upcomingStepPoints);
    }

    public Builder hasRemainingTime(boolean hasRemainingTime) {
      this.hasRemainingTime = hasRemainingTime;
      return this;
    }

    public Builder trafficJam(TrafficJamProgress congestion) {
      return setCongestion(congestion);
    }

    public Builder progress(TrafficJamProgress storyCongestion) {
      return setStoryCongestion(storyCongestion);
    }

    public Builder alerts(List<StepAlert> alerts) {
      this.alerts = alerts;
      return this;
    }

    public Builder announcements(List<VoiceInstructions> announcements) {
      this.announcements = announcements;
      return this;
    }

    public Builder routePoints(List<Point> routePoints) {
      this.routePoints = routePoints;
      return this;
    }

    public Builder validationType(ValidationType validationType) {
      this.validationType = validationType;
      return this;
    }

    public RouteProgress build() {
      return new RouteProgress(this);
    }
  }
}
