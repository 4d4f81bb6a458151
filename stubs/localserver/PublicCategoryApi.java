// Stand-in for the public place lists of the location service (app/api/PublicLocationService): the public categories
// of data/savedplaces.json, each a users.json owner's list of places of places.json. GET
// /api/locations/v2/public-categories/ answers those with a place inside the ne/sw box (all with no box), nearest the
// location (else the box's centre) first; GET .../{id}/ one of them; POST .../bookmark/ keeps or drops the caller's
// bookmark, which both answers then carry.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PublicCategoryApi {
    static final String PATH = "/api/locations/v2/public-categories/";
    static final String BOOKMARK = PATH + "bookmark/";

    /** The categories near the request's box or location (PublicPlaceCategoriesResponse). */
    static JsonObject list(ServerData data, PlaceApi places, String baseUrl, String user, Map<String, String> query) {
        double[] ne = point(query.get("ne")), sw = point(query.get("sw"));
        double[] location = point(query.get("location"));
        double[] at = location == null && ne != null && sw != null ? new double[] {(ne[0] + sw[0]) / 2, (ne[1] + sw[1]) / 2} : location;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.savedPlaces.getAsJsonArray("public_categories")) {
            JsonObject category = element.getAsJsonObject();
            boolean inBox = ne == null || sw == null;
            for (JsonObject place : placesOf(places, category)) {
                double lat = place.get("lat").getAsDouble(), lng = place.get("lng").getAsDouble();
                inBox = inBox || lat <= ne[0] && lat >= sw[0] && lng <= ne[1] && lng >= sw[1];
            }
            if (inBox) found.add(category);
        }
        if (at != null) {
            found.sort(Comparator.comparingDouble(category -> placesOf(places, category).stream()
                    .mapToDouble(place -> RouteApi.metres(at[0], at[1], place.get("lat").getAsDouble(), place.get("lng").getAsDouble()))
                    .min().orElse(Double.MAX_VALUE)));
        }
        JsonArray categories = new JsonArray();
        for (JsonObject category : found) categories.add(answer(data, places, baseUrl, user, category));
        JsonObject reply = new JsonObject();
        reply.add("page_title", data.savedPlaces.get("public_page_title"));
        reply.add("categories", categories);
        return reply;
    }

    /** One category with its places (SavedPlaceCategoryResponse), or null when there is none with this id. */
    static JsonObject details(ServerData data, PlaceApi places, String baseUrl, String user, String id) {
        JsonObject category = category(data, id);
        return category == null ? null : answer(data, places, baseUrl, user, category);
    }

    /** Keeps (or drops) the caller's bookmark of a category (BookmarkPublicCategoryRequest); status and message of a refusal, or null. */
    static Object[] bookmark(ServerData data, String user, JsonObject body) {
        if (user.isEmpty()) return new Object[] {401, "sign in to bookmark a list"};
        JsonElement id = body.get("category_id"), bookmark = body.get("bookmark");
        if (id == null || !id.isJsonPrimitive() || category(data, id.getAsString()) == null) return new Object[] {404, "no such list"};
        if (bookmark == null || !bookmark.isJsonPrimitive()) return new Object[] {400, "bookmark is required"};
        Set<String> mine = data.bookmarkedCategories.computeIfAbsent(user, k -> new HashSet<>());
        synchronized (mine) {
            if (bookmark.getAsBoolean()) mine.add(id.getAsString());
            else mine.remove(id.getAsString());
        }
        return null;
    }

    private static JsonObject category(ServerData data, String id) {
        for (JsonElement element : data.savedPlaces.getAsJsonArray("public_categories")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> placesOf(PlaceApi places, JsonObject category) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : category.getAsJsonArray("places")) {
            JsonObject place = places.place(id.getAsString());
            if (place != null) list.add(place);
        }
        return list;
    }

    /** "lng,lat" as {lat, lng}, or null. */
    private static double[] point(String lngLat) {
        String[] parts = lngLat == null ? new String[0] : lngLat.split(",");
        return parts.length == 2 ? new double[] {Double.parseDouble(parts[1]), Double.parseDouble(parts[0])} : null;
    }

    private static JsonObject answer(ServerData data, PlaceApi places, String baseUrl, String user, JsonObject category) {
        String id = category.get("id").getAsString();
        JsonArray locations = new JsonArray();
        for (JsonObject place : placesOf(places, category)) {
            JsonObject location = new JsonObject();
            location.addProperty("id", id + "-" + place.get("id").getAsString());
            location.addProperty("type", 3);
            location.add("name", place.get("name"));
            JsonArray coordinates = new JsonArray();
            coordinates.add(place.get("lng"));
            coordinates.add(place.get("lat"));
            location.add("coordinates", coordinates);
            location.add("token", place.get("id"));
            location.add("address", place.get("address"));
            locations.add(location);
        }
        JsonObject owner = ProfileApi.userById(data, category.get("owner").getAsString());
        JsonObject summary = new JsonObject();
        summary.add("id", owner.get("id"));
        summary.add("full_name", owner.get("full_name"));
        summary.add("image_url", owner.get("image_url"));
        JsonObject publicInfo = new JsonObject();
        publicInfo.add("owner", summary);
        publicInfo.add("last_edit_time", category.get("last_edit_time"));
        publicInfo.addProperty("published_by_me", user.equals(ProfileApi.userKey(data, owner.get("id").getAsString())));
        Set<String> mine = data.bookmarkedCategories.getOrDefault(user, Set.of());
        String image = baseUrl + "images/" + id + ".png";
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.addProperty("is_editable", false);
        answer.add("name", category.get("name"));
        answer.addProperty("show_on_map", false);
        answer.add("icon", category.get("icon"));
        JsonArray images = new JsonArray();
        images.add(image);
        answer.add("images", images);
        answer.addProperty("featured_image", image);
        answer.add("locations", locations);
        answer.add("description", category.get("description"));
        answer.addProperty("public", true);
        synchronized (mine) {
            answer.addProperty("bookmarked", mine.contains(id));
        }
        answer.add("public_info", publicInfo);
        return answer;
    }
}
