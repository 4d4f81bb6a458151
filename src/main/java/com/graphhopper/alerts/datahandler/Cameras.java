/*
 * An ArrayList of CamsAlertData with no extra behavior.
 */
package com.graphhopper.alerts.datahandler;

import java.util.ArrayList;

public class Cameras extends ArrayList<CamsAlertData> {

}
