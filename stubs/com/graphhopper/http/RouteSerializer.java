// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): what a route serializer writes.
package com.graphhopper.http;

import com.graphhopper.GHResponse;
import com.graphhopper.util.PointList;

import java.util.Map;

public interface RouteSerializer {
    Object createPoints(PointList points, boolean enc, boolean includeElevation);

    Map<String, Object> toJSON(GHResponse rsp, boolean calcPoints, boolean pointsEncoded, boolean includeElevation,
                               boolean enableInstructions);
}
