// Stand-in for the app's servers (local replacement server): the explore feed (app/api/ExploreApi
// POST v3/feed), in the JSON that app/deserializers/ExploreFeedResponseDeserializer reads. The region
// of a feed is the region of the place nearest the camera's centre; its holders are the listings of
// explore.json (places of one category) and then every place of the region, highest rated first.
// Also a region's page (GET v3/listing), a place's posts of explore.json (GET v4/poi/{t}/posts/preview, POST
// v3/poi/{t}/posts, newest first, paged after the last token) and the feed suggestions users send (POST
// v3/feed/suggestions), which it stores.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

final class FeedApi {

    static final Pattern POSTS = Pattern.compile("/v3/poi/([^/]+)/posts/?");
    static final Pattern POSTS_PREVIEW = Pattern.compile("/v4/poi/([^/]+)/posts/preview/?");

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
        List<JsonObject> listed = listed(regionPlaces(parts[0]), parts[1]);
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

    /** A region's places, highest rated first. */
    private List<JsonObject> regionPlaces(String region) {
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement place : data.places.getAsJsonArray("places")) {
            if (place.getAsJsonObject().get("region").getAsString().equals(region)) places.add(place.getAsJsonObject());
        }
        places.sort(Comparator.comparingDouble((JsonObject p) -> -p.get("rating").getAsDouble()));
        return places;
    }

    /**
     * A region's page (GET v3/listing?id=, app ExploreListingsResponse): a row per listing of explore.json with all its
     * places, the box around the region's places (padded 0.01 degree) and its centre; null for an unknown region.
     */
    JsonObject region(String id) {
        JsonObject config = id == null ? null : data.explore.getAsJsonObject("regions").getAsJsonObject(id);
        if (config == null) return null;
        List<JsonObject> places = regionPlaces(id);
        JsonArray rows = new JsonArray();
        for (JsonElement element : config.getAsJsonArray("listings")) {
            JsonArray list = new JsonArray();
            for (JsonObject place : listed(places, element.getAsJsonObject().get("category").getAsString())) list.add(preview(place));
            if (list.isEmpty()) continue;
            JsonObject row = new JsonObject();
            row.add("title", element.getAsJsonObject().get("title"));
            row.add("poi_list", list);
            rows.add(row);
        }
        double south = 90, north = -90, west = 180, east = -180;
        for (JsonObject place : places) {
            south = Math.min(south, place.get("lat").getAsDouble() - 0.01);
            north = Math.max(north, place.get("lat").getAsDouble() + 0.01);
            west = Math.min(west, place.get("lng").getAsDouble() - 0.01);
            east = Math.max(east, place.get("lng").getAsDouble() + 0.01);
        }
        JsonArray ring = new JsonArray();
        for (double[] corner : new double[][]{{west, south}, {east, south}, {east, north}, {west, north}, {west, south}}) {
            ring.add(point(corner[0], corner[1]).get("coordinates"));
        }
        JsonArray rings = new JsonArray();
        rings.add(ring);
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Polygon");
        geometry.add("coordinates", rings);
        JsonObject reply = new JsonObject();
        reply.addProperty("region_id", id);
        reply.add("title", config.get("title"));
        reply.add("subtitle", config.get("subtitle"));
        reply.add("rows", rows);
        reply.add("geometry", geometry);
        reply.add("center_point", point((west + east) / 2, (south + north) / 2));
        reply.add("region_status", JsonNull.INSTANCE);
        return reply;
    }

    /** A place's posts of explore.json, newest first. */
    private List<JsonObject> posts(String place) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement post : data.explore.getAsJsonArray("posts")) {
            if (post.getAsJsonObject().get("place").getAsString().equals(place)) posts.add(post.getAsJsonObject());
        }
        posts.sort(Comparator.comparing((JsonObject p) -> p.get("published").getAsString()).reversed());
        return posts;
    }

    /** Adds the place's posts section (PoiPostsPreviewDetails, "posts") to its details when it has posts. */
    JsonObject withPosts(JsonObject poi) {
        int count = posts(poi.get("id").getAsString()).size();
        if (count == 0) return poi;
        JsonObject section = new JsonObject();
        section.addProperty("preview_count", Math.min(count, data.explore.get("post_preview_size").getAsInt()));
        section.addProperty("title", "Posts");
        section.addProperty("subtitle", count + " posts");
        section.addProperty("tab_title", "Posts");
        poi.add("posts", section);
        return poi;
    }

    /** GET v4/poi/{token}/posts/preview (PoiPostsPreviewResponseEntity): the place's newest posts. */
    JsonObject postsPreview(JsonObject place, String baseUrl, String caller) {
        List<JsonObject> posts = posts(place.get("id").getAsString());
        JsonArray previews = new JsonArray();
        for (JsonObject post : posts.subList(0, Math.min(posts.size(), data.explore.get("post_preview_size").getAsInt()))) {
            JsonObject preview = new JsonObject();
            preview.add("token", post.get("token"));
            preview.add("published", post.get("published"));
            preview.add("title", JsonNull.INSTANCE);
            preview.add("text", post.get("text"));
            preview.add("post_type", JsonNull.INSTANCE);
            preview.add("medias", postImages(post, baseUrl, caller));
            preview.add("likes_count", post.get("likes"));
            preview.addProperty("liked", false);
            preview.add("comments_count", post.get("comments"));
            previews.add(preview);
        }
        JsonObject reply = new JsonObject();
        reply.add("preview_posts", previews);
        return reply;
    }

    /** POST v3/poi/{token}/posts (PoiPostsListingResponseEntity): a page of the place's posts after last_token, as POST holders. */
    JsonObject postsPage(JsonObject place, String lastToken, String baseUrl, String caller) {
        List<JsonObject> posts = posts(place.get("id").getAsString());
        int from = 0;
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i).get("token").getAsString().equals(lastToken)) from = i + 1;
        }
        int to = Math.min(posts.size(), from + data.explore.get("posts_page_size").getAsInt());
        JsonArray holders = new JsonArray();
        for (JsonObject post : posts.subList(Math.min(from, to), to)) {
            JsonObject author = ProfileApi.userById(data, post.get("user").getAsString());
            JsonObject summary = new JsonObject();
            summary.add("id", author.get("id"));
            summary.add("full_name", author.get("full_name"));
            summary.add("image_url", author.get("image_url"));
            JsonObject entity = new JsonObject();
            entity.add("token", post.get("token"));
            entity.add("author", summary);
            entity.add("text", post.get("text"));
            entity.add("published", post.get("published"));
            entity.add("poi", preview(place));
            entity.add("images", postImages(post, baseUrl, caller));
            entity.addProperty("preview_aspect_ratio", 1.0);
            JsonObject holder = new JsonObject();
            holder.add("header", JsonNull.INSTANCE);
            holder.add("post", entity);
            holders.add(holder("POST", "post_holder", holder));
        }
        JsonObject reply = new JsonObject();
        reply.add("title", place.get("name"));
        reply.addProperty("subtitle", posts.size() + " posts");
        reply.add("holders", holders);
        return reply;
    }

    /** A post's pictures as the app's image medias (ImageApi pictures), the caller's own when it wrote the post. */
    JsonArray postImages(JsonObject post, String baseUrl, String caller) {
        boolean owner = !caller.isEmpty() && ProfileApi.userOf(data, caller).get("id").equals(post.get("user"));
        JsonArray images = new JsonArray();
        for (JsonElement name : post.getAsJsonArray("images")) {
            JsonObject image = new JsonObject();
            image.addProperty("type", "image");
            image.add("id", name);
            image.addProperty("owner", owner);
            image.addProperty("preview", baseUrl + "images/" + name.getAsString() + ".png");
            image.addProperty("full", baseUrl + "images/" + name.getAsString() + ".png");
            image.add("created_date", post.get("published"));
            images.add(image);
        }
        return images;
    }

    /** Stores a suggestion for the feed of a region of explore.json (POST v3/feed/suggestions); the refusal, or null. */
    String suggest(String user, JsonObject body) {
        JsonElement region = body.get("region_identifier"), text = body.get("text"), topic = body.get("topic_slug");
        if (region == null || region.isJsonNull() || !data.explore.getAsJsonObject("regions").has(region.getAsString())) return "no such region";
        if (text == null || text.isJsonNull() || text.getAsString().isBlank()) return "the suggestion is empty";
        if (topic == null || topic.isJsonNull() || topic.getAsString().isBlank()) return "no topic";
        JsonObject stored = body.deepCopy();
        stored.addProperty("user", user);
        data.feedSuggestions.add(stored);
        return null;
    }

    private static JsonObject point(double lng, double lat) {
        JsonObject point = new JsonObject();
        point.addProperty("type", "Point");
        JsonArray coordinates = new JsonArray();
        coordinates.add(lng);
        coordinates.add(lat);
        point.add("coordinates", coordinates);
        return point;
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
