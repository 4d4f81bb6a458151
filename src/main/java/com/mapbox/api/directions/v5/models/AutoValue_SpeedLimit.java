/*
 * Converts SpeedLimit values to and from JSON objects holding a distanceAlongGeometry number and a
 * speed integer. The nested adapter writes both keys in a fixed order. When reading, it accepts
 * the keys in any order and then passes the two values to the constructor, which hands them to the
 * superclass. Both directions share the lazily cached Gson adapters for Double and Integer, so
 * whichever method runs first fills the cache for the other.
 */
package com.mapbox.api.directions.v5.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SpeedLimit extends $AutoValue_SpeedLimit {

    AutoValue_SpeedLimit(
            final double distanceAlongGeometry,
            final int speed) {
        super(distanceAlongGeometry, speed);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<SpeedLimit> {
        private final Gson gson;
        /**
         * These start null and are fetched from gson on first use. Volatile makes a stored adapter
         * visible to other threads. If two threads race on first use, each fetches one and the
         * last store remains.
         */
        private volatile TypeAdapter<Integer> intAdapter;
        private volatile TypeAdapter<Double> doubleAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @SuppressWarnings("unchecked")
        public void write(
                final JsonWriter jsonWriter, final SpeedLimit object) throws IOException {
            // A null SpeedLimit is written as JSON null, not as an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("distanceAlongGeometry");
            TypeAdapter<Double> tmpAdapter = doubleAdapter;
            if (tmpAdapter == null) {
                tmpAdapter = gson.getAdapter(Double.class);
                doubleAdapter = tmpAdapter;
            }
            tmpAdapter.write(jsonWriter, object.distanceAlongGeometry());
            jsonWriter.name("speed");
            TypeAdapter<Integer> tmpAdapter2 = intAdapter;
            if (tmpAdapter2 == null) {
                tmpAdapter2 = gson.getAdapter(Integer.class);
                intAdapter = tmpAdapter2;
            }
            tmpAdapter2.write(jsonWriter, object.speed());
            jsonWriter.endObject();
        }

        public SpeedLimit read(final JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Keys absent from the input keep these defaults, so {"speed": 50} reads as
            // distanceAlongGeometry 0.0 and speed 50.
            double distanceAlongGeometry0 = 0.0;
            int speed1 = 0;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null value is consumed and skipped, leaving the default in place. This
                // also keeps a null Integer or Double from being unboxed into the primitives
                // below.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "distanceAlongGeometry": {
                        TypeAdapter<Double> tmpAdapter = doubleAdapter;
                        if (tmpAdapter == null) {
                            tmpAdapter = gson.getAdapter(Double.class);
                            doubleAdapter = tmpAdapter;
                        }
                        distanceAlongGeometry0 =
                                tmpAdapter.read(jsonReader);
                        break;
                    }
                    case "speed": {
                        TypeAdapter<Integer> tmpAdapter = intAdapter;
                        if (tmpAdapter == null) {
                            tmpAdapter = gson.getAdapter(Integer.class);
                            intAdapter = tmpAdapter;
                        }
                        speed1 =
                                tmpAdapter.read(jsonReader);
                        break;
                    }
                    // An unknown key has its whole value skipped, nested objects included, so
                    // extra fields do not stop parsing.
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_SpeedLimit(
                    distanceAlongGeometry0, speed1);
        }
    }
}
