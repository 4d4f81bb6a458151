// Stand-in for the directions fork's WayId (not in the served mapbox-sdk-directions-models): the
// map way a step runs on from a distance along its geometry, and the direction it is driven in.
package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

public class WayId extends DirectionsJsonObject {

  @SerializedName("distanceAlongGeometry")
  private final double distanceAlongGeometry;
  @SerializedName("wayId")
  private final long wayId;
  @SerializedName("direction")
  private final int direction;

  public WayId(double distanceAlongGeometry, long wayId, int direction) {
    this.distanceAlongGeometry = distanceAlongGeometry;
    this.wayId = wayId;
    this.direction = direction;
  }

  public double getDistanceAlongGeometry() {
    return distanceAlongGeometry;
  }

  public long currentWayId() {
    return wayId;
  }

  public long getWayId() {
    return wayId;
  }

  public int getDirection() {
    return direction;
  }
}
