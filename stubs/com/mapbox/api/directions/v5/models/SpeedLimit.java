// Stand-in for the directions fork's SpeedLimit, which shadows the served one (mapbox-sdk-directions-models
// has only the unit names): a speed limit that starts at a distance along the geometry.
package com.mapbox.api.directions.v5.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class SpeedLimit {

  public static final String KMPH = "km/h";

  public static final String MPH = "mph";

  public abstract double distanceAlongGeometry();

  public abstract int speed();

  public static TypeAdapter<SpeedLimit> typeAdapter(Gson gson) {
    return new AutoValue_SpeedLimit.GsonTypeAdapter(gson);
  }
}
