package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.BoundingBox;

import java.util.List;

/**
 * This class defines the configuration values for the Navigation SDK.
 */
public class NavigationConfig {

  /**
   * Every field is a boxed type, so a key missing from the JSON leaves that field null, and any
   * getter in this class may return null. Unboxing such a value into a primitive throws a
   * NullPointerException. The strings in SerializedName are the wire names that Gson matches, so
   * renaming a Java field changes nothing on the wire. Changing one of these strings stops
   * payloads that use the old key from filling that field.
   */
  @SerializedName("refresh_interval")
  private final Integer refreshInterval;
  /**
   * Deprecated fields are still mapped. Payloads that carry these keys keep parsing, and the
   * getters still return the values. Removing a field only makes Gson skip its key.
   */
  @SerializedName("off_route_threshold")
  @Deprecated
  private final Float offRouteThreshold;
  @SerializedName("intersection_radius")
  @Deprecated
  private final Float intersectionRadius;
  @SerializedName("intersection_threshold")
  @Deprecated
  private final Float intersectionThreshold;
  /**
   * This uses the same wire name, location_accuracy, as the reroute-on-demand accuracy field. That
   * works only because the two fields live in different classes. Gson refuses to bind a class that
   * declares two fields with one serialized name, so moving either field into the other class
   * would break parsing.
   */
  @SerializedName("location_accuracy")
  private final Float locationAccuracyThreshold;
  /**
   * Integer and Long fields accept only whole JSON numbers. A fractional value such as 1.5 makes
   * Gson throw and abandon the whole parse, not just this field. Float and Double fields also
   * accept whole numbers, so widening a type from Integer to Double is lenient, while narrowing it
   * is not.
   */
  @SerializedName("location_stale_timeout")
  private final Integer locationStaleTimeout;
  @SerializedName("location_warning_timeout")
  private final Integer locationWarningTimeout;
  @SerializedName("location_error_timeout")
  private final Integer locationErrorTimeout;
  @SerializedName("tunnel_accuracy")
  private final Float tunnelAccuracyThreshold;
  @SerializedName("tunnel_distance")
  private final Float tunnelDistanceThreshold;
  @SerializedName("tunnel_location_count")
  private final Integer tunnelLocationCountThreshold;
  /**
   * This value is in milliseconds, like the fastest interval below, while the location timeouts
   * above are in seconds. Both are Integer, so a value written in the wrong unit still parses
   * without complaint.
   */
  @SerializedName("location_interval")
  private final Integer locationInterval;
  @SerializedName("fastest_interval")
  private final Integer fastestLocationInterval;
  @SerializedName("animation_multiplier")
  private final Float animationMultiplier;
  @SerializedName("initial_valid_location_speed")
  private final Float initialValidLocationSpeed;
  @SerializedName("initial_valid_location_count")
  private final Integer initialValidLocationCount;
  @SerializedName("initial_valid_location_accuracy")
  private final Float initialValidLocationAccuracy;
  @SerializedName("jamming_threshold")
  private final Integer jammingThreshold;
  /**
   * The list is stored by reference, and the getter returns that same instance. A change made by
   * one caller is therefore seen by every other reader of this config. The value is null when the
   * key is absent, which is different from an empty JSON array.
   */
  @SerializedName("jammed_boxes")
  private final List<BoundingBox> jammedBoundingBoxes;
  /**
   * A null value here means the key was absent, and it is neither true nor false. Using this
   * getter directly in an if condition unboxes it and throws on null. The same applies to every
   * Boolean flag in this class and its nested classes.
   */
  @SerializedName("faster_route_enabled")
  private final Boolean fasterRouteEnable;
  @SerializedName("faster_route_interval")
  private final Integer fasterRouteInterval;
  @SerializedName("faster_route_difference_percent")
  private final Integer fasterRouteDifferencePercent;
  @SerializedName("faster_route_first_step_duration")
  private final Integer fasterRouteFirstStepDuration;
  @SerializedName("faster_route_step_duration_remaining")
  private final Integer fasterRouteStepDurationRemaining;
  @SerializedName("faster_route_minimum_duration_difference")
  private final Integer fasterRouteMinimumDurationDifference;
  @SerializedName("faster_route_initial_delay")
  private final Integer fasterRouteInitialDelay;
  @SerializedName("navigator_arrival_threshold")
  private final Float navigatorArrivalThreshold;
  @SerializedName("navigator_predict_duration")
  private final Long navigatorPredictDuration;
  @SerializedName("navigator_off_route_track_duration")
  private final Long navigatorOffRouteTrackDuration;
  /**
   * Each jamming key mirrors the plain off-route key just above it and uses the same Java type.
   * The pairs are independent fields, so a payload may set one without the other, and the missing
   * one stays null.
   */
  @SerializedName("navigator_off_route_jamming_track_duration")
  private final Long navigatorOffRouteJammingTrackDuration;
  @SerializedName("navigator_off_route_min_score")
  private final Double navigatorOffRouteMinScore;
  @SerializedName("navigator_off_route_jamming_min_score")
  private final Double navigatorOffRouteJammingMinScore;
  /**
   * The min and max distance sigmas are separate values that are not compared. Nothing here
   * ensures that the minimum is below the maximum, for either the plain pair or the jamming pair.
   */
  @SerializedName("navigator_off_route_min_distance_sigma")
  private final Float navigatorOffRouteMinDistanceSigma;
  @SerializedName("navigator_off_route_jamming_min_distance_sigma")
  private final Float navigatorOffRouteJammingMinDistanceSigma;
  @SerializedName("navigator_off_route_max_distance_sigma")
  private final Float navigatorOffRouteMaxDistanceSigma;
  @SerializedName("navigator_off_route_jamming_max_distance_sigma")
  private final Float navigatorOffRouteJammingMaxDistanceSigma;
  @SerializedName("navigator_off_route_bearing_sigma")
  private final Float navigatorOffRouteBearingSigma;
  @SerializedName("navigator_off_route_jamming_bearing_sigma")
  private final Float navigatorOffRouteJammingBearingSigma;
  @SerializedName("navigator_voice_instruction_threshold")
  private final Float navigatorVoiceInstructionThreshold;
  @SerializedName("music_service_enabled")
  private final Boolean musicServiceEnabled;
  /**
   * Stored and returned by reference, like the other lists here. The value is null when the key is
   * absent and empty when the JSON array is empty, so callers must handle both cases.
   */
  @SerializedName("performance_monitoring_sessions")
  private final List<PerformanceMonitoringSession> performanceMonitoringSessions;
  @SerializedName("reports_interval")
  private final Long reportsInterval;
  @SerializedName("reports_initial_delay")
  private final Long reportsInitialDelay;
  /**
   * This is a count of failed requests and is stored as an Integer. The related timeout and
   * minimum movement below use Long and Double, so they take different JSON number forms.
   */
  @SerializedName("off_route_request_failed_threshold")
  private final Integer offRouteRequestFailedThreshold;
  @SerializedName("off_route_request_timeout")
  private final Long offRouteRequestTimeout;
  @SerializedName("off_route_request_min_movement")
  private final Double offRouteRequestMinMovement;
  /**
   * This flag and the parking distance below are independent fields. A distance may be present
   * while the flag is false or null.
   */
  @SerializedName("parking_offer_enabled")
  private final Boolean parkingOfferEnabled;
  @SerializedName("parking_offer_distance")
  private final Double parkingOfferDistance;
  /**
   * This is a plain String, stored and returned unchanged. It may be null or empty, and nothing
   * here trims or checks it.
   */
  @SerializedName("parking_slug")
  private final String parkingSlug;
  @SerializedName("report_panel_show_timeout")
  private final Long reportPanelShowTimeout;
  /**
   * This is a nested JSON object that is parsed with the SerializedName keys of its own class. It
   * is null when the key is absent. When present, any of its own fields may still be null.
   */
  @SerializedName("camera_adjustment")
  private final CameraAdjustment cameraAdjustment;
  /**
   * This is a nested object with its own enable flag. A present object does not imply that the
   * feature is on, and that flag may itself be null.
   */
  @SerializedName("reroute_on_demand_feature")
  private final RerouteOnDemand rerouteOnDemandFeature;
  /**
   * This is a Long, so only whole JSON numbers parse. It is null when the key is absent, like
   * every other field here.
   */
  @SerializedName("refresh_after_reroute_delay")
  private final Long refreshAfterRerouteDelay;
  /**
   * Stored and returned by reference. The constructor keeps the entries in the order given and
   * does not sort them by speed or reject overlapping ranges.
   */
  @SerializedName("minimum_required_reaction_times")
  private final List<MinimumRequiredReactionTime> minimumRequiredReactionTimes;
  @SerializedName("maximum_reaction_distance_along")
  private final Double maximumReactionDistanceAlong;
  @SerializedName("compass_show_enabled")
  private final Boolean compassShowEnabled;
  @SerializedName("speed_binding_enabled")
  private final Boolean speedBindingEnabled;

  /**
   * Create with every parameter required.
   */
  public NavigationConfig(Integer refreshInterval, Float offRouteThreshold, Float intersectionRadius,
                   Float intersectionThreshold, Float locationAccuracyThreshold, Integer locationStaleTimeout,
                   Integer locationWarningTimeout, Integer locationErrorTimeout, Float tunnelAccuracyThreshold,
                   Float tunnelDistanceThreshold, Integer tunnelLocationCountThreshold, Integer locationInterval,
                   Integer fastestLocationInterval, Float animationMultiplier, Float initialValidLocationSpeed,
                   Integer initialValidLocationCount, Float initialValidLocationAccuracy, Integer jammingThreshold,
                   List<BoundingBox> jammedBoundingBoxes, Boolean fasterRouteEnable, Integer fasterRouteInterval,
                   Integer fasterRouteDifferencePercent, Integer fasterRouteFirstStepDuration,
                   Integer fasterRouteStepDurationRemaining, Integer fasterRouteMinimumDurationDifference,
                   Integer fasterRouteInitialDelay, Float navigatorArrivalThreshold,
                   Long navigatorPredictDuration, Long navigatorOffRouteTrackDuration,
                   Long navigatorOffRouteJammingTrackDuration, Double navigatorOffRouteMinScore,
                   Double navigatorOffRouteJammingMinScore, Float navigatorOffRouteMinDistanceSigma,
                   Float navigatorOffRouteJammingMinDistanceSigma, Float navigatorOffRouteMaxDistanceSigma,
                   Float navigatorOffRouteJammingMaxDistanceSigma, Float navigatorOffRouteBearingSigma,
                   Float navigatorOffRouteJammingBearingSigma, Float navigatorVoiceInstructionThreshold,
                   Boolean musicServiceEnabled,
                   List<PerformanceMonitoringSession> performanceMonitoringSessions, Long reportsInterval,
                   Long reportsInitialDelay, Integer offRouteRequestFailedThreshold,
                   Long offRouteRequestTimeout, Double offRouteRequestMinMovement, Boolean parkingOfferEnabled,
                   Double parkingOfferDistance, String parkingSlug, Long reportPanelShowTimeout,
                   CameraAdjustment cameraAdjustment, RerouteOnDemand rerouteOnDemandFeature,
                   Long refreshAfterRerouteDelay,
                   List<MinimumRequiredReactionTime> minimumRequiredReactionTimes,
                   Double maximumReactionDistanceAlong, Boolean compassShowEnabled,
                   Boolean speedBindingEnabled) {
    // The constructor assigns each argument to its field exactly as given and checks nothing.
    // Nulls, negative numbers, empty lists and a minimum larger than its maximum are all stored
    // unchanged. Many neighbouring parameters share a type, for example the three Floats after
    // refreshInterval and the long runs of Long, Double and Float navigator settings. A call that
    // swaps two of them still compiles and quietly mixes up the settings, so keep call sites in
    // step with this assignment order.
    this.refreshInterval = refreshInterval;
    this.offRouteThreshold = offRouteThreshold;
    this.intersectionRadius = intersectionRadius;
    this.intersectionThreshold = intersectionThreshold;
    this.locationAccuracyThreshold = locationAccuracyThreshold;
    this.locationStaleTimeout = locationStaleTimeout;
    this.locationWarningTimeout = locationWarningTimeout;
    this.locationErrorTimeout = locationErrorTimeout;
    // The constructor takes tunnel accuracy before tunnel distance, but the getters below list
    // distance first. Match callers to the parameter list, not to the getter order.
    this.tunnelAccuracyThreshold = tunnelAccuracyThreshold;
    this.tunnelDistanceThreshold = tunnelDistanceThreshold;
    this.tunnelLocationCountThreshold = tunnelLocationCountThreshold;
    this.locationInterval = locationInterval;
    this.fastestLocationInterval = fastestLocationInterval;
    this.animationMultiplier = animationMultiplier;
    this.initialValidLocationSpeed = initialValidLocationSpeed;
    this.initialValidLocationCount = initialValidLocationCount;
    this.initialValidLocationAccuracy = initialValidLocationAccuracy;
    this.jammingThreshold = jammingThreshold;
    this.jammedBoundingBoxes = jammedBoundingBoxes;
    this.fasterRouteEnable = fasterRouteEnable;
    this.fasterRouteInterval = fasterRouteInterval;
    this.fasterRouteDifferencePercent = fasterRouteDifferencePercent;
    this.fasterRouteFirstStepDuration = fasterRouteFirstStepDuration;
    this.fasterRouteStepDurationRemaining = fasterRouteStepDurationRemaining;
    this.fasterRouteMinimumDurationDifference = fasterRouteMinimumDurationDifference;
    this.fasterRouteInitialDelay = fasterRouteInitialDelay;
    this.navigatorArrivalThreshold = navigatorArrivalThreshold;
    this.navigatorPredictDuration = navigatorPredictDuration;
    this.navigatorOffRouteTrackDuration = navigatorOffRouteTrackDuration;
    this.navigatorOffRouteJammingTrackDuration = navigatorOffRouteJammingTrackDuration;
    this.navigatorOffRouteMinScore = navigatorOffRouteMinScore;
    this.navigatorOffRouteJammingMinScore = navigatorOffRouteJammingMinScore;
    this.navigatorOffRouteMinDistanceSigma = navigatorOffRouteMinDistanceSigma;
    this.navigatorOffRouteJammingMinDistanceSigma = navigatorOffRouteJammingMinDistanceSigma;
    this.navigatorOffRouteMaxDistanceSigma = navigatorOffRouteMaxDistanceSigma;
    this.navigatorOffRouteJammingMaxDistanceSigma = navigatorOffRouteJammingMaxDistanceSigma;
    this.navigatorOffRouteBearingSigma = navigatorOffRouteBearingSigma;
    this.navigatorOffRouteJammingBearingSigma = navigatorOffRouteJammingBearingSigma;
    this.navigatorVoiceInstructionThreshold = navigatorVoiceInstructionThreshold;
    this.musicServiceEnabled = musicServiceEnabled;
    this.performanceMonitoringSessions = performanceMonitoringSessions;
    this.reportsInterval = reportsInterval;
    this.reportsInitialDelay = reportsInitialDelay;
    this.offRouteRequestFailedThreshold = offRouteRequestFailedThreshold;
    this.offRouteRequestTimeout = offRouteRequestTimeout;
    this.offRouteRequestMinMovement = offRouteRequestMinMovement;
    this.parkingOfferEnabled = parkingOfferEnabled;
    this.parkingOfferDistance = parkingOfferDistance;
    this.parkingSlug = parkingSlug;
    this.reportPanelShowTimeout = reportPanelShowTimeout;
    this.cameraAdjustment = cameraAdjustment;
    this.rerouteOnDemandFeature = rerouteOnDemandFeature;
    this.refreshAfterRerouteDelay = refreshAfterRerouteDelay;
    this.minimumRequiredReactionTimes = minimumRequiredReactionTimes;
    this.maximumReactionDistanceAlong = maximumReactionDistanceAlong;
    this.compassShowEnabled = compassShowEnabled;
    this.speedBindingEnabled = speedBindingEnabled;
  }

  /**
   * The interval between refresh requests.
   *
   * @return an interval from API response
   */
  public Integer getRefreshInterval() {
    return refreshInterval;
  }

  /**
   * Threshold in meters between your position and the closest point on your route. If you
   * travel further than this threshold away from your route, you are considered off-route.
   *
   * @return off route threshold
   */
  @Deprecated
  public Float getOffRouteThreshold() {
    return offRouteThreshold;
  }

  /**
   * Threshold in meters from the intersection.
   *
   * @return intersection radius
   */
  @Deprecated
  public Float getIntersectionRadius() {
    return intersectionRadius;
  }

  /**
   * Notice threshold to the next upcoming waypoint, specified in meters.
   *
   * @return next upcoming waypoint threshold notice in meters
   */
  @Deprecated
  public Float getIntersectionThreshold() {
    return intersectionThreshold;
  }

  /**
   * This is the distance threshold that the SDK uses to determine whether a navigation location
   * is within the intended accuracy.
   *
   * @return location accuracy threshold
   */
  public Float getLocationAccuracyThreshold() {
    return locationAccuracyThreshold;
  }

  /**
   * This is a number specified as seconds.
   *
   * @return Location threshold stale timeout value
   */
  public Integer getLocationStaleTimeout() {
    return locationStaleTimeout;
  }

  /**
   * This is a number specified as seconds.
   *
   * @return Location threshold warning timeout value
   */
  public Integer getLocationWarningTimeout() {
    return locationWarningTimeout;
  }

  /**
   * This is a number specified as seconds.
   *
   * @return Location threshold error timeout value
   */
  public Integer getLocationErrorTimeout() {
    return locationErrorTimeout;
  }

  /**
   * If the location is within this number of meters of the predicted tunnel location, the location
   * will be considered to be on a tunnel.
   *
   * @return distance in meters for the predicted tunnel location
   */
  public Float getTunnelDistanceThreshold() {
    return tunnelDistanceThreshold;
  }

  /**
   * If the location is not within the {@link #getTunnelDistanceThreshold()} and has an accuracy
   * worse than this value, the location will be marked as on-tunnel.
   *
   * @return worse accuracy required to mark the location as on-tunnel
   */
  public Float getTunnelAccuracyThreshold() {
    return tunnelAccuracyThreshold;
  }

  /**
   * Represents the number of locations that we allow to go through the on-tunnel marking
   * before returning to a normal state.
   *
   * @return the number of locations that are allowed on-tunnel
   */
  public Integer getTunnelLocationCountThreshold() {
    return tunnelLocationCountThreshold;
  }

  /**
   * Interval of time specified in milliseconds in which location updates should be received.
   *
   * @return location interval
   */
  public Integer getLocationInterval() {
    return locationInterval;
  }

  /**
   * Interval of time specified in milliseconds in which the fastest location updates should be
   * received.
   *
   * @return the fastest location interval
   */
  public Integer getFastestLocationInterval() {
    return fastestLocationInterval;
  }

  /**
   * Camera animation speed multiplier.
   *
   * @return multiplier applied to the camera animation duration
   */
  public Float getAnimationMultiplier() {
    return animationMultiplier;
  }

  /**
   * Determines the minimum speed the user must be moving before valid locations are delivered.
   *
   * @return speed in meter/second
   */
  public Float getInitialValidLocationSpeed() {
    return initialValidLocationSpeed;
  }

  /**
   * Set the number of valid locations to skip before delivering the user location.
   *
   * @return the number of valid locations
   */
  public Integer getInitialValidLocationCount() {
    return initialValidLocationCount;
  }

  /**
   * Filter the initial received locations. If its accuracy is worse than this value it will be
   * filtered out.
   *
   * @return accuracy in meters
   */
  public Float getInitialValidLocationAccuracy() {
    return initialValidLocationAccuracy;
  }

  /**
   * Set how often we should check for possible jamming.
   *
   * @return seconds between checking for jamming
   */
  public Integer getJammingThreshold() {
    return jammingThreshold;
  }

  /**
   * Get the regions in which the bearings are jammed.
   *
   * @return a list of {@link BoundingBox}s
   */
  public List<BoundingBox> getJammedBoundingBoxes() {
    return jammedBoundingBoxes;
  }

  /**
   * Determine if the faster route feature is enabled.
   *
   * @return true if enabled, false if it's not
   */
  public Boolean getFasterRouteEnable() {
    return fasterRouteEnable;
  }

  /**
   * Interval is set in seconds and defines how frequently the SDK will request alternative
   * directions and determine if it can find a faster route.
   *
   * @return seconds requests
   */
  public Integer getFasterRouteInterval() {
    return fasterRouteInterval;
  }

  /**
   * Difference percentage when comparing the slow routes with faster, newly requested, routes.
   *
   * @return percentage difference between the two routes
   */
  public Integer getFasterRouteDifferencePercent() {
    return fasterRouteDifferencePercent;
  }

  /**
   * Amount of seconds the route must be off the current step duration before initiating a
   * re-route.
   *
   * @return number for seconds
   */
  public Integer getFasterRouteFirstStepDuration() {
    return fasterRouteFirstStepDuration;
  }

  /**
   * Minimum amount of seconds remaining on the current step duration to look for a faster route.
   *
   * @return seconds on current step
   */
  public Integer getFasterRouteStepDurationRemaining() {
    return fasterRouteStepDurationRemaining;
  }

  /**
   * Minimum amount seconds that the new faster route must be faster than the current route for a
   * faster re-route to occur.
   *
   * @return seconds the new route must be faster
   */
  public Integer getFasterRouteMinimumDurationDifference() {
    return fasterRouteMinimumDurationDifference;
  }

  /**
   * Delay in seconds before beginning to look for faster routes.
   *
   * @return seconds to wait before beginning to look for faster routes
   */
  public Integer getFasterRouteInitialDelay() {
    return fasterRouteInitialDelay;
  }

  /**
   * Get the distance used by the Navigator to decide if we arrived at the next step or the final
   * destination.
   *
   * @return distance threshold used to determine if we arrived or not
   */
  public Float getNavigatorArrivalThreshold() {
    return navigatorArrivalThreshold;
  }

  /**
   * Get the duration of seconds which is used to calculate the prediction window.
   *
   * @return seconds duration
   */
  public Long getNavigatorPredictDuration() {
    return navigatorPredictDuration;
  }

  /**
   * Get the length of the window used to check for off-route, in seconds.
   *
   * @return seconds duration
   */
  public Long getNavigatorOffRouteTrackDuration() {
    return navigatorOffRouteTrackDuration;
  }

  /**
   * Same as {@link #getNavigatorOffRouteTrackDuration()} just used when jamming is detected.
   *
   * @return seconds duration
   */
  public Long getNavigatorOffRouteJammingTrackDuration() {
    return navigatorOffRouteJammingTrackDuration;
  }

  /**
   * Get the main key to detect off-routes. If the score is below this value the user is considered
   * to be off-route.
   *
   * @return double representing the threshold for a given match
   */
  public Double getNavigatorOffRouteMinScore() {
    return navigatorOffRouteMinScore;
  }

  /**
   * Same as {@link #getNavigatorOffRouteMinScore()} just used when jamming is detected.
   *
   * @return double representing the threshold for a given match
   */
  public Double getNavigatorOffRouteJammingMinScore() {
    return navigatorOffRouteJammingMinScore;
  }

  /**
   * Minimum distance in meters to be considered as a possible match.
   *
   * @return distance in meters
   */
  public Float getNavigatorOffRouteMinDistanceSigma() {
    return navigatorOffRouteMinDistanceSigma;
  }

  /**
   * Same as {@link #getNavigatorOffRouteMinDistanceSigma()} just used when jamming is detected.
   *
   * @return distance in meters
   */
  public Float getNavigatorOffRouteJammingMinDistanceSigma() {
    return navigatorOffRouteJammingMinDistanceSigma;
  }

  /**
   * Maximum distance in meters to be considered as a possible match.
   *
   * @return distance in meters
   */
  public Float getNavigatorOffRouteMaxDistanceSigma() {
    return navigatorOffRouteMaxDistanceSigma;
  }

  /**
   * Same as {@link #getNavigatorOffRouteMaxDistanceSigma()} just used when jamming is detected.
   *
   * @return distance in meters
   */
  public Float getNavigatorOffRouteJammingMaxDistanceSigma() {
    return navigatorOffRouteJammingMaxDistanceSigma;
  }

  /**
   * Bearing threshold in degrees to give some tolerance on bearing.
   *
   * @return degree as a float
   */
  public Float getNavigatorOffRouteBearingSigma() {
    return navigatorOffRouteBearingSigma;
  }

  /**
   * Same as {@link #getNavigatorOffRouteBearingSigma()} just used when jamming is detected.
   *
   * @return degree as a float
   */
  public Float getNavigatorOffRouteJammingBearingSigma() {
    return navigatorOffRouteJammingBearingSigma;
  }

  /**
   * The distance in meters to the next instruction on which the voice should be triggered.
   *
   * @return distance in meters
   */
  public Float getNavigatorVoiceInstructionThreshold() {
    return navigatorVoiceInstructionThreshold;
  }

  /**
   * Check if we can stream playing information to media service.
   *
   * @return enable music service state
   */
  public Boolean getMusicServiceEnabled() {
    return musicServiceEnabled;
  }

  /**
   * Get the list containing all the performance monitoring sessions, containing the name
   * and the aggregation interval.
   *
   * @return the list of different sessions
   */
  public List<PerformanceMonitoringSession> getPerformanceMonitoringSessions() {
    return performanceMonitoringSessions;
  }

  /**
   * Interval in which reports should be sent.
   *
   * @return reports interval
   */
  public Long getReportsInterval() {
    return reportsInterval;
  }

  /**
   * The delay from starting a new session before we start sending reports.
   *
   * @return reports initial delay
   */
  public Long getReportsInitialDelay() {
    return reportsInitialDelay;
  }

  /**
   * The amount of failed off-route requests threshold.
   *
   * @return number of requests
   */
  public Integer getOffRouteRequestFailedThreshold() {
    return offRouteRequestFailedThreshold;
  }

  /**
   * The timeout of the off-route request.
   *
   * @return timeout
   */
  public Long getOffRouteRequestTimeout() {
    return offRouteRequestTimeout;
  }

  /**
   * Get the minimum amount of movement required before a new off-route request is made.
   *
   * @return minimum movement
   */
  public Double getOffRouteRequestMinMovement() {
    return offRouteRequestMinMovement;
  }

  /**
   * Get the parking offer enable flag.
   *
   * @return true if enabled; false otherwise
   */
  public Boolean getParkingOfferEnabled() {
    return parkingOfferEnabled;
  }

  /**
   * Get the parking offer activation distance.
   *
   * @return distance
   */
  public Double getParkingOfferDistance() {
    return parkingOfferDistance;
  }

  /**
   * Get the slug for parking offer.
   *
   * @return string
   */
  public String getParkingSlug() {
    return parkingSlug;
  }

  /**
   * Reports panel automated show timeout.
   *
   * @return timeout
   */
  public Long getReportPanelShowTimeout() {
    return this.reportPanelShowTimeout;
  }

  /**
   * Camera zoom/tilt level adjustment nested scheme.
   *
   * @return {@link CameraAdjustment}
   */
  public CameraAdjustment getCameraAdjustment() {
    return this.cameraAdjustment;
  }

  /**
   * Reroute on demand nested scheme.
   *
   * @return {@link RerouteOnDemand}
   */
  public RerouteOnDemand getRerouteOnDemandFeature() {
    return this.rerouteOnDemandFeature;
  }

  /**
   * Refresh after reroute delay time.
   *
   * @return delay
   */
  public Long getRefreshAfterRerouteDelay() {
    return this.refreshAfterRerouteDelay;
  }

  /**
   * Get the list with all the minimum reaction time scenarios.
   *
   * @return the list of different scenarios
   */
  public List<MinimumRequiredReactionTime> getMinimumRequiredReactionTimes() {
    return minimumRequiredReactionTimes;
  }

  /**
   * Get the maximum reaction distance along.
   *
   * @return distance
   */
  public Double getMaximumReactionDistanceAlong() {
    return maximumReactionDistanceAlong;
  }

  /**
   * Should any info related to the compass be displayed.
   *
   * @return true if we can, false otherwise
   */
  public Boolean getCompassShowEnabled() {
    return compassShowEnabled;
  }

  /**
   * Should speed binding be applied.
   *
   * @return true if applicable, false otherwise
   */
  public Boolean getSpeedBindingEnabled() {
    return speedBindingEnabled;
  }

  /**
   * This class represents camera adjustment parameters.
   */
  public static class CameraAdjustment {

    /**
     * The tilt and zoom bounds are stored unchecked. Nothing here enforces minTilt ≤ initialTilt ≤
     * maxTilt or the same ordering for zoom, and a payload can supply any combination.
     */
    @SerializedName("initial_tilt")
    private final Double initialTilt;
    @SerializedName("max_tilt")
    private final Double maxTilt;
    @SerializedName("min_tilt")
    private final Double minTilt;
    @SerializedName("initial_zoom")
    private final Double initialZoom;
    @SerializedName("max_zoom")
    private final Double maxZoom;
    @SerializedName("min_zoom")
    private final Double minZoom;
    /**
     * zoomSteps is an Integer, so a fractional zoom_steps value in the JSON makes the whole parse
     * fail.
     */
    @SerializedName("zoom_steps")
    private final Integer zoomSteps;
    @SerializedName("step_nearby_max_focus_distance_threshold")
    private final Double stepNearbyMaxFocusDistanceThreshold;
    @SerializedName("step_nearby_mid_focus_enabled")
    private final Boolean stepNearbyMidFocusEnabled;
    @SerializedName("step_nearby_mid_focus_distance_threshold")
    private final Double stepNearbyMidFocusDistanceThreshold;
    @SerializedName("step_nearby_mid_focus_zoom_offset")
    private final Double stepNearbyMidFocusZoomOffset;
    @SerializedName("step_nearby_min_focus_enabled")
    private final Boolean stepNearbyMinFocusEnabled;
    @SerializedName("step_nearby_min_focus_distance_threshold")
    private final Double stepNearbyMinFocusDistanceThreshold;
    /**
     * The maximum comes before the minimum here and in the constructor. Both are Long, so swapping
     * the two arguments compiles and produces an inverted range.
     */
    @SerializedName("max_animation_duration")
    private final Long maxAnimationDuration;
    @SerializedName("min_animation_duration")
    private final Long minAnimationDuration;
    @SerializedName("animation_diff_duration_coefficient")
    private final Double animationDiffDurationCoefficient;
    /**
     * The speed delay is a Float, while zoom_change_delay below is a Long, even though the names
     * are similar. A fractional value is accepted only for the speed delay.
     */
    @SerializedName("zoom_change_speed_delay")
    private final Float zoomChangeSpeedDelay;
    @SerializedName("max_zoom_speed")
    private final Integer maxZoomSpeed;
    @SerializedName("zoom_change_delay")
    private final Long zoomChangeDelay;
    @SerializedName("step_nearby_tilt_focus_enabled")
    private final Boolean stepNearbyTiltFocusEnabled;
    @SerializedName("step_nearby_tilt")
    private final Double stepNearbyTilt;

    /**
     * Create the camera adjustment model.
     */
    public CameraAdjustment(Double initialTilt, Double maxTilt, Double minTilt, Double initialZoom,
                            Double maxZoom, Double minZoom, Integer zoomSteps,
                            Double stepNearbyMaxFocusDistanceThreshold,
                            Boolean stepNearbyMidFocusEnabled,
                            Double stepNearbyMidFocusDistanceThreshold,
                            Double stepNearbyMidFocusZoomOffset,
                            Boolean stepNearbyMinFocusEnabled,
                            Double stepNearbyMinFocusDistanceThreshold,
                            Long maxAnimationDuration, Long minAnimationDuration,
                            Double animationDiffDurationCoefficient,
                            Float zoomChangeSpeedDelay,
                            Integer maxZoomSpeed, Long zoomChangeDelay,
                            Boolean stepNearbyTiltFocusEnabled, Double stepNearbyTilt) {
      // As in the outer class, arguments are copied one to one with no validation. The many
      // adjacent Double parameters can be swapped without a compile error.
      this.initialTilt = initialTilt;
      this.maxTilt = maxTilt;
      this.minTilt = minTilt;
      this.initialZoom = initialZoom;
      this.maxZoom = maxZoom;
      this.minZoom = minZoom;
      this.zoomSteps = zoomSteps;
      this.stepNearbyMaxFocusDistanceThreshold = stepNearbyMaxFocusDistanceThreshold;
      this.stepNearbyMidFocusEnabled = stepNearbyMidFocusEnabled;
      this.stepNearbyMidFocusDistanceThreshold = stepNearbyMidFocusDistanceThreshold;
      this.stepNearbyMidFocusZoomOffset = stepNearbyMidFocusZoomOffset;
      this.stepNearbyMinFocusEnabled = stepNearbyMinFocusEnabled;
      this.stepNearbyMinFocusDistanceThreshold = stepNearbyMinFocusDistanceThreshold;
      this.maxAnimationDuration = maxAnimationDuration;
      this.minAnimationDuration = minAnimationDuration;
      this.animationDiffDurationCoefficient = animationDiffDurationCoefficient;
      this.zoomChangeSpeedDelay = zoomChangeSpeedDelay;
      this.maxZoomSpeed = maxZoomSpeed;
      this.zoomChangeDelay = zoomChangeDelay;
      this.stepNearbyTiltFocusEnabled = stepNearbyTiltFocusEnabled;
      this.stepNearbyTilt = stepNearbyTilt;
    }

    /**
     * Get animation diff duration coefficient.
     *
     * @return double
     */
    public Double getAnimationDiffDurationCoefficient() {
      return animationDiffDurationCoefficient;
    }

    /**
     * Get initial camera tilt.
     *
     * @return tilt
     */
    public Double getInitialTilt() {
      return initialTilt;
    }

    /**
     * Get initial camera zoom value.
     *
     * @return double
     */
    public Double getInitialZoom() {
      return initialZoom;
    }

    /**
     * Get the maximum duration of an animation.
     *
     * @return duration
     */
    public Long getMaxAnimationDuration() {
      return maxAnimationDuration;
    }

    /**
     * Get the maximum tilt value we may apply to the camera.
     *
     * @return tilt
     */
    public Double getMaxTilt() {
      return maxTilt;
    }

    /**
     * Get the maximum zoom value we may apply to the camera.
     *
     * @return zoom
     */
    public Double getMaxZoom() {
      return maxZoom;
    }

    /**
     * Get the maximum zoom change speed.
     *
     * @return zoom speed
     */
    public Integer getMaxZoomSpeed() {
      return maxZoomSpeed;
    }

    /**
     * Get the minimum duration of an animation.
     *
     * @return duration
     */
    public Long getMinAnimationDuration() {
      return minAnimationDuration;
    }

    /**
     * Get the minimum tilt which we can adjust when calculating camera parameters.
     *
     * @return tilt
     */
    public Double getMinTilt() {
      return minTilt;
    }

    /**
     * Get the minimum zoom level which we can adjust when calculating camera parameters.
     *
     * @return zoom
     */
    public Double getMinZoom() {
      return minZoom;
    }

    /**
     * Get the max focus distance threshold to the closest maneuver.
     *
     * @return distance threshold
     */
    public Double getStepNearbyMaxFocusDistanceThreshold() {
      return stepNearbyMaxFocusDistanceThreshold;
    }

    /**
     * Get the mid focus distance threshold to the closest maneuver.
     *
     * @return distance threshold
     */
    public Double getStepNearbyMidFocusDistanceThreshold() {
      return stepNearbyMidFocusDistanceThreshold;
    }

    /**
     * Should we enable mid-focus.
     *
     * @return true if mid-focus is enabled
     */
    public Boolean getStepNearbyMidFocusEnabled() {
      return stepNearbyMidFocusEnabled;
    }

    /**
     * Zoom offset used for mid-focus.
     *
     * @return zoom offset
     */
    public Double getStepNearbyMidFocusZoomOffset() {
      return stepNearbyMidFocusZoomOffset;
    }

    /**
     * Get the min focus distance threshold to the closest maneuver.
     *
     * @return distance threshold
     */
    public Double getStepNearbyMinFocusDistanceThreshold() {
      return stepNearbyMinFocusDistanceThreshold;
    }

    /**
     * Should we enable min-focus.
     *
     * @return true if min-focus is enabled
     */
    public Boolean getStepNearbyMinFocusEnabled() {
      return stepNearbyMinFocusEnabled;
    }

    /**
     * Get the tilt angle used when a maneuver is closer to us.
     *
     * @return tilt angle
     */
    public Double getStepNearbyTilt() {
      return stepNearbyTilt;
    }

    /**
     * Apply tilt focus when a maneuver is closer to us.
     *
     * @return true if the tilt should be applied.
     */
    public Boolean getStepNearbyTiltFocusEnabled() {
      return stepNearbyTiltFocusEnabled;
    }

    /**
     * Zoom change time delay.
     *
     * @return delay
     */
    public Long getZoomChangeDelay() {
      return zoomChangeDelay;
    }

    /**
     * Zoom change speed delay.
     *
     * @return delay
     */
    public Float getZoomChangeSpeedDelay() {
      return zoomChangeSpeedDelay;
    }

    /**
     * Zoom steps allowed when additional zoom focus is applied.
     *
     * @return steps
     */
    public Integer getZoomSteps() {
      return zoomSteps;
    }
  }

  /**
   * This class represents reroute on demand configuration.
   */
  public static class RerouteOnDemand {

    /**
     * The JSON key is "enable" and the getter is getEnable. The value is null when the key is
     * absent, and that is neither enabled nor disabled.
     */
    @SerializedName("enable")
    private final Boolean enable;
    @SerializedName("location_distance")
    private final Float locationDistance;
    @SerializedName("route_distance_remaining")
    private final Float routeDistanceRemaining;
    /**
     * This key is also used by the outer config's location accuracy threshold. Keep the two in
     * separate classes, because Gson rejects duplicate serialized names within a single class.
     */
    @SerializedName("location_accuracy")
    private final Float locationAccuracy;
    /**
     * This is a count of reroutes. Because it is an Integer, the JSON value must be a whole number
     * for the payload to parse.
     */
    @SerializedName("minimum_reroute_count")
    private final Integer minimumRerouteCount;
    @SerializedName("dialog_title_text")
    private final String dialogTitleText;
    @SerializedName("dialog_resume_reroute_text")
    private final String dialogResumeRerouteText;
    @SerializedName("dialog_end_navigation_text")
    private final String dialogEndNavigationText;

    /**
     * Create the reroute on demand model.
     */
    public RerouteOnDemand(Boolean enable, Float locationDistance, Float routeDistanceRemaining,
                           Float locationAccuracy, Integer minimumRerouteCount,
                           String dialogTitleText, String dialogResumeRerouteText,
                           String dialogEndNavigationText) {
      // The arguments are stored as given. The three dialog strings may be null or empty, and
      // nothing here substitutes a default.
      this.enable = enable;
      this.locationDistance = locationDistance;
      this.routeDistanceRemaining = routeDistanceRemaining;
      this.locationAccuracy = locationAccuracy;
      this.minimumRerouteCount = minimumRerouteCount;
      this.dialogTitleText = dialogTitleText;
      this.dialogResumeRerouteText = dialogResumeRerouteText;
      this.dialogEndNavigationText = dialogEndNavigationText;
    }

    /**
     * Is feature enabled true/false.
     *
     * @return true if enabled, false otherwise
     */
    public Boolean getEnable() {
      return enable;
    }

    /**
     * Get the message used for when the user wishes to stop navigation.
     *
     * @return string
     */
    public String getEndNavigationMsg() {
      // The getter name ends in Msg, while the field and key use dialog_end_navigation_text. The
      // link between them is only this return statement, not the names.
      return dialogEndNavigationText;
    }

    /**
     * Get the minimum location accuracy.
     *
     * @return location accuracy
     */
    public Float getLocationAccuracy() {
      return locationAccuracy;
    }

    /**
     * Get the minimum distance required between the previous on demand location.
     *
     * @return distance
     */
    public Float getLocationDistance() {
      return locationDistance;
    }

    /**
     * Get the amount of reroutes before the dialog is shown.
     *
     * @return amount of reroutes
     */
    public Integer getMinimumRerouteCount() {
      return minimumRerouteCount;
    }

    /**
     * Get the message used for when the user wishes to resume automated reroute.
     *
     * @return string
     */
    public String getResumeRerouteMsg() {
      // This returns the dialog_resume_reroute_text value. The getter name does not follow the
      // field or key name.
      return dialogResumeRerouteText;
    }

    /**
     * Get the minimum distance remaining on route.
     *
     * @return distance
     */
    public Float getRouteDistanceRemaining() {
      return routeDistanceRemaining;
    }

    /**
     * Get the dialog title message.
     *
     * @return string
     */
    public String getTitleMsg() {
      // This returns the dialog_title_text value, under a getter name that differs from the key.
      return dialogTitleText;
    }
  }

  /**
   * This class is used for checking which minimum reaction times should be applied depending on the
   * speed change while approaching a maneuver.
   */
  public static class MinimumRequiredReactionTime {

    /**
     * The constructor does not compare fromSpeed with toSpeed. A falling pair such as 30 to 10 is
     * stored exactly like a rising pair such as 10 to 30.
     */
    @SerializedName("from_speed")
    private final Float fromSpeed;
    @SerializedName("to_speed")
    private final Float toSpeed;
    @SerializedName("required_time")
    private final Float requiredTime;

    /**
     * Create a new instance of this class
     */
    public MinimumRequiredReactionTime(Float fromSpeed, Float toSpeed, Float requiredTime) {
      // The values are stored as given. A null bound or a null required time is kept, and callers
      // reading these Floats into primitives must check for null first.
      this.fromSpeed = fromSpeed;
      this.toSpeed = toSpeed;
      this.requiredTime = requiredTime;
    }

    /**
     * Get the from speed threshold.
     *
     * @return speed
     */
    public Float getFromSpeed() {
      return fromSpeed;
    }

    /**
     * Amount of time it should be taken into account for reaction.
     *
     * @return required time
     */
    public Float getRequiredTime() {
      return requiredTime;
    }

    /**
     * Get the to speed threshold.
     * @return speed
     */
    public Float getToSpeed() {
      return toSpeed;
    }
  }

  /**
   * This class describes a performance monitoring session.
   */
  public static class PerformanceMonitoringSession {

    /**
     * This holds a single named session. Sessions with duplicate names are kept as separate
     * entries in the outer list, because nothing here merges them.
     */
    @SerializedName("name")
    private final String name;
    @SerializedName("aggregation_interval")
    private final Integer aggregationInterval;

    /**
     * Create a new instance of this class.
     *
     * @param name session name
     * @param aggregationInterval aggregation interval
     */
    public PerformanceMonitoringSession(String name, Integer aggregationInterval) {
      // The values are stored as given, and either one may be null.
      this.name = name;
      this.aggregationInterval = aggregationInterval;
    }

    /**
     * This returns the value of the aggregation_interval key, or null when that key is absent. It
     * is an Integer, so the JSON value must be a whole number.
     */
    public Integer getAggregationInterval() {
      return aggregationInterval;
    }

    /**
     * This returns the value of the name key, or null when that key is absent. An empty string is
     * returned as is.
     */
    public String getName() {
      return name;
    }
  }
}
