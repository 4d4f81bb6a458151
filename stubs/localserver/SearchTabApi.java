// Stand-in for the search server's tabs (local replacement server), app/api/SearchTabApi under <searchV1Url>: a text
// search's "tabs" (SearchResultWrapper) name, after "search", the tabs with items for its places: "review" the stored
// reviews with a comment (SearchContributeEntity), "qa" the places' questions, each followed by its answers (SearchQaEntity
// rows of type "question" and "answer");
// GET <searchV1Url>{tab}/?text= lists them for the places matching the text, nearest the location or camera first;
// GET <searchV1Url>suggested-restaurants/?next_page= (SuggestedRestaurantsEntity) pages the restaurants, best rated first.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class SearchTabApi {

    static final Pattern TAB = Pattern.compile("/v1/(review|qa)/");
    static final String RESTAURANTS = "/v1/suggested-restaurants/";
    private static final int RESTAURANTS_PAGE = 2;

    private SearchTabApi() {
    }

    /** The tabs of a search that matched these places, or null when only "search" has items. */
    static JsonObject tabs(ServerData data, List<JsonObject> places) {
        JsonObject tabs = new JsonObject();
        tabs.addProperty("search", "Results");
        if (!items(data, "review", places, null).isEmpty()) tabs.addProperty("review", "Reviews");
        if (!items(data, "qa", places, null).isEmpty()) tabs.addProperty("qa", "Questions");
        return tabs.size() > 1 ? tabs : null;
    }

    /** SearchTabResult of a tab for the places matching the request's text. */
    static JsonObject tab(ServerData data, String tab, Map<String, String> params) {
        double[] from = SearchApi.pivot(params);
        JsonObject reply = new JsonObject();
        reply.add("results", items(data, tab, SearchApi.matches(data, SearchApi.words(params), from), from));
        return reply;
    }

    private static JsonArray items(ServerData data, String tab, List<JsonObject> places, double[] from) {
        JsonArray items = new JsonArray();
        for (JsonObject place : places) {
            String token = place.get("id").getAsString();
            if (tab.equals("review")) {
                List<JsonObject> reviews;
                synchronized (data.reviews) {
                    reviews = new ArrayList<>(data.reviews);
                }
                for (JsonObject stored : reviews) {
                    if (!stored.get("token").getAsString().equals(token) || stored.get("comment").getAsString().isBlank()) continue;
                    JsonObject item = item("review", place, from);
                    item.add("id", stored.get("id"));
                    item.add("review", stored.get("comment"));
                    item.add("full_text", stored.get("comment"));
                    JsonArray images = data.photoApi.images(stored.getAsJsonArray("photo_tokens"), stored.get("user").getAsString(), "");
                    item.add("thumbnail", images.isEmpty() ? null : images.get(0).getAsJsonObject().get("preview"));
                    items.add(item);
                }
            } else {
                for (JsonElement q : data.questionApi.questions(place, 1).getAsJsonArray("questions")) {
                    JsonObject question = q.getAsJsonObject();
                    items.add(qa(place, from, question, null));
                    for (JsonElement answer : question.getAsJsonArray("answers")) items.add(qa(place, from, question, answer.getAsJsonObject()));
                }
            }
        }
        return items;
    }

    /** A "question" row of the qa tab, or with an answer its "answer" row. */
    private static JsonObject qa(JsonObject place, double[] from, JsonObject question, JsonObject answer) {
        JsonObject item = item(answer == null ? "question" : "answer", place, from);
        item.addProperty("view_type", "qa");
        item.add("question_id", question.get("id"));
        item.add("answer_id", answer == null ? null : answer.get("id"));
        item.add("question", question.get("text"));
        item.addProperty("answer", answer == null ? "" : answer.get("text").getAsString());
        item.add("full_text", (answer == null ? question : answer).get("text"));
        return item;
    }

    /** An item of a tab with its place's "poi" (SearchContributePoiInfo). */
    private static JsonObject item(String type, JsonObject place, double[] from) {
        JsonObject poi = new JsonObject();
        poi.add("center_point", SearchApi.point(place));
        poi.add("token", place.get("id"));
        poi.add("name", place.get("name"));
        poi.addProperty("distance", from == null ? "" : SearchApi.distance(SearchApi.meters(from, place)));
        JsonObject item = new JsonObject();
        item.addProperty("view_type", type);
        item.addProperty("type", type);
        item.add("poi", poi);
        return item;
    }

    /** SuggestedRestaurantsEntity: RESTAURANTS_PAGE restaurants from the index "next_page" (0 without it). */
    static JsonObject restaurants(ServerData data, String nextPage) {
        List<JsonObject> restaurants = new ArrayList<>();
        for (JsonElement p : data.places.getAsJsonArray("places")) {
            if (p.getAsJsonObject().get("category").getAsString().equals("restaurant")) restaurants.add(p.getAsJsonObject());
        }
        restaurants.sort((a, b) -> Float.compare(b.get("rating").getAsFloat(), a.get("rating").getAsFloat()));
        int start = nextPage == null ? 0 : Integer.parseInt(nextPage);
        int end = Math.min(restaurants.size(), start + RESTAURANTS_PAGE);
        JsonArray items = new JsonArray();
        for (JsonObject place : restaurants.subList(Math.min(start, end), end)) items.add(SearchApi.preview(data, place, null));
        JsonObject reply = new JsonObject();
        reply.addProperty("next_page", end < restaurants.size() ? String.valueOf(end) : null);
        reply.addProperty("title", "Suggested restaurants");
        reply.addProperty("description", restaurants.size() + " restaurants, best rated first");
        reply.add("items", items);
        return reply;
    }
}
