// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): a bounding box.
package com.graphhopper.util.shapes;

import java.util.Arrays;
import java.util.List;

public class BBox {
    public double minLon;
    public double maxLon;
    public double minLat;
    public double maxLat;

    public BBox(double minLon, double maxLon, double minLat, double maxLat) {
        this.minLon = minLon;
        this.maxLon = maxLon;
        this.minLat = minLat;
        this.maxLat = maxLat;
    }

    /** [minLon, minLat, maxLon, maxLat], as GeoJSON orders a box. */
    public List<Double> toGeoJson() {
        return Arrays.asList(minLon, minLat, maxLon, maxLat);
    }
}
