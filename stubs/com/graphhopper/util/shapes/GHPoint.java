// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): a point, latitude and longitude.
package com.graphhopper.util.shapes;

public class GHPoint {
    public double lat;
    public double lon;

    public GHPoint(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GHPoint)) return false;
        GHPoint other = (GHPoint) obj;
        return lat == other.lat && lon == other.lon;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(lat) * 31 + Double.hashCode(lon);
    }

    @Override
    public String toString() {
        return lat + "," + lon;
    }
}
