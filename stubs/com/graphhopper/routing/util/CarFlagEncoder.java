// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): the car encoder, with the
// speed the loaded graph stores for it.
package com.graphhopper.routing.util;

public class CarFlagEncoder implements FlagEncoder {
    private double speed;

    /** The speed of the loaded graph, km/h. */
    public void setSpeed(double speed) {
        this.speed = speed;
    }

    @Override
    public double getSpeed() {
        return speed;
    }

    @Override
    public String toString() {
        return "car";
    }
}
