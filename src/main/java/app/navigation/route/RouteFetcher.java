/*
 * Builds and sends reroute requests for a route in progress and hands the results to registered
 * listeners. requestRoute stores the progress, and buildRouteRequest turns the location, progress
 * and recent raw fixes into a DirectionsRequest builder. startRoute then builds that request and
 * sends it with the one shared callback. The fetching flag is set in startRoute and cleared in
 * either callback, so requestRoute drops calls while a request is outstanding.
 * setNavigationSession must be called before a request is built, because query parameters and
 * request settings come from the session.
 */
package app.navigation.route;

import com.mapbox.core.utils.TextUtils;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import app.auth.RouteStepHelper;
import app.data.repository.NavigationRepositories;
import app.navigation4.DirectionsRequest;
import app.reports.AppExtensionsKt;
import app.reports.EventLogger;
import app.store.DeviceStateProvider;
import app.store.SettingsState;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.RouteOptions;
import com.mapbox.api.directions.v5.models.RouteSource;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.PointWithBearing;

import ir.obredex.domain.entity.ConnectivityStateEntity;
import ir.obredex.navigation.core.navigation.NavigationSession;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logging.Logger2;

public class RouteFetcher {

    /**
     * Held weakly so the fetcher does not keep the context alive; once it is collected,
     * buildRouteRequest returns null and no request is sent.
     */
    private final WeakReference<Context> contextRef;
    private final String accessToken;
    private final SettingsState restrictionsProvider;
    private final NavigationRepositories telemetryReporter;
    private final DeviceStateProvider connectivityProvider;
    private NavigationSession navigationSession;
    /**
     * Progress the in-flight request was made for; handed back to listeners with the response so
     * they can relate the new route to it.
     */
    private RouteProgress currentRoute;
    private RouteSource routeSource;
    private long requestStartTime;
    /**
     * True from startRoute until onResponse or onFailure runs; requestRoute ignores calls while it
     * is set.
     */
    private boolean fetching;
    /**
     * Last built request, kept so cancel can abort its call.
     */
    private DirectionsRequest routeBuilder;
    private RouteStepHelper routeExtractor;
    /**
     * Copy-on-write, so listeners can be added or cleared while a notify loop is iterating without
     * a ConcurrentModificationException.
     */
    private final List<RouteResponseListener> listeners = new CopyOnWriteArrayList<>();

    public RouteFetcher(Context context, String accessToken,
                 SettingsState restrictionsProvider, NavigationRepositories telemetryReporter, DeviceStateProvider connectivityProvider) {
        this.accessToken = accessToken;
        this.contextRef = new WeakReference<>(context);
        this.routeExtractor = new RouteStepHelper();
        this.restrictionsProvider = restrictionsProvider;
        this.telemetryReporter = telemetryReporter;
        this.connectivityProvider = connectivityProvider;
    }

    /**
     * Approaches are only added when the original route options carried them.
     */
    private void addApproaches(RouteProgress routeProgress, DirectionsRequest.DirectionsRequestBuilder builder) {
        String[] approaches = buildApproaches(routeProgress);
        if (approaches != null) {
            builder.addApproaches(approaches);
        }
    }

    private void addDestination(List<Point> remainingCoordinates, DirectionsRequest.DirectionsRequestBuilder builder) {

        if (!remainingCoordinates.isEmpty()) {

            // Removes the last remaining coordinate from the caller's list, so the list left
            // behind holds only intermediate waypoints.
            Point destination = removeDestination(remainingCoordinates);

            builder.destination(destination);

        }
    }

    private void addRawLocations(List<Location> rawLocations, Location location, DirectionsRequest.DirectionsRequestBuilder builder) {
        if (rawLocations == null) {
            return;
        }
        List<PointWithBearing> rawPoints = new ArrayList<>(rawLocations.size());
        for (int i = 0; i < rawLocations.size(); i++) {
            Location raw = rawLocations.get(i);
            // skip the request location itself, it is already sent as the origin
            if (raw != location) {
                // Bearing and speed stay null when the fix does not report them, while the
                // accuracies come from the extension helpers.
                Double bearing = null;
                Double bearingAccuracy = null;
                Double speed = null;
                Double speedAccuracy = null;
                if (raw.hasBearing()) {
                    bearing = Double.valueOf(raw.getBearing());
                }
                bearingAccuracy = AppExtensionsKt.getBearingAccuracy(raw);
                if (raw.hasSpeed()) {
                    speed = (double) raw.getSpeed();
                }
                speedAccuracy = AppExtensionsKt.getSpeedAccuracy(raw);
                rawPoints.add(
                        new PointWithBearing(
                                raw.getLatitude(),
                                raw.getLongitude(),
                                bearing,
                                bearingAccuracy,
                                speed,
                                speedAccuracy,
                                raw.getTime()
                        )
                );
            }
        }
        // An empty list is still set when the only fix was the request location itself.
        builder.rawLocations(rawPoints);
    }

    private void addLanes(RouteProgress routeProgress, DirectionsRequest.DirectionsRequestBuilder builder) {
        // A null result means no waypoint names are added.
        String[] waypointNames = routeExtractor.getWaypointNames(routeProgress);
        if (waypointNames != null) {
            builder.addWaypointNames(waypointNames);
        }
    }

    private void addPoints(List<Point> remainingCoordinates, DirectionsRequest.DirectionsRequestBuilder builder) {
        if (!remainingCoordinates.isEmpty()) {

            for (Point point : remainingCoordinates) {
                builder.addWaypoint(point);
            }
        }
    }

    /**
     * Keeps the approach for the origin plus those of the waypoints not yet reached. With
     * approaches "a;b;c;d" for four coordinates and two remaining waypoints, copyOfRange takes
     * indexes 2 to 4, giving [c, d], and the result is [a, c, d]. Returns null when the options
     * have no approaches.
     */
    private String[] buildApproaches(RouteProgress routeProgress) {
        RouteOptions options = routeProgress.directionsRoute().routeOptions();
        if (options == null || TextUtils.isEmpty(options.approaches())) {
            return null;
        }

        String[] approaches = options.approaches().split(";");
        int coordinateSize = routeProgress.directionsRoute().routeOptions().coordinates().size();
        String[] remainingSteps = Arrays.copyOfRange(approaches, coordinateSize - routeProgress.remainingWaypoints(), coordinateSize);
        String currentToNext = approaches[0];

        // Rebuild approaches, including the approach from current location to next (index of 0)
        String[] newApproaches = new String[remainingSteps.length + 1];
        newApproaches[0] = currentToNext;
        System.arraycopy(remainingSteps, 0, newApproaches, 1, remainingSteps.length);
        return newApproaches;
    }

    private boolean isInvalidRequest(Context context, Location location, RouteProgress routeProgress) {
        return context == null || location == null || routeProgress == null;
    }

    /**
     * Mutates the list passed in and needs it to be non-empty; callers rely on the destination
     * being gone afterwards.
     */
    private Point removeDestination(List<Point> remainingCoordinates) {
        return remainingCoordinates.remove(remainingCoordinates.size() - 1);
    }

    private void reportConnectivity(long duration) {
        // Logs the response time together with whether the current connection is fast and a
        // numeric network type.
        ConnectivityStateEntity stateEntity = connectivityProvider.getConnectivityState();
        telemetryReporter.logRouteResponseTime(duration, stateEntity.isFastConnection(), ConnectivityStateEntity.getNetworkTypeValue(stateEntity.getNetworkType()));
    }

    private void notifyRouteReceived(DirectionsResponse response, RouteProgress previousRouteProgress) {
        for (RouteResponseListener listener : listeners) {
            listener.onRouteResponse(response, previousRouteProgress);
        }
    }

    private void notifyRouteFailed(Throwable throwable) {
        for (RouteResponseListener listener : listeners) {
            listener.onRouteError(throwable);
        }
    }

    public void addListener(RouteResponseListener routeResponseListener) {
        // A listener already registered is ignored, so each one is notified once per result.
        if (!listeners.contains(routeResponseListener)) {
            listeners.add(routeResponseListener);
        }
    }

    /**
     * Returns a builder carrying the current location as origin, the remaining waypoints and
     * destination, the query flags and the raw fixes. Returns null when the context is gone,
     * location or progress is null, or the remaining coordinates cannot be computed. sendRequestId
     * sets the faster flag and decides whether the old route's uuid is sent as request_id.
     */
    public DirectionsRequest.DirectionsRequestBuilder buildRouteRequest(Location location,
                                                                         RouteProgress routeProgress, List<Location> rawLocations, boolean sendRequestId) {

        Context context = contextRef.get();

        if (isInvalidRequest(context, location, routeProgress)) {
            return null;
        }

        Point location1 = Point.fromLngLat(location.getLongitude(), location.getLatitude());
        Double bearing = null;
        if (location.hasBearing()) {
            bearing = Double.valueOf(Float.valueOf(location.getBearing()).doubleValue());
        }
        // Defaults to 90 degrees when no accuracy is reported; bearing accuracy can only be read
        // from API 26 on.
        double bearingAccuracy = 90d;
        if (Build.VERSION.SDK_INT >= 26) {
            if (location.hasBearingAccuracy()) {
                bearingAccuracy = location.getBearingAccuracyDegrees();
            }
        }
        Map<String, String> queryParameters = navigationSession.getQueryParameters();
        // A null parameter map from the session is replaced with an empty TreeMap so the puts
        // below work.
        if (queryParameters == null) {
            queryParameters = new TreeMap<>();
        }
        queryParameters.put("reroute", Boolean.TRUE.toString());
        queryParameters.put("faster", String.valueOf(sendRequestId));
        String requestId = null;
        if (routeProgress.directionsRoute() != null) {
            requestId = routeProgress.directionsRoute().uuid();
        }
        // request_id is the uuid of the route being replaced, sent only when requested and
        // present.
        if (sendRequestId && requestId != null) {
            queryParameters.put("request_id", requestId);
        }
        // The three restriction flags are read from settings each time a request is built and sent
        // as "true" or "false".
        queryParameters.put("avoid_restriction_daily", String.valueOf(restrictionsProvider.getRestrictionSettings().isDailyAvoided()));
        queryParameters.put("avoid_restriction_even", String.valueOf(restrictionsProvider.getRestrictionSettings().isEvenOddAvoided()));
        queryParameters.put("avoid_restriction_pollution", String.valueOf(restrictionsProvider.getRestrictionSettings().isPollutionAvoided()));
        RouteOptions options = routeProgress.directionsRoute().routeOptions();

        // Reuses the original route options and the session's request settings, and passes
        // routeSource as set by setRouteSource, which is null until then.
        DirectionsRequest.DirectionsRequestBuilder directionsRequestBuilder = DirectionsRequest.builder(context, this.routeSource).requestSettings(navigationSession.getRequestSettings()).accessToken(accessToken).origin(location1, bearing, bearingAccuracy).queryParameters(queryParameters).routeOptions(options);
        if (navigationSession.getExtraSettings() != null) {
            directionsRequestBuilder.extraSettings(navigationSession.getExtraSettings());
        }

        List<Point> remainingCoordinates = this.routeExtractor.getRemainingCoordinates(routeProgress);
        if (remainingCoordinates == null) {
            Logger2.e("An error occurred fetching a new route");
            return null;
        }
        // Order matters: addDestination removes the last coordinate so addPoints sees only the
        // intermediate ones. With remaining [A, B, C], C becomes the destination and A, B become
        // waypoints; in the other order C would also be sent as a waypoint.
        addDestination(remainingCoordinates, directionsRequestBuilder);
        addPoints(remainingCoordinates, directionsRequestBuilder);
        addLanes(routeProgress, directionsRequestBuilder);
        addApproaches(routeProgress, directionsRequestBuilder);
        addRawLocations(rawLocations, location, directionsRequestBuilder);
        directionsRequestBuilder.progressState(routeProgress.progressState());
        return directionsRequestBuilder;
    }

    public void cancel() {
        // Nothing to abort before startRoute has built a request.
        if (routeBuilder != null) {
            routeBuilder.cancelCall();
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void requestRoute(Location location, RouteProgress routeProgress, List<Location> rawLocations) {
        // requestRoute always passes sendRequestId as true. If the request cannot be built,
        // startRoute gets null and fetching stays false.
        if (fetching) {
            return;
        }
        currentRoute = routeProgress;
        startRoute(buildRouteRequest(location, routeProgress, rawLocations, true));
    }

    /**
     * Shared by every request, it reads currentRoute and requestStartTime from the fetcher, so
     * both describe the latest startRoute.
     */
    private Callback<DirectionsResponse> routeCallback = new Callback<DirectionsResponse>() {
        @Override
        public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
            fetching = false;
            // Elapsed time since startRoute, in milliseconds.
            long time = System.currentTimeMillis() - requestStartTime;
            reportConnectivity(time);
            // Retrofit gives a null body for unsuccessful HTTP responses, so listeners may receive
            // a null response here.
            notifyRouteReceived(response.body(), currentRoute);
        }

        @Override
        public void onFailure(Call<DirectionsResponse> call, Throwable throwable) {
            EventLogger.getInstance().d("DirectionsFailure");
            fetching = false;
            notifyRouteFailed(throwable);
        }
    };

    public void startRoute(DirectionsRequest.DirectionsRequestBuilder builder) {
        // Null builders are ignored, so failures from buildRouteRequest send nothing. The flag and
        // start time are set before sending so the callback can read them.
        if (builder != null) {
            this.fetching = true;
            this.requestStartTime = System.currentTimeMillis();
            this.routeBuilder = builder.build();
            this.routeBuilder.getRoute(this.routeCallback);
        }
    }

    public void setRouteSource(RouteSource routeSource) {
        this.routeSource = routeSource;
    }

    /**
     * Must be set before buildRouteRequest, which reads query parameters, request settings and
     * extra settings from it.
     */
    public void setNavigationSession(NavigationSession navigationSession) {
        this.navigationSession = navigationSession;
    }
}
