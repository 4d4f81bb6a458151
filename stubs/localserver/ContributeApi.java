package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

// Stand-in for the contributions service: the filter categories and, per category slug, the pages of
// contributions: the caller's own, newest first, from what the server stored (its reviews as "poi_review", the photos it
// submitted for a place as "poi_photo"), then those of data/contributions.json ("all": every kind); the same pages of another user by
// the profile id. Recommendations: per place of places.json, rating it, adding a photo and verifying it, each left out
// once the caller did it (a stored review, a submitted photo, a verification) or dismissed it; "more" after a
// contribution on a place: the same kind of recommendation for the places nearest it, and a question on the place.
final class ContributeApi {
    static final int PAGE_SIZE = 10;

    static JsonObject slugs(ServerData data) {
        JsonObject reply = new JsonObject();
        reply.add("categories", data.contributions.getAsJsonArray("categories"));
        return reply;
    }

    static JsonObject page(ServerData data, PlaceApi places, String user, String slug, int page) {
        JsonArray matching = new JsonArray();
        boolean all = slug.equals("all");
        if (!user.isEmpty() && (all || slug.equals("poi_review"))) {
            synchronized (data.reviews) {
                for (JsonObject stored : data.reviews) {
                    if (!stored.get("user").getAsString().equals(user)) continue;
                    JsonObject item = item(places.place(stored.get("token").getAsString()), stored.get("id").getAsString(),
                            "poi_review", stored.get("created_at").getAsString());
                    JsonObject review = ReviewApi.review(data, stored, user);
                    item.add("description", stored.get("comment"));
                    item.add("user_review", review);
                    item.add("images", review.get("images"));
                    matching.add(item);
                }
            }
        }
        if (!user.isEmpty() && (all || slug.equals("poi_photo"))) {
            for (JsonObject photo : data.photoApi.submitted(user)) {
                JsonObject item = item(places.place(photo.get("place").getAsString()), photo.get("id").getAsString(),
                        "poi_photo", photo.get("created_date").getAsString());
                JsonArray images = new JsonArray();
                images.add(photo.get("image"));
                item.add("images", images);
                matching.add(item);
            }
        }
        for (JsonElement item : data.contributions.getAsJsonArray("contributes")) {
            if (all || item.getAsJsonObject().get("type").getAsString().equals(slug)) matching.add(item);
        }
        return QuestionApi.paged(matching, page, PAGE_SIZE, "contributes");
    }

    static final String[] RECOMMEND_TYPES = {"rate", "photo", "verify"};
    /** How many recommendations "more" answers. */
    static final int MORE_SIZE = 5;

    /** The caller's recommendations (ContributeRecommendsResponse). */
    static JsonObject recommendations(ServerData data, String user) {
        JsonArray recommends = new JsonArray();
        for (JsonElement place : data.places.getAsJsonArray("places")) {
            for (String type : RECOMMEND_TYPES) {
                JsonObject item = recommend(data, user, place.getAsJsonObject(), type);
                if (item != null) recommends.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("recommends", recommends);
        return reply;
    }

    /** Dismisses one of the caller's recommendations; false when it has no such recommendation. */
    static boolean dismiss(ServerData data, String user, String id) {
        for (JsonElement item : recommendations(data, user).getAsJsonArray("recommends")) {
            if (!item.getAsJsonObject().get("id").getAsString().equals(id)) continue;
            JsonObject dismissed = new JsonObject();
            dismissed.addProperty("user", user);
            dismissed.addProperty("id", id);
            data.dismissedRecommendations.add(dismissed);
            return true;
        }
        return false;
    }

    /** Stores a verification of a place (YesNoAnswerRequest); the refusal's message, or null when stored. */
    static String verify(ServerData data, JsonObject place, String user, JsonObject body) {
        if (user.isEmpty()) return "sign in to verify a place";
        if (place == null) return "no such place";
        JsonElement correct = body.get("is_correct");
        if (correct == null || !correct.isJsonPrimitive()) return "is_correct is required";
        JsonObject verification = new JsonObject();
        verification.addProperty("user", user);
        verification.add("poi", place.get("id"));
        verification.addProperty("is_correct", correct.getAsBoolean());
        verification.add("comment", body.has("comment") ? body.get("comment") : JsonNull.INSTANCE);
        data.verifications.add(verification);
        return null;
    }

    /** Stores the owner metadata token a signed-in user sends; the refusal's message, or null when stored. */
    static String ownerMetadata(ServerData data, String user, String token) {
        if (user.isEmpty()) return "sign in to send owner metadata";
        if (token == null || token.isBlank()) return "token is required";
        JsonObject stored = new JsonObject();
        stored.addProperty("user", user);
        stored.addProperty("token", token);
        data.ownerMetadata.add(stored);
        return null;
    }

    /** More to contribute after a contribution of this type on a place (ContributeMoreEntity); null for an unknown type. */
    static JsonObject more(ServerData data, PlaceApi places, String user, String poiId, String contributeType) {
        JsonObject kind = contributeType == null ? null : data.contributions.getAsJsonObject("more").getAsJsonObject(contributeType);
        if (kind == null) return null;
        JsonObject origin = poiId == null ? null : places.place(poiId);
        List<JsonObject> nearest = new ArrayList<>();
        for (JsonElement place : data.places.getAsJsonArray("places")) {
            if (place.getAsJsonObject() != origin) nearest.add(place.getAsJsonObject());
        }
        if (origin != null) {
            nearest.sort(Comparator.comparingDouble(place -> RouteApi.metres(origin.get("lat").getAsDouble(), origin.get("lng").getAsDouble(),
                    place.get("lat").getAsDouble(), place.get("lng").getAsDouble())));
        }
        JsonArray recommends = new JsonArray();
        for (JsonObject place : nearest) {
            JsonObject item = recommend(data, user, place, kind.get("recommend").getAsString());
            if (item != null && recommends.size() < MORE_SIZE) recommends.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("recommendations", recommends);
        reply.add("question", origin == null ? JsonNull.INSTANCE : question(data, origin));
        reply.add("title", kind.get("title"));
        reply.add("description", kind.get("description"));
        return reply;
    }

    private static JsonObject question(ServerData data, JsonObject place) {
        JsonObject template = data.contributions.getAsJsonObject("more_question");
        JsonObject question = new JsonObject();
        question.addProperty("id", "q-" + place.get("id").getAsString());
        question.addProperty("message", String.format(template.get("message").getAsString(), place.get("name").getAsString()));
        question.add("choices", template.get("choices"));
        return question;
    }

    /** The recommendation of this type for a place (ContributeRecommendEntity), or null once done or dismissed. */
    private static JsonObject recommend(ServerData data, String user, JsonObject place, String type) {
        String poi = place.get("id").getAsString();
        String id = type + "-" + poi;
        if (!user.isEmpty() && done(data, user, poi, type)) return null;
        synchronized (data.dismissedRecommendations) {
            for (JsonObject dismissed : data.dismissedRecommendations) {
                if (dismissed.get("user").getAsString().equals(user) && dismissed.get("id").getAsString().equals(id)) return null;
            }
        }
        JsonObject template = data.contributions.getAsJsonObject("recommendations").getAsJsonObject(type);
        String name = place.get("name").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("type", type);
        item.addProperty("title", String.format(template.get("title").getAsString(), name));
        item.add("poi", PlaceApi.entity(place, true));
        item.add("description", template.get("description"));
        item.add("action_text", template.get("action_text"));
        item.add("action_type", template.get("action_type"));
        item.add("rating", place.get("rating"));
        item.add("question", JsonNull.INSTANCE);
        item.add("question_text", template.has("question_text")
                ? new JsonPrimitive(String.format(template.get("question_text").getAsString(), name, place.get("address").getAsString()))
                : JsonNull.INSTANCE);
        return item;
    }

    /** Whether the user already rated, photographed or verified the place. */
    private static boolean done(ServerData data, String user, String poi, String type) {
        switch (type) {
            case "rate":
                synchronized (data.reviews) {
                    for (JsonObject review : data.reviews) {
                        if (review.get("user").getAsString().equals(user) && review.get("token").getAsString().equals(poi)) return true;
                    }
                }
                return false;
            case "photo":
                for (JsonObject photo : data.photoApi.submitted(user)) {
                    if (photo.get("place").getAsString().equals(poi)) return true;
                }
                return false;
            default:
                synchronized (data.verifications) {
                    for (JsonObject verification : data.verifications) {
                        if (verification.get("user").getAsString().equals(user) && verification.get("poi").getAsString().equals(poi)) return true;
                    }
                }
                return false;
        }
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
