/*
 * Holds a restriction's title, slug, message and active flag and converts it to and from JSON with
 * Gson. The title and the flag use the JSON keys full_title and is_active, while slug and message
 * keep their Java names. The three strings share one cached String adapter and the flag uses a
 * Boolean adapter, both fetched from the Gson instance on first use. Reading accepts members in
 * any order and ignores unknown keys.
 */
package com.mapbox.api.directions.v5.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Restriction extends $AutoValue_Restriction {

  /**
   * isActive is a primitive, so every instance has a definite flag even when the JSON omits it.
   */
  AutoValue_Restriction(
      final String title,
      final String slug,
      final String message,
      final boolean isActive) {
    super(title, slug, message, isActive);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Restriction> {
    private final Gson gson;
    /**
     * Volatile caches filled on first use; if two threads race on the first lookup, the getAdapter
     * call simply runs twice.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Boolean> boolean__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Restriction object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("full_title");
      // A null string is written as an explicit JSON null, so the key stays in the output.
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = gson.getAdapter(String.class);
          string_adapter = this.string_adapter;
        }
        string_adapter.write(jsonWriter, object.title());
      }
      jsonWriter.name("slug");
      if (object.slug() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = gson.getAdapter(String.class);
          string_adapter = this.string_adapter;
        }
        string_adapter.write(jsonWriter, object.slug());
      }
      jsonWriter.name("message");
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
      jsonWriter.name("is_active");
      // The flag is boxed and always written, so every output object carries is_active.
      TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
      if (boolean__adapter == null) {
        this.boolean__adapter = gson.getAdapter(Boolean.class);
        boolean__adapter = this.boolean__adapter;
      }
      boolean__adapter.write(jsonWriter, object.isActive());
      jsonWriter.endObject();
    }

    @Override
    public Restriction read(JsonReader jsonReader) throws IOException {
      JsonToken jsonToken = jsonReader.peek();
      if (jsonToken == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String title = null;
      String slug = null;
      String message = null;
      // Defaults for absent keys: the strings stay null and the flag stays false.
      boolean isActive = false;
      while (jsonReader.hasNext()) {
        String jsonName = jsonReader.nextName();
        // A member sent as JSON null is consumed and ignored, so "is_active":null reads as false
        // instead of failing when the null is unboxed.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (jsonName) {
          case "full_title":
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = gson.getAdapter(String.class);
              string_adapter = this.string_adapter;
            }
            title = string_adapter.read(jsonReader);
            break;
          case "slug":
            TypeAdapter<String> string_adapter1 = this.string_adapter;
            if (string_adapter1 == null) {
              this.string_adapter = gson.getAdapter(String.class);
              string_adapter1 = this.string_adapter;
            }
            slug = string_adapter1.read(jsonReader);
            break;
          case "message":
            TypeAdapter<String> string_adapter2 = this.string_adapter;
            if (string_adapter2 == null) {
              this.string_adapter = gson.getAdapter(String.class);
              string_adapter2 = this.string_adapter;
            }
            message = string_adapter2.read(jsonReader);
            break;
          case "is_active":
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = gson.getAdapter(Boolean.class);
              boolean__adapter = this.boolean__adapter;
            }
            isActive = boolean__adapter.read(jsonReader);
            break;
          default:
            // skipValue consumes a whole nested value, so an unknown key holding an object or
            // array does not derail the loop.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Example: {"slug":"s","is_active":true,"extra":{}} gives slug s, isActive true, and null
      // title and message; the extra object is skipped whole.
      return new AutoValue_Restriction(
          title,
          slug,
          message,
          isActive
      );
    }
  }
}
