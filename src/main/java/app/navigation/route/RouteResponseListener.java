package app.navigation.route;

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

import com.mapbox.api.directions.v5.models.DirectionsResponse;

/**
 * Registered with RouteFetcher. Each request ends in exactly one of these two calls. The response
 * passed in may be null.
 */
public interface RouteResponseListener {

  /**
   * Called with the response of a Directions API request.
   *
   * @param response          the new response from the API.
   * @param intialRouteResult the route progress the request was made for.
   */
  void onRouteResponse(DirectionsResponse response, RouteProgress intialRouteResult);

  /**
   * Called when a Directions API request fails.
   *
   * @param throwable the error.
   */
  void onRouteError(Throwable throwable);
}
