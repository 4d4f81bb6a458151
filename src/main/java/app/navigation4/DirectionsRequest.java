/*
 * Builds and runs a directions request that either routes on the device through a RouteCall or
 * fetches routes over HTTP, then stamps each returned route with the request's options. The nested
 * builder collects Mapbox-style parameters, checks waypoints, indices, targets and approaches in
 * buildRequest, turns the restriction map into on-device routing settings and hands everything to
 * the constructor. executeCall picks the path from the route source: offline goes through the
 * RouteCall, online builds a GET URL and runs it on the builder's OkHttp client. Every response
 * from execute, enqueue and executeCall, except an online HTTP failure, passes through
 * RouteOptionsInjector, which leaves unsuccessful or route-less responses unchanged.
 */
package app.navigation4;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.graphhopper.http.GHRouteRequestData;
import com.graphhopper.routing.util.HintsMap;
import com.graphhopper.util.PMap;
import com.graphhopper.util.shapes.GHPoint;
import com.mapbox.api.directions.v5.MapboxDirections;
import com.mapbox.api.directions.v5.WalkingOptions;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.RouteSource;
import com.mapbox.api.directions.v5.models.WayId;
import com.mapbox.core.exceptions.ServicesException;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.PointWithBearing;
import com.mapbox.services.android.navigation.v5.navigation.NavigationRoute;
import com.mapbox.services.android.navigation.v5.utils.BaladLogger;

import com.mapbox.core.utils.TextUtils;
import app.routing2.RouteCall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Instances come from DirectionsRequestBuilder.build(), which sets okHttpClient after the
 * constructor runs; executeCall's online path calls that client directly.
 */
public class DirectionsRequest {
    /**
     * On-device call created from the routing data and the route source's routing file path;
     * execute, enqueue and cloneCall all use it.
     */
    private final RouteCall call;
    private final RouteSource routeSource;
    private OkHttpClient okHttpClient;

    private List<Point> coordinates = new ArrayList<>();
    private List<PointWithBearing> latestLocations = null;
    private WayId latestWayId = null;
    /**
     * Holds the formatted bearing string passed as the constructor's bearing argument; onlineUrl
     * sends it as the bearings parameter and the route options carry it as bearings.
     */
    private String graphName;
    private String annotations;
    private Point origin;
    private Point destination;
    private String approaches;
    private String waypointIndices;
    private String waypointNames;
    private String waypointTargets;
    private String user;
    private String profile;
    private Boolean alternatives;
    private Boolean voiceInstructions;
    private Boolean continueStraight;
    private String language;
    private String radiuses;
    private Boolean steps;
    private Boolean roundaboutExits;
    private String geometries;
    private String overview;
    private Boolean bannerInstructions;
    private String exclude;
    private String voiceUnits;
    private String accessToken;
    private String baseUrl;

    /**
     * After build this is the builder's own map instance, not a copy, so later restrictionOptions
     * calls on that builder change it too; its entries become extra query parameters in onlineUrl.
     */
    private Map<String, String> restrictionOptions = new ArrayMap<>();

    /**
     * Stores each argument as given and creates the RouteCall, so source must be non-null.
     * buildRequest passes the builder's banner-instructions value in the steps position and its
     * steps value in the bannerInstructions position, and getBannerInstructions and getSteps each
     * read the other field, so each getter returns the builder's value of the same name.
     */
    public DirectionsRequest(
            GHRouteRequestData data,
            RouteSource source,
            String bearing,
            List<Point> coordinates,
            String annotation,
            Point origin,
            Point destination,
            String approaches,
            String waypointIndices,
            String waypointNames,
            String waypointTargets,
            String user,
            String profile,
            Map<String, String> restrictionOptions,
            Boolean alternatives,
            Boolean voiceInstructions,
            Boolean continueStraight,
            String language,
            String radiuses,
            Boolean steps,
            Boolean roundaboutExits,
            String geometries,
            String overview,
            Boolean bannerInstructions,
            String exclude,
            String voiceUnits,
            String accessToken,
            String baseUrl,
            List<PointWithBearing> locations,
            WayId wayId
    ) {
        this.call = new RouteCall(data, source.getRoutingFilePath());
        this.routeSource = source;

        this.graphName = bearing;
        this.coordinates = coordinates;
        this.latestLocations = locations;
        this.latestWayId = wayId;
        this.annotations = annotation;
        this.origin = origin;
        this.destination = destination;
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
        this.radiuses = radiuses;
        this.steps = steps;
        this.roundaboutExits = roundaboutExits;
        this.geometries = geometries;
        this.overview = overview;
        this.bannerInstructions = bannerInstructions;
        this.exclude = exclude;
        this.voiceUnits = voiceUnits;
        this.accessToken = accessToken;
        this.baseUrl = baseUrl;
    }

    /**
     * Starts a builder with a default base URL, the driving profile, a fixed user, an empty
     * restriction map and polyline6 geometries; later setter calls override each. The route source
     * stays unset here, and the constructor reads it, so build needs a builder from
     * builder(Context, RouteSource).
     */
    public static DirectionsRequestBuilder builder() {
        DirectionsRequestBuilder builder = new DirectionsRequestBuilder();
        builder.baseUrl("https://direction.example");
        builder.profile("driving");
        builder.user("appuser");
        builder.restrictionOptions(new HashMap<>()).geometries("polyline6");
        return builder;
    }

    /**
     * A builder for the given route source, with the defaults of builder().
     */
    public static DirectionsRequestBuilder builder(Context context, RouteSource routeSource) {
        // Reuses every default of builder() and only adds the route source; the context is not
        // read.
        DirectionsRequestBuilder builder = builder();
        builder.routeSource = routeSource;
        return builder;
    }

    /**
     * Runs the request on the calling thread: on the device from the area's graph when the route source is offline,
     * else as GET {baseUrl}directions/v5/mapbox/{profile}/{coordinates} on the builder's OkHttp client.
     */
    public Response<DirectionsResponse> executeCall() throws IOException {
        // Offline routing never touches okHttpClient, so the client may be unset on this path.
        if (routeSource.shouldUseOffline()) {
            return execute();
        }
        // Runs synchronously; a network IOException propagates to the caller.
        okhttp3.Response raw = okHttpClient.newCall(new Request.Builder().url(onlineUrl()).build()).execute();
        // An HTTP failure is returned with its raw error body and no route options; the body is
        // not read here.
        if (!raw.isSuccessful()) {
            return Response.error(raw.body(), raw);
        }
        // string() reads the whole body and closes it, so it is read once before parsing.
        String json = raw.body().string();
        return new RouteOptionsInjector(this).applyRoutes(Response.success(DirectionsResponse.fromJson(json), raw));
    }

    /**
     * Builds the path from the profile and the coordinates as longitude,latitude pairs joined by
     * semicolons; for example points at lon 51.4, lat 35.7 and lon 51.5, lat 35.8 give the segment
     * 51.4,35.7;51.5,35.8. HttpUrl.get throws IllegalArgumentException when baseUrl is not an http
     * or https URL.
     */
    private HttpUrl onlineUrl() {
        StringBuilder points = new StringBuilder();
        for (Point point : coordinates) {
            if (points.length() > 0) {
                points.append(';');
            }
            points.append(point.longitude()).append(',').append(point.latitude());
        }
        // overview and steps are always sent as full and true here, whatever the request's
        // overview and steps fields hold.
        HttpUrl.Builder url = HttpUrl.get(baseUrl).newBuilder()
                .addPathSegments("directions/v5/mapbox/" + profile)
                .addPathSegment(points.toString())
                .addQueryParameter("access_token", accessToken)
                .addQueryParameter("geometries", geometries)
                .addQueryParameter("overview", "full")
                .addQueryParameter("steps", "true")
                .addQueryParameter("bearings", graphName);
        // alternatives is sent only when it was set, as the text true or false.
        if (alternatives != null) {
            url.addQueryParameter("alternatives", alternatives.toString());
        }
        // Sent only when the list has entries, in the same longitude,latitude;... form as the
        // coordinates; only each location's longitude and latitude go out.
        if (latestLocations != null && !latestLocations.isEmpty()) {
            StringBuilder locations = new StringBuilder();
            for (PointWithBearing location : latestLocations) {
                if (locations.length() > 0) {
                    locations.append(';');
                }
                locations.append(location.getLongitude()).append(',').append(location.getLatitude());
            }
            url.addQueryParameter("latest_locations", locations.toString());
        }
        if (latestWayId != null) {
            url.addQueryParameter("latest_way_id", String.valueOf(latestWayId.getWayId()));
        }
        // Each restriction option becomes a query parameter; addQueryParameter appends rather than
        // replaces, so a key equal to an earlier parameter name sends both values.
        for (Map.Entry<String, String> option : restrictionOptions.entrySet()) {
            url.addQueryParameter(option.getKey(), option.getValue());
        }
        return url.build();
    }

    public String getWaypointTargets() {
        return waypointTargets;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Boolean getAlternatives() {
        return alternatives;
    }

    public String getAnnotations() {
        return annotations;
    }

    public String getApproaches() {
        return approaches;
    }

    /**
     * Returns the steps field, which holds the builder's banner-instructions value as traced at
     * the constructor.
     */
    public Boolean getBannerInstructions() {
        return steps;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getGraphName() {
        return graphName;
    }

    /**
     * Returns a copy of the on-device RouteCall from clone(); responses from that copy get no
     * route options injected.
     */
    public Call<DirectionsResponse> cloneCall() {
        return call.clone();
    }

    public Boolean getContinueStraight() {
        return continueStraight;
    }

    public List<Point> getCoordinates() {
        return coordinates;
    }

    /**
     * Always runs the on-device RouteCall, whatever the route source, unlike executeCall. Failures
     * reach the callback unchanged; responses get route options before the callback sees them.
     */
    public void enqueue(Callback<DirectionsResponse> callback) {

        call.enqueue(new Callback<DirectionsResponse>() {
            @Override
            public void onFailure(Call<DirectionsResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                RouteOptionsInjector routeOptionsInjector = new RouteOptionsInjector(DirectionsRequest.this);
                Response<DirectionsResponse> processedResponse = routeOptionsInjector.applyRoutes(response);
                callback.onResponse(call, processedResponse);
            }
        });
    }

    public String getExclude() {
        return exclude;
    }

    /**
     * Runs the on-device RouteCall synchronously and injects route options; executeCall uses this
     * for offline sources.
     */
    public Response<DirectionsResponse> execute() throws IOException {
        Response<DirectionsResponse> response = call.execute();
        RouteOptionsInjector routeOptionsInjector = new RouteOptionsInjector(this);
        return routeOptionsInjector.applyRoutes(response);
    }

    public String getGeometries() {
        return geometries;
    }

    public String getLanguage() {
        return language;
    }

    public String getOverview() {
        return overview;
    }

    public String getProfile() {
        return profile;
    }

    public String getRadiuses() {
        return radiuses;
    }

    public Boolean getRoundaboutExits() {
        return roundaboutExits;
    }

    /**
     * Returns the bannerInstructions field, which holds the builder's steps value as traced at the
     * constructor.
     */
    public Boolean getSteps() {
        return bannerInstructions;
    }

    public String getUser() {
        return user;
    }

    public Boolean getVoiceInstructions() {
        return voiceInstructions;
    }

    public String getVoiceUnits() {
        return voiceUnits;
    }

    public String getWaypointIndices() {
        return waypointIndices;
    }

    public String getWaypointNames() {
        return waypointNames;
    }

    /**
     * Overrides the Mapbox directions builder setters to keep every value in its own fields; the
     * overrides that take arrays also forward them to the superclass. build() assembles a
     * DirectionsRequest from these fields through buildRequest.
     */
    public static class DirectionsRequestBuilder extends MapboxDirections.Builder {
        /**
         * One entry per addBearing call, in call order; an empty array marks a bearing given
         * without angle or tolerance.
         */
        private List<Double[]> bearings = new ArrayList<>();
        /**
         * Added waypoints; buildRequest inserts origin at the front and appends destination, then
         * hands this same list to the request.
         */
        private List<Point> waypoints = new ArrayList<>();
        private List<PointWithBearing> latestLocationsList = null;
        private WayId latestWayIdValue = null;
        private String[] annotationsArray;
        private double[] radiusesArray;
        private String[] approachesArray;
        private Integer[] waypointIndicesArray;
        private String[] waypointNamesArray;
        private Point[] waypointTargetsArray;
        private Point origin;
        private Point destination;
        private String annotation;
        private String approaches;
        private String bearing;
        private String radius;
        private String waypointIndices;
        private String waypointNames;
        private String waypointTargets;
        private String user;
        private String profile;
        private Boolean alternatives;
        private Boolean voiceInstructions;
        private Boolean bannerInstructions;
        private Boolean roundaboutExits;
        private String geometries;
        private String overview;
        private Boolean steps;
        private Boolean continueStraight;
        private String clientAppName;
        private String language;
        private String accessTokenValue;
        private String baseUrlValue;
        private String exclude;
        private String voiceUnits;
        private Boolean enableRefreshValue;
        private WalkingOptions walkingOptions;
        private Interceptor interceptor;
        private EventListener eventListener;
        private Boolean usePostMethod;

        /**
         * Replaced wholesale by restrictionOptions and passed as the same instance to the built
         * request.
         */
        private Map<String, String> restrictionOptionsMap = new ArrayMap<>();
        /**
         * Set only by the outer builder(Context, RouteSource); buildRequest passes it to the
         * request constructor, which reads it.
         */
        private RouteSource routeSource;
        private OkHttpClient okHttpClient;

        public DirectionsRequestBuilder okHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        /** The origin's bearing: its angle and the tolerance around it. */
        public DirectionsRequestBuilder bearing(Double angle, Double tolerance) {
            addBearing(angle, tolerance);
            return this;
        }

        /**
         * A null map leaves the current restriction options in place; otherwise they are replaced,
         * not merged.
         */
        public DirectionsRequestBuilder additionalOptions(Map<String, String> options) {
            if (options != null) {
                restrictionOptions(options);
            }
            return this;
        }

        public DirectionsRequestBuilder currentWayId(WayId wayId) {
            latestWayId(wayId);
            return this;
        }

        /**
         * The client is attached after construction; it must be set for requests whose route
         * source is online, since executeCall then calls it.
         */
        public DirectionsRequest build() {
            DirectionsRequest request = buildRequest(routeSource);
            request.okHttpClient = okHttpClient;
            return request;
        }

        @Override
        public MapboxDirections.Builder clientAppName(String clientAppName) {
            this.clientAppName = clientAppName;
            return this;
        }

        @Override
        public DirectionsRequestBuilder accessToken(String accessToken) {
            this.accessTokenValue = accessToken;
            return this;
        }

        @Override
        public MapboxDirections.Builder language(Locale language) {
            // A null locale is ignored; otherwise only its language code is kept, so a Persian
            // locale stores fa.
            if (language != null) {
                language(language.getLanguage());
            }
            return this;
        }

        @Override
        public DirectionsRequestBuilder baseUrl(String baseUrl) {
            this.baseUrlValue = baseUrl;
            return this;
        }

        @Override
        public DirectionsRequestBuilder origin(Point origin) {
            this.origin = origin;
            return this;
        }

        @Override
        public DirectionsRequestBuilder destination(Point destination) {
            this.destination = destination;
            return this;
        }

        @Override
        public MapboxDirections.Builder bannerInstructions(Boolean bannerInstructions) {
            this.bannerInstructions = bannerInstructions;
            return this;
        }

        @Override
        public MapboxDirections.Builder voiceInstructions(Boolean voiceInstructions) {
            this.voiceInstructions = voiceInstructions;
            return this;
        }

        @Override
        public MapboxDirections.Builder eventListener(EventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        @Override
        public MapboxDirections.Builder interceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        @Override
        public MapboxDirections.Builder voiceUnits(String voiceUnits) {
            this.voiceUnits = voiceUnits;
            return this;
        }

        @Override
        public MapboxDirections.Builder walkingOptions(WalkingOptions walkingOptions) {
            this.walkingOptions = walkingOptions;
            return this;
        }

        @Override
        public DirectionsRequestBuilder alternatives(Boolean alternatives) {
            this.alternatives = alternatives;
            return this;
        }

        @Override
        protected WalkingOptions walkingOptions() {
            return walkingOptions;
        }

        @Override
        protected MapboxDirections.Builder language(String language) {
            this.language = language;
            return this;
        }

        @Override
        public MapboxDirections.Builder enableRefresh(Boolean enableRefresh) {
            this.enableRefreshValue = enableRefresh;
            return this;
        }

        @Override
        public MapboxDirections.Builder continueStraight(Boolean continueStraight) {
            this.continueStraight = continueStraight;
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
        public DirectionsRequestBuilder profile(String profile) {
            this.profile = profile;
            return this;
        }

        @Override
        public MapboxDirections.Builder restrictionOptions(Map<String, String> restrictionOptions) {
            // Clears before copying, so each call replaces earlier options; a null argument throws
            // from putAll after the clear has already emptied the map.
            this.restrictionOptionsMap.clear();
            this.restrictionOptionsMap.putAll(restrictionOptions);
            return this;
        }

        @Override
        public MapboxDirections.Builder exclude(String exclude) {
            this.exclude = exclude;
            return this;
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
        public MapboxDirections.Builder steps(Boolean steps) {
            this.steps = steps;
            return this;
        }

        @Override
        public MapboxDirections.Builder annotations(String... annotations) {
            // Keeps the array for buildRequest, which joins it with commas, and also hands it to
            // the superclass.
            this.annotationsArray = annotations;
            return super.annotations(annotations);
        }

        @Override
        public MapboxDirections.Builder addBearing(Double angle, Double degrees) {
            // A null angle or tolerance stores an empty entry, so bearings added later keep their
            // positions in the list.
            if (angle != null && degrees != null) {
                this.bearings.add(new Double[]{angle, degrees});
            } else {
                this.bearings.add(new Double[0]);
            }

            return this;
        }

        @Override
        protected MapboxDirections.Builder annotation(String annotation) {
            this.annotation = annotation;
            return this;
        }

        @Override
        public MapboxDirections.Builder addApproaches(String... approaches) {
            this.approachesArray = approaches;
            return super.addApproaches(approaches);
        }

        @Override
        protected MapboxDirections.Builder approaches(String approaches) {
            this.approaches = approaches;
            return this;
        }

        @Override
        protected MapboxDirections autoBuild() {
            return null;
        }

        @Override
        public MapboxDirections.Builder addWaypointIndices(Integer... waypoints) {
            this.waypointIndicesArray = waypoints;
            return super.addWaypointIndices(waypoints);
        }

        @Override
        protected MapboxDirections.Builder waypointIndices(String waypointIndices) {
            this.waypointIndices = waypointIndices;
            return this;
        }

        @Override
        public MapboxDirections.Builder addWaypointNames(String... waypointNames) {
            this.waypointNamesArray = waypointNames;
            return super.addWaypointNames(waypointNames);
        }

        @Override
        protected MapboxDirections.Builder waypointNames(String waypointNames) {
            this.waypointNames = waypointNames;
            return this;
        }

        @Override
        public MapboxDirections.Builder addWaypointTargets(Point... waypointTargets) {
            this.waypointTargetsArray = waypointTargets;
            return super.addWaypointTargets(waypointTargets);
        }

        @Override
        protected MapboxDirections.Builder waypointTargets(String waypointTargets) {
            this.waypointTargets = waypointTargets;
            return this;
        }

        @Override
        public DirectionsRequestBuilder addWaypoint(Point waypoint) {
            this.waypoints.add(waypoint);
            return this;
        }

        @Override
        public MapboxDirections.Builder latestWayId(WayId latestWayId) {
            latestWayIdValue = latestWayId;
            return this;
        }

        @Override
        public DirectionsRequestBuilder latestLocations(List<PointWithBearing> latestLocations) {
            latestLocationsList = latestLocations;
            return this;
        }

        @Override
        public MapboxDirections.Builder radiuses(double... radiuses) {
            this.radiusesArray = radiuses;
            return super.radiuses(radiuses);
        }

        @Override
        protected MapboxDirections.Builder radius(String radius) {
            this.radius = radius;
            return this;
        }

        @Override
        protected MapboxDirections.Builder bearing(String bearing) {
            this.bearing = bearing;
            return this;
        }

        @Override
        protected MapboxDirections.Builder coordinates(List<Point> coordinates) {
            // Replaces the waypoint list with the given list itself; buildRequest passes the same
            // list, so that call changes nothing.
            this.waypoints = coordinates;
            return this;
        }

        @Override
        public MapboxDirections.Builder user(String user) {
            this.user = user;
            return this;
        }

        @Override
        public MapboxDirections.Builder roundaboutExits(Boolean roundaboutExits) {
            this.roundaboutExits = roundaboutExits;
            return this;
        }

        /**
         * Formats each target as longitude,latitude and joins them with semicolons; a null target
         * leaves an empty slot, so targets A, null, B give A;;B with A and B in longitude,latitude
         * form.
         */
        private static String joinCoordinates(Point[] points) {
            String[] outPoints = new String[points.length];
            int index = 0;

            for (Point point : points) {
                if (point == null) {
                    outPoints[index] = "";
                    ++index;
                } else {
                    outPoints[index] = String.format(Locale.US, "%s,%s", TextUtils.formatCoordinate(point.longitude()), TextUtils.formatCoordinate(point.latitude()));
                    ++index;
                }
            }

            return TextUtils.join(";", outPoints);
        }

        /**
         * Validates and formats the collected values, then creates the request. It changes the
         * builder's waypoint list, so a second build on one builder inserts origin and destination
         * again.
         */
        protected DirectionsRequest buildRequest(RouteSource source) {

            if (origin != null) {
                waypoints.add(0, origin);
            }

            if (destination != null) {
                waypoints.add(destination);
            }

            // At least two points are needed in total: origin and destination alone give two and
            // pass, while an origin with no other point gives one and throws.
            if (waypoints.size() < 2) {
                throw new ServicesException("An origin and destination are required before making the directions API request.");
            } else {
                // Indices must number at least two, start at 0 and end at the last waypoint: with
                // three waypoints {0, 2} and {0, 1, 2} pass while {1, 2} throws. Middle entries
                // are only range-checked, not checked for order or duplicates.
                if (waypointIndicesArray != null) {
                    if (waypointIndicesArray.length < 2) {
                        throw new ServicesException("Waypoints must be a list of at least two indexes separated by ';'");
                    }

                    if (waypointIndicesArray[0] != 0 || waypointIndicesArray[waypointIndicesArray.length - 1] != waypoints.size() - 1) {
                        throw new ServicesException("Waypoints must contain indices of the first and last coordinates");
                    }

                    for (int i = 1; i < waypointIndicesArray.length - 1; ++i) {
                        if (waypointIndicesArray[i] < 0 || waypointIndicesArray[i] >= waypoints.size()) {
                            throw new ServicesException("Waypoints index too large (no corresponding coordinate)");
                        }
                    }
                }

                if (this.waypointNamesArray != null) {
                    this.waypointNames(TextUtils.formatWaypointNames(waypointNamesArray));
                }

                if (waypointTargetsArray != null) {
                    // One target per waypoint is required, with nulls allowed since
                    // joinCoordinates leaves an empty slot for them.
                    if (waypointTargetsArray.length != waypoints.size()) {
                        throw new ServicesException("Number of waypoint targets must match  the number of waypoints provided.");
                    }

                    this.waypointTargets(joinCoordinates(waypointTargetsArray));
                }

                if (approachesArray != null) {
                    // One approach per coordinate; formatApproaches returns null when any value is
                    // not allowed, which becomes an exception here.
                    if (approachesArray.length != waypoints.size()) {
                        throw new ServicesException("Number of approach elements must match number of coordinates provided.");
                    }

                    String legalApproaches = TextUtils.formatApproaches(approachesArray);
                    if (legalApproaches == null) {
                        throw new ServicesException("All approaches values must be one of curb, unrestricted");
                    }

                    this.approaches(legalApproaches);
                }

                // Formats the remaining arrays into the string fields the constructor receives:
                // bearings, comma-joined annotations, radiuses and semicolon-joined waypoint
                // indices.
                this.coordinates(waypoints);
                this.bearing(TextUtils.formatBearing(bearings));
                this.annotation(TextUtils.join(",", annotationsArray));
                this.radius(TextUtils.formatRadiuses(radiusesArray));
                this.waypointIndices(TextUtils.join(";", waypointIndicesArray));

                // Boolean.parseBoolean gives true only for the text true in any letter case, so a
                // missing key or other text turns a policy off. With avoid_restriction_pollution
                // set to true, the pollution, even and odd flags all become true.
                boolean avoidRestrictionDailyPolicy = Boolean.parseBoolean(restrictionOptionsMap.get("avoid_restriction_daily"));
                boolean avoidRestrictionAirPollutionPolicy = Boolean.parseBoolean(restrictionOptionsMap.get("avoid_restriction_pollution"));
                boolean avoidRestrictionEvenPolicy = Boolean.parseBoolean(restrictionOptionsMap.get("avoid_restriction_even")) || Boolean.parseBoolean(restrictionOptionsMap.get("avoid_restriction_pollution"));
                boolean avoidRestrictionOddPolicy = Boolean.parseBoolean(restrictionOptionsMap.get("avoid_restriction_even")) || Boolean.parseBoolean(restrictionOptionsMap.get("avoid_restriction_pollution"));

                // A missing or non-numeric voice id is logged and falls back to 1; parseInt(null)
                // throws NumberFormatException, which this catch handles.
                int voiceId;
                try {
                    voiceId = Integer.parseInt(restrictionOptionsMap.get(NavigationRoute.VOICE_ID));
                } catch (Exception e) {
                    BaladLogger.getInstance().logException(e);
                    voiceId = 1;
                }

                // The on-device request gets only the first and last waypoints, each as latitude
                // then longitude; points in between reach only the online URL and the route
                // options. Routing settings are fixed here: no reroute, astarbi with fastest
                // weighting, and the whole restriction map passed as hints.
                GHRouteRequestData routeRequest = new GHRouteRequestData()
                        .setPoints(Arrays.asList(new GHPoint(waypoints.get(0).latitude(), waypoints.get(0).longitude()), new GHPoint(waypoints.get(waypoints.size() - 1).latitude(), waypoints.get(waypoints.size() - 1).longitude())))
                        .setAvoidDailyRestriction(avoidRestrictionDailyPolicy)
                        .setAvoidEvenRestriction(avoidRestrictionEvenPolicy)
                        .setAvoidOddRestriction(avoidRestrictionOddPolicy)
                        .setAvoidPolutionRestriction(avoidRestrictionAirPollutionPolicy)
                        .setReRoute(false)
                        .setMinPathPrecision(1.0d)
                        .setFavoredHeadings(Collections.emptyList())
                        .setPointHints(Collections.emptyList())
                        .setVoiceId(voiceId)
                        .setPathDetails(Collections.emptyList())
                        .setAlgoStr("astarbi")
                        .setWeighting("fastest")
                        .setHints(new HintsMap(new PMap(restrictionOptionsMap)))
                        .setAddQuestionaries(false)
                        .setAlertsOnly(false)
                        .setStyleGeoJson(true);

                // Arguments follow the constructor's order: the builder's bearing string lands in
                // graphName, radius in radiuses, and steps and bannerInstructions in each other's
                // positions.
                return new DirectionsRequest(
                        routeRequest,
                        source,
                        this.bearing,
                        this.waypoints,
                        this.annotation,
                        this.origin,
                        this.destination,
                        this.approaches,
                        this.waypointIndices,
                        this.waypointNames,
                        this.waypointTargets,
                        this.user,
                        this.profile,
                        this.restrictionOptionsMap,
                        this.alternatives,
                        this.voiceInstructions,
                        this.continueStraight,
                        this.language,
                        this.radius,
                        this.bannerInstructions,
                        this.roundaboutExits,
                        this.geometries,
                        this.overview,
                        this.steps,
                        this.exclude,
                        this.voiceUnits,
                        this.accessTokenValue,
                        this.baseUrlValue,
                        this.latestLocationsList,
                        this.latestWayIdValue
                );
            }
        }

        /**
         * Private, so builders come only from DirectionsRequest.builder(), which applies the
         * defaults.
         */
        private DirectionsRequestBuilder() {
        }
    }
}
