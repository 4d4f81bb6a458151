/*
 * Point alert whose type is always the string ACCIDENT.
 */
package com.graphhopper.alerts.datahandler;

public class AccidentAlertData extends AlertData {

    public AccidentAlertData(double lat, double lon) {
        super(lat, lon, "ACCIDENT");
    }
}
