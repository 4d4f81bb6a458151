// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): a vehicle's encoder, named
// by its vehicle.
package com.graphhopper.routing.util;

public interface FlagEncoder {
    /** The speed the vehicle drives at, km/h. */
    double getSpeed();
}
