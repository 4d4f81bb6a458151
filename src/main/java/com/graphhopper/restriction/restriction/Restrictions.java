/*
 * A plain list of Restriction objects with a shared key prefix constant.
 */
package com.graphhopper.restriction.restriction;

import java.util.ArrayList;

/*
A list of Restriction
*/
public class Restrictions extends ArrayList<Restriction> {
    public static final String RESTRICTION_PREFIX = "restriction_";
}
