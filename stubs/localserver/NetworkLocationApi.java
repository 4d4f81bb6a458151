// Stand-in for the app's location server (local replacement server): the radio observations of app.api.GeoSubmitService
// (POST <locationUrl>v2/geosubmit: {"items": [{"timestamp", "position": {latitude, longitude, accuracy, ...},
// "cellTowers", "wifiAccessPoints"}]}) are stored by cell (mcc, mnc, area code, cell id) and Wi-Fi MAC address;
// BaladGeolocateDataSource's POST v1/geolocate answers NetworkGeolocateResponse, the mean of the stored positions of
// the cells and access points the request names (404 when it names none the server has heard of); SpoofCheckApi's
// POST v1/spoof-check answers BaladSpoofCheckResponse's decision: "spoofed" for a mock fix or a fix farther than
// networklocation.json's spoof_distance_meters from the network location (the request's own or the one its radios
// give), "non_spoofed" when a network location confirms it, else "unknown".
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class NetworkLocationApi {

    static final String GEOSUBMIT = "/v2/geosubmit";
    static final String GEOLOCATE = "/v1/geolocate";
    static final String SPOOF_CHECK = "/v1/spoof-check";

    private final JsonObject settings;
    /** Positions heard for each radio key ("cell:mcc:mnc:lac:cid" or "wifi:mac"), as {lat, lng}. */
    private final Map<String, List<double[]>> heard = new HashMap<>();

    NetworkLocationApi(JsonObject settings) {
        this.settings = settings;
    }

    /** Stores each observation's position under its radios; answers how many observations it stored. */
    synchronized JsonObject geosubmit(JsonObject body) {
        int stored = 0;
        JsonArray items = body.has("items") ? body.getAsJsonArray("items") : new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject position = item.getAsJsonObject("position");
            if (position == null || !position.has("latitude") || !position.has("longitude")) continue;
            double[] point = {position.get("latitude").getAsDouble(), position.get("longitude").getAsDouble()};
            for (String key : keys(item)) heard.computeIfAbsent(key, k -> new ArrayList<>()).add(point);
            stored++;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "ok");
        reply.addProperty("stored", stored);
        return reply;
    }

    /** NetworkGeolocateResponse from the request's radios, or null when the server has heard none of them. */
    synchronized JsonObject geolocate(JsonObject body) {
        double[] sum = {0, 0};
        int count = 0;
        boolean wifi = false;
        Map<String, int[]> sources = new java.util.LinkedHashMap<>(); // source -> {matched signals, positions}
        for (String key : keys(body)) {
            List<double[]> points = heard.get(key);
            if (points == null) continue;
            for (double[] p : points) {
                sum[0] += p[0];
                sum[1] += p[1];
                count++;
            }
            wifi |= key.startsWith("wifi:");
            int[] source = sources.computeIfAbsent(key.startsWith("wifi:") ? "wifi" : "cell", k -> new int[2]);
            source[0]++;
            source[1] += points.size();
        }
        if (count == 0) return null;
        double lat = sum[0] / count, lng = sum[1] / count;
        double accuracy = settings.get(wifi ? "wifi_accuracy_meters" : "cell_accuracy_meters").getAsDouble();
        for (String key : keys(body)) {
            for (double[] p : heard.getOrDefault(key, List.of())) accuracy = Math.max(accuracy, RouteApi.metres(lat, lng, p[0], p[1]));
        }
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        JsonObject reply = new JsonObject();
        reply.add("location", location);
        reply.addProperty("accuracy", (float) accuracy);
        reply.addProperty("confidence", Math.min(1.0, count / 5.0));
        JsonArray breakdown = new JsonArray();
        for (Map.Entry<String, int[]> source : sources.entrySet()) {
            JsonObject part = new JsonObject();
            part.addProperty("source", source.getKey());
            part.addProperty("matchedSignals", source.getValue()[0]);
            part.addProperty("weight", source.getValue()[1] / (double) count);
            part.addProperty("accuracyMeters", settings.get(source.getKey() + "_accuracy_meters").getAsFloat());
            breakdown.add(part);
        }
        reply.add("sourceBreakdown", breakdown);
        reply.addProperty("ttlSeconds", settings.get("ttl_seconds").getAsInt());
        return reply;
    }

    /** BaladSpoofCheckResponse for the request's newest fix against its network location. */
    JsonObject spoofCheck(JsonObject body) {
        String decision = "unknown";
        JsonArray locations = body.has("locations") ? body.getAsJsonArray("locations") : new JsonArray();
        JsonObject newest = null;
        for (JsonElement element : locations) {
            JsonObject fix = element.getAsJsonObject();
            if (fix.has("mock") && fix.get("mock").getAsBoolean()) decision = "spoofed";
            if (newest == null || fix.get("timestampMillis").getAsLong() > newest.get("timestampMillis").getAsLong()) newest = fix;
        }
        JsonObject network = body.has("networkLocation") && body.get("networkLocation").isJsonObject()
                ? body.getAsJsonObject("networkLocation") : null;
        double[] networkPoint = network == null ? null
                : new double[]{network.get("latitude").getAsDouble(), network.get("longitude").getAsDouble()};
        if (networkPoint == null) {
            JsonObject located = geolocate(body);
            if (located != null) {
                JsonObject point = located.getAsJsonObject("location");
                networkPoint = new double[]{point.get("lat").getAsDouble(), point.get("lng").getAsDouble()};
            }
        }
        if (!decision.equals("spoofed") && newest != null && networkPoint != null) {
            double distance = RouteApi.metres(newest.get("latitude").getAsDouble(), newest.get("longitude").getAsDouble(),
                    networkPoint[0], networkPoint[1]);
            decision = distance > settings.get("spoof_distance_meters").getAsDouble() ? "spoofed" : "non_spoofed";
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("decision", decision);
        return reply;
    }

    /** The radio keys of an observation or request: its cells with area code and id, its Wi-Fi MAC addresses. */
    private static List<String> keys(JsonObject radios) {
        List<String> keys = new ArrayList<>();
        if (radios.has("cellTowers")) {
            for (JsonElement element : radios.getAsJsonArray("cellTowers")) {
                JsonObject cell = element.getAsJsonObject();
                if (!cell.has("locationAreaCode") || !cell.has("cellId")) continue;
                keys.add("cell:" + cell.get("mobileCountryCode").getAsInt() + ":" + cell.get("mobileNetworkCode").getAsInt()
                        + ":" + cell.get("locationAreaCode").getAsInt() + ":" + cell.get("cellId").getAsLong());
            }
        }
        if (radios.has("wifiAccessPoints")) {
            for (JsonElement element : radios.getAsJsonArray("wifiAccessPoints")) {
                String mac = element.getAsJsonObject().get("macAddress").getAsString();
                if (!mac.isBlank()) keys.add("wifi:" + mac.toLowerCase(Locale.US));
            }
        }
        return keys;
    }
}
