package reroute;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

/**
 * Told of a route faster than the one followed.
 */
public interface FasterRouteListener {
    void fasterRouteFound(DirectionsRoute directionsRoute);
}
