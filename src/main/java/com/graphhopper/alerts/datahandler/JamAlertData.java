/*
 * Point alert whose type is always the string JAM.
 */
package com.graphhopper.alerts.datahandler;

public class JamAlertData extends AlertData {

    public JamAlertData(double lat, double lon) {
        super(lat, lon, "JAM");
    }
}
