// Stand-in for the app's servers (local replacement server): the place actions of app/api/PoiApi under the POI base
// URL (.../v12/), from data/poiactions.json and what users send. Report reasons (GET review/report/items and
// photo/report/items, ReasonsResponse; GET report/items, DeleteCausesEntity); reports of a review, a photo or a place
// (POST review/report/submit/{id}, photo/report/submit/{id}?type=, report/submit/{place}: a listed cause of a review,
// photo or place that exists); flags of a question or answer (POST flag/question/{id}, flag/answer/{id}); thumbs
// (POST review/{id}/feedback and photo/{id}/feedback ?type=like|dislike&clear=: clear withdraws the caller's thumb,
// else it replaces the other one; the review (PoiReview) or photo (ImageEntity) comes back with its "feedback" counts,
// which later reads carry too); the phone question (GET pois/{place}/phonecorrectness/{phone}/querypermission, asked
// of a signed-in user for a phone of the place until answered; POST phonecorrectness stores a listed outcome); call
// logs (POST log/phonecall/{place}?type=); a place's reviews (GET review/{place}?source=&page=, PoiReviewsEntity,
// newest first with the review named by source first); deleting the caller's review (DELETE review/{id}, and
// DELETE review/{id}/response answering the place's details) or photo (DELETE review/photo/{id}?ref=, answering
// the details of the place it showed in, else of ref). The place's questions of "dynamic_questions": a signed-in caller's
// details carry the first one not answered yet as "question"; PUT questions/answer/{place}/{question} (form field
// choice_id, a listed choice) stores the answer and answers QuestionAndMessageEntity with the next one. Every write
// refuses a guest.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PoiActionApi {

    static final Pattern PATH = Pattern.compile("/v12/(review/report/items|photo/report/items|report/items|phonecorrectness"
            + "|(review/report/submit|photo/report/submit|report/submit|flag/question|flag/answer|log/phonecall|review/photo|review)/([^/]+)"
            + "(/feedback|/response)?|photo/([^/]+)/feedback|pois/([^/]+)/phonecorrectness/([^/]+)/querypermission)/?");

    static final Pattern CHOICE = Pattern.compile("/v12/questions/answer/([^/]+)/([^/]+)/?");

    private final ServerData data;
    final JsonObject file;
    /** Reports, flags, phone answers and call logs as sent, each with its "kind", "user" and "created_at". */
    final List<JsonObject> sent = Collections.synchronizedList(new ArrayList<>());
    /** Thumbs per "review:<id>" or "photo:<id>": user to like or dislike. */
    private final Map<String, Map<String, String>> thumbs = new HashMap<>();

    PoiActionApi(ServerData data, JsonObject file) {
        this.data = data;
        this.file = file;
    }

    /** {status, JSON body} for a request of these paths, or null when the path is none of them. */
    Object[] route(String method, String path, Map<String, String> query, String user, JsonObject body) {
        Matcher m = PATH.matcher(path);
        if (!m.matches()) return null;
        String what = m.group(2) != null ? m.group(2) + (m.group(4) == null ? "" : m.group(4)) : m.group(5) != null ? "photo/feedback"
                : m.group(6) != null ? "querypermission" : m.group(1);
        String id = m.group(3) != null ? m.group(3) : m.group(5) != null ? m.group(5) : m.group(6);
        String key = method + " " + what;
        switch (key) {
            case "GET review/report/items":
            case "GET photo/report/items": {
                JsonObject reasons = new JsonObject();
                reasons.add("reasons", file.get(what.startsWith("review") ? "review_report_reasons" : "photo_report_reasons"));
                return answer(reasons);
            }
            case "GET report/items": {
                JsonObject causes = new JsonObject();
                causes.add("causes", file.get("delete_causes"));
                return answer(causes);
            }
            case "GET querypermission":
                return phoneQuestion(id, m.group(7), user);
            case "GET review":
                return reviews(id, query.get("source"), query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1, user);
            default:
                break;
        }
        if (!key.startsWith("POST ") && !key.startsWith("DELETE ")) return null;
        if (user.isEmpty()) return error(401, "invalid_token", "sign in first");
        switch (key) {
            case "POST review/report/submit":
                return review(id) == null ? error(404, "not_found", "no review " + id)
                        : store("review_report", user, id, body, listed(file.getAsJsonArray("review_report_reasons"), string(body, "cause")));
            case "POST photo/report/submit":
                if (photo(id) == null) return error(404, "not_found", "no photo " + id);
                body.addProperty("type", query.get("type"));
                return store("photo_report", user, id, body, listed(file.getAsJsonArray("photo_report_reasons"), string(body, "cause")));
            case "POST report/submit":
                return data.placeApi.place(id) == null ? error(404, "not_found", "no place " + id)
                        : store("place_delete", user, id, body, file.getAsJsonArray("delete_causes").contains(body.get("cause")));
            case "POST flag/question":
            case "POST flag/answer":
                return !data.questionApi.exists(id, what.endsWith("question")) ? error(404, "not_found", "no " + what.substring(5) + " " + id)
                        : store(what.replace('/', '_'), user, id, body, true);
            case "POST log/phonecall":
                if (data.placeApi.place(id) == null) return error(404, "not_found", "no place " + id);
                body.addProperty("type", query.get("type"));
                return store("phone_call", user, id, body, query.get("type") != null && !query.get("type").isBlank());
            case "POST phonecorrectness":
                if (data.placeApi.place(string(body, "token")) == null) return error(404, "not_found", "no place " + string(body, "token"));
                return store("phone_correctness", user, string(body, "token"), body,
                        listed(file.getAsJsonArray("phone_choices"), string(body, "outcome"), "outcome"));
            case "POST review/feedback":
            case "POST photo/feedback":
                return thumb(what.substring(0, what.indexOf('/')), id, query.get("type"), Boolean.parseBoolean(query.get("clear")), user);
            case "DELETE review":
            case "DELETE review/response": {
                JsonObject review = review(id);
                if (review == null || !review.get("user").getAsString().equals(user)) return error(404, "not_found", "no review " + id + " of yours");
                data.reviews.remove(review);
                return what.equals("review") ? answer(ok()) : details(review.get("token").getAsString(), user);
            }
            case "DELETE review/photo": {
                String place = data.photoApi.delete(id, user);
                if (place == null) return error(404, "not_found", "no photo " + id + " of yours");
                synchronized (data.reviews) {
                    for (JsonObject review : data.reviews) {
                        if (review.get("user").getAsString().equals(user) && review.getAsJsonArray("photo_tokens").remove(new JsonPrimitive(id))) {
                            place = review.get("token").getAsString();
                        }
                    }
                }
                return details(place.isEmpty() ? query.get("ref") : place, user);
            }
            default:
                return null;
        }
    }

    /** PUT questions/answer/{place}/{question}: {status, QuestionAndMessageEntity JSON}. */
    Object[] choose(String placeId, String questionId, String user, String choice) {
        JsonObject place = data.placeApi.place(placeId);
        if (user.isEmpty()) return error(401, "invalid_token", "sign in first");
        if (place == null) return error(404, "not_found", "no place " + placeId);
        JsonObject question = null;
        for (JsonElement q : file.getAsJsonArray("dynamic_questions")) {
            if (q.getAsJsonObject().get("id").getAsString().equals(questionId)) question = q.getAsJsonObject();
        }
        if (question == null) return error(404, "not_found", "no question " + questionId);
        JsonObject answer = new JsonObject();
        answer.addProperty("question", questionId);
        answer.addProperty("choice", choice);
        Object[] stored = store("dynamic_answer", user, placeId, answer, listed(question.getAsJsonArray("choices"), choice, "id"));
        if ((Integer) stored[0] != 200) return stored;
        JsonObject reply = new JsonObject();
        reply.addProperty("message", String.format(file.get("dynamic_answer_message").getAsString(), place.get("name").getAsString()));
        reply.add("next_question", nextQuestion(place, user));
        return answer(reply);
    }

    /** Adds the caller's next unanswered question of the place ("question") to its PoiEntity.Details JSON. */
    JsonObject withQuestion(JsonObject poi, String user) {
        JsonObject place = data.placeApi.place(poi.get("id").getAsString());
        JsonObject next = place == null || user.isEmpty() ? null : nextQuestion(place, user);
        if (next != null) poi.add("question", next);
        return poi;
    }

    private JsonObject nextQuestion(JsonObject place, String user) {
        for (JsonElement element : file.getAsJsonArray("dynamic_questions")) {
            JsonObject q = element.getAsJsonObject();
            boolean answered;
            synchronized (sent) {
                answered = sent.stream().anyMatch(s -> s.get("kind").getAsString().equals("dynamic_answer") && s.get("user").getAsString().equals(user)
                        && s.get("target").equals(place.get("id")) && s.get("question").equals(q.get("id")));
            }
            if (answered) continue;
            JsonObject question = q.deepCopy();
            question.addProperty("message", String.format(q.get("message").getAsString(), place.get("name").getAsString()));
            return question;
        }
        return null;
    }

    /** The "feedback" (ThumbsFeedbackEntity) of a review or photo as this user sees it. */
    JsonObject feedback(String kind, String id, String user) {
        Map<String, String> byUser;
        synchronized (thumbs) {
            byUser = new HashMap<>(thumbs.getOrDefault(kind + ":" + id, Map.of()));
        }
        JsonObject feedback = new JsonObject();
        for (String type : new String[] {"like", "dislike"}) {
            JsonObject count = new JsonObject();
            count.addProperty("count", byUser.values().stream().filter(type::equals).count());
            count.addProperty("user_feedback", type.equals(byUser.get(user)));
            feedback.add(type, count);
        }
        return feedback;
    }

    /** The images (ImageEntity JSON) with their photo "feedback" added. */
    JsonArray withFeedback(JsonArray images, String user) {
        images.forEach(image -> image.getAsJsonObject().add("feedback", feedback("photo", image.getAsJsonObject().get("id").getAsString(), user)));
        return images;
    }

    private Object[] thumb(String kind, String id, String type, boolean clear, String user) {
        JsonObject review = kind.equals("review") ? review(id) : null;
        JsonObject photo = kind.equals("photo") ? photo(id) : null;
        if (review == null && photo == null) return error(404, "not_found", "no " + kind + " " + id);
        if (!"like".equals(type) && !"dislike".equals(type)) return error(400, "invalid_feedback", "type must be like or dislike");
        synchronized (thumbs) {
            Map<String, String> byUser = thumbs.computeIfAbsent(kind + ":" + id, k -> new LinkedHashMap<>());
            if (!clear) byUser.put(user, type);
            else if (type.equals(byUser.get(user))) byUser.remove(user);
        }
        if (review != null) return answer(ReviewApi.review(data, review, user));
        JsonArray ids = new JsonArray();
        ids.add(id);
        return answer(withFeedback(data.photoApi.images(ids, photo.get("user").getAsString(), user), user).get(0));
    }

    private Object[] phoneQuestion(String placeId, String phone, String user) {
        JsonObject place = data.placeApi.place(placeId);
        if (place == null) return error(404, "not_found", "no place " + placeId);
        boolean answered;
        synchronized (sent) {
            answered = sent.stream().anyMatch(s -> s.get("kind").getAsString().equals("phone_correctness")
                && s.get("user").getAsString().equals(user) && s.get("target").getAsString().equals(placeId)
                    && phone.equals(string(s, "phone")));
        }
        JsonObject question = new JsonObject();
        question.addProperty("permission", !user.isEmpty() && !answered && place.get("phone").getAsString().equals(phone));
        question.addProperty("question", String.format(file.get("phone_question").getAsString(), place.get("name").getAsString(), phone));
        question.add("choices", file.get("phone_choices"));
        return answer(question);
    }

    private Object[] reviews(String placeId, String source, int page, String user) {
        if (data.placeApi.place(placeId) == null) return error(404, "not_found", "no place " + placeId);
        List<JsonObject> all = new ArrayList<>();
        synchronized (data.reviews) {
            for (JsonObject stored : data.reviews) {
                if (!stored.get("token").getAsString().equals(placeId)) continue;
                if (stored.get("id").getAsString().equals(source)) all.add(0, stored);
                else all.add(stored);
            }
        }
        JsonArray comments = new JsonArray();
        for (JsonObject review : all) comments.add(ReviewApi.review(data, review, user));
        return answer(QuestionApi.paged(comments, page, file.get("review_page_size").getAsInt(), "comments"));
    }

    private Object[] store(String kind, String user, String target, JsonObject body, boolean valid) {
        if (!valid) return error(400, "invalid_" + kind, "not one of the listed choices");
        JsonObject stored = body.deepCopy();
        stored.addProperty("kind", kind);
        stored.addProperty("user", user);
        stored.addProperty("target", target);
        stored.addProperty("created_at", Instant.now().toString());
        sent.add(stored);
        return answer(ok());
    }

    private Object[] details(String placeId, String user) {
        JsonObject place = placeId == null ? null : data.placeApi.place(placeId);
        return place == null ? error(404, "not_found", "no place " + placeId)
                : answer(ReviewApi.withReviews(data, PlaceApi.entity(place, false), user));
    }

    private JsonObject review(String id) {
        synchronized (data.reviews) {
            return data.reviews.stream().filter(r -> r.get("id").getAsString().equals(id)).findFirst().orElse(null);
        }
    }

    private JsonObject photo(String id) {
        return data.photoApi.photos().stream().filter(p -> p.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    private static boolean listed(JsonArray choices, String value) {
        return listed(choices, value, "cause");
    }

    private static boolean listed(JsonArray choices, String value, String key) {
        for (JsonElement choice : choices) if (choice.getAsJsonObject().get(key).getAsString().equals(value)) return true;
        return false;
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Object[] answer(JsonElement body) {
        return new Object[] {200, body};
    }

    private static JsonObject ok() {
        JsonObject body = new JsonObject();
        body.addProperty("result", "ok");
        return body;
    }

    private static Object[] error(int status, String error, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("result", "error");
        body.addProperty("error", error);
        body.addProperty("message", message);
        return new Object[] {status, body};
    }
}
