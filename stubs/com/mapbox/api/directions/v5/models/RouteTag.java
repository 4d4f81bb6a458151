// Stand-in for the directions fork's RouteTag (not in the served mapbox-sdk-directions-models): a
// tag the server puts on a route, named by its type, with the title shown for it.
package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

public class RouteTag extends DirectionsJsonObject {

  @SerializedName("type")
  private final String type;

  @SerializedName("title")
  private final String title;

  public RouteTag(String type, String title) {
    this.type = type;
    this.title = title;
  }

  public String getType() {
    return type;
  }

  public String getTitle() {
    return title;
  }
}
