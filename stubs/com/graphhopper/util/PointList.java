// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): a list of points.
package com.graphhopper.util;

import com.graphhopper.util.shapes.GHPoint;
import com.graphhopper.util.shapes.GHPoint3D;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PointList implements Iterable<GHPoint3D> {
    private final List<GHPoint3D> points = new ArrayList<>();

    public void add(double lat, double lon) {
        points.add(new GHPoint3D(lat, lon, Double.NaN));
    }

    /**
     * Every point stores a NaN elevation here, even when a GHPoint3D is passed; GraphHopper's
     * PointList keeps the elevation when the list is 3D.
     */
    public void add(GHPoint point) {
        add(point.lat, point.lon);
    }

    public int size() {
        return points.size();
    }

    public int getSize() {
        return points.size();
    }

    public double getLat(int index) {
        return points.get(index).lat;
    }

    public double getLon(int index) {
        return points.get(index).lon;
    }

    public GHPoint3D get(int index) {
        return points.get(index);
    }

    public GHPoint3D toGHPoint(int index) {
        return points.get(index);
    }

    /** [lon, lat] pairs, as GeoJSON orders them. */
    public List<Double[]> toGeoJson(boolean includeElevation) {
        List<Double[]> list = new ArrayList<>();
        for (GHPoint3D p : points) {
            list.add(includeElevation ? new Double[]{Helper.round6(p.lon), Helper.round6(p.lat), p.ele}
                    : new Double[]{Helper.round6(p.lon), Helper.round6(p.lat)});
        }
        return list;
    }

    @Override
    public Iterator<GHPoint3D> iterator() {
        return points.iterator();
    }
}
