/*
 * Copies a request's parameters into every route of a successful directions response so each route
 * carries the options that produced it. applyRoutes passes unsuccessful, empty-bodied or
 * route-less responses through unchanged; otherwise buildRoutes rebuilds each route with a
 * RouteOptions filled from the DirectionsRequest's getters and the response uuid. The result is
 * wrapped in a fresh successful Retrofit response built around the original raw request.
 */
package app.navigation4;

import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RouteOptions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class RouteOptionsInjector {

  private final DirectionsRequest directionsRequest;

  public RouteOptionsInjector(DirectionsRequest call) {
    this.directionsRequest = call;
  }

  /**
   * Produces one new route per input route, in the same order, each holding its own RouteOptions
   * built from the same request values.
   */
  private List<DirectionsRoute> buildRoutes(Response<DirectionsResponse> originalResponse) {
    List<DirectionsRoute> routes = originalResponse.body().routes();
    List<DirectionsRoute> routeList = new ArrayList<>();

    for (DirectionsRoute route : routes) {
      // The request id is the response's uuid, as the directions library's response factory gives it; a
      // response without one gets an empty request id instead of null.
      String routeRequestUuid = originalResponse.body().uuid();
      routeList.add(
              route.toBuilder()
                      .routeOptions(RouteOptions.builder()
                              .profile(directionsRequest.getProfile())
                              .coordinates(directionsRequest.getCoordinates())
                              .waypointIndices(directionsRequest.getWaypointIndices())
                              .waypointNames(directionsRequest.getWaypointNames())
                              .waypointTargets(directionsRequest.getWaypointTargets())
                              .continueStraight(directionsRequest.getContinueStraight())
                              .annotations(directionsRequest.getAnnotations())
                              .approaches(directionsRequest.getApproaches())
                              .bearings(directionsRequest.getGraphName())
                              .alternatives(directionsRequest.getAlternatives())
                              .language(directionsRequest.getLanguage())
                              .radiuses(directionsRequest.getRadiuses())
                              .user(directionsRequest.getUser())
                              .voiceInstructions(directionsRequest.getVoiceInstructions())
                              .bannerInstructions(directionsRequest.getBannerInstructions())
                              .roundaboutExits(directionsRequest.getRoundaboutExits())
                              .geometries(directionsRequest.getGeometries())
                              .overview(directionsRequest.getOverview())
                              .steps(directionsRequest.getSteps())
                              .exclude(directionsRequest.getExclude())
                              .voiceUnits(directionsRequest.getVoiceUnits())
                              .accessToken(directionsRequest.getAccessToken())
                              .requestUuid(routeRequestUuid != null ? routeRequestUuid : "")
                              .baseUrl(directionsRequest.getBaseUrl())
                              .build()
                      ).build()
      );
    }
    return routeList;
  }

  /**
   * The body is read only after isSuccessful is true, and routes() only after the body is known
   * non-null.
   */
  private boolean hasNoRoutes(Response<DirectionsResponse> response) {
    return !response.isSuccessful()
            || response.body() == null
            || response.body().routes().isEmpty();
  }

  public Response<DirectionsResponse> applyRoutes(Response<DirectionsResponse> response) {
    if (hasNoRoutes(response)) {
      return response;
    }

    DirectionsResponse body = response
            .body()
            .toBuilder()
            .routes(buildRoutes(response))
            .build();
    // Retrofit's Response.success rejects a raw response whose code is not 2xx, so the rebuilt raw
    // response carries code 200 with the original protocol, headers and request; the original
    // status code and message are replaced.
    okhttp3.Response rawResponse = new okhttp3.Response.Builder()
            .code(200)
            .message("OK")
            .protocol(response.raw().protocol())
            .headers(response.headers())
            .request(response.raw().request())
            .build();

    return Response.success(body, rawResponse);
  }
}
