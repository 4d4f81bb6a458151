/*
 * Holds a message and a list of Restriction entries and converts them to and from JSON with Gson
 * under the keys message and restrictions. Each list element is read and written by whatever
 * adapter the Gson instance resolves for Restriction, reached through a parameterized List type.
 * Both adapters are looked up on first use and cached in volatile fields that the read and write
 * paths share.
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

final class AutoValue_RouteRestriction extends $AutoValue_RouteRestriction {

  AutoValue_RouteRestriction(
      final String message,
      final List<Restriction> restrictions) {
    super(message, restrictions);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<RouteRestriction> {
    private final Gson gson;
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Typed as List<Restriction>; the TypeToken below supplies the element type that List.class
     * alone would not carry.
     */
    private volatile TypeAdapter<List<Restriction>> list__restriction_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, RouteRestriction object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("message");
      // Each null member is written as an explicit JSON null, so both keys always appear in the
      // output.
      if (object.message() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = gson.getAdapter(String.class);
          string_adapter = this.string_adapter;
        }
        string_adapter.write(jsonWriter, object.message());
      }
      jsonWriter.name("restrictions");
      if (object.restrictions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Restriction>> list__restriction_adapter = this.list__restriction_adapter;
        if (list__restriction_adapter == null) {
          // getParameterized yields a wildcard-typed token, which is why the method's annotation
          // allows the unchecked cast.
          this.list__restriction_adapter = (TypeAdapter<List<Restriction>>) gson.getAdapter(TypeToken.getParameterized(List.class, Restriction.class));
          list__restriction_adapter = this.list__restriction_adapter;
        }
        list__restriction_adapter.write(jsonWriter, object.restrictions());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public RouteRestriction read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null object and nothing further is read.
      JsonToken jsonToken = jsonReader.peek();
      if (jsonToken == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String message = null;
      List<Restriction> restrictions = null;
      while (jsonReader.hasNext()) {
        String jsonName = jsonReader.nextName();
        // JSON nulls are skipped, so a null list in the input leaves restrictions null rather than
        // empty.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (jsonName) {
          case "message":
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = gson.getAdapter(String.class);
              string_adapter = this.string_adapter;
            }
            message = string_adapter.read(jsonReader);
            break;
          case "restrictions":
            TypeAdapter<List<Restriction>> list__restriction_adapter = this.list__restriction_adapter;
            if (list__restriction_adapter == null) {
              this.list__restriction_adapter = (TypeAdapter<List<Restriction>>) gson.getAdapter(TypeToken.getParameterized(List.class, Restriction.class));
              list__restriction_adapter = this.list__restriction_adapter;
            }
            restrictions = list__restriction_adapter.read(jsonReader);
            break;
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Example: {"message":"m","restrictions":[]} yields message m and an empty list, while
      // omitting restrictions leaves it null.
      return new AutoValue_RouteRestriction(
          message,
          restrictions
      );
    }
  }
}
