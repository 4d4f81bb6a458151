// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): which points lie along a path.
package com.graphhopper.alerts;

import com.graphhopper.alerts.datahandler.PointObject;
import com.graphhopper.util.Helper;
import com.graphhopper.util.PointList;

import java.util.ArrayList;
import java.util.List;

public class GeoUtils {
    /** The objects within threshold metres of one of the path's segments, in their order. */
    public List<PointObject> objectsOnPath(List<? extends PointObject> objects, PointList path, double threshold) {
        List<PointObject> result = new ArrayList<>();
        for (PointObject object : objects) {
            for (int i = 0; i < path.size(); i++) {
                int j = Math.min(i + 1, path.size() - 1);
                if (distanceToSegment(object, path, i, j) <= threshold) {
                    result.add(object);
                    break;
                }
            }
        }
        return result;
    }

    private static double distanceToSegment(PointObject p, PointList path, int i, int j) {
        double cos = Math.cos(Math.toRadians(p.getLatitude()));
        double ax = path.getLon(i) * cos, ay = path.getLat(i), bx = path.getLon(j) * cos, by = path.getLat(j);
        double px = p.getLongitude() * cos, py = p.getLatitude();
        double dx = bx - ax, dy = by - ay, len = dx * dx + dy * dy;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / len));
        double lat = ay + t * dy, lon = (ax + t * dx) / cos;
        return Helper.DIST_EARTH.calcDist(p.getLatitude(), p.getLongitude(), lat, lon);
    }
}
