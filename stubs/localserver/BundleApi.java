// Stand-in for the search server's category bundles (local replacement server), computed from places.json:
// GET <searchV5Url>dynamic-bundle-list/ answers the BundleShortcutCollectionEntity the app's BundleStopApi reads
// (one bundle per category of the region nearest the camera, bounding_box [w,s,e,n] of that region's places);
// GET <searchV5Url>bundle-list/not-found/ answers BundleShortcutsResponse, a shortcut for each category;
// GET /v8/bundle-search/?slug= answers SearchBundleResultEntity: the places of that category, nearest first.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class BundleApi {

    private BundleApi() {
    }

    static JsonObject shortcuts(ServerData data, String baseUrl, Map<String, String> params) {
        String camera = params.getOrDefault("camera", params.get("location"));
        JsonArray trends = TrendsApi.trends(data, camera == null ? null : "camera=" + camera).getAsJsonArray("trends");
        double w = 180, s = 90, e = -180, n = -90;
        Set<String> categories = new LinkedHashSet<>();
        for (JsonElement t : trends) {
            JsonObject place = place(data, t.getAsJsonObject().get("token").getAsString());
            double lat = place.get("lat").getAsDouble(), lng = place.get("lng").getAsDouble();
            w = Math.min(w, lng); s = Math.min(s, lat); e = Math.max(e, lng); n = Math.max(n, lat);
            categories.add(place.get("category").getAsString());
        }
        JsonArray bundles = new JsonArray();
        for (String category : categories) {
            JsonObject bundle = new JsonObject();
            bundle.addProperty("display_name", Character.toUpperCase(category.charAt(0)) + category.substring(1));
            bundle.addProperty("icon", baseUrl + "images/" + category + ".png");
            bundle.addProperty("symbol_icon", category);
            bundle.addProperty("slug", category);
            bundles.add(bundle);
        }
        JsonArray box = new JsonArray();
        box.add(w - 0.05); box.add(s - 0.05); box.add(e + 0.05); box.add(n + 0.05);
        JsonObject reply = new JsonObject();
        reply.add("bounding_box", box);
        reply.add("bundles", bundles);
        return reply;
    }

    /** BundleShortcutsResponse of GET <searchV5Url>bundle-list/not-found/: a shortcut for each category of places.json. */
    static JsonObject notFound(ServerData data, String baseUrl) {
        Set<String> categories = new LinkedHashSet<>();
        for (JsonElement p : data.places.getAsJsonArray("places")) categories.add(p.getAsJsonObject().get("category").getAsString());
        JsonArray results = new JsonArray();
        for (String category : categories) {
            JsonObject shortcut = new JsonObject();
            shortcut.addProperty("id", category);
            shortcut.addProperty("display_name", Character.toUpperCase(category.charAt(0)) + category.substring(1));
            shortcut.addProperty("icon", baseUrl + "images/" + category + ".png");
            shortcut.addProperty("text", category);
            shortcut.addProperty("symbol_icon", category);
            results.add(shortcut);
        }
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        return reply;
    }

    static JsonObject search(ServerData data, Map<String, String> params) {
        String slug = params.getOrDefault("slug", "");
        Map<String, String> text = new HashMap<>(params);
        text.put("text", slug);
        JsonObject reply = SearchApi.submit(data, text);
        JsonArray results = new JsonArray();
        for (JsonElement r : reply.getAsJsonArray("results")) {
            if (r.getAsJsonObject().get("category").getAsString().equals(slug)) results.add(r);
        }
        reply.add("results", results);
        reply.addProperty("bundle_slug", slug);
        return reply;
    }

    private static JsonObject place(ServerData data, String id) {
        for (JsonElement p : data.places.getAsJsonArray("places")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.getAsJsonObject();
        }
        throw new IllegalStateException(id);
    }
}
