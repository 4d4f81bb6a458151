// Stand-in for the forked directions models (not in the served mapbox-sdk-directions-models): the
// Gson reading and writing shared by the stand-in DirectionsResponse, DirectionsRoute, RouteLeg,
// LegStep, StepManeuver and RouteOptions. Each field goes under its SerializedName key through the
// Gson in use, so the served DirectionsAdapterFactory still handles the served models they nest;
// the fork's AutoValue models (LaneInstructions, RouteRestriction ...) go through their own
// typeAdapter, and a FeatureCollection through the GeoJSON models.
package com.mapbox.api.directions.v5.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.mapbox.api.directions.v5.DirectionsAdapterFactory;
import com.mapbox.api.directions.v5.WalkingOptionsAdapterFactory;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.PointAsCoordinatesTypeAdapter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class ForkJson {

  static final Gson GSON = new GsonBuilder()
      .registerTypeAdapterFactory(DirectionsAdapterFactory.create())
      .registerTypeAdapter(Point.class, new PointAsCoordinatesTypeAdapter())
      .registerTypeAdapterFactory(WalkingOptionsAdapterFactory.create())
      .create();

  private static final TypeAdapterFactory FORK_MODELS = new TypeAdapterFactory() {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      Class<? super T> raw = type.getRawType();
      if (raw == FeatureCollection.class) {
        return (TypeAdapter<T>) new TypeAdapter<FeatureCollection>() {
          @Override
          public void write(JsonWriter out, FeatureCollection value) throws IOException {
            if (value == null) {
              out.nullValue();
            } else {
              out.jsonValue(value.toJson());
            }
          }

          @Override
          public FeatureCollection read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
              return null;
            }
            return FeatureCollection.fromJson(JsonParser.parseReader(in).toString());
          }
        };
      }
      if (!Modifier.isAbstract(raw.getModifiers()) || raw.getPackage() != ForkJson.class.getPackage()) {
        return null;
      }
      try {
        Method method = raw.getMethod("typeAdapter", Gson.class);
        return (TypeAdapter<T>) method.invoke(null, gson);
      } catch (ReflectiveOperationException e) {
        return null;
      }
    }
  };

  private ForkJson() {
  }

  static <T> T fromJson(String json, Class<T> type) {
    return GSON.fromJson(json, type);
  }

  static <T> TypeAdapter<T> adapter(Gson gson, Class<T> type) {
    Gson fields = gson.newBuilder().registerTypeAdapterFactory(FORK_MODELS).create();
    Map<String, Field> byName = new LinkedHashMap<>();
    for (Field field : fields(type)) {
      SerializedName name = field.getAnnotation(SerializedName.class);
      byName.put(name != null ? name.value() : field.getName(), field);
    }
    return new TypeAdapter<T>() {
      @Override
      @SuppressWarnings("unchecked")
      public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
          out.nullValue();
          return;
        }
        out.beginObject();
        for (Map.Entry<String, Field> entry : byName.entrySet()) {
          Object fieldValue = get(entry.getValue(), value);
          // A null field is left out even when the Gson serializes nulls, whereas an
          // auto-value-gson adapter writes the name and a null and leaves the choice to that
          // setting.
          if (fieldValue != null) {
            out.name(entry.getKey());
            ((TypeAdapter<Object>) fields.getAdapter(TypeToken.get(entry.getValue().getGenericType())))
                .write(out, fieldValue);
          }
        }
        out.endObject();
      }

      @Override
      public T read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          return null;
        }
        T value = newInstance(type);
        in.beginObject();
        while (in.hasNext()) {
          Field field = byName.get(in.nextName());
          if (field == null || in.peek() == JsonToken.NULL) {
            in.skipValue();
          } else {
            set(field, value, fields.getAdapter(TypeToken.get(field.getGenericType())).read(in));
          }
        }
        in.endObject();
        // Properties missing from the JSON stay null here with no error, whereas an AutoValue
        // class read from such JSON throws NullPointerException for a missing non-nullable
        // property.
        return value;
      }
    };
  }

  static <T> T copy(T value) {
    @SuppressWarnings("unchecked")
    T copy = (T) newInstance(value.getClass());
    for (Field field : fields(value.getClass())) {
      set(field, copy, get(field, value));
    }
    return copy;
  }

  static boolean equal(Object a, Object b) {
    if (a == b) {
      return true;
    }
    if (b == null || a.getClass() != b.getClass()) {
      return false;
    }
    for (Field field : fields(a.getClass())) {
      if (!Objects.deepEquals(get(field, a), get(field, b))) {
        return false;
      }
    }
    return true;
  }

  /**
   * This 31-based hash gives other numbers than AutoValue's 1000003-based one.
   */
  static int hash(Object value) {
    int hash = 1;
    for (Field field : fields(value.getClass())) {
      hash = 31 * hash + Objects.hashCode(get(field, value));
    }
    return hash;
  }

  private static List<Field> fields(Class<?> type) {
    List<Field> fields = new ArrayList<>();
    for (Field field : type.getDeclaredFields()) {
      if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
        field.setAccessible(true);
        fields.add(field);
      }
    }
    return fields;
  }

  private static <T> T newInstance(Class<T> type) {
    try {
      java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
      constructor.setAccessible(true);
      return constructor.newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static Object get(Field field, Object owner) {
    try {
      return field.get(owner);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  private static void set(Field field, Object owner, Object value) {
    try {
      field.set(owner, value);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
