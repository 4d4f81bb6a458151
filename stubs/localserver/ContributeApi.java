package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

// Stand-in for the contributions service: the filter categories and, per category slug, the pages of
// contributions: the caller's own, newest first, from what the server stored (its reviews as "poi_review", the photos it
// submitted for a place as "poi_photo"), then those of data/contributions.json.
final class ContributeApi {
    static final int PAGE_SIZE = 10;

    static JsonObject slugs(ServerData data) {
        JsonObject reply = new JsonObject();
        reply.add("categories", data.contributions.getAsJsonArray("categories"));
        return reply;
    }

    static JsonObject page(ServerData data, PlaceApi places, String user, String slug, int page) {
        JsonArray matching = new JsonArray();
        if (!user.isEmpty() && slug.equals("poi_review")) {
            synchronized (data.reviews) {
                for (JsonObject stored : data.reviews) {
                    if (!stored.get("user").getAsString().equals(user)) continue;
                    JsonObject item = item(places.place(stored.get("token").getAsString()), stored.get("id").getAsString(),
                            slug, stored.get("created_at").getAsString());
                    JsonObject review = ReviewApi.review(data, stored, user);
                    item.add("description", stored.get("comment"));
                    item.add("user_review", review);
                    item.add("images", review.get("images"));
                    matching.add(item);
                }
            }
        }
        if (!user.isEmpty() && slug.equals("poi_photo")) {
            for (JsonObject photo : data.photoApi.submitted(user)) {
                JsonObject item = item(places.place(photo.get("place").getAsString()), photo.get("id").getAsString(),
                        slug, photo.get("created_date").getAsString());
                JsonArray images = new JsonArray();
                images.add(photo.get("image"));
                item.add("images", images);
                matching.add(item);
            }
        }
        for (JsonElement item : data.contributions.getAsJsonArray("contributes")) {
            if (item.getAsJsonObject().get("type").getAsString().equals(slug)) matching.add(item);
        }
        int totalPages = Math.max(1, (matching.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(matching.size(), page * PAGE_SIZE); i++) items.add(matching.get(i));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page", page);
        if (page < totalPages) pagination.addProperty("next_page", page + 1);
        pagination.addProperty("total_pages", totalPages);
        pagination.addProperty("page_size", PAGE_SIZE);
        JsonObject reply = new JsonObject();
        reply.add("pagination", pagination);
        reply.add("contributes", items);
        return reply;
    }

    /** A contribution just stored: titled with its place, pending review. */
    private static JsonObject item(JsonObject place, String id, String type, String date) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.add("title", place.get("name"));
        item.add("icon", null);
        item.addProperty("type", type);
        item.addProperty("date", date);
        item.add("description", null);
        item.add("poi", PlaceApi.entity(place, true));
        item.add("views_text", null);
        JsonObject status = new JsonObject();
        status.addProperty("slug", "pending");
        status.addProperty("title", "Pending");
        status.add("description", null);
        item.add("status", status);
        return item;
    }
}
