/*
 * Immutable range of distances along the geometry plus a duration value. All three are doubles
 * read from JSON by the startDistanceAlongGeometry, endDistanceAlongGeometry and duration keys.
 */
package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

public class TrafficJam {

  @SerializedName("startDistanceAlongGeometry")
  private final double startDistanceAlong;
  @SerializedName("endDistanceAlongGeometry")
  private final double endDistanceAlong;
  /**
   * The duration is stored exactly as given, with no unit conversion or range check.
   */
  @SerializedName("duration")
  private final double duration;

  public TrafficJam(double startDistanceAlong, double endDistanceAlong, double duration) {
    this.startDistanceAlong = startDistanceAlong;
    this.endDistanceAlong = endDistanceAlong;
    this.duration = duration;
  }

  public double getDuration() {
    return duration;
  }

  public double getEndDistanceAlong() {
    return endDistanceAlong;
  }

  public double getStartDistanceAlong() {
    return startDistanceAlong;
  }
}
