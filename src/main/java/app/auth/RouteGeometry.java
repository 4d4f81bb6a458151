package app.auth;

import android.location.Location;

import app.navigation4.RouteSnapper;
import app.route.zoom.RouteResponse;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.Collections;
import java.util.List;

/**
 * A Class which contains utility functions for the route.
 *
 */
public class RouteGeometry {
  /**
   * Snapping to the current location takes precedence whenever both progress and location exist.
   * The decoded route geometry is used otherwise, and an empty list if neither is available.
   */
  public static List<Point> getRouteCoordinates(RouteResponse response) {
    if (response.progress() != null && response.location() != null) {
      return getCoordinatesFromLocation(response.progress(), response.location());
    }
    if (response.route() != null) {
      return decodeGeometry(response.route());
    }
    return Collections.emptyList();
  }

  /**
   * A Method which returns a {@code List} of {@link Point}s decoded from the route geometry
   *
   * @return List of Point coordinates
   */
  private static List<Point> decodeGeometry(DirectionsRoute route) {
    if (route != null && route.geometry() != null) {
      // This must match the precision the geometry was encoded with, or every decoded coordinate
      // is off by a power of ten.
      int routePrecision = 6; //  Polyline precision.
      return LineString.fromPolyline(route.geometry(), routePrecision).coordinates();
    }
    return Collections.emptyList();
  }

  /**
   * A Method which returns a {@code List} of {@link Point}s that fall on the route geometry
   * of the given {@link RouteProgress}, snapped with the given {@code Location}
   *
   * @return List of Point coordinates
   */
  private static List<Point> getCoordinatesFromLocation(
      RouteProgress routeProgress, Location location) {
    if (routeProgress == null) {
      return Collections.emptyList();
    } else {
      return RouteSnapper.snapFirstPoint(
          routeProgress.geometry(), new LatLng(location.getLatitude(), location.getLongitude()));
    }
  }

  /**
   * Get the current speed based on given location changes.
   *
   * @param location latest location change event
   * @return int current speed
   */
  public static int speedKmh(Location location) {
    // getSpeed is in meters per second. Multiplying by 3.6 gives km/h, and the cast truncates, so
    // 5.5 m/s gives 19.
    return (int) (location.getSpeed() * 3.6);
  }
}
