// Stand-in for the directions fork's RouteTag (not in the served mapbox-sdk-directions-models): a
// tag the server puts on a route, named by its type.
package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

public class RouteTag extends DirectionsJsonObject {

  @SerializedName("type")
  private final String type;

  public RouteTag(String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }
}
