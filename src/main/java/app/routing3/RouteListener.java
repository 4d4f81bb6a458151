/*
 * Callback told when a DirectionsRoute arrives or is cleared.
 */
package app.routing3;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

public interface RouteListener {

    void onRouteReceived(DirectionsRoute route);

    void onRouteCleared();
}
