package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reverse geocoding (the app's LocationQueryService, GET reverse/?location=lng,lat), answered from places.json and
 * roads.json: a point within 100 m of a place is that place (its name as the title, its address); elsewhere the
 * address is the name of a road at the nearest road node, with no title.
 */
final class ReverseApi {
    static final String PATH = "/reverse/";

    private ReverseApi() { }

    static JsonObject reverse(ServerData data, String location) {
        JsonObject answer = new JsonObject();
        double[] point = point(location);
        if (point == null) {
            answer.addProperty("formatted_address", "");
            return answer;
        }
        JsonObject nearest = null;
        for (JsonElement element : data.places.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            if (nearest == null || SearchApi.meters(point, place) < SearchApi.meters(point, nearest)) nearest = place;
        }
        if (nearest != null && SearchApi.meters(point, nearest) <= 100) {
            answer.addProperty("title", nearest.get("name").getAsString());
            answer.addProperty("formatted_address", nearest.get("address").getAsString());
            return answer;
        }
        JsonObject node = null;
        for (JsonElement element : data.roads.getAsJsonArray("nodes")) {
            JsonObject candidate = element.getAsJsonObject();
            if (node == null || SearchApi.meters(point, candidate) < SearchApi.meters(point, node)) node = candidate;
        }
        String road = "";
        for (JsonElement element : data.roads.getAsJsonArray("roads")) {
            JsonObject candidate = element.getAsJsonObject();
            String id = node == null ? null : node.get("id").getAsString();
            if (candidate.get("from").getAsString().equals(id) || candidate.get("to").getAsString().equals(id)) {
                road = candidate.get("name").getAsString();
                break;
            }
        }
        answer.addProperty("formatted_address", road);
        return answer;
    }

    // "lng,lat" as the app formats it; {lat, lng}.
    private static double[] point(String lngLat) {
        String[] parts = lngLat == null ? new String[0] : lngLat.split(",");
        try {
            return parts.length == 2 ? new double[] {Double.parseDouble(parts[1]), Double.parseDouble(parts[0])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
