// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): an engine error with details.
package com.graphhopper.util.exceptions;

import java.util.HashMap;
import java.util.Map;

public class GHException extends RuntimeException {
    private final Map<String, Object> details = new HashMap<>();

    public GHException(String message) {
        super(message);
    }

    public Map<String, Object> getDetails() {
        return details;
    }
}
