// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): one value over a run of a
// path's points.
package com.graphhopper.util.details;

public class PathDetail {
    private final Object value;
    private final int length;

    public PathDetail(Object value, int length) {
        this.value = value;
        this.length = length;
    }

    public Object getValue() {
        return value;
    }

    public int getLength() {
        return length;
    }
}
