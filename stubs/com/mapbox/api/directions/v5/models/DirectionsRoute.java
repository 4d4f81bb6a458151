// Stand-in for the forked directions models (not in the served mapbox-sdk-directions-models): a
// route with the fork's uuid, tags, message, restriction, features, labels, edges and turn flag.
package com.mapbox.api.directions.v5.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.FeatureCollection;

import java.util.List;

public class DirectionsRoute extends DirectionsJsonObject {

  private String routeIndex;
  private Double distance;
  private Double duration;
  @SerializedName("duration_typical")
  private Double durationTypical;
  private String geometry;
  private Double weight;
  @SerializedName("weight_name")
  private String weightName;
  private List<RouteLeg> legs;
  private RouteOptions routeOptions;
  @SerializedName("voiceLocale")
  private String voiceLanguage;
  private String uuid;
  private List<RouteTag> tags;
  private String message;
  private RouteRestriction restriction;
  @SerializedName("feature_collection")
  private FeatureCollection featureCollection;
  @SerializedName("route_labels")
  private List<RouteLabel> routeLabels;
  @SerializedName("can_turn_at_origin")
  private Boolean canTurnAtOrigin;
  private String edges;

  public static Builder builder() {
    return new Builder(new DirectionsRoute());
  }

  public static DirectionsRoute fromJson(String json) {
    return ForkJson.fromJson(json, DirectionsRoute.class);
  }

  public static TypeAdapter<DirectionsRoute> typeAdapter(Gson gson) {
    return ForkJson.adapter(gson, DirectionsRoute.class);
  }

  public String routeIndex() {
    return routeIndex;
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

  public String geometry() {
    return geometry;
  }

  public Double weight() {
    return weight;
  }

  public String weightName() {
    return weightName;
  }

  public List<RouteLeg> legs() {
    return legs;
  }

  public RouteOptions routeOptions() {
    return routeOptions;
  }

  public String voiceLanguage() {
    return voiceLanguage;
  }

  public String uuid() {
    return uuid;
  }

  public List<RouteTag> tags() {
    return tags;
  }

  public String message() {
    return message;
  }

  public RouteRestriction restriction() {
    return restriction;
  }

  public FeatureCollection featureCollection() {
    return featureCollection;
  }

  public List<RouteLabel> routeLabels() {
    return routeLabels;
  }

  public Boolean canTurnAtOrigin() {
    return canTurnAtOrigin;
  }

  public String edges() {
    return edges;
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
   * Setters exist only for these nine properties, so routeIndex and the added fields come only
   * from JSON or through toBuilder, whereas the served AutoValue builder also sets routeIndex.
   */
  public static class Builder {
    private final DirectionsRoute value;

    Builder(DirectionsRoute value) {
      this.value = value;
    }

    public Builder distance(Double distance) {
      value.distance = distance;
      return this;
    }

    public Builder duration(Double duration) {
      value.duration = duration;
      return this;
    }

    public Builder geometry(String geometry) {
      value.geometry = geometry;
      return this;
    }

    public Builder weight(Double weight) {
      value.weight = weight;
      return this;
    }

    public Builder weightName(String weightName) {
      value.weightName = weightName;
      return this;
    }

    public Builder legs(List<RouteLeg> legs) {
      value.legs = legs;
      return this;
    }

    public Builder routeOptions(RouteOptions routeOptions) {
      value.routeOptions = routeOptions;
      return this;
    }

    public Builder voiceLanguage(String voiceLanguage) {
      value.voiceLanguage = voiceLanguage;
      return this;
    }

    public Builder uuid(String uuid) {
      value.uuid = uuid;
      return this;
    }

    /**
     * No property is checked here, unlike an AutoValue build, which throws IllegalStateException
     * for an unset non-nullable one, so a route from builder() may have a null distance or
     * duration.
     */
    public DirectionsRoute build() {
      return ForkJson.copy(value);
    }
  }
}
