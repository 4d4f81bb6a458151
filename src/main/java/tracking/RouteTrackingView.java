package tracking;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

/**
 * A view that follows the route: told when the preview is ready and when the route changes.
 */
public interface RouteTrackingView {
    void onReady();

    void onRouteChanged(DirectionsRoute route);
}
