// Stand-in for the directions fork's MapboxDirections, which shadows the served one (mapbox-sdk-services'
// builder lacks the fork's restriction options, latest locations and way id, and keeps its
// formatting setters package-private): only the builder the app's request builders extend. It keeps
// what is set on it; the subclasses build their own requests, so nothing here calls the service.
package com.mapbox.api.directions.v5;

import com.mapbox.api.directions.v5.models.WayId;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.PointWithBearing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.EventListener;
import okhttp3.Interceptor;

public abstract class MapboxDirections {

  /**
   * Unlike mapbox-sdk-services' Builder, whose build() adds the origin and destination to the
   * waypoints, requires at least two of them and formats the bearings, radiuses and other lists
   * into the strings passed to the protected setters before autoBuild, this stub has no build(),
   * so nothing here checks or formats the values its public setters keep.
   */
  public abstract static class Builder {
    private Point origin;
    private Point destination;
    private final List<Point> waypoints = new ArrayList<>();
    private final List<Double[]> bearings = new ArrayList<>();
    private List<String> annotations = new ArrayList<>();
    private double[] radiuses;
    private List<String> approaches = new ArrayList<>();
    private List<Integer> waypointIndices = new ArrayList<>();
    private List<String> waypointNames = new ArrayList<>();
    private List<Point> waypointTargets = new ArrayList<>();
    private List<PointWithBearing> latestLocations;
    private WayId latestWayId;

    public abstract Builder user(String user);

    public abstract Builder profile(String profile);

    public abstract Builder restrictionOptions(Map<String, String> restrictionOptions);

    public Builder origin(Point origin) {
      this.origin = origin;
      return this;
    }

    public Builder destination(Point destination) {
      this.destination = destination;
      return this;
    }

    public Builder addWaypoint(Point waypoint) {
      waypoints.add(waypoint);
      return this;
    }

    public abstract Builder alternatives(Boolean alternatives);

    public abstract Builder geometries(String geometries);

    public abstract Builder overview(String overview);

    public abstract Builder steps(Boolean steps);

    public abstract Builder continueStraight(Boolean continueStraight);

    public Builder language(Locale language) {
      if (language != null) {
        language(language.getLanguage());
      }
      return this;
    }

    protected abstract Builder language(String language);

    public abstract Builder roundaboutExits(Boolean roundaboutExits);

    public Builder annotations(String... annotations) {
      this.annotations = new ArrayList<>(Arrays.asList(annotations));
      return this;
    }

    protected abstract Builder annotation(String annotation);

    public Builder addBearing(Double angle, Double tolerance) {
      bearings.add(angle != null && tolerance != null ? new Double[] {angle, tolerance} : new Double[0]);
      return this;
    }

    protected abstract Builder bearing(String bearing);

    public Builder radiuses(double... radiuses) {
      this.radiuses = radiuses;
      return this;
    }

    protected abstract Builder radius(String radius);

    public abstract Builder exclude(String exclude);

    public abstract Builder voiceInstructions(Boolean voiceInstructions);

    public abstract Builder bannerInstructions(Boolean bannerInstructions);

    public abstract Builder voiceUnits(String voiceUnits);

    public abstract Builder clientAppName(String clientAppName);

    public abstract Builder accessToken(String accessToken);

    public abstract Builder baseUrl(String baseUrl);

    public abstract Builder interceptor(Interceptor interceptor);

    public abstract Builder eventListener(EventListener eventListener);

    protected abstract Builder coordinates(List<Point> coordinates);

    public Builder addApproaches(String... approaches) {
      this.approaches = new ArrayList<>(Arrays.asList(approaches));
      return this;
    }

    protected abstract Builder approaches(String approaches);

    public Builder addWaypointIndices(Integer... indices) {
      this.waypointIndices = new ArrayList<>(Arrays.asList(indices));
      return this;
    }

    protected abstract Builder waypointIndices(String waypointIndices);

    public Builder addWaypointNames(String... names) {
      this.waypointNames = new ArrayList<>(Arrays.asList(names));
      return this;
    }

    protected abstract Builder waypointNames(String waypointNames);

    public Builder addWaypointTargets(Point... targets) {
      this.waypointTargets = new ArrayList<>(Arrays.asList(targets));
      return this;
    }

    protected abstract Builder waypointTargets(String waypointTargets);

    public abstract Builder enableRefresh(Boolean enableRefresh);

    public abstract Builder walkingOptions(WalkingOptions walkingOptions);

    protected abstract WalkingOptions walkingOptions();

    protected abstract Builder usePostMethod(Boolean usePostMethod);

    protected abstract Boolean usePostMethod();

    /** The fixes before the request, for a router that matches the start to the road driven on. */
    public Builder latestLocations(List<PointWithBearing> latestLocations) {
      this.latestLocations = latestLocations;
      return this;
    }

    /** The way the user is on when the request is made. */
    public Builder latestWayId(WayId latestWayId) {
      this.latestWayId = latestWayId;
      return this;
    }

    protected abstract MapboxDirections autoBuild();
  }
}
