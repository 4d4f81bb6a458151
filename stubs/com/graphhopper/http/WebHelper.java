// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): polyline and id encodings.
package com.graphhopper.http;

import com.graphhopper.util.PointList;
import com.graphhopper.util.shapes.GHPoint3D;

import java.util.List;

public class WebHelper {
    private WebHelper() {
    }

    /** Google's encoded polyline at five decimals. */
    public static String encodePolyline(PointList points, boolean includeElevation) {
        return encode(points, 1e5);
    }

    /** Google's encoded polyline at six decimals. */
    public static String encodePolyline6(PointList points, boolean includeElevation) {
        return encode(points, 1e6);
    }

    /** The ids, comma separated. */
    public static String encodeLongs(List<Long> values) {
        StringBuilder sb = new StringBuilder();
        for (Long value : values) {
            if (sb.length() > 0) sb.append(',');
            sb.append(value);
        }
        return sb.toString();
    }

    private static String encode(PointList points, double factor) {
        StringBuilder sb = new StringBuilder();
        long prevLat = 0, prevLon = 0;
        for (GHPoint3D p : points) {
            long lat = Math.round(p.lat * factor), lon = Math.round(p.lon * factor);
            encodeNumber(sb, lat - prevLat);
            encodeNumber(sb, lon - prevLon);
            prevLat = lat;
            prevLon = lon;
        }
        return sb.toString();
    }

    private static void encodeNumber(StringBuilder sb, long num) {
        num = num << 1;
        if (num < 0) num = ~num;
        while (num >= 0x20) {
            sb.append((char) ((0x20 | (num & 0x1f)) + 63));
            num >>= 5;
        }
        sb.append((char) (num + 63));
    }
}
