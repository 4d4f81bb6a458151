/*
 * Point alert whose type is always the string HAZARD.
 */
package com.graphhopper.alerts.datahandler;

public class HazardAlertData extends AlertData {

    public HazardAlertData(double lat, double lon) {
        super(lat, lon, "HAZARD");
    }
}
