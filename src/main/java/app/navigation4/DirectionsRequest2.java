package app.navigation4;

import android.content.Context;

import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.RouteSource;
import com.mapbox.api.directions.v5.models.WayId;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.PointWithBearing;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Response;

/**
 * An online driving directions request: GET {baseUrl}directions/v5/mapbox/{profile}/{coordinates}
 * on the given OkHttp client, the body read as the fork's DirectionsResponse. Written from
 * RouteState's calls; the route source rides along for the caller. Its routes carry the request's
 * options (RouteOptionsInjector), as the fuller DirectionsRequest's do.
 */
public class DirectionsRequest2 {
    private final HttpUrl url;
    private final OkHttpClient client;
    private final RouteSource routeSource;
    private final List<Point> coordinates;
    private final String bearings;
    private final DirectionsRequestBuilder builder;

    private DirectionsRequest2(HttpUrl url, OkHttpClient client, RouteSource routeSource, List<Point> coordinates,
                               String bearings, DirectionsRequestBuilder builder) {
        this.url = url;
        this.client = client;
        this.routeSource = routeSource;
        this.coordinates = coordinates;
        this.bearings = bearings;
        this.builder = builder;
    }

    public static DirectionsRequestBuilder builder(Context context, RouteSource routeSource) {
        return new DirectionsRequestBuilder(routeSource);
    }

    public RouteSource getRouteSource() {
        return routeSource;
    }

    /** Runs the request on the calling thread. */
    public Response<DirectionsResponse> executeCall() throws IOException {
        okhttp3.Response raw = client.newCall(new Request.Builder().url(url).build()).execute();
        if (!raw.isSuccessful()) {
            return Response.error(raw.body(), raw);
        }
        String json = raw.body().string();
        return new RouteOptionsInjector(this).applyRoutes(Response.success(DirectionsResponse.fromJson(json), raw));
    }

    // The options RouteOptionsInjector reads: the ones this request sends, none for the others.
    public String getProfile() { return builder.profile; }
    public List<Point> getCoordinates() { return coordinates; }
    /** The bearings string, under the fuller request's name for it. */
    public String getGraphName() { return bearings; }
    public Boolean getAlternatives() { return builder.alternatives; }
    public String getAccessToken() { return builder.accessToken; }
    public String getBaseUrl() { return builder.baseUrl; }
    public String getGeometries() { return "polyline6"; }
    public String getOverview() { return "full"; }
    public Boolean getSteps() { return true; }
    public String getWaypointIndices() { return null; }
    public String getWaypointNames() { return null; }
    public String getWaypointTargets() { return null; }
    public Boolean getContinueStraight() { return null; }
    public String getAnnotations() { return null; }
    public String getApproaches() { return null; }
    public String getLanguage() { return null; }
    public String getRadiuses() { return null; }
    /** The user the path names: directions/v5/mapbox/. */
    public String getUser() { return "mapbox"; }
    public Boolean getVoiceInstructions() { return null; }
    public Boolean getBannerInstructions() { return null; }
    public Boolean getRoundaboutExits() { return null; }
    public String getExclude() { return null; }
    public String getVoiceUnits() { return null; }

    public static class DirectionsRequestBuilder {
        private final RouteSource routeSource;
        private final List<Point> waypoints = new ArrayList<>();
        private String baseUrl;
        private String profile;
        private String accessToken;
        private Point origin;
        private Point destination;
        private Boolean alternatives;
        private OkHttpClient okHttpClient;
        private Double angle;
        private Double tolerance;
        private Map<String, String> additionalOptions;
        private List<PointWithBearing> latestLocations;
        private WayId currentWayId;

        DirectionsRequestBuilder(RouteSource routeSource) {
            this.routeSource = routeSource;
        }

        public DirectionsRequestBuilder baseUrl(String baseUrl) { this.baseUrl = baseUrl; return this; }

        public DirectionsRequestBuilder profile(String profile) { this.profile = profile; return this; }

        public DirectionsRequestBuilder accessToken(String accessToken) { this.accessToken = accessToken; return this; }

        public DirectionsRequestBuilder origin(Point origin) { this.origin = origin; return this; }

        public DirectionsRequestBuilder destination(Point destination) { this.destination = destination; return this; }

        public DirectionsRequestBuilder addWaypoint(Point waypoint) { waypoints.add(waypoint); return this; }

        public DirectionsRequestBuilder alternatives(Boolean alternatives) { this.alternatives = alternatives; return this; }

        public DirectionsRequestBuilder okHttpClient(OkHttpClient client) { this.okHttpClient = client; return this; }

        /** The origin's bearing: its angle and the tolerance around it. */
        public DirectionsRequestBuilder bearing(Double angle, Double tolerance) {
            this.angle = angle;
            this.tolerance = tolerance;
            return this;
        }

        public DirectionsRequestBuilder additionalOptions(Map<String, String> options) { this.additionalOptions = options; return this; }

        public DirectionsRequestBuilder latestLocations(List<PointWithBearing> locations) { this.latestLocations = locations; return this; }

        public DirectionsRequestBuilder currentWayId(WayId wayId) { this.currentWayId = wayId; return this; }

        public DirectionsRequest2 build() {
            List<Point> points = new ArrayList<>();
            points.add(origin);
            points.addAll(waypoints);
            points.add(destination);
            StringBuilder coordinates = new StringBuilder();
            StringBuilder bearings = new StringBuilder();
            for (int i = 0; i < points.size(); i++) {
                if (i > 0) {
                    coordinates.append(';');
                    bearings.append(';');
                }
                coordinates.append(points.get(i).longitude()).append(',').append(points.get(i).latitude());
                if (i == 0 && angle != null && tolerance != null) {
                    bearings.append(angle).append(',').append(tolerance);
                }
            }
            HttpUrl.Builder url = HttpUrl.get(baseUrl).newBuilder()
                    .addPathSegments("directions/v5/mapbox/" + profile)
                    .addPathSegment(coordinates.toString())
                    .addQueryParameter("access_token", accessToken)
                    .addQueryParameter("geometries", "polyline6")
                    .addQueryParameter("overview", "full")
                    .addQueryParameter("steps", "true")
                    .addQueryParameter("bearings", bearings.toString());
            if (alternatives != null) {
                url.addQueryParameter("alternatives", alternatives.toString());
            }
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
            if (currentWayId != null) {
                url.addQueryParameter("latest_way_id", String.valueOf(currentWayId.getWayId()));
            }
            if (additionalOptions != null) {
                for (Map.Entry<String, String> option : additionalOptions.entrySet()) {
                    url.addQueryParameter(option.getKey(), option.getValue());
                }
            }
            return new DirectionsRequest2(url.build(), okHttpClient, routeSource, points, bearings.toString(), this);
        }
    }
}
