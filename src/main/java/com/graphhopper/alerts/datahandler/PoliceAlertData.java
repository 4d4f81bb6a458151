/*
 * Point alert whose type is always the string POLICE.
 */
package com.graphhopper.alerts.datahandler;

public class PoliceAlertData extends AlertData {
    public PoliceAlertData(double lat, double lon) {
        super(lat, lon, "POLICE");
    }
}
