/*
 * Tells routing whether to use an offline routing file or go online. The private constructor
 * leaves the two factories as the only way to create an instance.
 */
package com.mapbox.api.directions.v5.models;

public class RouteSource {

    String routingFilePath;
    boolean shouldUseOffline;

    private RouteSource(String routingFilePath, boolean shouldUseOffline) {
        this.routingFilePath = routingFilePath;
        this.shouldUseOffline = shouldUseOffline;
    }

    public static RouteSource createOfflineRouteSource(String routingFile) {
        return new RouteSource(routingFile, true);
    }

    public static RouteSource createOnlineRouteSource() {
        // An online source carries an empty path with the flag false.
        return new RouteSource("", false);
    }

    public String getRoutingFilePath() {
        return routingFilePath;
    }

    public boolean shouldUseOffline() {
        return shouldUseOffline;
    }
}
