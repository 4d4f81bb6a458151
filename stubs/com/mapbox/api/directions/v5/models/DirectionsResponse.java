// Stand-in for the forked directions models (not in the served mapbox-sdk-directions-models): the
// directions response with the fork's titles, restriction options, taxi flag and navigation config.
package com.mapbox.api.directions.v5.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DirectionsResponse extends DirectionsJsonObject {

  private String code;
  private String message;
  private List<DirectionsWaypoint> waypoints;
  private List<DirectionsRoute> routes;
  private String uuid;
  private String sourceTitle;
  private String destinationTitle;
  private RestrictionOptions restrictionOptions;
  @SerializedName("taxi_available")
  private Boolean taxiAvailable;
  @SerializedName("navigation_config")
  private NavigationConfig navigationConfig;

  public static DirectionsResponse fromJson(String json) {
    return ForkJson.fromJson(json, DirectionsResponse.class);
  }

  public static TypeAdapter<DirectionsResponse> typeAdapter(Gson gson) {
    return ForkJson.adapter(gson, DirectionsResponse.class);
  }

  public String code() {
    return code;
  }

  public String message() {
    return message;
  }

  public List<DirectionsWaypoint> waypoints() {
    return waypoints;
  }

  public List<DirectionsRoute> routes() {
    return routes;
  }

  public String uuid() {
    return uuid;
  }

  public String sourceTitle() {
    return sourceTitle;
  }

  public String destinationTitle() {
    return destinationTitle;
  }

  public RestrictionOptions restrictionOptions() {
    return restrictionOptions;
  }

  public Boolean isTaxiAvailable() {
    return taxiAvailable;
  }

  public NavigationConfig navigationConfig() {
    return navigationConfig;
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

  /**
   * Only routes has a setter and no static builder() exists; the served AutoValue builder has a
   * setter for each property, and its build throws for an unset non-nullable one, which this build
   * never checks.
   */
  public static class Builder {
    private final DirectionsResponse value;

    Builder(DirectionsResponse value) {
      this.value = value;
    }

    public Builder routes(List<DirectionsRoute> routes) {
      value.routes = routes;
      return this;
    }

    public DirectionsResponse build() {
      return ForkJson.copy(value);
    }
  }
}
