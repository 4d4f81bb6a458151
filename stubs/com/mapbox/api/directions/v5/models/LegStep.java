// Stand-in for the forked directions models (not in the served mapbox-sdk-directions-models): a
// leg step with the fork's way ids, way names, alerts, lane instructions and tunnels.
package com.mapbox.api.directions.v5.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No builder(), toBuilder() or fromJson exists here, so a step comes only from JSON through
 * typeAdapter, whereas the served AutoValue LegStep has a builder and toBuilder.
 */
public class LegStep extends DirectionsJsonObject {

  private double distance;
  private double duration;
  @SerializedName("duration_typical")
  private Double durationTypical;
  private String speedLimitUnit;
  private String speedLimitSign;
  private String geometry;
  private String name;
  private String ref;
  private String destinations;
  private String mode;
  private String pronunciation;
  @SerializedName("rotary_name")
  private String rotaryName;
  @SerializedName("rotary_pronunciation")
  private String rotaryPronunciation;
  private StepManeuver maneuver;
  private List<VoiceInstructions> voiceInstructions;
  private List<BannerInstructions> bannerInstructions;
  @SerializedName("driving_side")
  private String drivingSide;
  private double weight;
  private List<StepIntersection> intersections;
  private String exits;
  @SerializedName("way_ids")
  private List<WayId> wayIds;
  @SerializedName("way_names")
  private List<WayName> wayNames;
  private List<StepAlert> alerts;
  @SerializedName("lane_instructions")
  private List<LaneInstructions> laneInstructions;
  private List<StepTunnel> tunnels;

  public static TypeAdapter<LegStep> typeAdapter(Gson gson) {
    return ForkJson.adapter(gson, LegStep.class);
  }

  public double distance() {
    return distance;
  }

  public double duration() {
    return duration;
  }

  public Double durationTypical() {
    return durationTypical;
  }

  public String speedLimitUnit() {
    return speedLimitUnit;
  }

  public String speedLimitSign() {
    return speedLimitSign;
  }

  public String geometry() {
    return geometry;
  }

  public String name() {
    return name;
  }

  public String ref() {
    return ref;
  }

  public String destinations() {
    return destinations;
  }

  public String mode() {
    return mode;
  }

  public String pronunciation() {
    return pronunciation;
  }

  public String rotaryName() {
    return rotaryName;
  }

  public String rotaryPronunciation() {
    return rotaryPronunciation;
  }

  public StepManeuver maneuver() {
    return maneuver;
  }

  public List<VoiceInstructions> voiceInstructions() {
    return voiceInstructions;
  }

  public List<BannerInstructions> bannerInstructions() {
    return bannerInstructions;
  }

  public String drivingSide() {
    return drivingSide;
  }

  public double weight() {
    return weight;
  }

  public List<StepIntersection> intersections() {
    return intersections;
  }

  public String exits() {
    return exits;
  }

  public List<WayId> wayIds() {
    return wayIds;
  }

  public List<WayName> wayNames() {
    return wayNames;
  }

  public List<StepAlert> alerts() {
    return alerts;
  }

  public List<LaneInstructions> laneInstructions() {
    return laneInstructions;
  }

  public List<StepTunnel> tunnels() {
    return tunnels;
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
