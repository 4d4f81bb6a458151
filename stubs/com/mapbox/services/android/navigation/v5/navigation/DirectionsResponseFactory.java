// Stand-in for the Mapbox navigation SDK's DirectionsResponseFactory (not served): a successful answer's routes
// get RouteOptions from the request that asked them; other answers pass as they are.
package com.mapbox.services.android.navigation.v5.navigation;

import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RouteOptions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

class DirectionsResponseFactory {
  private final BaladDirections directions;

  DirectionsResponseFactory(BaladDirections directions) {
    this.directions = directions;
  }

  Response<DirectionsResponse> generate(Response<DirectionsResponse> response) {
    if (!response.isSuccessful() || response.body() == null || response.body().routes().isEmpty()) {
      return response;
    }
    String uuid = response.body().uuid();
    List<DirectionsRoute> routes = new ArrayList<>();
    for (DirectionsRoute route : response.body().routes()) {
      routes.add(route.toBuilder().routeOptions(RouteOptions.builder()
          .profile(directions.profile())
          .coordinates(directions.coordinates())
          .waypointIndices(directions.waypointIndices())
          .waypointNames(directions.waypointNames())
          .waypointTargets(directions.waypointTargets())
          .continueStraight(directions.continueStraight())
          .annotations(directions.annotation())
          .approaches(directions.approaches())
          .bearings(directions.bearing())
          .alternatives(directions.alternatives())
          .language(directions.language())
          .radiuses(directions.radius())
          .user(directions.user())
          .voiceInstructions(directions.voiceInstructions())
          .bannerInstructions(directions.bannerInstructions())
          .roundaboutExits(directions.roundaboutExits())
          .geometries(directions.geometries())
          .overview(directions.overview())
          .steps(directions.steps())
          .exclude(directions.exclude())
          .voiceUnits(directions.voiceUnits())
          .accessToken(directions.accessToken())
          .requestUuid(uuid != null ? uuid : "")
          .baseUrl(directions.baseUrl())
          .build()).build());
    }
    okhttp3.Response raw = new okhttp3.Response.Builder()
        .code(200)
        .message("OK")
        .protocol(response.raw().protocol())
        .headers(response.headers())
        .request(response.raw().request())
        .build();
    return Response.success(response.body().toBuilder().routes(routes).build(), raw);
  }
}
