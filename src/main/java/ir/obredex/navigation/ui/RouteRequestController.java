/*
 * Keeps the current route for the navigation screen and registers itself as the route request
 * engine's callback. It loads the route and request parameters from a start config and replaces
 * the route when a response parses to one. Each current route or error message is passed to a
 * RouteListener, and raw locations are recorded as they arrive.
 */
package ir.obredex.navigation.ui;

import navigation.NavigationStartConfig;

import navigation.RouteLoader;

import navigation.RouteResponseParser;

import android.location.Location;

import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RouteOptions;
import com.mapbox.api.directions.v5.models.RouteSource;

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

import util.RingBuffer;

import routerequest.RouteRequestCallback;
import routerequest.RouteRequestEngine;

class RouteRequestController implements RouteRequestCallback {
  private final RouteRequestEngine routeEngine;
  private final RouteLoader requestParams;
  private final RouteListener routeListener;
  /**
   * Recent raw locations, held in a RingBuffer created with capacity 10.
   */
  private final RingBuffer<Location> locationHistory = new RingBuffer<>(10);
  private final RouteResponseParser routeResponseParser;
  private DirectionsRoute currentRoute;
  private Location lastLocation;
  private RouteSource routeSource;
  private RouteOptions routeOptions;

  RouteRequestController(
      RouteRequestEngine routeEngine, RouteLoader requestParams, RouteListener routeListener) {
    this.routeEngine = routeEngine;
    this.requestParams = requestParams;
    this.routeListener = routeListener;
    this.routeResponseParser = new RouteResponseParser();
    // Registered at construction, so responses can arrive as soon as the engine is used; release
    // undoes this.
    this.routeEngine.setCallback(RouteRequestController.this);
  }

  private void setRouteOptions(RouteOptions routeOptions) {
    this.routeOptions = routeOptions;
  }

  private void handleRouteUpdate(NavigationStartConfig config) {

    // Request parameters reach the engine before the route is taken over, and the route's own
    // options are kept alongside it.
    routeEngine.setRequestParams(config.getRequestParams());

    DirectionsRoute route = config.getRoute();
    setRouteOptions(route.routeOptions());
    setCurrentRoute(route);
  }

  private boolean hasRoutes(DirectionsResponse response) {
    return response != null && !response.routes().isEmpty();
  }

  @Override
  public void onRouteResponse(DirectionsResponse response, RouteProgress progress) {
    // The route changes only when the response has at least one route and the parser returns one
    // built against the current route; otherwise the current route stays. onRouteDone runs in
    // every case.
    if (hasRoutes(response)) {
      DirectionsRoute offRoute =
          routeResponseParser.parse(response, currentRoute);
      if (offRoute != null) {
        setCurrentRoute(offRoute);
      }
    }
    onRouteDone();
  }

  @Override
  public void onRouteFailure(Throwable e) {
    // The throwable's message may be null and is passed on as is.
    notifyRouteError(e.getMessage());
    onRouteDone();
  }

  void onRouteDone() {}

  void notifyRequestStart() {
    routeEngine.onRequestStart();
  }

  void updateFromState(NavigationStartConfig config) {
    handleRouteUpdate(config);
  }

  void resetRoute() {
    // The engine is told a request is starting before it is reset.
    notifyRequestStart();
    routeEngine.reset();
  }

  void setCurrentRoute(DirectionsRoute route) {
    this.currentRoute = route;
    // Each new current route reaches the listener at once, including the one from the start
    // config.
    routeListener.onRouteReceived(route);
  }

  public void addLocation(Location location) {
    lastLocation = location;
    locationHistory.addLast(location);
  }

  void notifyRouteError(String message) {
    routeListener.onRouteError(message);
  }

  /** Makes the start config's route current, with its request options. */
  void start(NavigationStartConfig config) {
    updateFromState(config);
  }

  void onRawLocation(Location location) {
    addLocation(location);
  }

  /** Stops listening to the engine and forgets the request under way. */
  void release() {
    routeEngine.setCallback(null);
    routeEngine.reset();
  }

  void setRouteSource(RouteSource source) {
    this.routeSource = source;
    routeEngine.setSource(source);
  }
}
