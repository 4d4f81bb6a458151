/*
 * Maps a JTS Polygon to a JSON object whose member "polygon" holds the polygon as WKT text, and
 * turns such an object back into a Polygon.
 */
package com.graphhopper.util.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.io.IOException;

public class PolygonAdapter extends TypeAdapter<Polygon> {

    @Override
    public Polygon read(JsonReader reader) throws IOException {

        reader.beginObject();
        Polygon polygon = null;
        String fieldname = null;
        // Scans every member: only the value under "polygon" is parsed and every other value is
        // skipped; if "polygon" appears twice, the last one wins.
        while (reader.hasNext()) {
            JsonToken token = reader.peek();
            if (token.equals(JsonToken.NAME)) {
                fieldname = reader.nextName();
            }
            if ("polygon".equals(fieldname) ) {
                String wktPolygon = reader.nextString();
                WKTReader wktReader = new WKTReader();
                try {
                    // The cast throws ClassCastException when the WKT describes another geometry
                    // type; a ParseException is only printed and leaves polygon null.
                    polygon = (Polygon) wktReader.read(wktPolygon);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                reader.skipValue();
            }
        }

        reader.endObject();
        return polygon;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, Polygon polygon) throws IOException {
        writer.beginObject();
        writer.name("polygon");
        // JTS Geometry.toString returns the WKT text, which read parses back.
        writer.value(polygon.toString());
        writer.endObject();
    }
}
