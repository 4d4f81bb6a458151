package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

// Stand-in for the contributions service: the filter categories and, per category slug, the pages of
// contributions from data/contributions.json.
final class ContributeApi {
    static final int PAGE_SIZE = 10;

    static JsonObject slugs(ServerData data) {
        JsonObject reply = new JsonObject();
        reply.add("categories", data.contributions.getAsJsonArray("categories"));
        return reply;
    }

    static JsonObject page(ServerData data, String slug, int page) {
        JsonArray matching = new JsonArray();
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
}
