/*
 * Holds a lane instruction's type, modifier and selected flag and converts it to and from JSON
 * with Gson. The nested adapter writes all three members under their Java names and reads them
 * back in any order. It asks the Gson instance for the String and Boolean adapters only on first
 * use and caches them for later calls.
 */
package com.mapbox.api.directions.v5.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LaneInstruction extends $AutoValue_LaneInstruction {

  /**
   * Package-private; the values go unchanged to the superclass, and the read method below is one
   * caller.
   */
  AutoValue_LaneInstruction(
      String type,
      String modifier,
      Boolean selected) {
    super(type, modifier, selected);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LaneInstruction> {
    private final Gson gson;
    /**
     * Volatile, so an adapter cached by one thread is visible to the others; if two first uses
     * race, each looks it up and the last store is kept.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Boolean> boolean__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, LaneInstruction object) throws IOException {
      // A null instruction is written as a JSON null rather than as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("type");
      // Null members are written as explicit nulls, so every output object carries all three keys.
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the null check and the write see the
        // same adapter.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = gson.getAdapter(String.class);
          string_adapter = this.string_adapter;
        }
        string_adapter.write(jsonWriter, object.type());
      }
      jsonWriter.name("modifier");
      if (object.modifier() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = gson.getAdapter(String.class);
          string_adapter = this.string_adapter;
        }
        string_adapter.write(jsonWriter, object.modifier());
      }
      jsonWriter.name("selected");
      if (object.selected() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = gson.getAdapter(Boolean.class);
          boolean__adapter = this.boolean__adapter;
        }
        boolean__adapter.write(jsonWriter, object.selected());
      }
      jsonWriter.endObject();
    }

    @Override
    public LaneInstruction read(JsonReader jsonReader) throws IOException {
      JsonToken jsonToken = jsonReader.peek();
      // A JSON null yields a null instruction; any token other than an object start makes
      // beginObject throw.
      if (jsonToken == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String type = null;
      String modifier = null;
      Boolean selected = null;
      while (jsonReader.hasNext()) {
        String jsonName = jsonReader.nextName();
        // Null members are consumed and skipped, which leaves the Java field null, just as when
        // the key is absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (jsonName) {
          case "type":
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = gson.getAdapter(String.class);
              string_adapter = this.string_adapter;
            }
            type = string_adapter.read(jsonReader);
            break;
          case "modifier":
            TypeAdapter<String> string_adapter1 = this.string_adapter;
            if (string_adapter1 == null) {
              this.string_adapter = gson.getAdapter(String.class);
              string_adapter1 = this.string_adapter;
            }
            modifier = string_adapter1.read(jsonReader);
            break;
          case "selected":
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = gson.getAdapter(Boolean.class);
              boolean__adapter = this.boolean__adapter;
            }
            selected = boolean__adapter.read(jsonReader);
            break;
          default:
            // Unknown keys are skipped whole, so {"type":"t","extra":1} reads as type t with
            // modifier and selected null.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_LaneInstruction(
          type,
          modifier,
          selected
      );
    }
  }
}
