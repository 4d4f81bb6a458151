package app.navigation.route;

import android.location.Location;

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

import com.mapbox.api.directions.v5.models.DirectionsResponse;

/**
 * Receives each new directions response and location update paired with the current route
 * progress, plus the end of navigation.
 */
public abstract class RouteListener {

    /**
     * @param response      the new response from the API.
     * @param routeProgress the current route progress.
     */
    public abstract boolean onRouteResponse(DirectionsResponse response, RouteProgress routeProgress);

    public abstract void onNavigationStopped();

    /** A new route is being asked for after leaving the route. */
    public void onRerouteRequesting() {}

    /**
     * @param location      the location update
     * @param routeProgress the current route progress.
     */
    public abstract boolean onLocationUpdate(Location location, RouteProgress routeProgress);
}
