package routerequest;

import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

/**
 * Receives the result of a route request: the response with the progress it was asked at, or the failure.
 */
public interface RouteRequestCallback {
    void onRouteResponse(DirectionsResponse response, RouteProgress progress);

    void onRouteFailure(Throwable e);
}
