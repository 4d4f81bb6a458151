// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): the route serializer's point
// and voice text helpers.
package com.graphhopper.http;

import com.graphhopper.util.shapes.GHPoint3D;

public class Utils {
    private Utils() {
    }

    public static GHPoint3D midPoint(GHPoint3D a, GHPoint3D b) {
        return new GHPoint3D((a.lat + b.lat) / 2, (a.lon + b.lon) / 2, (a.ele + b.ele) / 2);
    }

    /** The text with its spaces collapsed, as it is spoken. */
    public static String fixVoiceInstruction(String text) {
        return text == null ? null : text.trim().replaceAll("\\s+", " ");
    }
}
