// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): an edge of the road graph
// as a path walks it. The stand-in's paths run straight between the request's points and walk no edges.
package com.graphhopper.util;

public interface EdgeIteratorState {
    int getEdge();

    String getName();

    boolean isReverse();

    double getMaxSpeed();

    double getMaxSpeedBackward();

    PointList fetchWayGeometry(int mode);

    /** Metres. */
    double getDistance();

    /** The ids of the restricted areas the edge lies in, or null. */
    int[] getRestrictions();
}
