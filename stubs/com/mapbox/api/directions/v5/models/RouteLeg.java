// Stand-in for the forked directions models (not in the served mapbox-sdk-directions-models): a
// route leg with the fork's traffic jams, traffic stories and speed limits along its geometry.
package com.mapbox.api.directions.v5.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No builder() or toBuilder() exists here, unlike the served AutoValue RouteLeg, so a leg comes
 * only from JSON through typeAdapter.
 */
public class RouteLeg extends DirectionsJsonObject {

  private Double distance;
  private Double duration;
  @SerializedName("duration_typical")
  private Double durationTypical;
  private String summary;
  private List<Admin> admins;
  private List<LegStep> steps;
  private List<Incident> incidents;
  private LegAnnotation annotation;
  @SerializedName("traffic_jams")
  private List<TrafficJam> trafficJams;
  @SerializedName("traffic_stories")
  private List<TrafficJam> trafficStories;
  @SerializedName("speed_limits")
  private List<SpeedLimit> speedLimits;

  public static TypeAdapter<RouteLeg> typeAdapter(Gson gson) {
    return ForkJson.adapter(gson, RouteLeg.class);
  }

  public Double distance() {
    return distance;
  }

  public Double duration() {
    return duration;
  }

  public Double durationTypical() {
    return durationTypical;
  }

  public String summary() {
    return summary;
  }

  public List<Admin> admins() {
    return admins;
  }

  public List<LegStep> steps() {
    return steps;
  }

  public List<Incident> incidents() {
    return incidents;
  }

  public LegAnnotation annotation() {
    return annotation;
  }

  public List<TrafficJam> trafficJams() {
    return trafficJams;
  }

  public List<TrafficJam> trafficStories() {
    return trafficStories;
  }

  public List<SpeedLimit> speedLimits() {
    return speedLimits;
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
