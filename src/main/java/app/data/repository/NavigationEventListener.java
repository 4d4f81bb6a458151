/*
 * Declares callbacks that a navigation-related caller invokes on an implementing class. Each
 * passes primitives, strings, boxed values or a LatLngEntity, and each returns nothing. No state
 * or call order is defined, so any sequencing rests with the caller and the implementation.
 * Several callbacks share parameter shapes, and onErrorShown is overloaded, so the argument list
 * decides which version runs.
 */
package app.data.repository;

import ir.obredex.domain.entity.LatLngEntity;

/**
 * Every method is abstract with no default body, so an implementing class must provide all of
 * them.
 */
public interface NavigationEventListener {

    /**
     * Interface methods are public and abstract even without the modifier, so the explicit public
     * on each declaration does not change anything.
     */
    public void onReady();

    public void onRouteChanged(String market, boolean isSameMarket, boolean isSuccessful);

    public void onRouteSelected(int distanceMeters, String polyline, String durationText, boolean isAlternative);

    /**
     * Overloaded with the six-parameter onErrorShown below. A call with one String binds to this
     * version at compile time.
     */
    public void onErrorShown(String errorMessage);

    public void onSoundChanged(boolean enabled);

    public void onStopAdded(String stopId);

    public void onStarted();

    public void onShareTapped(String platform);

    public void onPaused();

    public void onFullscreenChanged(boolean enabled);

    public void onResumed();

    public void onStopped();

    /**
     * Same (double, float, double) list as logRerouteOnDemandOffered. logRerouteDemanded,
     * logEndNavigationChosen and logFreeTrackingChosen take the first two values alone.
     */
    public void logRerouteCountReset(double distance, float locationAcc, double snapScore);

    public void onVoiceInstructionPlayed(String instructionType, String textToSpeak, String fullSpeak);

    public void onAddressCopied(String address);

    public void onEtaUpdated(long arrivalTimeMillis);

    public void onZoomChanged(int currentZoom, int newZoom);

    public void logRepeatedRerouteFailures(int quantity);

    public void onDurationElapsed(long durationMillis);

    public void onArrived();

    /**
     * Begins with a long and a boolean and ends in a network-type string, a shape that
     * onRouteSummary extends with an int and a second boolean.
     */
    public void onTripSaved(long value, boolean medium, String networkType);

    public void onSearchCleared(String searchType);

    public void logRerouteOnDemandOffered(double distance, float locationAcc, double snapScore);

    public void onViewportChanged(int widthPx, int heightPx);

    public void onEnded();

    public void onMapReady();

    /**
     * The current progress is a long, but the maximum is an int.
     */
    public void onProgressReported(long currentProgressMs, int maxProgressMs, boolean isIndeterminate);

    public void onRecalculated();

    public void onAutoRouteChanged(boolean enabled);

    public void onCancelled();

    public void onCameraMoved(int offsetX, int offsetY);

    public void onNavigationReport(long stepIndex, String reportTitle, boolean reportConfirmed,
                                   boolean reportDismissed, String reportDetails);

    public void onCompleted();

    public void onCameraFollowed();

    public void onNavigationStarted();

    public void onAlternativeSelected(int routeIndex);

    public void onDestinationSet(double distance, double duration, String destinationTitle);

    public void onRouteOverview();

    public void onLaneChanged(int quantity);

    public void onNavigationResumed();

    public void onOptionsChanged(boolean showOptions, boolean showCost);

    public void logRerouteDemanded(double distance, float locationAcc);

    public void onExitNavigationClicked(boolean enabled);

    public void onTimeElapsed(long elapsedSeconds);

    /**
     * Combines primitives, strings and nullable boxed values (Integer, Double, Boolean) with a
     * LatLngEntity. Only showDurationIndicator is primitive among the flags, so it is the only
     * flag that is always present.
     */
    public void onNavigationSummary(String distanceText, String btnShareLink, String etaText,
                                    Integer speedLimit, String maneuverType, Double destinationLatitude,
                                    Double destinationLongitude, String routeName, LatLngEntity destinationLatLng,
                                    Boolean isBottomNavVisible, String mapStyleReference, boolean showDurationIndicator);

    public void onLabelTapped(String placeName);

    public void onReportPanelClosed(boolean enabled);

    public void onNotificationTapped(String notificationId);

    public void onDetailsOpened();

    /**
     * Every parameter is a reference type, so a caller can pass null for any of them.
     */
    public void onTripRecorded(Long tripId, Double distanceKm, Long durationMs, Integer segmentCount, LatLngEntity startLatLng, LatLngEntity endLatLng);

    public void onFeedbackSent(String feedbackText);

    public void onIncidentReported(int incidentType, String incidentLabel, String incidentLocation,
                                   String incidentImageUrl, Boolean isEmergency);

    public void onMuteChanged(boolean muted);

    public void onDetailsClosed();

    public void onRerouteStarted();

    public void logEndNavigationChosen(double distance, float locationAcc);

    public void onAlternativeRoutesListShown();

    public void onNavigationExited();

    public void onParkingBannerOffered(int parkingCount);

    public void onVisibilityChanged(boolean isVisible);

    public void onMenuOpened();

    public void onMenuClosed();

    public void onAddStopDialogDismissed(String roadName);

    public void onProgressChanged(String gestureName, float quantity);

    /**
     * Takes old and new values in pairs (time, distance, route id), then elapsedTime and a reason.
     * Passing a pair in the wrong order does not fail to compile.
     */
    public void onCameraChanged(double oldRemainingTime, double newRemainingTime, double oldRemainingDistance,
                                double newRemainingDistance, String oldRouteId, String newRouteId,
                                double elapsedTime, String reason);

    public void onNavigationTrackingGps(String laneInfo);

    /**
     * This overload takes six arguments. Its last five parameters match those of onPlaceSaved, and
     * its three Double values may be null.
     */
    public void onErrorShown(String errorText, String contentType, String text, Double distanceAlong,
                             Double stepDurationRemaining, Double stepDistanceRemaining);

    public void logFreeTrackingChosen(double distance, float locationAcc);

    public void onPlaceSaved(boolean isOffline, String contentType, String text, Double distanceAlong,
                             Double stepDurationRemaining, Double stepDistanceRemaining);

    public void onInit();

    public void onAlternativeRoutesClicked();

    public void onRouteSummary(long value, int code, boolean isConnected, boolean isFastConnection, String networkType);

    /**
     * Takes one primitive boolean, like onVisibilityChanged.
     */
    public void trackVisibility(boolean enabled);

}
