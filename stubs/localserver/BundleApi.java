// Stand-in for the search server's category bundles (local replacement server), computed from places.json:
// GET <searchV5Url>dynamic-bundle-list/ answers the BundleShortcutCollectionEntity the app's BundleStopApi reads
// (one bundle per category of the region nearest the camera, bounding_box [w,s,e,n] of that region's places);
// GET <searchV5Url>bundle-list/not-found/ answers BundleShortcutsResponse, a shortcut for each category;
// GET /v8/bundle-search/?slug= answers SearchBundleResultEntity: the places of that category, nearest first;
// GET <searchV6Url>stop/bundle-list/ the stop shortcuts (BundleShortcutEntity, a category each) and POST <searchV5Url>stop/
// (GetStopsRequest) the StopEntity list of that category's places within STOP_METERS of the route's polyline6
// geometry, nearest the current location first; GET <searchFallbackUrl>bundle-list/full/ (PoiCategoriesResponse) a pack
// of categories per region; GET <searchV5Url>geom/?id= (FeatureCollectionResponse) the place's point.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;
import com.mapbox.turf.TurfConstants;
import com.mapbox.turf.TurfMisc;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class BundleApi {

    /** How far off the route a stop may lie, metres. */
    private static final double STOP_METERS = 1000;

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
        JsonArray results = new JsonArray();
        for (String category : categories(data, null)) {
            JsonObject shortcut = new JsonObject();
            shortcut.addProperty("id", category);
            shortcut.addProperty("display_name", Character.toUpperCase(category.charAt(0)) + category.substring(1));
            shortcut.addProperty("icon", baseUrl + "images/" + category + ".png");
            shortcut.addProperty("text", category);
            shortcut.addProperty("symbol_icon", category);
            shortcut.addProperty("slug", category);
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

    /** BundleShortcutsResponse of GET <searchV6Url>stop/bundle-list/: a stop shortcut for each category of places.json. */
    static JsonObject stopShortcuts(ServerData data, String baseUrl) {
        JsonArray results = new JsonArray();
        for (String category : categories(data, null)) {
            JsonObject shortcut = new JsonObject();
            shortcut.addProperty("display_name", Character.toUpperCase(category.charAt(0)) + category.substring(1));
            shortcut.addProperty("icon", baseUrl + "images/" + category + ".png");
            shortcut.addProperty("symbol_icon", category);
            shortcut.addProperty("slug", category);
            shortcut.add("image", null);
            shortcut.addProperty("is_new_stop_shortcut", false);
            results.add(shortcut);
        }
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        return reply;
    }

    /** StopEntity list of POST <searchV5Url>stop/: the slug's places near the route, nearest the current location first. */
    static JsonArray stops(ServerData data, JsonObject body) {
        String slug = body.get("slug").getAsString();
        List<Point> line = PolylineUtils.decode(body.get("geometry").getAsString(), 6);
        double[] from = SearchApi.point(body.get("current_location").getAsString());
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement p : data.places.getAsJsonArray("places")) {
            JsonObject place = p.getAsJsonObject();
            if (!place.get("category").getAsString().equals(slug) || line.size() < 2) continue;
            Point point = Point.fromLngLat(place.get("lng").getAsDouble(), place.get("lat").getAsDouble());
            if (TurfMisc.nearestPointOnLine(point, line, TurfConstants.UNIT_METERS).getNumberProperty("dist").doubleValue() <= STOP_METERS) {
                near.add(place);
            }
        }
        if (from != null) near.sort(Comparator.comparingDouble(p -> SearchApi.meters(from, p)));
        JsonArray stops = new JsonArray();
        for (JsonObject place : near) {
            JsonObject stop = new JsonObject();
            stop.add("id", place.get("id"));
            stop.add("maintext", place.get("name"));
            stop.add("subtext1", place.get("address"));
            stop.addProperty("distance", from == null ? null : SearchApi.distance(SearchApi.meters(from, place)));
            stop.add("geometry", SearchApi.point(place));
            JsonArray tokens = new JsonArray();
            tokens.add(place.get("id"));
            stop.add("poi-tokens", tokens);
            stop.addProperty("bundle-slug", slug);
            stops.add(stop);
        }
        return stops;
    }

    /** PoiCategoriesResponse of GET <searchFallbackUrl>bundle-list/full/: per region of places.json, the pack of its categories. */
    static JsonObject fullList(ServerData data, String baseUrl) {
        Map<String, Boolean> regions = new LinkedHashMap<>();
        for (JsonElement p : data.places.getAsJsonArray("places")) regions.put(p.getAsJsonObject().get("region").getAsString(), true);
        JsonArray packs = new JsonArray();
        for (String region : regions.keySet()) {
            JsonArray categories = new JsonArray();
            for (String category : categories(data, region)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("name", Character.toUpperCase(category.charAt(0)) + category.substring(1));
                entry.addProperty("slug", category);
                entry.addProperty("icon", baseUrl + "images/" + category + ".png");
                categories.add(entry);
            }
            JsonObject pack = new JsonObject();
            pack.add("categories", categories);
            pack.addProperty("title", Character.toUpperCase(region.charAt(0)) + region.substring(1));
            pack.addProperty("preview_count", categories.size());
            packs.add(pack);
        }
        JsonObject reply = new JsonObject();
        reply.add("results", packs);
        return reply;
    }

    /** FeatureCollectionResponse of GET <searchV5Url>geom/?id=: the place's point as a feature, none for an unknown id. */
    static JsonObject geometry(ServerData data, String id) {
        JsonArray features = new JsonArray();
        for (JsonElement p : data.places.getAsJsonArray("places")) {
            JsonObject place = p.getAsJsonObject();
            if (!place.get("id").getAsString().equals(id)) continue;
            JsonObject feature = new JsonObject();
            feature.addProperty("type", "Feature");
            feature.addProperty("id", id);
            feature.add("geometry", SearchApi.point(place));
            JsonObject properties = new JsonObject();
            properties.add("name", place.get("name"));
            feature.add("properties", properties);
            features.add(feature);
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("type", "FeatureCollection");
        collection.add("features", features);
        JsonObject reply = new JsonObject();
        reply.add("results", collection);
        return reply;
    }

    /** The categories of places.json in the data's order, of one region or (null) of all. */
    private static Set<String> categories(ServerData data, String region) {
        Set<String> categories = new LinkedHashSet<>();
        for (JsonElement p : data.places.getAsJsonArray("places")) {
            JsonObject place = p.getAsJsonObject();
            if (region == null || place.get("region").getAsString().equals(region)) categories.add(place.get("category").getAsString());
        }
        return categories;
    }
}
