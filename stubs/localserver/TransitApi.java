// Stand-in for the app's servers (local replacement server): the walking and public-transport routes of
// app/api/WalkingRouteApi (POST route/ under walkUrl) and PtRouteApi (POST route/ under ptRouteUrl). Both take the
// trip as a GeoJSON FeatureCollection (origin, destination; the origin's "filter" holds the enabled modes). Walking is
// the shortest path on roads.json (each end goes to its nearest node) at transit.json's walking speed; public
// transport rides one line of transit.json whose stations lie within a walk of both ends, one option a line of an
// enabled mode, fastest first (walk, half the headway's wait, ride, walk). Answered in the JSON of the app's models
// (WalkingRouteResultEntity, PtRouteResultEntity: PtRouteEntity with its instruction, graphic and legs_model);
// no option is a 404 with the API's error body. Also the taxi plans of app/api/TaxiApi (GET plans/ under taxiUrl) (its "error", which the app shows, says why).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class TransitApi {

    static final String WALK_PATH = "/otp/app/walk/route/";
    static final String PT_PATH = "/pt/v2/route/";
    private static final double NEAR = 2000;

    private final ServerData data;
    private final double walkSpeed;
    private final double maxWalk;

    TransitApi(ServerData data) {
        this.data = data;
        walkSpeed = data.transit.get("walkingSpeedKmh").getAsDouble() / 3.6;
        maxWalk = data.transit.get("maxWalkMetres").getAsDouble();
    }

    /** Status and body of a walking request. */
    Object[] walking(JsonObject trip) {
        double[] from = point(trip, 0), to = point(trip, 1);
        List<JsonObject> nodes = list(data.roads.getAsJsonArray("nodes")), roads = list(data.roads.getAsJsonArray("roads"));
        int start = nearest(nodes, from), end = nearest(nodes, to);
        if (start < 0 || end < 0) return notFound("No walking route between these points");
        // Dijkstra on length over the two-way roads.
        double[] dist = new double[nodes.size()];
        int[] via = new int[nodes.size()];
        boolean[] done = new boolean[nodes.size()];
        Arrays.fill(dist, Double.MAX_VALUE);
        Arrays.fill(via, -1);
        dist[start] = 0;
        for (int next; (next = closest(dist, done)) >= 0 && next != end; ) {
            done[next] = true;
            for (int r = 0; r < roads.size(); r++) {
                int other = other(nodes, roads.get(r), next);
                double d = dist[next] + length(nodes, roads.get(r));
                if (other >= 0 && d < dist[other]) {
                    dist[other] = d;
                    via[other] = r;
                }
            }
        }
        if (dist[end] == Double.MAX_VALUE) return notFound("No walking route between these points");
        List<Integer> path = new ArrayList<>();
        for (int n = end; n != start; n = other(nodes, roads.get(via[n]), n)) path.add(0, via[n]);
        // One walking step a street; the line runs from the origin through the nodes to the destination.
        JsonArray steps = new JsonArray(), legSteps = new JsonArray();
        List<double[]> line = new ArrayList<>();
        line.add(from);
        int node = start;
        line.add(latLng(nodes.get(node)));
        double total = RouteApi.metres(from[0], from[1], line.get(1)[0], line.get(1)[1]);
        String street = null;
        double streetLength = total;
        List<double[]> streetLine = new ArrayList<>(line);
        for (int r : path) {
            String name = roads.get(r).get("name").getAsString();
            if (street != null && !street.equals(name)) {
                addWalkStep(steps, legSteps, street, streetLength, streetLine);
                streetLength = 0;
                streetLine = new ArrayList<>(streetLine.subList(streetLine.size() - 1, streetLine.size()));
            }
            street = name;
            node = other(nodes, roads.get(r), node);
            line.add(latLng(nodes.get(node)));
            streetLine.add(latLng(nodes.get(node)));
            streetLength += length(nodes, roads.get(r));
            total += length(nodes, roads.get(r));
        }
        double egress = RouteApi.metres(line.get(line.size() - 1)[0], line.get(line.size() - 1)[1], to[0], to[1]);
        line.add(to);
        streetLine.add(to);
        addWalkStep(steps, legSteps, street == null ? "the destination" : street, streetLength + egress, streetLine);
        total += egress;
        JsonArray legs = new JsonArray();
        legs.add(leg("WALK", total, total / walkSpeed, line, legSteps, "Walk to the destination", "Arriving at the destination"));
        JsonObject instruction = instruction("Walk to the destination", steps,
                "Walk " + distance(total) + (street == null ? "" : " by " + street), total / walkSpeed, (int) Math.round(total), null);
        JsonObject route = route(instruction, legs, "walk-" + Math.round(total));
        JsonObject body = new JsonObject();
        body.add("walkRoute", route);
        return new Object[] {200, body};
    }

    /** Status and body of a public-transport request. */
    Object[] transit(JsonObject trip) {
        double[] from = point(trip, 0), to = point(trip, 1);
        List<String> modes = new ArrayList<>();
        JsonObject properties = trip.getAsJsonArray("features").get(0).getAsJsonObject().getAsJsonObject("properties");
        if (properties != null && properties.has("filter")) {
            for (JsonElement mode : properties.getAsJsonArray("filter")) modes.add(mode.getAsString().toUpperCase(Locale.ROOT));
        }
        List<double[]> times = new ArrayList<>();
        List<JsonObject> routes = new ArrayList<>();
        for (JsonObject line : list(data.transit.getAsJsonArray("lines"))) {
            String type = line.get("type").getAsString();
            if (!modes.contains(type)) continue;
            List<JsonObject> stations = list(line.getAsJsonArray("stations"));
            int board = nearest(stations, from), alight = nearest(stations, to);
            if (board < 0 || alight < 0 || board == alight) continue;
            double walkIn = RouteApi.metres(from[0], from[1], latLng(stations.get(board))[0], latLng(stations.get(board))[1]);
            double walkOut = RouteApi.metres(latLng(stations.get(alight))[0], latLng(stations.get(alight))[1], to[0], to[1]);
            if (walkIn > maxWalk || walkOut > maxWalk) continue;
            List<JsonObject> ride = new ArrayList<>();
            for (int s = board; ; s += board < alight ? 1 : -1) {
                ride.add(stations.get(s));
                if (s == alight) break;
            }
            double rideLength = 0;
            JsonArray rideSteps = new JsonArray();
            List<double[]> rideLine = new ArrayList<>();
            for (int s = 0; s < ride.size(); s++) {
                rideLine.add(latLng(ride.get(s)));
                if (s == 0) continue;
                double d = RouteApi.metres(latLng(ride.get(s - 1))[0], latLng(ride.get(s - 1))[1], latLng(ride.get(s))[0], latLng(ride.get(s))[1]);
                rideLength += d;
                rideSteps.add(legStep(d, Arrays.asList(latLng(ride.get(s - 1)), latLng(ride.get(s)))));
            }
            double wait = line.get("headwayMinutes").getAsDouble() * 30;
            double rideTime = rideLength / (line.get("speedKmh").getAsDouble() / 3.6);
            double total = (walkIn + walkOut) / walkSpeed + wait + rideTime;
            String boardName = ride.get(0).get("name").getAsString(), alightName = ride.get(ride.size() - 1).get("name").getAsString();
            String number = line.get("number").getAsString();

            JsonArray steps = new JsonArray();
            steps.add(walkStep(walkIn, boardName, "Walk to " + boardName));
            JsonObject vehicle = new JsonObject();
            vehicle.addProperty("type", type);
            vehicle.addProperty("distance", distance(rideLength));
            JsonArray names = new JsonArray();
            for (JsonObject station : ride) {
                JsonObject name = new JsonObject();
                name.addProperty("name", station.get("name").getAsString());
                names.add(name);
            }
            vehicle.add("stationEntities", names);
            vehicle.addProperty("lineNumber", number);
            vehicle.addProperty("lineDescription", line.get("description").getAsString());
            vehicle.addProperty("color", line.get("color").getAsString());
            vehicle.addProperty("textColor", line.get("textColor").getAsString());
            vehicle.addProperty("waitingTime", Math.round(wait / 60) + " min");
            steps.add(vehicle);
            steps.add(walkStep(walkOut, "the destination", "Walk to the destination"));

            JsonArray legs = new JsonArray();
            legs.add(leg("WALK", walkIn, walkIn / walkSpeed, Arrays.asList(from, latLng(ride.get(0))),
                    single(walkIn, Arrays.asList(from, latLng(ride.get(0)))), "Walk to " + boardName, "Arriving at " + boardName));
            legs.add(leg(type, rideLength, wait + rideTime, rideLine, rideSteps, "Take " + number + " to " + alightName, "Get off at " + alightName));
            legs.add(leg("WALK", walkOut, walkOut / walkSpeed, Arrays.asList(latLng(ride.get(ride.size() - 1)), to),
                    single(walkOut, Arrays.asList(latLng(ride.get(ride.size() - 1)), to)), "Walk to the destination", "Arriving at the destination"));
            JsonObject instruction = instruction(number + " to " + alightName, steps,
                    number + " from " + boardName + " to " + alightName, total, (int) Math.round(walkIn + walkOut), line.get("price").getAsString());
            int at = 0;
            while (at < times.size() && times.get(at)[0] <= total) at++;
            times.add(at, new double[] {total});
            routes.add(at, route(instruction, legs, line.get("id").getAsString() + "-" + boardName.hashCode() + "-" + alightName.hashCode()));
        }
        if (routes.isEmpty()) return notFound("No public transport route between these points with the chosen modes");
        JsonArray array = new JsonArray();
        routes.forEach(array::add);
        JsonObject version = new JsonObject();
        version.addProperty("apiVersion", "2");
        JsonObject body = new JsonObject();
        body.add("routes", array);
        body.add("version", version);
        body.addProperty("slug", "pt");
        return new Object[] {200, body};
    }

    /**
     * TaxiPlansResponse for GET plans/?source=lat,lng&destination=lat,lng: each taxi app of transit.json with its
     * fare for the straight-line distance (base fare plus the rate a km, rounded to 1000) and its deep link to the trip.
     */
    JsonObject taxiPlans(String source, String destination) {
        String[] from = source.split(","), to = destination.split(",");
        double km = RouteApi.metres(Double.parseDouble(from[0]), Double.parseDouble(from[1]),
                Double.parseDouble(to[0]), Double.parseDouble(to[1])) / 1000;
        JsonArray plans = new JsonArray();
        for (JsonObject app : list(data.transit.getAsJsonArray("taxiApps"))) {
            JsonObject plan = new JsonObject();
            plan.addProperty("name", app.get("name").getAsString());
            plan.addProperty("sub_name", app.get("sub_name").getAsString());
            plan.addProperty("price", Math.round((app.get("baseFare").getAsDouble() + app.get("perKm").getAsDouble() * km) / 1000) * 1000);
            plan.addProperty("icon", app.get("icon").getAsString());
            plan.addProperty("intent", app.get("intent").getAsString() + "?origin=" + source + "&destination=" + destination);
            plan.addProperty("install_url", app.get("install_url").getAsString());
            plans.add(plan);
        }
        JsonObject body = new JsonObject();
        body.add("result", plans);
        return body;
    }

    private void addWalkStep(JsonArray steps, JsonArray legSteps, String street, double length, List<double[]> line) {
        steps.add(walkStep(length, street, "Walk along " + street));
        legSteps.add(legStep(length, line));
    }

    private static JsonObject walkStep(double length, String title, String instruction) {
        JsonObject step = new JsonObject();
        step.addProperty("type", "WALK");
        step.addProperty("distance", distance(length));
        step.addProperty("title", title);
        step.addProperty("instruction", instruction);
        return step;
    }

    private JsonObject instruction(String title, JsonArray steps, String summary, double seconds, int walking, String price) {
        JsonObject instruction = new JsonObject();
        instruction.addProperty("title", title);
        instruction.add("steps", steps);
        instruction.addProperty("instructionSummary", summary);
        int minutes = (int) Math.round(seconds / 60);
        instruction.addProperty("ETA", minutes + " min");
        instruction.addProperty("ETAMintues", minutes);
        instruction.addProperty("walkingDistance", walking);
        if (price != null) instruction.addProperty("price", price);
        return instruction;
    }

    /** PtRouteEntity: its instruction, its legs as "legs_model" and their lines as "graphic". */
    private static JsonObject route(JsonObject instruction, JsonArray legs, String slug) {
        JsonArray features = new JsonArray();
        List<double[]> all = new ArrayList<>();
        double duration = 0;
        for (JsonElement element : legs) {
            JsonObject leg = element.getAsJsonObject();
            List<double[]> points = decode(leg.get("geometry").getAsString());
            all.addAll(all.isEmpty() ? points : points.subList(1, points.size()));
            duration += leg.get("duration").getAsDouble();
            JsonArray coordinates = new JsonArray();
            for (double[] p : points) coordinates.add(lngLat(p));
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "LineString");
            geometry.add("coordinates", coordinates);
            JsonObject properties = new JsonObject();
            properties.addProperty("type", leg.get("type").getAsString());
            JsonObject feature = new JsonObject();
            feature.addProperty("type", "Feature");
            feature.add("geometry", geometry);
            feature.add("properties", properties);
            features.add(feature);
        }
        JsonObject graphic = new JsonObject();
        graphic.addProperty("type", "FeatureCollection");
        graphic.add("features", features);
        // The lines' bounds [west, south, east, north], which the map fits.
        double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (double[] p : all) {
            box[0] = Math.min(box[0], p[1]);
            box[1] = Math.min(box[1], p[0]);
            box[2] = Math.max(box[2], p[1]);
            box[3] = Math.max(box[3], p[0]);
        }
        JsonArray bbox = new JsonArray();
        for (double edge : box) bbox.add(edge);
        graphic.add("bbox", bbox);
        JsonObject model = new JsonObject();
        model.add("legs", legs);
        model.addProperty("geometry", polyline6(all));
        model.addProperty("duration", duration);
        JsonObject route = new JsonObject();
        route.add("instruction", instruction);
        route.add("graphic", graphic);
        route.add("legs_model", model);
        route.addProperty("slug", slug);
        return route;
    }

    private static JsonObject leg(String type, double length, double seconds, List<double[]> line, JsonArray steps, String start, String ending) {
        JsonObject leg = new JsonObject();
        leg.addProperty("type", type);
        leg.addProperty("distance", length);
        leg.addProperty("duration", seconds);
        leg.addProperty("geometry", polyline6(line));
        leg.add("steps", steps);
        leg.addProperty("notificationStart", start);
        leg.addProperty("notificationEnding", ending);
        return leg;
    }

    private static JsonArray single(double length, List<double[]> line) {
        JsonArray steps = new JsonArray();
        steps.add(legStep(length, line));
        return steps;
    }

    private static JsonObject legStep(double length, List<double[]> line) {
        JsonObject step = new JsonObject();
        step.addProperty("distance", length);
        step.addProperty("geometry", polyline6(line));
        return step;
    }

    private static Object[] notFound(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("result", "error");
        body.addProperty("error", message);
        body.addProperty("message", message);
        return new Object[] {404, body};
    }

    static String distance(double metres) {
        return metres < 1000 ? Math.round(metres) + " m" : String.format(Locale.US, "%.1f km", metres / 1000);
    }

    private static double[] point(JsonObject trip, int index) {
        JsonArray coordinates = trip.getAsJsonArray("features").get(index).getAsJsonObject()
                .getAsJsonObject("geometry").getAsJsonArray("coordinates");
        return new double[] {coordinates.get(1).getAsDouble(), coordinates.get(0).getAsDouble()};
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) list.add(element.getAsJsonObject());
        return list;
    }

    private static double[] latLng(JsonObject point) {
        return new double[] {point.get("lat").getAsDouble(), point.get("lng").getAsDouble()};
    }

    private static JsonArray lngLat(double[] point) {
        JsonArray array = new JsonArray();
        array.add(point[1]);
        array.add(point[0]);
        return array;
    }

    /** The index of the point nearest [lat, lng] within NEAR metres, or -1. */
    private static int nearest(List<JsonObject> points, double[] at) {
        int nearest = -1;
        double best = NEAR;
        for (int i = 0; i < points.size(); i++) {
            double d = RouteApi.metres(at[0], at[1], latLng(points.get(i))[0], latLng(points.get(i))[1]);
            if (d <= best) {
                nearest = i;
                best = d;
            }
        }
        return nearest;
    }

    private static int closest(double[] dist, boolean[] done) {
        int next = -1;
        for (int n = 0; n < dist.length; n++) {
            if (!done[n] && dist[n] < Double.MAX_VALUE && (next < 0 || dist[n] < dist[next])) next = n;
        }
        return next;
    }

    private static int index(List<JsonObject> nodes, String id) {
        for (int n = 0; n < nodes.size(); n++) if (nodes.get(n).get("id").getAsString().equals(id)) return n;
        return -1;
    }

    private static int other(List<JsonObject> nodes, JsonObject road, int node) {
        int a = index(nodes, road.get("from").getAsString()), b = index(nodes, road.get("to").getAsString());
        return a == node ? b : b == node ? a : -1;
    }

    private static double length(List<JsonObject> nodes, JsonObject road) {
        double[] a = latLng(nodes.get(index(nodes, road.get("from").getAsString())));
        double[] b = latLng(nodes.get(index(nodes, road.get("to").getAsString())));
        return RouteApi.metres(a[0], a[1], b[0], b[1]);
    }

    /** Google's encoded polyline at precision 6, latitude first (the app's PT lines). */
    private static String polyline6(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e6), lng = Math.round(point[1] * 1e6);
            for (long value : new long[] {lat - lastLat, lng - lastLng}) {
                value = value < 0 ? ~(value << 1) : value << 1;
                while (value >= 0x20) {
                    out.append((char) ((0x20 | (value & 0x1f)) + 63));
                    value >>= 5;
                }
                out.append((char) (value + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static List<double[]> decode(String line) {
        List<double[]> points = new ArrayList<>();
        long[] value = new long[2];
        for (int i = 0, k = 0; i < line.length(); k ^= 1) {
            long result = 0;
            int shift = 0, b;
            do {
                b = line.charAt(i++) - 63;
                result |= (long) (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            value[k] += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            if (k == 1) points.add(new double[] {value[0] / 1e6, value[1] / 1e6});
        }
        return points;
    }
}
