// Stand-in for the forked directions models (not in the served mapbox-sdk-directions-models): a
// step maneuver with the fork's road name for its instruction.
package com.mapbox.api.directions.v5.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.Point;

public class StepManeuver extends DirectionsJsonObject {

  public static final String TURN = "turn";
  public static final String NEW_NAME = "new name";
  public static final String DEPART = "depart";
  public static final String ARRIVE = "arrive";
  public static final String MERGE = "merge";
  public static final String ON_RAMP = "on ramp";
  public static final String OFF_RAMP = "off ramp";
  public static final String FORK = "fork";
  public static final String END_OF_ROAD = "end of road";
  public static final String CONTINUE = "continue";
  public static final String ROUNDABOUT = "roundabout";
  public static final String ROTARY = "rotary";
  public static final String ROUNDABOUT_TURN = "roundabout turn";
  public static final String NOTIFICATION = "notification";
  public static final String EXIT_ROUNDABOUT = "exit roundabout";
  public static final String EXIT_ROTARY = "exit rotary";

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

  public static Builder builder() {
    return new Builder(new StepManeuver());
  }

  public static StepManeuver fromJson(String json) {
    return ForkJson.fromJson(json, StepManeuver.class);
  }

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

  public Builder toBuilder() {
    return new Builder(ForkJson.copy(this));
  }

  @Override
  public boolean equals(Object other) {
    return ForkJson.equal(this, other);
  }

  @Override
  public int hashCode() {
    return ForkJson.hash(this);
  }

  public static class Builder {
    private final StepManeuver value;

    Builder(StepManeuver value) {
      this.value = value;
    }

    public Builder rawLocation(double[] rawLocation) {
      value.rawLocation = rawLocation;
      return this;
    }

    public Builder bearingBefore(Double bearingBefore) {
      value.bearingBefore = bearingBefore;
      return this;
    }

    public Builder bearingAfter(Double bearingAfter) {
      value.bearingAfter = bearingAfter;
      return this;
    }

    public Builder instruction(String instruction) {
      value.instruction = instruction;
      return this;
    }

    public Builder type(String type) {
      value.type = type;
      return this;
    }

    public Builder modifier(String modifier) {
      value.modifier = modifier;
      return this;
    }

    public StepManeuver build() {
      return ForkJson.copy(value);
    }
  }
}
