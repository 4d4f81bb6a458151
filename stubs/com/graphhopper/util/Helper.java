// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): the helper functions the
// project's files call.
package com.graphhopper.util;

import com.graphhopper.util.shapes.GHPoint;
import com.graphhopper.util.shapes.GHPoint3D;

import java.util.List;

public class Helper {
    public static final DistanceCalcEarth DIST_EARTH = new DistanceCalcEarth();

    private Helper() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static String firstBig(String sayText) {
        if (sayText == null || sayText.length() <= 0) return sayText;
        return Character.toUpperCase(sayText.charAt(0)) + sayText.substring(1);
    }

    public static double round(double value, int exponent) {
        double factor = Math.pow(10, exponent);
        return Math.round(value * factor) / factor;
    }

    public static double round6(double value) {
        return Math.round(value * 1e6) / 1e6;
    }

    public static double floor6(double value) {
        return Math.floor(value * 1e6) / 1e6;
    }

    public static String stringJoin(String separator, List<String> parts) {
        return String.join(separator, parts);
    }

    /** The initial bearing from one point to the next, in degrees from north, 0 to 360. */
    public static double bearing(GHPoint from, GHPoint to) {
        double lat1 = Math.toRadians(from.lat), lat2 = Math.toRadians(to.lat);
        double dLon = Math.toRadians(to.lon - from.lon);
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /**
     * The angle, 0 to 180 degrees, between two edges at the node they share: 180 where one goes straight on from the
     * other, 0 where it turns back along it.
     */
    public static double interiorAngelBetween2ConnectedEdges(PointList edge1, PointList edge2, GHPoint3D adjNode) {
        double angle = Math.abs(bearing(adjNode, next(edge1, adjNode)) - bearing(adjNode, next(edge2, adjNode)));
        return angle > 180 ? 360 - angle : angle;
    }

    /** "Straight", "Left", "Right" or "Backwards": the turn from the second edge into the first at their node. */
    public static String getDirection2Edges(PointList to, PointList from, GHPoint3D adjNode) {
        double delta = bearing(adjNode, next(to, adjNode)) - bearing(next(from, adjNode), adjNode);
        delta = (delta + 540) % 360 - 180;
        if (Math.abs(delta) < 30) return "Straight";
        if (Math.abs(delta) > 150) return "Backwards";
        return delta > 0 ? "Right" : "Left";
    }

    /** An interior angle, 0 to 180 degrees, scaled onto max to min: a straight line gives min, a turn back max. */
    public static double minMaxScaling(double angle, int min, double max) {
        return max - angle / 180 * (max - min);
    }

    /** The point next to the node along the edge's geometry. */
    private static GHPoint next(PointList edge, GHPoint node) {
        return edge.get(0).equals(node) ? edge.get(1) : edge.get(edge.size() - 2);
    }

    /** The id of the graph edge the state walks. */
    public static int getOriginalEdgeId(EdgeIteratorState edge) {
        return edge.getEdge();
    }
}
