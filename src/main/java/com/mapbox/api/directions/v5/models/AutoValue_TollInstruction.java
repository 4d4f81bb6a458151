/*
 * Converts TollInstruction values to and from JSON objects keyed startDistanceAlongGeometry and
 * endDistanceAlongGeometry, names that differ from the accessors startDistanceAlong and
 * endDistanceAlong. The nested adapter writes both doubles in that order. When reading, it accepts
 * the keys in any order and then builds the object through the constructor, which passes both
 * values to the superclass. One lazily cached Double adapter serves both fields in both
 * directions.
 */
package com.mapbox.api.directions.v5.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_TollInstruction extends $AutoValue_TollInstruction {

    AutoValue_TollInstruction(
            final double startDistanceAlong,
            final double endDistanceAlong) {
        super(startDistanceAlong, endDistanceAlong);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<TollInstruction> {
        private final Gson gson;
        /**
         * Both distances go through this single Double adapter, which is fetched from gson on
         * first need. Volatile lets other threads see it once it is stored.
         */
        private volatile TypeAdapter<Double> doubleAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @SuppressWarnings("unchecked")
        public void write(
                final JsonWriter jsonWriter,
                final TollInstruction object
        ) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // These key strings match the SerializedName values on TollInstruction, so JSON
            // written here reads back the same way.
            jsonWriter.name("startDistanceAlongGeometry");
            TypeAdapter<Double> tmpAdapter = doubleAdapter;
            if (tmpAdapter == null) {
                tmpAdapter = gson.getAdapter(Double.class);
                doubleAdapter = tmpAdapter;
            }
            tmpAdapter.write(jsonWriter, object.startDistanceAlong());
            jsonWriter.name("endDistanceAlongGeometry");
            // This rereads the shared field. The lookup above has already set it, so no second
            // fetch happens on this call.
            TypeAdapter<Double> tmpAdapter2 = doubleAdapter;
            if (tmpAdapter2 == null) {
                tmpAdapter2 = gson.getAdapter(Double.class);
                doubleAdapter = tmpAdapter2;
            }
            tmpAdapter2.write(jsonWriter, object.endDistanceAlong());
            jsonWriter.endObject();
        }

        public TollInstruction read(final JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Missing keys default to 0.0, so {"endDistanceAlongGeometry": 120.5} yields a range
            // from 0.0 to 120.5. Nothing checks that start is not after end.
            double startDistanceAlong0 = 0.0;
            double endDistanceAlong1 = 0.0;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and ignored, which keeps the default and prevents a
                // null Double from being unboxed.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "startDistanceAlongGeometry": {
                        TypeAdapter<Double> tmpAdapter = doubleAdapter;
                        if (tmpAdapter == null) {
                            tmpAdapter = gson.getAdapter(Double.class);
                            doubleAdapter = tmpAdapter;
                        }
                        startDistanceAlong0 =
                                tmpAdapter.read(jsonReader);
                        break;
                    }
                    case "endDistanceAlongGeometry": {
                        TypeAdapter<Double> tmpAdapter2 = doubleAdapter;
                        if (tmpAdapter2 == null) {
                            tmpAdapter2 = gson.getAdapter(Double.class);
                            doubleAdapter = tmpAdapter2;
                        }
                        endDistanceAlong1 =
                                tmpAdapter2.read(jsonReader);
                        break;
                    }
                    default:
                        // Any other key has its whole value skipped.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_TollInstruction(startDistanceAlong0, endDistanceAlong1);
        }
    }
}
