package navigation;

import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;

import java.util.List;

/**
 * Picks the route to follow from a directions response: the first one, or null when it is the route
 * already followed (same geometry).
 */
public class RouteResponseParser {

    public DirectionsRoute parse(DirectionsResponse response, DirectionsRoute currentRoute) {
        List<DirectionsRoute> routes = response.routes();
        if (routes == null || routes.isEmpty()) {
            return null;
        }
        DirectionsRoute route = routes.get(0);
        if (currentRoute != null && route.geometry() != null && route.geometry().equals(currentRoute.geometry())) {
            return null;
        }
        return route;
    }
}
