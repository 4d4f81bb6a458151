/*
 * Picks the displayed route closest to a map click and makes it the selected one. onMapClick reads
 * the line-to-route map and the route list from the RouteDisplayManager. It measures the distance
 * in meters from the click to the nearest point of each route line, takes the smallest, and asks
 * the manager to select that route's index. The selection listener and the logger are told only
 * when the manager reports an actual change.
 */
package app.navigation5;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.data.repository.NavigationRepositories;
import com.mapbox.turf.TurfMeasurement;
import com.mapbox.turf.TurfMisc;

/**
 * Handles map clicks and selects the route nearest to the clicked point.
 */
class RouteClickHandler implements MapboxMap.OnMapClickListener {

    private final RouteDisplayManager routeManager;
    private RouteSelectionListener selectionListener;
    private NavigationRepositories logger;
    /**
     * Checked in shouldIgnoreClick; nothing in this class changes it, so it stays true.
     */
    private boolean enabled = true;

    RouteClickHandler(RouteDisplayManager manager, NavigationRepositories logger) {
        this.routeManager = manager;
        this.logger = logger;
    }

    private Point nearestPoint(Point clickPoint, LineString line) {
        if (line == null) {
            return null;
        }

        // Uses Turf to snap the click to the closest point along the line's coordinates.
        return (Point) TurfMisc.nearestPointOnLine(clickPoint, line.coordinates()).geometry();
    }

    private boolean shouldIgnoreClick(HashMap<LineString, DirectionsRoute> routesByLine) {
        return routesByLine == null
                || routesByLine.isEmpty()
                || !enabled;
    }

    private void mapDistances(
            HashMap<Double, DirectionsRoute> map,
            Point clickPoint,
            HashMap<LineString, DirectionsRoute> routesByLine) {
        for (LineString line : routesByLine.keySet()) {
            Point nearest = nearestPoint(clickPoint, line);

            // The display manager stores a single route under a null line. In that case the loop
            // stops at once and no distance is recorded, so no route is chosen.
            if (nearest == null) {
                break;
            }

            Double distance = TurfMeasurement.distance(clickPoint, nearest, "meters");
            // Entries are keyed by distance, so when two routes are exactly the same distance
            // away, only the one put last is kept.
            map.put(distance, routesByLine.get(line));
        }
    }

    private void selectClosestRoute(
            LatLng latLng,
            HashMap<LineString, DirectionsRoute> routesByLine,
            List<DirectionsRoute> routes) {

        HashMap<Double, DirectionsRoute> map = new HashMap<>();
        Point clickPoint = Point.fromLngLat(
                latLng.getLongitude(),
                latLng.getLatitude()
        );

        mapDistances(map, clickPoint, routesByLine);

        List<Double> distances = new ArrayList<>(map.keySet());
        // Ascending order puts the closest route first: distances of 12 m and 40 m choose the
        // route that is 12 m away.
        Collections.sort(distances);

        if (distances.size() == 0) {
            return;
        }

        DirectionsRoute closestRoute = map.get(distances.get(0));
        // indexOf compares with equals against the manager's current list; -1 means the route is
        // no longer there.
        int routeIndex = routes.indexOf(closestRoute);

        if (routeIndex == -1) {
            return;
        }

        boolean routeChanged = routeManager.selectRoute(routeIndex);
        // The logger is reached only when a listener is set, so a selection made without a
        // listener is not counted.
        if (selectionListener != null && routeChanged) {
            selectionListener.onRouteSelected(routes.get(routeIndex));

            if (logger != null) {
                logger.setCount("MapChange", routeIndex);
            }
        }
    }

    void setSelectionListener(RouteSelectionListener listener) {
        selectionListener = listener;
    }

    @Override
    public boolean onMapClick(LatLng latLng) {
        HashMap<LineString, DirectionsRoute> routesByLine = routeManager.getRoutesByLine();

        if (shouldIgnoreClick(routesByLine)) {
            return false;
        }

        selectClosestRoute(latLng, routesByLine, routeManager.getRoutes());
        // Returns false on every path, so the click is never reported as consumed.
        return false;
    }
}
