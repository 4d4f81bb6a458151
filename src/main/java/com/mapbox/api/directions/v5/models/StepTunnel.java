/*
 * Immutable range of distances along the geometry, with start and end taken from the JSON keys
 * startDistanceAlongGeometry and endDistanceAlongGeometry. Nothing checks that start is at most
 * end.
 */
package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

public class StepTunnel {

  @SerializedName("startDistanceAlongGeometry")
  private final double startDistanceAlong;
  @SerializedName("endDistanceAlongGeometry")
  private final double endDistanceAlong;

  public StepTunnel(double startDistanceAlong, double endDistanceAlong) {
    this.startDistanceAlong = startDistanceAlong;
    this.endDistanceAlong = endDistanceAlong;
  }

  public double getEndDistanceAlong() {
    return endDistanceAlong;
  }

  public double getStartDistanceAlong() {
    return startDistanceAlong;
  }
}
