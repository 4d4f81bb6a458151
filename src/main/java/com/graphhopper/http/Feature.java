/*
 * Wraps a coordinate array and a property map, and renders them as a GeoJSON-style Feature map
 * with geometry, properties and type keys.
 */
package com.graphhopper.http;

import java.util.HashMap;

public class Feature {

    private Double[][] coordinates;
    private HashMap<String, Object> properties;

    public Feature(Double[][] coordinates, HashMap<String, Object> properties) {
        this.coordinates = coordinates;
        this.properties = properties;
    }

    public HashMap<String, Object> toJson() {
        HashMap type = new HashMap();
        // Two or more pairs give a LineString with the array as is, and one pair gives a Point of
        // its first two values; an empty array throws at coordinates[0].
        if (coordinates.length > 1) {
            type.put("type", "LineString");
            type.put("coordinates", coordinates);
        } else {
            type.put("type", "Point");
            type.put("coordinates", new Double[] {coordinates[0][0], coordinates[0][1]});
        }

        HashMap<String, Object> data = new HashMap<>();
        data.put("geometry", type);
        data.put("properties", properties);
        data.put("type", "Feature");
        return data;
    }
}
