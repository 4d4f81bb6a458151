/*
 * Builds and runs an offline route request. The nested Builder collects Mapbox-style direction
 * options, and buildBaladDirection checks the waypoint data, turns the restriction options into
 * GraphHopper request flags and returns a BaladDirections. That object wraps a BaladOfflineCall
 * for the routing file of the given RouteSource. The outer object keeps the chosen options behind
 * plain getters, while enqueueCall and execute run the offline call and hand each response,
 * together with this instance, to DirectionsResponseFactory. Failures and cloned calls go back to
 * the caller without passing through the factory.
 */
package com.mapbox.services.android.navigation.v5.navigation;

import androidx.collection.ArrayMap;

import com.graphhopper.http.GHRouteRequestData;
import com.graphhopper.routing.util.HintsMap;
import com.graphhopper.util.PMap;
import com.graphhopper.util.shapes.GHPoint;
import com.mapbox.api.directions.v5.MapboxDirections;
import com.mapbox.api.directions.v5.WalkingOptions;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.RouteSource;
import com.mapbox.core.exceptions.ServicesException;
import com.mapbox.core.utils.TextUtils;
import com.mapbox.geojson.Point;
import com.mapbox.services.android.navigation.v5.navigation.offline.BaladOfflineCall;
import com.mapbox.services.android.navigation.v5.utils.BaladLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.EventListener;
import okhttp3.Interceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaladDirections {

  /**
   * Every request path in this class runs through this call or a clone of it.
   */
  private final BaladOfflineCall baladOfflineCall;

  /**
   * Only the offline call is set here, so the option fields keep their initial values: an empty
   * coordinate list, an empty restriction map and null for the rest.
   */
  @Deprecated
  public BaladDirections(GHRouteRequestData ghRouteRequestData, RouteSource routeSource) {
    baladOfflineCall = new BaladOfflineCall(ghRouteRequestData, routeSource.getRoutingFilePath());

  }

    /**
     * Called by buildBaladDirection, which passes strings that are already formatted, such as
     * waypoint indices joined by ';'. Each argument is stored in the field of the same name.
     */
    public BaladDirections(GHRouteRequestData ghRouteRequestData, RouteSource routeSource, String bearings, List<Point> coordinates, String annotations, Point destination, Point origin, String approaches, String waypointIndices, String waypointNames, String waypointTargets, String user, String profile, Map<String, String> restrictionOptions, Boolean alternatives, Boolean voiceInstructions, Boolean continueStraight, String language, String radius, Boolean bannerInstructions, Boolean roundaboutExits, String geometries, String overview, Boolean steps, String exclude, String voiceUnits, String accessToken, String baseUrl) {
        baladOfflineCall = new BaladOfflineCall(ghRouteRequestData, routeSource.getRoutingFilePath());
        this.bearings = bearings;
        this.coordinates = coordinates;
        this.annotations = annotations;
        this.destination = destination;
        this.origin = origin;
        this.approaches = approaches;
        this.waypointIndices = waypointIndices;
        this.waypointNames = waypointNames;
        this.waypointTargets = waypointTargets;
        this.user = user;
        this.profile = profile;
        this.restrictionOptions = restrictionOptions;
        this.alternatives = alternatives;
        this.voiceInstructions = voiceInstructions;
        this.continueStraight = continueStraight;
        this.language = language;
        this.radius = radius;
        this.bannerInstructions = bannerInstructions;
        this.roundaboutExits = roundaboutExits;
        this.geometries = geometries;
        this.overview = overview;
        this.steps = steps;
        this.exclude = exclude;
        this.voiceUnits = voiceUnits;
        this.accessToken = accessToken;
        this.baseUrl = baseUrl;
    }

    public void enqueueCall(NavigationRouteEventListener navigationRouteEventListener, final Callback<DirectionsResponse> callback) {

      // A successful response is rebuilt by DirectionsResponseFactory, which receives this
      // instance as well as the raw response, before the caller's callback sees it.
      baladOfflineCall.enqueue(new Callback<DirectionsResponse>()
    {
      @Override
      public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
        DirectionsResponseFactory directionsResponseFactory = new DirectionsResponseFactory(BaladDirections.this);
        callback.onResponse(call, directionsResponseFactory.generate(response));
      }

      @Override
      public void onFailure(Call<DirectionsResponse> call, Throwable throwable) {

        // Failures reach the caller unchanged, with the same call object and throwable.
        callback.onFailure(call, throwable);
      }
    });
  }

  public Call<DirectionsResponse> cloneCall() {

    // The clone is returned as is, so anyone who runs it gets the offline call's raw responses
    // rather than the factory-generated ones.
    return baladOfflineCall.clone();
  }

  /**
   * Synchronous version of enqueueCall; the response goes through the same factory step.
   */
  public Response<DirectionsResponse> execute() {
    Response<DirectionsResponse> response = baladOfflineCall.execute();

    DirectionsResponseFactory directionsResponseFactory = new DirectionsResponseFactory(BaladDirections.this);
    return directionsResponseFactory.generate(response);
  }

  /**
   * Starts empty and is only replaced by the full constructor.
   */
  private List<Point> coordinates = new ArrayList<>();
  private Point destination;
  private Point origin;
  private String approaches;
  private String waypointIndices;
  private String waypointNames;
  private String waypointTargets;
  private String user;
  private String profile;
  private Map<String, String> restrictionOptions = new ArrayMap<>();
  private Boolean alternatives;
  private Boolean continueStraight;

  public List<Point> coordinates() {
    return coordinates;
  }

  public Point destination() {
    return destination;
  }

  public Point origin() {
    return origin;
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

  public String user() {
    return user;
  }

  public String profile() {
    return profile;
  }

  public Map<String, String> restrictionOptions() {
    return restrictionOptions;
  }

  /**
   * Returns the same field as alternatives().
   */
  public Boolean getAlternatives() {
    return alternatives;
  }

  public Boolean continueStraight() {
    return continueStraight;
  }

  private String annotations;
  private String bearings;
  private String language;
  private String radius;
  private Boolean voiceInstructions;
  private Boolean bannerInstructions;
  private Boolean roundaboutExits;
  private String geometries;
  private String overview;
  private Boolean steps;
  private String exclude;
  private String voiceUnits;
  private String accessToken;
  private String baseUrl;

  public String annotation() {
    return annotations;
  }

  public String bearing() {
    return bearings;
  }

  public String language() {
    return language;
  }

  public String radius() {
    return radius;
  }

  public Boolean voiceInstructions() {
    return voiceInstructions;
  }

  public Boolean bannerInstructions() {
    return bannerInstructions;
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

  public String exclude() {
    return exclude;
  }

  public String voiceUnits() {
    return voiceUnits;
  }

  public String accessToken() {
    return accessToken;
  }

  public String baseUrl() {
    return baseUrl;
  }

  public Boolean alternatives() {
    return alternatives;
  }

  public static Builder builder() {
    Builder builder = new Builder();
    // Defaults go through the normal setters, so any caller setter called later overrides them.
    // restrictionOptions starts empty, which makes every restriction flag in buildBaladDirection
    // false unless a caller sets it.
    builder.baseUrl("https://directions.example");
    builder.profile("driving");
    builder.user("balad");
    builder.restrictionOptions(new HashMap<String, String>());
    builder.geometries("polyline6");
    return builder;
  }

  /**
   * Each setter stores its value in this class and does not rely on the parent builder's state. A
   * finished BaladDirections comes from buildBaladDirection.
   */
  public static class Builder extends MapboxDirections.Builder {
    private Point origin;
    private Point destination;
    private List<Point> coordinates = new ArrayList<>();
    /**
     * The underscore arrays filled by the varargs methods keep the caller's raw input.
     * buildBaladDirection checks them against the final coordinate count and turns them into the
     * string fields.
     */
    private String[] _annotations;
    private Integer[] _waypointIndices;
    private String[] _waypointNames;
    private Point _waypoint;
    private Point[] _waypointTargets;
    private String[] _approaches;
    private double[] _radiuses;
    private Locale _language;
    private Double _tolerance;
    private String language;
    private Boolean enableRefresh;
    private String user;
    private String profile;
    private Map<String, String> restrictionOptions = new ArrayMap<>();
    private Boolean alternatives;
    private String geometries;
    private String overview;
    private String radius;
    private double[] radiuses;
    private Boolean steps;
    private Boolean continueStraight;
    private Boolean roundaboutExits;

    private List<Double[]> _bearings = new ArrayList<>();

    private String[] annotations;
    private String approaches;
    private String waypointIndices;
    private String waypointNames;
    private String waypointTargets;
    private Boolean voiceInstructions;
    private Boolean bannerInstructions;
    private String voiceUnits;
    private String clientAppName;
    private String accessToken;
    private String exclude;
    private String bearing;
    private String annotation;
    private String baseUrl;
    private Interceptor interceptor;
    private EventListener eventListener;
    private WalkingOptions walkingOptions;
    private Boolean usePostMethod;

    /**
     * Private, so every instance comes from builder() and starts with its defaults.
     */
    private Builder(){

    }

    @Override
    public MapboxDirections.Builder user(String user) {
      this.user = user;
      return this;
    }

    @Override
    public MapboxDirections.Builder profile(String profile) {
      this.profile = profile;
      return this;
    }

    @Override
    public MapboxDirections.Builder restrictionOptions(Map<String, String> restrictionOptions) {
      // Clearing first makes this replace the earlier options instead of merging with them. The
      // entries are copied into the builder's own map, so later changes to the caller's map have
      // no effect here.
      this.restrictionOptions.clear();
      this.restrictionOptions.putAll(restrictionOptions);
      return this;
    }

    @Override
    public MapboxDirections.Builder alternatives(Boolean alternatives) {
      this.alternatives = alternatives;
      return this;
    }

    @Override
    public MapboxDirections.Builder geometries(String geometries) {
        this.geometries = geometries;
        return this;
    }

    @Override
    public MapboxDirections.Builder overview(String overview) {
      this.overview = overview;
      return this;
    }

    @Override
    public MapboxDirections.Builder steps(Boolean steps) {
      this.steps = steps;
      return this;
    }

    @Override
    public MapboxDirections.Builder continueStraight(Boolean continueStraight) {
      this.continueStraight = continueStraight;
      return this;
    }

    @Override
    public MapboxDirections.Builder roundaboutExits(Boolean roundaboutExits) {
      this.roundaboutExits = roundaboutExits;
      return this;
    }

    @Override
    protected MapboxDirections.Builder annotation(String annotation) {
        this.annotation = annotation;
        return this;
    }

    @Override
    protected MapboxDirections.Builder bearing(String bearing) {
      this.bearing = bearing;
      return this;
    }

    @Override
    protected MapboxDirections.Builder radius(String radius) {
      this.radius = radius;
      return this;
    }

    @Override
    public MapboxDirections.Builder exclude(String exclude) {
      this.exclude = exclude;
      return this;
    }

    @Override
    public MapboxDirections.Builder voiceInstructions(Boolean voiceInstructions) {
      this.voiceInstructions = voiceInstructions;
      return this;
    }

    @Override
    public MapboxDirections.Builder bannerInstructions(Boolean bannerInstructions) {
        this.bannerInstructions = bannerInstructions;
        return this;
    }

    @Override
    public MapboxDirections.Builder voiceUnits(String voiceUnits) {
        this.voiceUnits = voiceUnits;
        return this;
    }

    @Override
    public MapboxDirections.Builder clientAppName(String clientAppName) {
        this.clientAppName = clientAppName;
        return this;
    }

    @Override
    public MapboxDirections.Builder accessToken(String accessToken) {

      this.accessToken = accessToken;
      return this;
    }

    @Override
    public MapboxDirections.Builder baseUrl(String baseUrl) {
      this.baseUrl = baseUrl;
      return this;
    }

    @Override
    public MapboxDirections.Builder interceptor(Interceptor _interceptor) {
      this.interceptor = _interceptor;
      return this;
    }

    @Override
    public MapboxDirections.Builder eventListener(EventListener _eventListener) {
        this.eventListener = _eventListener;
        return this;
    }

    @Override
    protected MapboxDirections.Builder coordinates(List<Point> coordinates) {
      // The list reference is stored, not copied, so addWaypoint and buildBaladDirection later add
      // elements to the caller's own list.
      this.coordinates = coordinates;
      return this;
    }

    @Override
    protected MapboxDirections.Builder approaches(String approaches) {
      this.approaches = approaches;
        return this;
    }

    @Override
    protected MapboxDirections.Builder waypointIndices(String waypointIndices) {
      this.waypointIndices = waypointIndices;
        return this;
    }

    @Override
    protected MapboxDirections.Builder waypointNames(String waypointNames) {
      this.waypointNames = waypointNames;
        return this;
    }

    @Override
    protected MapboxDirections.Builder waypointTargets(String waypointTargets) {
      this.waypointTargets = waypointTargets;
        return this;
    }

    @Override
    public MapboxDirections.Builder enableRefresh(Boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
        return this;
    }

    @Override
    public MapboxDirections.Builder walkingOptions(WalkingOptions walkingOptions) {
        this.walkingOptions = walkingOptions;
        return this;
    }

    @Override
    protected WalkingOptions walkingOptions() {
        return walkingOptions;
    }

    @Override
    protected MapboxDirections.Builder usePostMethod(Boolean usePostMethod) {
        this.usePostMethod = usePostMethod;
        return this;
    }

    @Override
    protected Boolean usePostMethod() {
        return usePostMethod;
    }

    @Override
    protected MapboxDirections.Builder language(String language) {
        this.language = language;
        return this;
    }

    @Override
    public MapboxDirections.Builder origin(Point origin) {
      this.origin = origin;
        return this;
    }

    @Override
      public MapboxDirections.Builder destination(Point destination) {
      this.destination = destination;
        return this;
    }

    @Override
    public MapboxDirections.Builder addWaypoint(Point coordinate) {
      // The order of these calls sets the route order. For example, origin A, addWaypoint B,
      // addWaypoint C and destination D become [A, B, C, D] once build inserts A at the front and
      // appends D.
      this.coordinates.add(coordinate);
      return this;
    }

    @Override
    public MapboxDirections.Builder language(Locale language) {
        // A null locale leaves the current language unchanged. Otherwise only the language code is
        // kept, so Locale.FRANCE gives "fr".
        if (language != null) {
            language(language.getLanguage());
        }
        return this;
    }

    @Override
    public MapboxDirections.Builder annotations(String... annotations) {
        // The raw array is kept here for buildBaladDirection and is also passed to the parent
        // builder.
        _annotations = annotations;
        return super.annotations(annotations);
    }

    @Override
    public MapboxDirections.Builder addBearing(Double degrees, Double tolerance) {
        // An incomplete bearing pair is stored as an empty entry
        if (degrees != null && tolerance != null) {
            _bearings.add(new Double[]{degrees, tolerance});
        } else {
            _bearings.add(new Double[]{});
        }
        return this;
    }

    @Override
    public MapboxDirections.Builder radiuses(double... radiuses) {
        _radiuses = radiuses;
        return super.radiuses(radiuses);
    }

    @Override
    public MapboxDirections.Builder addApproaches(String... approaches) {
        _approaches = approaches;
        return super.addApproaches(approaches);
    }

    @Override
    public MapboxDirections.Builder addWaypointIndices(Integer... indices) {
        // Each call replaces the stored array, so only the last call's indices are checked at
        // build time.
        _waypointIndices = indices;
        return super.addWaypointIndices(indices);
    }

    @Override
    public MapboxDirections.Builder addWaypointNames(String... waypointNames) {
        _waypointNames = waypointNames;
        return super.addWaypointNames(waypointNames);
    }

    @Override
    public MapboxDirections.Builder addWaypointTargets(Point... waypointTargets) {
        // Nulls inside the array are allowed; formatWaypointTargets turns them into empty entries.
        _waypointTargets = waypointTargets;
        return super.addWaypointTargets(waypointTargets);
    }

    /**
     * Because origin and destination are inserted into the builder's own coordinate list, a second
     * call on the same builder inserts them again.
     */
    protected BaladDirections buildBaladDirection(RouteSource routeSource) {

        if (origin != null) {
            this.coordinates.add(0, origin);
        }

        if (destination != null) {
            this.coordinates.add(destination);
        }

        // The count is taken after the insertions. An origin and a destination alone give 2 and
        // pass, while an origin with no waypoints and no destination gives 1 and throws.
        if (coordinates.size() < 2) {
            throw new ServicesException("An origin and destination are required before making the directions API request.");
        }
        // With 4 coordinates, indices {0, 2, 3} pass. {0, 2} fails because the last index must be
        // 3, and {1, 3} fails because the first must be 0.
        if (_waypointIndices != null) {
            if (_waypointIndices.length < 2) {
                throw new ServicesException("Waypoints must be a list of at least two indexes separated by ';'");
            } else if (_waypointIndices[0] != 0 || _waypointIndices[_waypointIndices.length - 1] != coordinates.size() - 1) {
                throw new ServicesException("Waypoints must contain indices of the first and last coordinates");
            }
            // Only the middle entries are range-checked, since the first and last were already
            // pinned to 0 and size minus 1.
            for (int int_waypoint_index = 1; int_waypoint_index < _waypointIndices.length - 1; int_waypoint_index++) {
                if (_waypointIndices[int_waypoint_index] < 0 || _waypointIndices[int_waypoint_index] >= coordinates.size()) {
                    throw new ServicesException("Waypoints index too large (no corresponding coordinate)");
                }
            }
        }

        if (_waypointNames != null) {
            waypointNames(TextUtils.formatWaypointNames(_waypointNames));
        }

        if (_waypointTargets != null) {
            // The target count must include origin and destination. For example, origin, one
            // waypoint and destination need exactly 3 targets.
            if (_waypointTargets.length != coordinates.size()) {
                throw new ServicesException("Number of waypoint targets must match  the number of waypoints provided.");
            }
            waypointTargets(formatWaypointTargets(_waypointTargets));
        }

        if (_approaches != null) {
            if (_approaches.length != coordinates.size()) {
                throw new ServicesException("Number of approach elements must match number of coordinates provided.");
            }
            String approaches = TextUtils.formatApproaches(_approaches);
            // A null result from formatApproaches is treated as an invalid value in the array.
            if (approaches == null) {
                throw new ServicesException("All approaches values must be one of curb, unrestricted");
            }
            this.approaches(approaches);
        }

        this.coordinates(coordinates);

        // These formatted strings fill the bearing, annotation and radius fields that the
        // constructor call below passes on.
        this.bearing(TextUtils.formatBearing(_bearings));

        this.annotation(TextUtils.join(",", _annotations));

        this.radius(TextUtils.formatRadiuses(_radiuses));

        // For example, indices {0, 2, 3} are joined into "0;2;3".
        this.waypointIndices(TextUtils.join(";", _waypointIndices));
      // Boolean.parseBoolean is true only for "true" in any letter case, so a missing key (null)
      // or any other value gives false.
      boolean avoidDailyRestriction = Boolean.parseBoolean(restrictionOptions.get("avoid_restriction_daily"));
      boolean avoidPollutionRestriction = Boolean.parseBoolean(restrictionOptions.get("avoid_restriction_pollution"));
      // The even flag and the odd flag are both true when either the even key or the pollution key
      // parses as true.
      boolean avoidEvenRestriction = Boolean.parseBoolean(restrictionOptions.get("avoid_restriction_even")) || Boolean.parseBoolean(restrictionOptions.get("avoid_restriction_pollution"));
      boolean avoidOddRestriction = Boolean.parseBoolean(restrictionOptions.get("avoid_restriction_even")) || Boolean.parseBoolean(restrictionOptions.get("avoid_restriction_pollution"));
      // The default of 1 stays when the voice id entry is missing or not an integer; in that case
      // parseInt throws and the exception is logged. For example, "3" gives 3.
      int voiceId = 1;
      try {
        voiceId = Integer.parseInt(restrictionOptions.get(NavigationRoute.VOICE_ID));
      } catch (Exception e) {
        BaladLogger.getInstance().logException(e);
      }
        // The route points are the full coordinate list: origin, the added waypoints in call
        // order, then destination. All restriction options are also forwarded unchanged as hints.
        List<GHPoint> points = new ArrayList<>();
        for (Point point : coordinates) {
          // GHPoint takes latitude first, while Point stores longitude first, so the coordinate
          // order is swapped here.
          points.add(new GHPoint(point.latitude(), point.longitude()));
        }
        // Rerouting, question prompts and alerts-only mode are off, with bidirectional A* and
        // fastest weighting, and the heading, point-hint and path-detail lists are empty. These
        // values do not depend on any builder setter.
        GHRouteRequestData ghRouteRequestData = new GHRouteRequestData()
        .setPoints(points)
        .setAvoidDailyRestriction(avoidDailyRestriction)
        .setAvoidEvenRestriction(avoidEvenRestriction)
        .setAvoidOddRestriction(avoidOddRestriction)
        .setAvoidPolutionRestriction(avoidPollutionRestriction)
        .setReRoute(false)
        .setMinPathPrecision(1.0)
        .setFavoredHeadings(Collections.emptyList())
        .setPointHints(Collections.emptyList())
        .setVoiceId(voiceId)
        .setPathDetails(Collections.emptyList())
        .setAlgoStr("astarbi")
        .setWeighting("fastest")
        .setHints(new HintsMap(new PMap(restrictionOptions)))
        .setAddQuestionaries(false)
        .setAlertsOnly(false)
        .setStyleGeoJson(true);
        // approaches, bearing, annotation and radius here are the builder fields set above, not
        // the local string from the approaches check, which is no longer in scope.
        return new BaladDirections(ghRouteRequestData, routeSource, bearing,
            coordinates, annotation, destination, origin, approaches,
            waypointIndices, waypointNames, waypointTargets, user,
            profile, restrictionOptions, alternatives, voiceInstructions,
            continueStraight, language, radius, bannerInstructions,
            roundaboutExits, geometries, overview, steps, exclude,
            voiceUnits, accessToken, baseUrl);
    }

    /**
     * Builds one entry per point in input order, each as formatted longitude then latitude
     * separated by a comma, and joins the entries with ';'.
     */
    private static String formatWaypointTargets(Point[] points) {
        String[] formattedTargets = new String[points.length];

        int index = 0;
        for (Point targetPoint : points) {
            if (targetPoint == null) {
                // A null target keeps its position as an empty entry, so {null, P} becomes an
                // empty string, then ';', then P's pair.
                formattedTargets[index] = "";
                index++;
            } else {
                formattedTargets[index] = String.format(Locale.US, "%s,%s", TextUtils.formatCoordinate(targetPoint.longitude()), TextUtils.formatCoordinate(targetPoint.latitude()));
                index++;
            }
        }
        return TextUtils.join(";", formattedTargets);
    }

      @Override
      protected MapboxDirections autoBuild() {
          return null;
      }
  }
}
