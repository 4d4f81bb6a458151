/*
 * Writes one text line to the app logger for each location fix. Navigation fixes carry the route
 * context. Other fixes carry only their source. Every location is printed as "lat,lng", or as
 * "null" when it is missing.
 */
package tracking;

import android.location.Location;

import app.reports.AppLogger;

/**
 * Logs the fixes of the navigation: on route with the route's identifiers and position, otherwise by source.
 */
public class LocationTracker {
    public enum Source { NAVIGATION, MAP }

    private final AppLogger logger;

    public LocationTracker(AppLogger logger) {
        this.logger = logger;
    }

    public void trackNavigationLocation(Location raw, Location matched, String requestUuid, String routeId,
            String sessionId, int stepIndex, Long wayId, Integer wayDirection, int stepCount, Location current) {
        // For example, step 3 of 12 with a null way id logs "step: 3/12 | way: null (null)". Null
        // identifiers show up as the text null and do not stop the log.
        logger.log("NavigationLocation | uuid: " + requestUuid + " | route: " + routeId + " | session: " + sessionId
                + " | step: " + stepIndex + "/" + stepCount + " | way: " + wayId + " (" + wayDirection + ") | raw: "
                + describe(raw) + " | matched: " + describe(matched) + " | current: " + describe(current));
    }

    public void trackLocation(Location location, Location current, Source source) {
        logger.log("Location | " + source + " | " + describe(location) + " | current: " + describe(current));
    }

    /**
     * Only latitude and longitude are written. Accuracy, time and provider are left out.
     */
    private static String describe(Location location) {
        return location == null ? "null" : location.getLatitude() + "," + location.getLongitude();
    }
}
