// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): string settings by key.
package com.graphhopper.util;

import java.util.HashMap;
import java.util.Map;

public class PMap {
    private final Map<String, String> map = new HashMap<>();

    public PMap() {
    }

    public PMap(Map<String, String> map) {
        if (map != null) this.map.putAll(map);
    }

    public PMap put(String key, Object value) {
        map.put(key, String.valueOf(value));
        return this;
    }

    public PMap put(PMap other) {
        map.putAll(other.map);
        return this;
    }

    public String get(String key, String defaultValue) {
        String value = map.get(key);
        return value == null ? defaultValue : value;
    }

    public Map<String, String> toMap() {
        return map;
    }
}
