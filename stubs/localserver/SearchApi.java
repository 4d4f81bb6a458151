// Stand-in for the app's servers (local replacement server): the text search the app's SearchResultApi calls
// (GET <searchV8Url>?text=&location=&camera=...), answered from places.json in the JSON that
// app.deserializers.SearchResultWrapperDeserializer and ir.obredex.domain.entity.search.SearchPoiEntity read, with the
// tabs of SearchTabApi; the second stage of a result (SearchResultByUidApi, GET <secondStageSearchUrl>{id}) and the quick
// access list (GET /v1/quickaccess, SearchQuickAccessResult) in the same items.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SearchApi {

    /** How many places the quick access list holds. */
    private static final int QUICK_ACCESS = 3;

    private SearchApi() {
    }

    /** The decoded query parameters of a raw query string (null gives none). */
    static Map<String, String> params(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) return params;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /**
     * The places whose name or category holds every word of "text" (case ignored), nearest first to the
     * user's "location", or to the "camera" when the app sends no location ("lng,lat", as the app formats
     * them); without either, in the data's order.
     */
    static JsonObject search(ServerData data, String baseUrl, Map<String, String> params) {
        String[] words = words(params);
        double[] from = pivot(params);
        JsonArray results = new JsonArray();
        for (JsonObject place : matches(data, words, from)) {
            results.add(poi(place, words, from == null ? null : meters(from, place), baseUrl));
        }
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        JsonObject tabs = SearchTabApi.tabs(data, matches(data, words, from));
        if (tabs != null) reply.add("tabs", tabs);
        return reply;
    }

    /**
     * The second stage of a result (GET <secondStageSearchUrl>{id}): the place of that id, then the other places of
     * its category nearest it first; null for an unknown id.
     */
    static JsonObject secondStage(ServerData data, String baseUrl, String id) {
        JsonObject first = null;
        for (JsonElement element : data.places.getAsJsonArray("places")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) first = element.getAsJsonObject();
        }
        if (first == null) return null;
        double[] from = {first.get("lat").getAsDouble(), first.get("lng").getAsDouble()};
        JsonArray results = new JsonArray();
        for (JsonObject place : matches(data, new String[] {first.get("category").getAsString()}, from)) {
            if (place.get("category").getAsString().equals(first.get("category").getAsString())) {
                results.add(poi(place, new String[0], meters(from, place), baseUrl));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        return reply;
    }

    /** The quick access list (GET /v1/quickaccess): the QUICK_ACCESS places nearest the "location" or "camera". */
    static JsonObject quickAccess(ServerData data, String baseUrl, Map<String, String> params) {
        double[] from = pivot(params);
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement element : data.places.getAsJsonArray("places")) places.add(element.getAsJsonObject());
        if (from != null) places.sort(Comparator.comparingDouble(p -> meters(from, p)));
        JsonArray results = new JsonArray();
        for (JsonObject place : places.subList(0, Math.min(QUICK_ACCESS, places.size()))) {
            results.add(poi(place, new String[0], from == null ? null : meters(from, place), baseUrl));
        }
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        return reply;
    }

    /**
     * The submitted search (GET /v9/submit/, the app's SearchApi.getSubmitSearch): the same places as
     * {@link #search}, as the preview list of SearchSubmitResultEntity (PoiSearchPreviewEntity items, each with
     * its GeoJSON feature, from which the app builds the map's pins).
     */
    static JsonObject submit(ServerData data, Map<String, String> params) {
        String[] words = words(params);
        double[] from = pivot(params);
        JsonArray results = new JsonArray();
        for (JsonObject place : matches(data, words, from)) results.add(preview(data, place, from));
        JsonObject reply = new JsonObject();
        reply.addProperty("query_text", params.getOrDefault("text", "").trim());
        reply.addProperty("list_text_main", params.getOrDefault("text", "").trim());
        reply.add("results", results);
        return reply;
    }

    /** PoiSearchPreviewEntity JSON ("poi-item") of a place, its distance from {lat, lng} when given, with its GeoJSON feature. */
    static JsonObject preview(ServerData data, JsonObject place, double[] from) {
        JsonObject item = new JsonObject();
        item.addProperty("view_type", "poi-item");
        item.addProperty("id", place.get("id").getAsString());
        item.addProperty("name", place.get("name").getAsString());
        item.addProperty("category", place.get("category").getAsString());
        item.addProperty("distance", from == null ? null : distance(meters(from, place)));
        item.addProperty("address", place.get("address").getAsString());
        item.addProperty("phone_number", place.get("phone").getAsString());
        item.addProperty("review_rate", place.get("rating").getAsFloat());
        synchronized (data.reviews) {
            item.addProperty("review_cnt", data.reviews.stream().filter(r -> r.get("token").equals(place.get("id"))).count());
        }
        JsonObject feature = new JsonObject();
        feature.addProperty("type", "Feature");
        feature.addProperty("id", place.get("id").getAsString());
        feature.add("geometry", point(place));
        JsonObject properties = new JsonObject();
        properties.addProperty("id", place.get("id").getAsString());
        properties.addProperty("name", place.get("name").getAsString());
        properties.addProperty("category", place.get("category").getAsString());
        feature.add("properties", properties);
        item.add("feature", feature);
        item.add("center_point", point(place));
        return item;
    }

    static String[] words(Map<String, String> params) {
        String text = params.getOrDefault("text", "").trim().toLowerCase(Locale.ROOT);
        return text.isEmpty() ? new String[0] : text.split("\\s+");
    }

    /** The user's "location", or the "camera" when the app sends no location. */
    static double[] pivot(Map<String, String> params) {
        double[] pivot = point(params.get("location"));
        return pivot != null ? pivot : point(params.get("camera"));
    }

    static List<JsonObject> matches(ServerData data, String[] words, double[] from) {
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : data.places.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            String haystack = (place.get("name").getAsString() + " " + place.get("category").getAsString())
                    .toLowerCase(Locale.ROOT);
            boolean all = words.length > 0;
            for (String word : words) all &= haystack.contains(word);
            if (all) matches.add(place);
        }
        if (from != null) matches.sort(Comparator.comparingDouble(p -> meters(from, p)));
        return matches;
    }

    static JsonObject point(JsonObject place) {
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Point");
        JsonArray coordinates = new JsonArray();
        coordinates.add(place.get("lng").getAsDouble());
        coordinates.add(place.get("lat").getAsDouble());
        geometry.add("coordinates", coordinates);
        return geometry;
    }

    private static JsonObject poi(JsonObject place, String[] words, Double meters, String baseUrl) {
        String id = place.get("id").getAsString();
        String name = place.get("name").getAsString();
        String address = place.get("address").getAsString();
        JsonObject poi = new JsonObject();
        poi.addProperty("view_type", "poi");
        poi.addProperty("maintext", name);
        poi.addProperty("formatted_maintext", highlight(name, words));
        poi.addProperty("subtext1", address);
        poi.addProperty("formatted_subtext1", address);
        poi.addProperty("icon", baseUrl + "images/" + place.get("category").getAsString() + ".png");
        poi.addProperty("id", id);
        poi.addProperty("second_stage_id", id);
        JsonObject geometry = point(place);
        poi.add("geometry", geometry);
        poi.add("center_point", geometry.getAsJsonArray("coordinates").deepCopy());
        poi.addProperty("distance", meters == null ? "" : distance(meters));
        JsonArray tokens = new JsonArray();
        tokens.add(id);
        poi.add("poi-tokens", tokens);
        return poi;
    }

    /** The name with each query word found in it wrapped in "{{...}}", the app's highlight marks. */
    private static String highlight(String name, String[] words) {
        String lower = name.toLowerCase(Locale.ROOT);
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < name.length()) {
            int end = i;
            for (String word : words) {
                if (lower.startsWith(word, i)) end = Math.max(end, i + word.length());
            }
            if (end > i) {
                out.append("{{").append(name, i, end).append("}}");
                i = end;
            } else {
                out.append(name.charAt(i++));
            }
        }
        return out.toString();
    }

    static String distance(double meters) {
        return meters < 1000 ? Math.round(meters) + " m" : String.format(Locale.US, "%.1f km", meters / 1000);
    }

    /** "lng,lat" as {lat, lng}, or null. */
    static double[] point(String lngLat) {
        if (lngLat == null) return null;
        String[] parts = lngLat.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[] {Double.parseDouble(parts[1]), Double.parseDouble(parts[0])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in meters. */
    static double meters(double[] from, JsonObject place) {
        return RouteApi.metres(from[0], from[1], place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
    }
}
