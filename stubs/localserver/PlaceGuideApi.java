// Stand-in for the app's servers (local replacement server): a place's guide pieces. app/api/PoiGuideApi under the
// POI base URL (.../v12/): GET poi/{place}/taster (TasterPageEntity: the place's name, category, address and phone,
// its rate and the counts of its reviews and questions), GET poi/{place}/trait-groups (PoiFacilitiesEntity: the groups
// of its category in poiactions.json's "trait_groups"), GET preview-bulk/{ids} (PoiSearchPreviewResponse: the places
// of the comma-separated ids in their order, unknown ids left out, with the distance from lat/lon when sent); and
// app/api/PoiExtrasApi under .../v6/: GET poi/{place}/extra/ (PoiExtraEntity: the places of its category, then the
// other places of its region, nearest first, at most "recommendations_per_place" each).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PlaceGuideApi {

    static final Pattern PATH = Pattern.compile("/(v12/poi/([^/]+)/(taster|trait-groups)|v12/preview-bulk/([^/]+)|v6/poi/([^/]+)/extra)/?");

    /** {status, JSON body} for a GET of these paths, or null when the path is none of them. */
    static Object[] route(ServerData data, String baseUrl, String path, Map<String, String> query) {
        Matcher m = PATH.matcher(path);
        if (!m.matches()) return null;
        if (m.group(4) != null) {
            double[] from = query.containsKey("lat") && query.containsKey("lon")
                    ? new double[] {Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon"))} : null;
            JsonArray result = new JsonArray();
            for (String id : m.group(4).split(",")) {
                JsonObject place = data.placeApi.place(id);
                if (place != null) result.add(SearchApi.preview(data, place, from));
            }
            JsonObject previews = new JsonObject();
            previews.add("result", result);
            return new Object[] {200, previews};
        }
        String id = m.group(2) != null ? m.group(2) : m.group(5);
        JsonObject place = data.placeApi.place(id);
        if (place == null) {
            JsonObject error = new JsonObject();
            error.addProperty("result", "error");
            error.addProperty("error", "not_found");
            error.addProperty("message", "no place " + id);
            return new Object[] {404, error};
        }
        if (m.group(5) != null) return new Object[] {200, extra(data, baseUrl, place)};
        if (m.group(3).equals("taster")) return new Object[] {200, taster(data, place)};
        JsonObject groups = new JsonObject();
        JsonElement traits = data.poiActions.file.getAsJsonObject("trait_groups").get(place.get("category").getAsString());
        groups.add("groups", traits == null ? new JsonArray() : traits);
        return new Object[] {200, groups};
    }

    private static JsonObject taster(ServerData data, JsonObject place) {
        JsonObject details = ReviewApi.withReviews(data, PlaceApi.entity(place, false), "");
        JsonObject taster = widget("taster");
        taster.add("title", place.get("name"));
        taster.add("subtitle", place.get("category"));
        taster.add("desc", place.get("address"));
        taster.add("info", place.get("phone"));
        JsonArray scores = new JsonArray();
        scores.add(row("Rate", place.get("rating").getAsString()));
        scores.add(row("Reviews", details.get("review_cnt").getAsString()));
        scores.add(row("Questions", details.getAsJsonObject("question_answer").get("total_questions").getAsString()));
        JsonObject scoreWidget = widget("scores");
        scoreWidget.add("items", scores);
        JsonArray rows = new JsonArray();
        rows.add(row("Address", place.get("address").getAsString()));
        rows.add(row("Phone", place.get("phone").getAsString()));
        JsonObject rowWidget = widget("rows");
        rowWidget.add("items", rows);
        JsonArray widgets = new JsonArray();
        widgets.add(taster);
        widgets.add(scoreWidget);
        widgets.add(widget("divider"));
        widgets.add(rowWidget);
        JsonObject page = new JsonObject();
        page.add("title", place.get("name"));
        page.add("subtitle", place.get("category"));
        page.add("widgets", widgets);
        return page;
    }

    private static JsonObject extra(ServerData data, String baseUrl, JsonObject place) {
        int most = data.poiActions.file.get("recommendations_per_place").getAsInt();
        List<JsonObject> sameCategory = new ArrayList<>();
        List<JsonObject> sameRegion = new ArrayList<>();
        for (JsonElement element : data.places.getAsJsonArray("places")) {
            JsonObject other = element.getAsJsonObject();
            if (other.get("id").equals(place.get("id"))) continue;
            if (other.get("category").equals(place.get("category"))) sameCategory.add(other);
            else if (other.get("region").equals(place.get("region"))) sameRegion.add(other);
        }
        double[] from = {place.get("lat").getAsDouble(), place.get("lng").getAsDouble()};
        JsonArray packs = new JsonArray();
        packs.add(pack(data, baseUrl, "More " + place.get("category").getAsString(), place.get("category").getAsString(), sameCategory, from, most));
        packs.add(pack(data, baseUrl, "Nearby", place.get("region").getAsString(), sameRegion, from, most));
        JsonObject extra = new JsonObject();
        extra.add("poi_recommendations", packs);
        return extra;
    }

    private static JsonObject pack(ServerData data, String baseUrl, String title, String query, List<JsonObject> places, double[] from, int most) {
        places.sort(Comparator.comparingDouble(p -> SearchApi.meters(from, p)));
        JsonArray items = new JsonArray();
        for (JsonObject place : places.subList(0, Math.min(most, places.size()))) {
            JsonObject preview = SearchApi.preview(data, place, null);
            JsonObject item = new JsonObject();
            item.add("token", place.get("id"));
            item.add("name", place.get("name"));
            item.add("url_title", place.get("name"));
            item.addProperty("thumbnail", baseUrl + "images/" + place.get("category").getAsString() + ".png");
            item.add("category", place.get("category"));
            JsonObject rating = new JsonObject();
            rating.add("score", place.get("rating"));
            rating.add("count", preview.get("review_cnt"));
            item.add("rating", rating);
            item.add("center_point", preview.get("center_point"));
            items.add(item);
        }
        JsonObject pack = new JsonObject();
        pack.addProperty("title", title);
        pack.addProperty("show_more_link", baseUrl + "search?query=" + java.net.URLEncoder.encode(query, java.nio.charset.StandardCharsets.UTF_8));
        pack.add("items", items);
        return pack;
    }

    private static JsonObject widget(String type) {
        JsonObject widget = new JsonObject();
        widget.addProperty("type", type);
        return widget;
    }

    private static JsonObject row(String label, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("label", label);
        row.addProperty("value", value);
        return row;
    }
}
