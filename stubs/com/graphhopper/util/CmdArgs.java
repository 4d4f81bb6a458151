// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): the engine's settings.
package com.graphhopper.util;

public class CmdArgs extends PMap {
    @Override
    public CmdArgs put(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
