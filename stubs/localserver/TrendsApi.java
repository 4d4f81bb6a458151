// Stand-in for the search server's trends endpoint (local replacement server): GET trends/v1/ answers the
// TrendResultWrapper the app's TrendApi reads ("trends" of type "poi": text, token, center_point as GeoJSON),
// computed from places.json: the places of the region nearest the camera (else the user's location), nearest first.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class TrendsApi {

    private TrendsApi() {
    }

    /** [query] is the raw query string; "camera" and "location" are "lng,lat". */
    static JsonObject trends(ServerData data, String query) {
        double[] from = point(param(query, "camera"));
        if (from == null) from = point(param(query, "location"));
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement p : data.places.getAsJsonArray("places")) places.add(p.getAsJsonObject());
        if (from != null) {
            double[] f = from;
            places.sort(Comparator.comparingDouble(p -> distance(f, p)));
            String region = places.get(0).get("region").getAsString();
            places.removeIf(p -> !p.get("region").getAsString().equals(region));
        }
        JsonArray trends = new JsonArray();
        for (JsonObject p : places) {
            JsonObject center = new JsonObject();
            center.addProperty("type", "Point");
            JsonArray coordinates = new JsonArray();
            coordinates.add(p.get("lng").getAsDouble());
            coordinates.add(p.get("lat").getAsDouble());
            center.add("coordinates", coordinates);
            JsonObject trend = new JsonObject();
            trend.addProperty("type", "poi");
            trend.addProperty("text", p.get("name").getAsString());
            trend.addProperty("token", p.get("id").getAsString());
            trend.add("center_point", center);
            trends.add(trend);
        }
        JsonObject reply = new JsonObject();
        reply.add("trends", trends);
        return reply;
    }

    private static double distance(double[] lngLat, JsonObject place) {
        double dLat = place.get("lat").getAsDouble() - lngLat[1];
        double dLng = (place.get("lng").getAsDouble() - lngLat[0]) * Math.cos(Math.toRadians(lngLat[1]));
        return dLat * dLat + dLng * dLng;
    }

    private static double[] point(String value) {
        if (value == null) return null;
        String[] parts = value.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String param(String query, String name) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
