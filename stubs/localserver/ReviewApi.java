// Stand-in for the review service of app/api/PoiApi (POST review under the POI base URL, .../v12/review): it takes the
// SubmitReviewEntity JSON ("token", "rate", "comment", "photo_tokens") of a signed-in user, keeps one review per
// user and place (a new one replaces the user's earlier one), and answers the place's PoiEntity.Details with its
// reviews: "top_reviews" (PoiReview JSON, newest first), "review_cnt" and the caller's own "user_review" (and QuestionApi's "question_answer"); the photos
// (PhotoApi) the reviews name are their "images" and, after the photos submitted for the place, the place's "images".
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;

final class ReviewApi {

    /** Why the review is refused, or null when it is stored. */
    static String submit(ServerData data, JsonObject place, String user, JsonObject body) {
        if (user.isEmpty()) return "sign in to write a review";
        if (place == null) return "no such place";
        JsonElement rate = body.get("rate");
        if (rate == null || !rate.isJsonPrimitive() || rate.getAsFloat() < 1 || rate.getAsFloat() > 5) {
            return "a review needs a rate from 1 to 5";
        }
        String token = place.get("id").getAsString();
        synchronized (data.reviews) {
            data.reviews.removeIf(r -> r.get("token").getAsString().equals(token) && r.get("user").getAsString().equals(user));
            JsonObject stored = new JsonObject();
            stored.addProperty("id", "r" + (data.reviews.size() + 1) + "-" + Math.abs((user + token).hashCode()));
            stored.addProperty("token", token);
            stored.addProperty("user", user);
            stored.addProperty("rate", rate.getAsFloat());
            JsonElement comment = body.get("comment");
            stored.addProperty("comment", comment == null || comment.isJsonNull() ? "" : comment.getAsString());
            stored.add("photo_tokens", body.get("photo_tokens") instanceof JsonArray ? body.get("photo_tokens") : new JsonArray());
            stored.addProperty("created_at", Instant.now().toString());
            data.reviews.add(0, stored);
        }
        return null;
    }

    /** Adds the place's reviews to its PoiEntity.Details JSON as the caller sees them. */
    static JsonObject withReviews(ServerData data, JsonObject poi, String user) {
        String token = poi.get("id").getAsString();
        JsonArray top = new JsonArray();
        synchronized (data.reviews) {
            for (JsonObject stored : data.reviews) {
                if (!stored.get("token").getAsString().equals(token)) continue;
                JsonObject review = review(data, stored, user);
                top.add(review);
                if (stored.get("user").getAsString().equals(user)) poi.add("user_review", review);
            }
        }
        withImages(data, poi, user);
        poi.add("top_reviews", top);
        poi.addProperty("review_cnt", top.size());
        return new FeedApi(data).withPosts(data.poiActions.withQuestion(data.questionApi.withQuestions(poi), user));
    }

    /** Adds the count of the place's stored reviews ("review_cnt") to its PoiEntity.Preview JSON. */
    static JsonObject withReviewCount(ServerData data, JsonObject poi) {
        String token = poi.get("id").getAsString();
        synchronized (data.reviews) {
            poi.addProperty("review_cnt", data.reviews.stream().filter(r -> r.get("token").getAsString().equals(token)).count());
        }
        return poi;
    }

    /** Adds the place's photos to its PoiEntity JSON (preview or details): those submitted for it, then its reviews'. */
    static JsonObject withImages(ServerData data, JsonObject poi, String user) {
        String token = poi.get("id").getAsString();
        JsonArray images = data.photoApi.placeImages(token, user);
        synchronized (data.reviews) {
            for (JsonObject stored : data.reviews) {
                if (stored.get("token").getAsString().equals(token)) {
                    images.addAll(data.photoApi.images(stored.getAsJsonArray("photo_tokens"), stored.get("user").getAsString(), user));
                }
            }
        }
        if (!images.isEmpty()) poi.add("images", data.poiActions.withFeedback(images, user));
        return poi;
    }

    /** A stored review as PoiReview JSON. */
    static JsonObject review(ServerData data, JsonObject stored, String user) {
        JsonObject review = new JsonObject();
        review.add("id", stored.get("id"));
        JsonObject profile = ProfileApi.own(data, stored.get("user").getAsString());
        review.add("user_name", profile == null ? null : profile.get("full_name"));
        review.add("comment", stored.get("comment"));
        review.add("rate", stored.get("rate"));
        review.add("created_at", stored.get("created_at"));
        review.addProperty("status", "published");
        review.addProperty("writer", stored.get("user").getAsString().equals(user));
        review.add("images", data.poiActions.withFeedback(data.photoApi.images(stored.getAsJsonArray("photo_tokens"), stored.get("user").getAsString(), user), user));
        review.add("feedback", data.poiActions.feedback("review", stored.get("id").getAsString(), user));
        return review;
    }
}
