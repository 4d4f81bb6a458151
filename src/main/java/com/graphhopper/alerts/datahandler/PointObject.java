/*
 * Interface for a latitude/longitude point that also stores a settable distance-along value.
 */
package com.graphhopper.alerts.datahandler;

public interface PointObject {
    Double getDistanceAlong();
    void setDistanceAlong(Double d);
    Double getLatitude();
    Double getLongitude();
}
