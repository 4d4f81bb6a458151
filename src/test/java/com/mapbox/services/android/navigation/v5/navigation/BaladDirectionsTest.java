/*
 * Builds a BaladDirections from two waypoints alone, without setting an origin or destination, and
 * checks that both points end up in coordinates.
 */
package com.mapbox.services.android.navigation.v5.navigation;

import static org.junit.Assert.assertEquals;

import com.mapbox.api.directions.v5.models.RouteSource;
import com.mapbox.geojson.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaladDirectionsTest {

  @Test
  public void waypointsWithoutOriginAndDestinationBuildARequest() {
    BaladDirections.Builder builder = BaladDirections.builder();
    builder.addWaypoint(Point.fromLngLat(51.38, 35.70));
    builder.addWaypoint(Point.fromLngLat(51.42, 35.72));

    // buildBaladDirection must accept a builder that holds only waypoints; a count other than 2
    // means points were dropped or added.
    BaladDirections directions = builder.buildBaladDirection(RouteSource.createOnlineRouteSource());

    assertEquals(2, directions.coordinates().size());
  }
}
