// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): the instruction texts. The
// engine's translation files are not had, so a text is its key, followed by its arguments.
package com.graphhopper.util;

public class Translation {
    public String tr(String key, Object... params) {
        StringBuilder text = new StringBuilder(key);
        for (Object param : params) text.append(' ').append(param);
        return text.toString();
    }
}
