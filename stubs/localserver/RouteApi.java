// Stand-in for the app's servers (local replacement server): the driving directions of app/navigation4/
// DirectionsRequest (GET directions/v5/mapbox/{profile}/{lng,lat;...} under directionUrl), computed on the small road
// graph of roads.json: each point goes to its nearest node, the legs are the fastest paths between them (Dijkstra on
// time), and with alternatives=true the fastest path that leaves out one road of the first is added. Roads of a zone
// are left out when the request's "avoid_restriction_<zone>" is true. Answered in the JSON of the directions models
// (DirectionsResponse with the graph's zones as restriction options, DirectionsRoute with its line as a feature collection, RouteLeg, LegStep
// with its road's index in roads.json, from 1, as its way id); no road near a point, or no path, is a 422 NoRoute.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RouteApi {

    static final String PATH = "/directions/v5/mapbox/";
    /** A point is on the graph when a node lies within this distance, in metres. */
    private static final double NEAR = 2000;

    private final ServerData data;
    private final List<JsonObject> nodes = new ArrayList<>();
    private final List<JsonObject> roads = new ArrayList<>();

    RouteApi(ServerData data) {
        this.data = data;
        for (JsonElement node : data.roads.getAsJsonArray("nodes")) nodes.add(node.getAsJsonObject());
        for (JsonElement road : data.roads.getAsJsonArray("roads")) roads.add(road.getAsJsonObject());
    }

    /** Status and body for a directions path ".../{profile}/{coordinates}" with its query. */
    Object[] directions(String path, Map<String, String> query) {
        // Only the last path segment is read, so the {profile} is ignored and every request is
        // routed as driving. The Mapbox Directions API also serves walking, cycling and
        // driving-traffic profiles.
        String[] pairs = path.substring(path.lastIndexOf('/') + 1).split(";");
        List<Integer> stops = new ArrayList<>();
        JsonArray waypoints = new JsonArray();
        for (String pair : pairs) {
            String[] lngLat = pair.split(",");
            double lng = Double.parseDouble(lngLat[0]), lat = Double.parseDouble(lngLat[1]);
            // Each point is matched to the closest graph node within NEAR, and that node's
            // position becomes the waypoint location. The Mapbox Directions API instead snaps a
            // coordinate to a point along a road.
            int nearest = nearest(lat, lng);
            if (nearest < 0) return noRoute("no road near " + pair);
            stops.add(nearest);
            JsonObject waypoint = new JsonObject();
            // The waypoint name here is always empty. The Mapbox Directions API gives the name of
            // the road the waypoint was snapped to.
            waypoint.addProperty("name", "");
            waypoint.add("location", lngLat(nodes.get(nearest)));
            waypoints.add(waypoint);
        }
        Set<Integer> avoided = new HashSet<>();
        for (int r = 0; r < roads.size(); r++) {
            JsonElement zone = roads.get(r).get("zone");
            if (zone != null && "true".equals(query.get("avoid_restriction_" + zone.getAsString()))) avoided.add(r);
        }
        List<List<Integer>> best = legs(stops, avoided);
        if (best == null) return noRoute("no path");
        JsonArray routes = new JsonArray();
        routes.add(route(stops, best, 0));
        // This stub adds at most one alternative. The Mapbox Directions API can return up to two
        // alternatives when alternatives=true.
        if ("true".equals(query.get("alternatives"))) {
            List<List<Integer>> alternative = null;
            double alternativeTime = Double.MAX_VALUE;
            for (List<Integer> leg : best) {
                for (int road : leg) {
                    Set<Integer> without = new HashSet<>(avoided);
                    without.add(road);
                    List<List<Integer>> other = legs(stops, without);
                    if (other != null && !other.equals(best) && time(other) < alternativeTime) {
                        alternative = other;
                        alternativeTime = time(other);
                    }
                }
            }
            if (alternative != null) routes.add(route(stops, alternative, 1));
        }
        JsonObject response = new JsonObject();
        response.addProperty("code", "Ok");
        response.add("routes", routes);
        response.add("waypoints", waypoints);
        response.add("restrictionOptions", restrictionOptions(best));
        // Taxis serve any trip with a route where the data lists taxi apps (TransitApi answers their plans).
        response.addProperty("taxi_available", data.transit.getAsJsonArray("taxiApps").size() > 0);
        response.addProperty("uuid", "route-" + String.join("-", Arrays.asList(pairs)).hashCode());
        return new Object[] {200, response};
    }

    /** RestrictionOptions: one restriction per zone of the graph, active where the first route crosses it. */
    private JsonObject restrictionOptions(List<List<Integer>> route) {
        JsonArray restrictions = new JsonArray();
        JsonArray options = new JsonArray();
        for (JsonObject road : roads) {
            if (road.get("zone") == null || options.contains(new com.google.gson.JsonPrimitive("avoid_restriction_" + road.get("zone").getAsString()))) continue;
            String zone = road.get("zone").getAsString();
            boolean crossed = false;
            for (List<Integer> leg : route) for (int r : leg) crossed |= road.equals(roads.get(r));
            JsonObject restriction = new JsonObject();
            restriction.addProperty("slug", "avoid_restriction_" + zone);
            restriction.addProperty("full_title", "The " + zone + " zone");
            restriction.addProperty("message", crossed ? "The route enters the " + zone + " zone" : "");
            restriction.addProperty("is_active", crossed);
            restrictions.add(restriction);
            options.add("avoid_restriction_" + zone);
        }
        JsonObject body = new JsonObject();
        body.add("options", options);
        body.add("restrictions", restrictions);
        return body;
    }

    private static Object[] noRoute(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", "NoRoute");
        body.addProperty("message", message);
        // This stub answers NoRoute with HTTP 422. The Mapbox Directions API reports NoRoute with
        // HTTP 200.
        return new Object[] {422, body};
    }

    private int nearest(double lat, double lng) {
        int nearest = -1;
        double distance = NEAR;
        for (int n = 0; n < nodes.size(); n++) {
            double d = metres(lat, lng, nodes.get(n).get("lat").getAsDouble(), nodes.get(n).get("lng").getAsDouble());
            if (d <= distance) {
                nearest = n;
                distance = d;
            }
        }
        return nearest;
    }

    /** The roads of the fastest path between each pair of stops, or null where one has none. */
    private List<List<Integer>> legs(List<Integer> stops, Set<Integer> avoided) {
        List<List<Integer>> legs = new ArrayList<>();
        for (int i = 0; i + 1 < stops.size(); i++) {
            List<Integer> leg = fastest(stops.get(i), stops.get(i + 1), avoided);
            if (leg == null) return null;
            legs.add(leg);
        }
        return legs;
    }

    /** Dijkstra on travel time over the two-way roads; the roads in order, or null. */
    private List<Integer> fastest(int from, int to, Set<Integer> avoided) {
        double[] time = new double[nodes.size()];
        int[] via = new int[nodes.size()];
        boolean[] done = new boolean[nodes.size()];
        Arrays.fill(time, Double.MAX_VALUE);
        Arrays.fill(via, -1);
        time[from] = 0;
        while (true) {
            int next = -1;
            for (int n = 0; n < nodes.size(); n++) {
                if (!done[n] && time[n] < Double.MAX_VALUE && (next < 0 || time[n] < time[next])) next = n;
            }
            if (next < 0) return null;
            if (next == to) break;
            done[next] = true;
            for (int r = 0; r < roads.size(); r++) {
                if (avoided.contains(r)) continue;
                int other = other(r, next);
                if (other >= 0 && time[next] + seconds(r) < time[other]) {
                    time[other] = time[next] + seconds(r);
                    via[other] = r;
                }
            }
        }
        List<Integer> path = new ArrayList<>();
        for (int n = to; n != from; n = other(via[n], n)) path.add(0, via[n]);
        return path;
    }

    private int other(int road, int node) {
        int a = index(roads.get(road).get("from").getAsString()), b = index(roads.get(road).get("to").getAsString());
        return a == node ? b : b == node ? a : -1;
    }

    private int index(String id) {
        for (int n = 0; n < nodes.size(); n++) if (nodes.get(n).get("id").getAsString().equals(id)) return n;
        return -1;
    }

    private double length(int road) {
        JsonObject a = nodes.get(index(roads.get(road).get("from").getAsString()));
        JsonObject b = nodes.get(index(roads.get(road).get("to").getAsString()));
        return metres(a.get("lat").getAsDouble(), a.get("lng").getAsDouble(), b.get("lat").getAsDouble(), b.get("lng").getAsDouble());
    }

    private double seconds(int road) {
        return length(road) / (roads.get(road).get("speed").getAsDouble() / 3.6);
    }

    private double time(List<List<Integer>> legs) {
        double total = 0;
        for (List<Integer> leg : legs) for (int road : leg) total += seconds(road);
        return total;
    }

    /** DirectionsRoute: one leg per pair of stops, one step per road and an arrival step. */
    private JsonObject route(List<Integer> stops, List<List<Integer>> legs, int index) {
        JsonArray legArray = new JsonArray();
        List<JsonObject> line = new ArrayList<>();
        double distance = 0, duration = 0;
        for (int l = 0; l < legs.size(); l++) {
            JsonArray steps = new JsonArray();
            int node = stops.get(l);
            double legDistance = 0, legDuration = 0;
            List<String> names = new ArrayList<>();
            for (int road : legs.get(l)) {
                int next = other(road, node);
                String name = roads.get(road).get("name").getAsString();
                if (!names.contains(name)) names.add(name);
                JsonObject step = step(name, steps.size() == 0 ? "depart" : "turn", node, Arrays.asList(nodes.get(node), nodes.get(next)),
                        length(road), seconds(road));
                // The road's map way: its place in roads.json.
                JsonObject wayId = new JsonObject();
                wayId.addProperty("distanceAlongGeometry", 0);
                wayId.addProperty("wayId", road + 1);
                JsonArray wayIds = new JsonArray();
                wayIds.add(wayId);
                step.add("way_ids", wayIds);
                steps.add(step);
                if (line.isEmpty()) line.add(nodes.get(node));
                line.add(nodes.get(next));
                legDistance += length(road);
                legDuration += seconds(road);
                node = next;
            }
            // The arrival step is zero long: it runs on no way (an empty list; the app sends every step's ways).
            JsonObject arrive = step("", "arrive", node, Arrays.asList(nodes.get(node), nodes.get(node)), 0, 0);
            arrive.add("way_ids", new JsonArray());
            steps.add(arrive);
            // Each step's banner tells the maneuver that ends it (the next step's; the arrival's own), from its start.
            for (int i = 0; i < steps.size(); i++) {
                JsonObject step = steps.get(i).getAsJsonObject();
                JsonObject maneuver = steps.get(Math.min(i + 1, steps.size() - 1)).getAsJsonObject().getAsJsonObject("maneuver");
                JsonObject component = new JsonObject();
                component.addProperty("type", "text");
                component.add("text", maneuver.get("instruction"));
                JsonArray components = new JsonArray();
                components.add(component);
                JsonObject primary = new JsonObject();
                primary.add("text", maneuver.get("instruction"));
                primary.add("type", maneuver.get("type"));
                primary.add("components", components);
                JsonObject banner = new JsonObject();
                banner.add("distanceAlongGeometry", step.get("distance"));
                banner.add("primary", primary);
                step.getAsJsonArray("bannerInstructions").add(banner);
            }
            JsonObject leg = new JsonObject();
            leg.addProperty("distance", legDistance);
            leg.addProperty("duration", legDuration);
            leg.addProperty("summary", String.join(", ", names));
            leg.add("steps", steps);
            legArray.add(leg);
            distance += legDistance;
            duration += legDuration;
        }
        JsonObject route = new JsonObject();
        route.addProperty("routeIndex", String.valueOf(index));
        route.addProperty("distance", distance);
        route.addProperty("duration", duration);
        route.addProperty("geometry", polyline6(line));
        route.addProperty("weight", duration);
        route.addProperty("weight_name", "routability");
        route.add("legs", legArray);
        route.addProperty("voiceLocale", "fa");
        // The route's line as GeoJSON, which the route layer draws.
        JsonArray coordinates = new JsonArray();
        for (JsonObject node : line) coordinates.add(lngLat(node));
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "LineString");
        geometry.add("coordinates", coordinates);
        JsonObject feature = new JsonObject();
        feature.addProperty("type", "Feature");
        feature.add("geometry", geometry);
        feature.add("properties", new JsonObject());
        JsonArray features = new JsonArray();
        features.add(feature);
        JsonObject collection = new JsonObject();
        collection.addProperty("type", "FeatureCollection");
        collection.add("features", features);
        route.add("feature_collection", collection);
        return route;
    }

    private JsonObject step(String name, String type, int at, List<JsonObject> line, double distance, double duration) {
        JsonObject maneuver = new JsonObject();
        maneuver.add("location", lngLat(nodes.get(at)));
        maneuver.addProperty("type", type);
        maneuver.addProperty("instruction", type.equals("arrive") ? "Arrive" : (type.equals("depart") ? "Head on " : "Turn onto ") + name);
        JsonObject intersection = new JsonObject();
        intersection.add("location", lngLat(nodes.get(at)));
        JsonArray intersections = new JsonArray();
        intersections.add(intersection);
        JsonObject step = new JsonObject();
        step.addProperty("distance", distance);
        step.addProperty("duration", duration);
        step.addProperty("weight", duration);
        step.addProperty("geometry", polyline6(line));
        step.addProperty("name", name);
        step.addProperty("mode", "driving");
        step.addProperty("driving_side", "right");
        step.add("maneuver", maneuver);
        step.add("intersections", intersections);
        // The voice list is always empty, whatever the query asks for. The Mapbox Directions API
        // fills voiceInstructions only when the request sets voice_instructions=true.
        step.add("voiceInstructions", new JsonArray());
        // Banner instructions are always built, without checking the query. The Mapbox Directions
        // API returns bannerInstructions only when the request sets banner_instructions=true.
        step.add("bannerInstructions", new JsonArray());
        return step;
    }

    private static JsonArray lngLat(JsonObject node) {
        JsonArray location = new JsonArray();
        location.add(node.get("lng").getAsDouble());
        location.add(node.get("lat").getAsDouble());
        return location;
    }

    /** Google's encoded polyline at precision 6, latitude first. */
    private static String polyline6(List<JsonObject> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (JsonObject point : points) {
            long lat = Math.round(point.get("lat").getAsDouble() * 1e6), lng = Math.round(point.get("lng").getAsDouble() * 1e6);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(long value, StringBuilder out) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }

    /** Great-circle distance in metres; the one the server's handlers share. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
