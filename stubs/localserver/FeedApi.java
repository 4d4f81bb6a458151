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
                    for (JsonObject place : places) {
                        if (place.get("category").getAsString().equals(category)) previews.add(preview(place));
                    }
                    if (previews.isEmpty()) continue;
                    JsonObject holder = new JsonObject();
                    holder.addProperty("title", listing.get("title").getAsString());
                    holder.addProperty("token", region + ":" + category);
                    holder.addProperty("has_more", false);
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
