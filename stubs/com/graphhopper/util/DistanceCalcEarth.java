// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): great-circle distance in metres.
package com.graphhopper.util;

public class DistanceCalcEarth {
    public static final double R = 6371000;

    /** The haversine distance between two points, in metres. */
    public double calcDist(double fromLat, double fromLon, double toLat, double toLon) {
        double dLat = Math.toRadians(toLat - fromLat);
        double dLon = Math.toRadians(toLon - fromLon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(fromLat)) * Math.cos(Math.toRadians(toLat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * R * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
