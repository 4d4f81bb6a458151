/*
 * Holds two distances and a list of LaneInstruction values and converts them to and from JSON with
 * Gson. The distances use the JSON keys startDistanceAlongGeometry and endDistanceAlongGeometry,
 * which differ from the Java names. The list goes through the adapter Gson resolves for
 * List<LaneInstruction>, so each element is handled by whatever adapter that Gson has for
 * LaneInstruction. Adapters are fetched on first use and cached in volatile fields that the read
 * and write paths share.
 */
package com.mapbox.api.directions.v5.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_LaneInstructions extends $AutoValue_LaneInstructions {

  /**
   * The distances are primitives and can never be null; lanes may be null.
   */
  AutoValue_LaneInstructions(
      final double startDistanceAlong,
      final double endDistanceAlong,
      final List<LaneInstruction> lanes) {
    super(startDistanceAlong, endDistanceAlong, lanes);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LaneInstructions> {
    private final Gson gson;
    private volatile TypeAdapter<Double> double__adapter;
    /**
     * Caches the adapter for the parameterized list type; it is built from a TypeToken because
     * List.class alone would lose the element type.
     */
    private volatile TypeAdapter<List<LaneInstruction>> list__laneInstruction_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, LaneInstructions object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("startDistanceAlongGeometry");
      // Both distances share one cached Double adapter; each primitive is boxed for the write, so
      // these two keys are always present.
      TypeAdapter<Double> double__adapter = this.double__adapter;
      if (double__adapter == null) {
        this.double__adapter = gson.getAdapter(Double.class);
        double__adapter = this.double__adapter;
      }
      double__adapter.write(jsonWriter, object.startDistanceAlong());
      jsonWriter.name("endDistanceAlongGeometry");
      TypeAdapter<Double> double__adapter1 = this.double__adapter;
      if (double__adapter1 == null) {
        this.double__adapter = gson.getAdapter(Double.class);
        double__adapter1 = this.double__adapter;
      }
      double__adapter1.write(jsonWriter, object.endDistanceAlong());
      jsonWriter.name("lanes");
      // Only the list can be null, and then it is written as an explicit JSON null.
      if (object.lanes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<LaneInstruction>> list__laneInstruction_adapter = this.list__laneInstruction_adapter;
        if (list__laneInstruction_adapter == null) {
          // getAdapter on a parameterized TypeToken returns a wildcard-typed adapter, which is why
          // this method suppresses unchecked warnings.
          this.list__laneInstruction_adapter = (TypeAdapter<List<LaneInstruction>>) gson.getAdapter(TypeToken.getParameterized(List.class, LaneInstruction.class));
          list__laneInstruction_adapter = this.list__laneInstruction_adapter;
        }
        list__laneInstruction_adapter.write(jsonWriter, object.lanes());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public LaneInstructions read(JsonReader jsonReader) throws IOException {
      JsonToken jsonToken = jsonReader.peek();
      if (jsonToken == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Missing distances default to 0.0, and so do distances sent as JSON null, because those are
      // skipped below.
      double startDistanceAlong = 0.0D;
      double endDistanceAlong = 0.0D;
      List<LaneInstruction> lanes = null;
      while (jsonReader.hasNext()) {
        String jsonName = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (jsonName) {
          case "startDistanceAlongGeometry":
            TypeAdapter<Double> double__adapter = this.double__adapter;
            if (double__adapter == null) {
              this.double__adapter = gson.getAdapter(Double.class);
              double__adapter = this.double__adapter;
            }
            // The boxed Double is unboxed here; it cannot be null, because null tokens were
            // skipped above.
            startDistanceAlong = double__adapter.read(jsonReader);
            break;
          case "endDistanceAlongGeometry":
            TypeAdapter<Double> double__adapter1 = this.double__adapter;
            if (double__adapter1 == null) {
              this.double__adapter = gson.getAdapter(Double.class);
              double__adapter1 = this.double__adapter;
            }
            endDistanceAlong = double__adapter1.read(jsonReader);
            break;
          case "lanes":
            TypeAdapter<List<LaneInstruction>> list__laneInstruction_adapter = this.list__laneInstruction_adapter;
            if (list__laneInstruction_adapter == null) {
              this.list__laneInstruction_adapter = (TypeAdapter<List<LaneInstruction>>) gson.getAdapter(TypeToken.getParameterized(List.class, LaneInstruction.class));
              list__laneInstruction_adapter = this.list__laneInstruction_adapter;
            }
            lanes = list__laneInstruction_adapter.read(jsonReader);
            break;
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Example: {"startDistanceAlongGeometry":12.5,"lanes":[]} yields start 12.5, end 0.0 and an
      // empty lanes list.
      return new AutoValue_LaneInstructions(
          startDistanceAlong,
          endDistanceAlong,
          lanes
      );
    }
  }
}
