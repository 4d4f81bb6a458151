/*
 * A list of Holiday entries that declares no members of its own.
 */
package com.graphhopper.restriction;

import java.util.ArrayList;

public class Holidays extends ArrayList<Holiday> {

}
