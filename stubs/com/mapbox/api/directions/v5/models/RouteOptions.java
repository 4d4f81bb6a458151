// Stand-in for the directions fork's RouteOptions, which shadows the served one (mapbox-sdk-directions-models
// lacks the fork's latest locations and way id): the options of the request a route answers, with
// the stock fields under the served JSON keys and the fork's two. "latest_locations" and
// "latest_way_id" are guesses in the convention of the others.
package com.mapbox.api.directions.v5.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.mapbox.api.directions.v5.WalkingOptions;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.PointWithBearing;

import java.util.List;

public class RouteOptions extends DirectionsJsonObject {

  private String baseUrl;
  private String user;
  private String profile;
  private List<Point> coordinates;
  private Boolean alternatives;
  private String language;
  private String radiuses;
  private String bearings;
  @SerializedName("continue_straight")
  private Boolean continueStraight;
  @SerializedName("roundabout_exits")
  private Boolean roundaboutExits;
  private String geometries;
  private String overview;
  private Boolean steps;
  private String annotations;
  private String exclude;
  @SerializedName("voice_instructions")
  private Boolean voiceInstructions;
  @SerializedName("banner_instructions")
  private Boolean bannerInstructions;
  @SerializedName("voice_units")
  private String voiceUnits;
  @SerializedName("access_token")
  private String accessToken;
  @SerializedName("uuid")
  private String requestUuid;
  private String approaches;
  @SerializedName("waypoints")
  private String waypointIndices;
  @SerializedName("waypoint_names")
  private String waypointNames;
  @SerializedName("waypoint_targets")
  private String waypointTargets;
  private WalkingOptions walkingOptions;
  @SerializedName("latest_locations")
  private List<PointWithBearing> latestLocations;
  @SerializedName("latest_way_id")
  private WayId latestWayId;

  public static Builder builder() {
    return new Builder(new RouteOptions());
  }

  /**
   * No required option is checked when parsing, so the result may lack baseUrl or accessToken,
   * whereas the served AutoValue RouteOptions throws NullPointerException when a required property
   * is missing from the JSON.
   */
  public static RouteOptions fromJson(String json) {
    return ForkJson.fromJson(json, RouteOptions.class);
  }

  public static TypeAdapter<RouteOptions> typeAdapter(Gson gson) {
    return ForkJson.adapter(gson, RouteOptions.class);
  }

  public String baseUrl() {
    return baseUrl;
  }

  public String user() {
    return user;
  }

  public String profile() {
    return profile;
  }

  public List<Point> coordinates() {
    return coordinates;
  }

  public Boolean alternatives() {
    return alternatives;
  }

  public String language() {
    return language;
  }

  /** The language voice instructions are spoken in: the route's language. */
  public String voiceLanguage() {
    return language;
  }

  public String radiuses() {
    return radiuses;
  }

  public String bearings() {
    return bearings;
  }

  public Boolean continueStraight() {
    return continueStraight;
  }

  public Boolean roundaboutExits() {
    return roundaboutExits;
  }

  public String geometries() {
    return geometries;
  }

  public String overview() {
    return overview;
  }

  public Boolean steps() {
    return steps;
  }

  public String annotations() {
    return annotations;
  }

  public String exclude() {
    return exclude;
  }

  public Boolean voiceInstructions() {
    return voiceInstructions;
  }

  public Boolean bannerInstructions() {
    return bannerInstructions;
  }

  public String voiceUnits() {
    return voiceUnits;
  }

  public String accessToken() {
    return accessToken;
  }

  public String requestUuid() {
    return requestUuid;
  }

  public String approaches() {
    return approaches;
  }

  public String waypointIndices() {
    return waypointIndices;
  }

  public String waypointNames() {
    return waypointNames;
  }

  public String waypointTargets() {
    return waypointTargets;
  }

  public WalkingOptions walkingOptions() {
    return walkingOptions;
  }

  public List<PointWithBearing> latestLocations() {
    return latestLocations;
  }

  public WayId latestWayId() {
    return latestWayId;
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

  public static class Builder {
    private final RouteOptions value;

    Builder(RouteOptions value) {
      this.value = value;
    }

    /**
     * Setters here accept null and the gap shows only in build, whereas an AutoValue setter for a
     * non-nullable property throws NullPointerException at once.
     */
    public Builder baseUrl(String baseUrl) {
      value.baseUrl = baseUrl;
      return this;
    }

    public Builder user(String user) {
      value.user = user;
      return this;
    }

    public Builder profile(String profile) {
      value.profile = profile;
      return this;
    }

    public Builder coordinates(List<Point> coordinates) {
      value.coordinates = coordinates;
      return this;
    }

    public Builder alternatives(Boolean alternatives) {
      value.alternatives = alternatives;
      return this;
    }

    public Builder language(String language) {
      value.language = language;
      return this;
    }

    public Builder radiuses(String radiuses) {
      value.radiuses = radiuses;
      return this;
    }

    public Builder bearings(String bearings) {
      value.bearings = bearings;
      return this;
    }

    public Builder continueStraight(Boolean continueStraight) {
      value.continueStraight = continueStraight;
      return this;
    }

    public Builder roundaboutExits(Boolean roundaboutExits) {
      value.roundaboutExits = roundaboutExits;
      return this;
    }

    public Builder geometries(String geometries) {
      value.geometries = geometries;
      return this;
    }

    public Builder overview(String overview) {
      value.overview = overview;
      return this;
    }

    public Builder steps(Boolean steps) {
      value.steps = steps;
      return this;
    }

    public Builder annotations(String annotations) {
      value.annotations = annotations;
      return this;
    }

    public Builder exclude(String exclude) {
      value.exclude = exclude;
      return this;
    }

    public Builder voiceInstructions(Boolean voiceInstructions) {
      value.voiceInstructions = voiceInstructions;
      return this;
    }

    public Builder bannerInstructions(Boolean bannerInstructions) {
      value.bannerInstructions = bannerInstructions;
      return this;
    }

    public Builder voiceUnits(String voiceUnits) {
      value.voiceUnits = voiceUnits;
      return this;
    }

    public Builder accessToken(String accessToken) {
      value.accessToken = accessToken;
      return this;
    }

    public Builder requestUuid(String requestUuid) {
      value.requestUuid = requestUuid;
      return this;
    }

    public Builder approaches(String approaches) {
      value.approaches = approaches;
      return this;
    }

    public Builder waypointIndices(String waypointIndices) {
      value.waypointIndices = waypointIndices;
      return this;
    }

    public Builder waypointNames(String waypointNames) {
      value.waypointNames = waypointNames;
      return this;
    }

    public Builder waypointTargets(String waypointTargets) {
      value.waypointTargets = waypointTargets;
      return this;
    }

    public Builder walkingOptions(WalkingOptions walkingOptions) {
      value.walkingOptions = walkingOptions;
      return this;
    }

    public Builder latestLocations(List<PointWithBearing> latestLocations) {
      value.latestLocations = latestLocations;
      return this;
    }

    public Builder latestWayId(WayId latestWayId) {
      value.latestWayId = latestWayId;
      return this;
    }

    /** The served builder's required options: a route's request always names them. */
    public RouteOptions build() {
      StringBuilder missing = new StringBuilder();
      if (value.baseUrl == null) missing.append(" baseUrl");
      if (value.user == null) missing.append(" user");
      if (value.profile == null) missing.append(" profile");
      if (value.coordinates == null) missing.append(" coordinates");
      if (value.accessToken == null) missing.append(" accessToken");
      if (value.requestUuid == null) missing.append(" requestUuid");
      if (missing.length() > 0) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return ForkJson.copy(value);
    }
  }
}
