package app.data.repository;

import ir.obredex.domain.entity.LatLngEntity;

/**
 * Callbacks for navigation screen events. Every method is abstract, so each implementation must
 * supply all of them, and adding a method here breaks every implementer.
 */
public interface NavigationEventListener {

    public void onReady();

    public void onSearchSubmitted(String mapStyleJson, boolean isVoiceSession, boolean isHistoryEmpty);

    public void onRouteSelected(int distanceMeters, String polyline, String durationText, boolean isAlternative);

    public void onErrorShown(String errorMessage);

    public void onSoundChanged(boolean enabled);

    public void onWarningShown(String warningMessage);

    public void onStarted();

    public void onShareTapped(String platform);

    public void onPaused();

    public void onFullscreenChanged(boolean enabled);

    public void onResumed();

    public void onStopped();

    /**
     * The order is latitude, heading, longitude, not latitude then longitude. Positional callers
     * must keep this order.
     */
    public void onHeadingUpdated(double destinationLatitude, float headingDegrees, double destinationLongitude);

    public void onVoiceInstructionPlayed(String instructionType, String textToSpeak, String fullSpeak);

    public void onAddressCopied(String address);

    public void onEtaUpdated(long arrivalTimeMillis);

    public void onZoomChanged(int currentZoom, int newZoom);

    public void onStepChanged(int stepIndex);

    public void onDurationElapsed(long durationMillis);

    public void onArrived();

    public void onWaypointReached(long waypointId, boolean isFinal, String waypointName);

    public void onSearchCleared(String searchType);

    /**
     * Carries a latitude, accuracy and heading but no longitude. The heading is a double here but
     * a float in onHeadingUpdated.
     */
    public void onLocationUpdated(double latitude, float accuracyMeters, double headingDegrees);

    public void onViewportChanged(int widthPx, int heightPx);

    public void onEnded();

    public void onMapReady();

    /**
     * The current progress is a long but the maximum is an int, so the maximum is limited to the
     * int range.
     */
    public void onProgressReported(long currentProgressMs, int maxProgressMs, boolean isIndeterminate);

    public void onRecalculated();

    public void onAutoRouteChanged(boolean enabled);

    public void onCancelled();

    public void onCameraMoved(int offsetX, int offsetY);

    /**
     * stepIndex is a long here but an int in onStepChanged.
     */
    public void onLanraTo(long stepIndex, String reportTitle, boolean reportConfirmed,
                                   boolean reportDismissed, String reportDetails);

    public void onCompleted();

    public void onCameraFollowed();

    public void onNavigationStarted();

    public void onAlternativeSelected(int routeIndex);

    public void onDestinationChanged(double latitude, double longitude, String destinationName);

    public void onNavigationPaused();

    public void onRatingGiven(int rating);

    public void onNavigationResumed();

    public void onOptionsChanged(boolean showOptions, boolean showCost);

    public void onBearingChanged(double bearingDegrees, float headingAccuracyDegrees);

    public void onNightModeChanged(boolean enabled);

    public void onTimeElapsed(long elapsedSeconds);

    /**
     * The boxed parameters admit null, unlike the primitive showDurationIndicator. Implementations
     * must check them before unboxing.
     */
    public void onNavigationSummary(String distanceText, String btnShareLink, String etaText,
                                    Integer speedLimit, String maneuverType, Double destinationLatitude,
                                    Double destinationLongitude, String routeName, LatLngEntity destinationLatLng,
                                    Boolean isBottomNavVisible, String mapStyleReference, boolean showDurationIndicator);

    public void onPlaceSelected(String placeName);

    public void onTrafficToggled(boolean enabled);

    public void onNotificationTapped(String notificationId);

    public void onDetailsOpened();

    /**
     * Every parameter is boxed and may be null.
     */
    public void onTripRecorded(Long tripId, Double distanceKm, Long durationMs, Integer segmentCount, LatLngEntity startLatLng, LatLngEntity endLatLng);

    public void onFeedbackSent(String feedbackText);

    public void onIncidentReported(int incidentType, String incidentLabel, String incidentLocation,
                                   String incidentImageUrl, Boolean isEmergency);

    public void onMuteChanged(boolean muted);

    public void onDetailsClosed();

    public void onRerouteStarted();

    public void onSpeedUpdated(double speedMetersPerSecond, float accuracyMeters);

    public void onRerouteFinished();

    public void onNavigationFinished();

    public void onSpeedLimitChanged(int speedLimit);

    public void onLaneChanged(int quantity);

    public void onVisibilityChanged(boolean isVisible);

    public void onOverviewOpened();

    public void onOverviewClosed();

    public void onRoadNameChanged(String roadName);

    public void onInstructionProgress(String instruction, float progressFraction);

    public void onRouteSegmentReported(double startLatitude, double startLongitude, double endLatitude,
                                       double endLongitude, String startName, String endName,
                                       double distance, String mode);

    public void onLaneGuidanceShown(String laneInfo);

    public void onPoiAlongRouteShown(String poiId, String poiName, String poiType, Double latitude,
                                     Double longitude, Double distance);

    /**
     * Same signature as onSpeedUpdated. Only the method name tells the two apart.
     */
    public void onSpeedChanged(double speedMetersPerSecond, float accuracyMeters);

    public void onParkingSuggested(boolean accepted, String parkingId, String parkingName, Double latitude,
                                   Double longitude, Double distance);

    public void onSettingsOpened();

    public void onSettingsClosed();

    public void onTripEnded(long tripId, int stepCount, boolean completed, boolean rerouted, String reason);
}
