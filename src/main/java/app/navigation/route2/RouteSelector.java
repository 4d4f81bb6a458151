/*
 * Picks which route from a fresh directions response should replace the current one. With no
 * response or no routes it returns null, and with no current route or only one candidate it
 * returns the first route. Otherwise it joins each route's leg summaries and returns the candidate
 * whose text has the smallest EditDistance from the current route's.
 */
package app.navigation.route2;

import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RouteLeg;

import java.util.List;

public class RouteSelector {
    private DirectionsRoute closestRoute(DirectionsRoute currentRoute, List<DirectionsRoute> routes) {
        int closest = 0;
        int minDistance = Integer.MAX_VALUE;
        String currentStepsSummary = legSummaries(currentRoute);
        for (int i = 0; i < routes.size(); i++) {
            String newStepsSummary = legSummaries(routes.get(i));
            int newDistance = EditDistance.editDistance(currentStepsSummary, newStepsSummary);
            // Strict less-than keeps the earliest route on ties: for example, distances 4, 2, 2
            // select index 1.
            if (newDistance < minDistance) {
                closest = i;
                minDistance = newDistance;
            }
        }
        return routes.get(closest);
    }

    private DirectionsRoute chooseRoute(List<DirectionsRoute> sdkRoutes, DirectionsRoute sdkCurrentRoute, DirectionsRoute currentRoute) {
        return (sdkRoutes.size() > 1) ? closestRoute(currentRoute, sdkRoutes) : sdkCurrentRoute;
    }

    private boolean isValidRoute(DirectionsRoute directionsRoute) {
        return (directionsRoute != null);
    }

    private boolean hasRoutes(DirectionsResponse response) {
        return (response != null && !response.routes().isEmpty());
    }

    private String legSummaries(DirectionsRoute route) {
        List<RouteLeg> legs = route.legs();
        StringBuilder summaries = new StringBuilder();
        // Legs are joined with no separator, so summaries "A" + "BC" and "AB" + "C" produce the
        // same text and count as identical.
        for (RouteLeg leg : legs)
            summaries.append(leg.summary());
        return summaries.toString();
    }

    public DirectionsRoute selectRoute(DirectionsResponse response, DirectionsRoute route) {
        if (hasRoutes(response)) {
            List<DirectionsRoute> routes = response.routes();
            DirectionsRoute sdkCurrentRoute = routes.get(0);
            return isValidRoute(route) ? chooseRoute(routes, sdkCurrentRoute, route) : sdkCurrentRoute;
        }
        return null;
    }
}
