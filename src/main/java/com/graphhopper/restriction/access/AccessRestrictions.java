/*
 * Maps each Integer key to an array of access restrictions.
 */
package com.graphhopper.restriction.access;

import java.util.HashMap;

public class AccessRestrictions extends HashMap<Integer, AccessRestriction[]> {
}
