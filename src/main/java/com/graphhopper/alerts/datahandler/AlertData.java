/*
 * Holds one point alert (latitude, longitude, type) and a static edge-id index shared by every
 * alert and subclass. setEdgeId files an alert under an edge, getEdgeAlerts hands out a copy of
 * that edge's set, and clearEdgeAlerts empties the whole index. equals and hashCode use only
 * latitude, longitude and type, so an alert added to the same edge twice is kept once there.
 */
package com.graphhopper.alerts.datahandler;

import com.carrotsearch.hppc.IntObjectHashMap;
import com.carrotsearch.hppc.IntObjectMap;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class AlertData implements PointObject
{
    /**
     * Gson reads and writes latitude and longitude under the JSON keys lat and lon.
     */
    @SerializedName("lat")
    public Double latitude;
    @SerializedName("lon")
    public Double longitude;
    public String type;

    /**
     * Null until setDistanceAlong is called, and left out of equals and hashCode.
     */
    private Double distanceAlong;
    // alerts assigned to each edge id
    private static final IntObjectMap<Set<AlertData>> alerts = new IntObjectHashMap<>();



    public AlertData(double latitude, double longitude, String type) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
    }

    /**
     * removes all alerts assigned to edge ids
     */
    public static void clearEdgeAlerts() {
        alerts.clear();
    }

    /**
     * get all the alerts on a certain edge
     * @param edgeId the edge id
     * @return a copy of the alerts on this edge, empty if there are none
     */
    public static Set<AlertData> getEdgeAlerts(int edgeId) {
        Set<AlertData> alertData = alerts.get(edgeId);
        // The copy keeps callers from changing the shared index; an edge never assigned, say 7,
        // gets a new empty set.
        return alertData == null ? new HashSet<AlertData>() : new HashSet<>(alertData);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        if (obj == null)
            return false;

        if (obj instanceof AlertData)
        {
            AlertData o = (AlertData) obj;
            // instanceof lets subclasses compare equal by fields, so two CamsAlertData at one
            // point with different azimuths are equal, both being typed camera.
            return (Objects.equals(this.latitude, o.latitude) && Objects.equals(this.longitude, o.longitude) && this.type.equals(o.type));
        }
        return false;
    }

    @Override
    public Double getDistanceAlong() {
        return distanceAlong;
    }

    @Override
    public Double getLatitude() {
        return this.latitude;
    }

    @Override
    public Double getLongitude() {
        return this.longitude;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same three fields equals compares, so equal alerts land together in the edge
        // sets.
        return Arrays.hashCode(new Object[] {latitude, longitude, type});
    }

    @Override
    public void setDistanceAlong(Double d) {
        this.distanceAlong = d;
    }

    /**
     * Adding to one edge does not remove the alert from edges it was set on before, so one alert
     * can sit on several edges.
     */
    public void setEdgeId(int edgeId) {
        Set<AlertData> alertSet = alerts.get(edgeId);
        if(alertSet == null) {
            alertSet = new HashSet<>();
        }
        alertSet.add(this);
        // Put back on every call so a newly created set is stored; for an existing set it is the
        // same object again.
        alerts.put(edgeId, alertSet);
    }

    @Override
    public String toString() {
        return type+"("+latitude+","+longitude+")";
    }
}
