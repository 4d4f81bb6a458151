// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): the encoders of a graph, by
// vehicle.
package com.graphhopper.routing.util;

import java.util.HashMap;
import java.util.Map;

public class EncodingManager {
    private final Map<String, FlagEncoder> encoders = new HashMap<>();

    public EncodingManager add(FlagEncoder encoder) {
        encoders.put(encoder.toString(), encoder);
        return this;
    }

    public boolean supports(String vehicle) {
        return encoders.containsKey(vehicle);
    }

    public FlagEncoder getEncoder(String vehicle) {
        FlagEncoder encoder = encoders.get(vehicle);
        if (encoder == null) throw new IllegalArgumentException("Encoder for " + vehicle + " not found");
        return encoder;
    }
}
