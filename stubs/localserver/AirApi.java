// Stand-in for the air-pollution server (local replacement server): GET v1/air-pollution/ answers the
// AirPollutionEntity the app's AirPollutionService reads, computed from air_pollution.json (station readings keyed
// by place id) and places.json: one bounding box per region (lat-first, around its places, as the app reads "bbox"),
// each zoom band of the file with the region's stations as nodes; the band over zoom 10 lists every station, the
// others only the region's worst one. Description, colour and icons follow the PSI category.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AirApi {

    private AirApi() {
    }

    static JsonObject airPollution(ServerData data, String baseUrl) {
        data.airPollutionRequests.incrementAndGet();
        JsonObject air = data.airPollution;
        JsonObject readings = air.getAsJsonObject("readings");
        Map<String, List<JsonObject>> byRegion = new LinkedHashMap<>();
        for (JsonElement e : data.places.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            byRegion.computeIfAbsent(p.get("region").getAsString(), r -> new ArrayList<>()).add(p);
        }
        JsonArray boxes = new JsonArray();
        for (List<JsonObject> places : byRegion.values()) {
            double south = 90, west = 180, north = -90, east = -180;
            List<JsonObject> nodes = new ArrayList<>();
            JsonObject worst = null;
            for (JsonObject p : places) {
                double lat = p.get("lat").getAsDouble(), lng = p.get("lng").getAsDouble();
                south = Math.min(south, lat); north = Math.max(north, lat);
                west = Math.min(west, lng); east = Math.max(east, lng);
                if (!readings.has(p.get("id").getAsString())) continue;
                JsonObject node = node(air, readings.getAsJsonObject(p.get("id").getAsString()), lat, lng, baseUrl);
                nodes.add(node);
                if (worst == null || node.get("psi").getAsInt() > worst.get("psi").getAsInt()) worst = node;
            }
            if (nodes.isEmpty()) continue;
            JsonArray bbox = new JsonArray();
            bbox.add(south - 0.1); bbox.add(west - 0.1); bbox.add(north + 0.1); bbox.add(east + 0.1);
            JsonArray zoomLevels = new JsonArray();
            for (JsonElement b : air.getAsJsonArray("zoom_bands")) {
                JsonObject band = b.getAsJsonObject().deepCopy();
                JsonArray bandNodes = new JsonArray();
                if (band.get("min_zoom").getAsInt() > 10) nodes.forEach(bandNodes::add); else bandNodes.add(worst);
                band.add("pollution_nodes", bandNodes);
                zoomLevels.add(band);
            }
            JsonObject box = new JsonObject();
            box.add("bbox", bbox);
            box.add("zoom_levels", zoomLevels);
            boxes.add(box);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("expiration_minutes", air.get("expiration_minutes").getAsInt());
        reply.add("bbox_list", boxes);
        return reply;
    }

    private static JsonObject node(JsonObject air, JsonObject reading, double lat, double lng, String baseUrl) {
        int psi = reading.get("psi").getAsInt();
        String[] category = psi <= 50 ? new String[] {"good", "Good", "#2E7D32"}
                : psi <= 100 ? new String[] {"moderate", "Moderate", "#F9A825"}
                : psi <= 150 ? new String[] {"sensitive", "Unhealthy for sensitive groups", "#EF6C00"}
                : new String[] {"unhealthy", "Unhealthy", "#C62828"};
        JsonObject node = new JsonObject();
        node.addProperty("psi", psi);
        node.addProperty("latitude", lat);
        node.addProperty("longitude", lng);
        node.addProperty("created_at", air.get("measured_at").getAsString());
        node.addProperty("title", reading.get("title").getAsString());
        node.addProperty("source", air.get("source").getAsString());
        node.addProperty("description", category[1]);
        node.addProperty("text_color", category[2]);
        node.addProperty("image_url", baseUrl + "images/air_" + category[0] + ".png");
        node.addProperty("widget_image_url", baseUrl + "images/air_" + category[0] + "_widget.png");
        return node;
    }
}
