package route;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

/**
 * Told when the followed route was refreshed (new traffic and times), with the leg the navigation is on.
 */
public interface RouteRefreshListener {
    void onRouteRefreshed(DirectionsRoute route, int legIndex);
}
