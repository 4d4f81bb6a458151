// Stand-in for the app's servers (local replacement server): the explore feed (app/api/ExploreApi
// POST v3/feed), in the JSON that app/deserializers/ExploreFeedResponseDeserializer reads. The region
// of a feed is the region of the place nearest the camera's centre; its holders are the listings of
// explore.json (places of one category) and then every place of the region, highest rated first.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class FeedApi {

    private final ServerData data;

    FeedApi(ServerData data) {
        this.data = data;
    }

    /** The feed page for a request {"camera": GeoJSON polygon, "last_token": ...}; null for a bad camera. */
    JsonObject feed(JsonObject request) {
        JsonElement camera = request.get("camera");
        if (camera == null || !camera.isJsonObject() || !camera.getAsJsonObject().has("coordinates")) return null;
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (JsonElement point : camera.getAsJsonObject().getAsJsonArray("coordinates").get(0).getAsJsonArray()) {
            double lng = point.getAsJsonArray().get(0).getAsDouble(), lat = point.getAsJsonArray().get(1).getAsDouble();
            minLat = Math.min(minLat, lat); maxLat = Math.max(maxLat, lat);
            minLng = Math.min(minLng, lng); maxLng = Math.max(maxLng, lng);
        }
        double lat = (minLat + maxLat) / 2, lng = (minLng + maxLng) / 2;
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement place : data.places.getAsJsonArray("places")) places.add(place.getAsJsonObject());
        String region = places.stream()
                .min(Comparator.comparingDouble(p -> squaredDistance(p, lat, lng)))
                .map(p -> p.get("region").getAsString()).orElse("");
        places.removeIf(p -> !p.get("region").getAsString().equals(region));
        places.sort(Comparator.comparingDouble((JsonObject p) -> -p.get("rating").getAsDouble()));
        JsonObject config = data.explore.getAsJsonObject("regions").getAsJsonObject(region);

        JsonObject reply = new JsonObject();
        reply.addProperty("title", config == null ? region : config.get("title").getAsString());
        reply.addProperty("region_identifier", region);
        reply.add("submit_post_button", JsonNull.INSTANCE);
        JsonArray holders = new JsonArray();
        // One page: a request for the page after it (a last token) gets no holders, the end of the feed.
        JsonElement lastToken = request.get("last_token");
        if (lastToken == null || lastToken.isJsonNull()) {
            if (config != null) {
                for (JsonElement element : config.getAsJsonArray("listings")) {
                    JsonObject listing = element.getAsJsonObject();
                    String category = listing.get("category").getAsString();
                    JsonArray previews = new JsonArray();
                    List<JsonObject> listed = listed(places, category);
                    int size = data.explore.get("listing_preview_size").getAsInt();
                    for (JsonObject place : listed.subList(0, Math.min(size, listed.size()))) previews.add(preview(place));
                    if (previews.isEmpty()) continue;
                    JsonObject holder = new JsonObject();
                    holder.addProperty("title", listing.get("title").getAsString());
                    holder.addProperty("token", region + ":" + category);
                    holder.addProperty("has_more", listed.size() > size);
                    holder.add("preview_list", previews);
                    holders.add(holder("POI_LISTING", "poi_listing_holder", holder));
                }
            }
            for (JsonObject place : places) {
                JsonObject holder = new JsonObject();
                holder.add("header", JsonNull.INSTANCE);
                holder.add("poi", preview(place));
                holders.add(holder("POI", "poi_holder", holder));
            }
        }
        reply.add("holders", holders);
        return reply;
    }

    /** A listing's page (GET v3/listings/{token}, app ExplorePoiListResponseEntity): its places from last_token on; null if unknown. */
    JsonObject listing(String token, String lastToken, Integer pageSize) {
        String[] parts = token.split(":", 2);
        JsonObject config = data.explore.getAsJsonObject("regions").getAsJsonObject(parts[0]);
        if (config == null || parts.length < 2) return null;
        String title = null;
        for (JsonElement element : config.getAsJsonArray("listings")) {
            if (element.getAsJsonObject().get("category").getAsString().equals(parts[1])) {
                title = element.getAsJsonObject().get("title").getAsString();
            }
        }
        if (title == null) return null;
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement place : data.places.getAsJsonArray("places")) {
            if (place.getAsJsonObject().get("region").getAsString().equals(parts[0])) places.add(place.getAsJsonObject());
        }
        places.sort(Comparator.comparingDouble((JsonObject p) -> -p.get("rating").getAsDouble()));
        List<JsonObject> listed = listed(places, parts[1]);
        int from = 0;
        for (int i = 0; i < listed.size(); i++) {
            if (listed.get(i).get("id").getAsString().equals(lastToken)) from = i + 1;
        }
        int to = pageSize == null ? listed.size() : Math.min(listed.size(), from + pageSize);
        JsonArray list = new JsonArray();
        for (JsonObject place : listed.subList(Math.min(from, to), to)) list.add(preview(place));
        JsonObject reply = new JsonObject();
        reply.addProperty("title", title);
        reply.add("poi_list", list);
        JsonObject paging = new JsonObject();
        paging.addProperty("has_next", to < listed.size());
        reply.add("paging_meta", paging);
        return reply;
    }

    private static List<JsonObject> listed(List<JsonObject> places, String category) {
        List<JsonObject> listed = new ArrayList<>();
        for (JsonObject place : places) {
            if (place.get("category").getAsString().equals(category)) listed.add(place);
        }
        return listed;
    }

    private static double squaredDistance(JsonObject place, double lat, double lng) {
        double dLat = place.get("lat").getAsDouble() - lat, dLng = place.get("lng").getAsDouble() - lng;
        return dLat * dLat + dLng * dLng;
    }

    private static JsonObject holder(String type, String key, JsonObject body) {
        JsonObject holder = new JsonObject();
        holder.addProperty("type", type);
        holder.add(key, body);
        return holder;
    }

    /** A place as the app's PoiEntity.Preview reads it. */
    static JsonObject preview(JsonObject place) {
        JsonObject preview = new JsonObject();
        preview.addProperty("id", place.get("id").getAsString());
        preview.addProperty("name", place.get("name").getAsString());
        preview.addProperty("category", place.get("category").getAsString());
        preview.addProperty("address", place.get("address").getAsString());
        preview.addProperty("phone_number", place.get("phone").getAsString());
        preview.addProperty("rate", place.get("rating").getAsDouble());
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Point");
        JsonArray coordinates = new JsonArray();
        coordinates.add(place.get("lng").getAsDouble());
        coordinates.add(place.get("lat").getAsDouble());
        geometry.add("coordinates", coordinates);
        preview.add("geometry", geometry);
        return preview;
    }
}
