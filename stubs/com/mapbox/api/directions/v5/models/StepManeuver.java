// Stand-in for the forked directions models (not in the served mapbox-sdk-directions-models): a
// step maneuver with the fork's road name for its instruction.
package com.mapbox.api.directions.v5.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.Point;

public class StepManeuver extends DirectionsJsonObject {

  @SerializedName("location")
  private double[] rawLocation;
  @SerializedName("bearing_before")
  private Double bearingBefore;
  @SerializedName("bearing_after")
  private Double bearingAfter;
  private String instruction;
  private String type;
  private String modifier;
  private Integer exit;
  @SerializedName("instruction_road_name")
  private String instructionRoadName;

  public static TypeAdapter<StepManeuver> typeAdapter(Gson gson) {
    return ForkJson.adapter(gson, StepManeuver.class);
  }

  public Point location() {
    return Point.fromLngLat(rawLocation[0], rawLocation[1]);
  }

  protected double[] rawLocation() {
    return rawLocation;
  }

  public Double bearingBefore() {
    return bearingBefore;
  }

  public Double bearingAfter() {
    return bearingAfter;
  }

  public String instruction() {
    return instruction;
  }

  public String type() {
    return type;
  }

  public String modifier() {
    return modifier;
  }

  public Integer exit() {
    return exit;
  }

  public String instructionRoadName() {
    return instructionRoadName;
  }

  @Override
  public boolean equals(Object other) {
    return ForkJson.equal(this, other);
  }

  @Override
  public int hashCode() {
    return ForkJson.hash(this);
  }
}
