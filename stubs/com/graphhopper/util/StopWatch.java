// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): a stop watch.
package com.graphhopper.util;

public class StopWatch {
    private long started;
    private long elapsed;

    public StopWatch start() {
        started = System.nanoTime();
        return this;
    }

    public StopWatch stop() {
        elapsed += System.nanoTime() - started;
        return this;
    }

    public float getSeconds() {
        return elapsed / 1e9f;
    }
}
