/*
 * Pairs a way name string with a distanceAlongGeometry value, both mapped from JSON keys of the
 * same names.
 */
package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

public class WayName extends DirectionsJsonObject {

  @SerializedName("distanceAlongGeometry")
  private final double distanceAlongGeometry;
  @SerializedName("wayName")
  private final String wayName;

  public WayName(double distanceAlongGeometry, String wayName) {
    this.distanceAlongGeometry = distanceAlongGeometry;
    this.wayName = wayName;
  }

  public double getDistanceAlongGeometry() {
    return distanceAlongGeometry;
  }

  /**
   * Delegates to getWayName, so both methods always return the same value.
   */
  public String currentWayName() {
    return getWayName();
  }

  public String getWayName() {
    return wayName;
  }

}
