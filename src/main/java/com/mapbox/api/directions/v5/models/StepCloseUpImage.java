/*
 * Immutable holder that links an image URL to a range given by start and end distances along the
 * geometry. The values are read from the JSON keys startDistanceAlongGeometry,
 * endDistanceAlongGeometry and url.
 */
package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

public class StepCloseUpImage {

  @SerializedName("startDistanceAlongGeometry")
  private final double startDistanceAlong;
  @SerializedName("endDistanceAlongGeometry")
  private final double endDistanceAlong;
  @SerializedName("url")
  private final String url;

  public StepCloseUpImage(double startDistanceAlong, double endDistanceAlong, String url) {
    this.startDistanceAlong = startDistanceAlong;
    this.endDistanceAlong = endDistanceAlong;
    this.url = url;
  }

  public double getEndDistanceAlong() {
    return endDistanceAlong;
  }

  public double getStartDistanceAlong() {
    return startDistanceAlong;
  }

  public String getUrl() {
    return url;
  }
}
