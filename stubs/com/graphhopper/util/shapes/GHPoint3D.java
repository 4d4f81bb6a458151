// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): a point with an elevation.
package com.graphhopper.util.shapes;

public class GHPoint3D extends GHPoint {
    public double ele;

    public GHPoint3D(double lat, double lon, double ele) {
        super(lat, lon);
        this.ele = ele;
    }
}
