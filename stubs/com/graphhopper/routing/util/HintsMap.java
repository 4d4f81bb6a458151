// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): a request's hints.
package com.graphhopper.routing.util;

import com.graphhopper.util.PMap;

public class HintsMap extends PMap {
    public HintsMap() {
    }

    public HintsMap(PMap map) {
        super(map.toMap());
    }

    @Override
    public HintsMap put(String key, Object value) {
        super.put(key, value);
        return this;
    }

    @Override
    public HintsMap put(PMap other) {
        super.put(other);
        return this;
    }
}
