/*
 * Declares tracking callbacks for map taps, location and camera changes, search, place selection,
 * routing and many small UI events, each taking the values to record as parameters. The interface
 * holds no state and needs no call order; an implementation decides where each call is recorded.
 * Parameters declared with boxed types (Integer, Double, Boolean, Long) may be passed null to mark
 * a missing value, while primitive ones always carry a value.
 */
package analytics;

import ir.obredex.domain.entity.LatLngEntity;

public interface MapEventTracker {
    void trackMapTap();

    void trackLocationUpdate(double latitude, float accuracy, double bearing);

    void trackCameraMove(double bearing, float zoom, double tilt);

    void trackOptionSwitch(boolean value);

    void trackPlaceSelect(String placeId);

    void trackSearchQuery(String query);

    /**
     * hasTolls and hasFerries are separate primitive flags that must both be given, and vehicles
     * arrives as a single String.
     */
    void trackRouteStart(long durationSeconds, int steps, boolean hasTolls, boolean hasFerries, String vehicles);

    void trackScrollEnd();

    void trackSplashDone();

    void trackCategoryView(String category, boolean expanded, boolean badge);

    void trackEvent(String name, String category, String value);

    void trackItemChoice(int index, String itemId, String category, boolean selected);

    void trackShareLink(String url);

    void trackSessionStart();

    void trackRatingCount(int rating, int count);

    void trackStepIndex(int index);

    void trackDuration(long durationMs);

    void trackWaitTime(long waitMs);

    void trackTripEnd();

    void trackRetry();

    void trackErrorName(String name);

    void trackAppOpen();

    void trackToggleState(boolean enabled);

    void trackSourceScreen(String source);

    void trackVisibility(boolean visible);

    void trackDismiss();

    void trackPosition(int x, int y);

    /**
     * error sits beside the success flag so a failed request can carry its message; requestId is a
     * primitive long.
     */
    void trackRequestResult(long requestId, boolean success, String error);

    void trackTimedEvent(long durationMs, int count, boolean enabled);

    void trackFullEvent(long durationMs, String status, boolean enabled, boolean selected, String message);

    void trackFlush();

    void trackRefresh();

    void trackClear();

    void trackBack();

    void trackOpen();

    void trackEnable(boolean enabled);

    void trackCount(int count);

    void trackIndex(int index);

    void trackConnection(boolean connected);

    void trackSize(int width, int height);

    void trackTimestamp(long timeMs);

    void trackStart();

    void trackEnd();

    void trackPair(boolean first, boolean second);

    void trackReset();

    /**
     * Mixes boxed and primitive parameters: every argument except fromSearch may be null. The
     * place can be located both by lat and lng and by a LatLngEntity.
     */
    void trackPlaceEvent(String placeId, String name, String category, Integer rank, String source, Double lat,
            Double lng, String query, LatLngEntity location, Boolean saved, String sessionId, boolean fromSearch);

    void trackLatLngQuery(double lat, double lng, String query);

    /**
     * Every parameter is a reference type, so a route summary can be reported with any field null.
     */
    void trackRouteSummary(Long distance, Double duration, Long speed, Integer steps, LatLngEntity start, LatLngEntity end);

    void trackLabel(String label);

    void trackItemEvent(int index, String itemId, String category, String source, Boolean selected);

    void trackPause();

    void trackTag(String tag);

    void trackToggle(boolean enabled);

    void trackLongEvent(String name, String reason, long durationMs, String from, String mode, String extra);

    void trackMessage(String message);

    void trackDistance(double distance, float accuracy);

    void trackResume();

    void trackAccept();

    void trackCancel();

    void trackSkip();

    void trackHide();

    void trackKeyword(String keyword);

    void trackText(String text);

    void trackShown();

    /**
     * Takes the box as two corners, minLat/minLng and maxLat/maxLng, followed by provider,
     * accuracy as a String, bearing and status.
     */
    void trackBoundsChange(double minLat, double minLng, double maxLat, double maxLng, String provider, String accuracy, double bearing, String status);

    void trackLevel(int level);

    void trackOpenMenu();

    void trackPlaceDetails(String placeId, String sourceId, String searchId, Double lat, Double lng, Double bearing);

    void trackSettingChange(boolean enabled);

    void trackFlag(boolean enabled);

    void trackBearing(double bearing, float accuracy);

    void trackSpeed(double speed, float accuracy);

    /**
     * Zoom is passed as a String here, unlike the float zoom of trackCameraMove.
     */
    void trackZoom(String zoom, float factor);

    /**
     * source, destination and mode are boxed Doubles and may be null; isImport is a primitive flag
     * and is always given.
     */
    void trackNavigationStart(boolean isImport, String routingType, String flowName, Double source, Double destination, Double mode);
}
