// Stand-in for the place question service of app/api/PoiApi (under the POI base URL, .../v12/): a place's questions
// from data/questions.json and those users ask, newest first, with their answers, oldest first. GET
// poi/{place}/question?page= (PoiQuestionsPaginatedEntity), GET question/{id}/answer?page= (QuestionDetailPaginatedEntity),
// POST poi/{place}/question and POST question/{id}/answer (form field "text", a signed-in user; they answer the
// place's details). The details carry "question_answer" (PoiQuestionAnswerEntity): the count and the newest question.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

final class QuestionApi {

    static final Pattern QUESTIONS = Pattern.compile("/v12/poi/([^/]+)/question/?");
    static final Pattern ANSWERS = Pattern.compile("/v12/question/([^/]+)/answer/?");
    static final int PAGE_SIZE = 10;

    private final ServerData data;
    /** Newest first, each with its "poi", "user" (or null) and "answers". */
    private final List<JsonObject> questions = new ArrayList<>();

    QuestionApi(ServerData data, JsonObject file) {
        this.data = data;
        file.getAsJsonArray("questions").forEach(q -> questions.add(q.getAsJsonObject().deepCopy()));
    }

    /** The question stored for a place, or the reason it is refused. */
    synchronized String ask(JsonObject place, String user, String text) {
        if (user.isEmpty()) return "sign in to ask a question";
        if (place == null) return "no such place";
        if (text == null || text.isBlank()) return "a question needs its text";
        JsonObject question = entry("q" + (questions.size() + 1) + "-" + Math.abs(user.hashCode()), user, text);
        question.addProperty("poi", place.get("id").getAsString());
        question.add("answers", new JsonArray());
        questions.add(0, question);
        return null;
    }

    /** The place the answered question belongs to, or the reason the answer is refused (prefixed "!"). */
    synchronized String answer(String questionId, String user, String text) {
        JsonObject question = find(questionId);
        if (user.isEmpty()) return "!sign in to answer";
        if (question == null) return "!no such question";
        if (text == null || text.isBlank()) return "!an answer needs its text";
        JsonArray answers = question.getAsJsonArray("answers");
        answers.add(entry("a" + questionId + "-" + (answers.size() + 1), user, text));
        return question.get("poi").getAsString();
    }

    /** PoiQuestionsPaginatedEntity of a place's questions, or null for no such place. */
    synchronized JsonObject questions(JsonObject place, int page) {
        if (place == null) return null;
        JsonArray all = new JsonArray();
        for (JsonObject q : questions) {
            if (q.get("poi").getAsString().equals(place.get("id").getAsString())) all.add(question(q));
        }
        JsonObject reply = paged(all, page, PAGE_SIZE, "questions");
        reply.add("poi", PlaceApi.entity(place, true));
        return reply;
    }

    /** QuestionDetailPaginatedEntity: the question with a page of its answers, or null for no such question. */
    synchronized JsonObject answers(PlaceApi places, String questionId, int page) {
        JsonObject stored = find(questionId);
        if (stored == null) return null;
        JsonObject question = question(stored);
        JsonObject paged = paged(question.getAsJsonArray("answers"), page, PAGE_SIZE, "answers");
        question.add("answers", paged.remove("answers"));
        paged.add("poi", PlaceApi.entity(places.place(stored.get("poi").getAsString()), true));
        paged.add("question", question);
        return paged;
    }

    /** Adds "question_answer" to a place's PoiEntity.Details JSON. */
    synchronized JsonObject withQuestions(JsonObject poi) {
        JsonObject section = new JsonObject();
        section.add("description", null);
        section.add("responders_images", null);
        section.add("placeholder", null);
        int count = 0;
        for (JsonObject q : questions) {
            if (!q.get("poi").getAsString().equals(poi.get("id").getAsString())) continue;
            if (count++ == 0) section.add("question", question(q));
        }
        section.addProperty("total_questions", count);
        poi.add("question_answer", section);
        return poi;
    }

    /** Whether a question (or, not a question, an answer) with this id exists. */
    synchronized boolean exists(String id, boolean question) {
        if (question) return find(id) != null;
        for (JsonObject q : questions) {
            for (JsonElement a : q.getAsJsonArray("answers")) if (a.getAsJsonObject().get("id").getAsString().equals(id)) return true;
        }
        return false;
    }

    private JsonObject find(String id) {
        for (JsonObject q : questions) if (q.get("id").getAsString().equals(id)) return q;
        return null;
    }

    private static JsonObject entry(String id, String user, String text) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("text", text.trim());
        entry.addProperty("user", user);
        entry.addProperty("date_time", Instant.now().toString());
        return entry;
    }

    /** PoiQuestionEntity JSON of a stored question. */
    private JsonObject question(JsonObject stored) {
        JsonObject question = text(stored);
        JsonArray answers = new JsonArray();
        stored.getAsJsonArray("answers").forEach(a -> answers.add(text(a.getAsJsonObject())));
        question.add("answers", answers);
        question.addProperty("total_answers", answers.size());
        return question;
    }

    /** The id, text, date and writer's ProfileSummaryEntity of a question or answer. */
    private JsonObject text(JsonObject stored) {
        JsonObject json = new JsonObject();
        json.add("id", stored.get("id"));
        json.add("text", stored.get("text"));
        json.add("date_time", stored.get("date_time"));
        JsonElement user = stored.get("user");
        JsonObject profile = user == null || user.isJsonNull() ? null : ProfileApi.own(data, user.getAsString());
        JsonObject summary = null;
        if (profile != null) {
            summary = new JsonObject();
            summary.addProperty("id", user.getAsString());
            summary.add("full_name", profile.get("full_name"));
            summary.add("image_url", null);
        }
        json.add("profile", summary);
        return json;
    }

    /** Page {@code page} (from 1) of {@code all}, {@code size} to a page, under {@code key}, with its "pagination". */
    static JsonObject paged(JsonArray all, int page, int size, String key) {
        int totalPages = Math.max(1, (all.size() + size - 1) / size);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) items.add(all.get(i));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page", page);
        if (page < totalPages) pagination.addProperty("next_page", page + 1);
        pagination.addProperty("total_pages", totalPages);
        pagination.addProperty("page_size", size);
        JsonObject reply = new JsonObject();
        reply.add("pagination", pagination);
        reply.add(key, items);
        return reply;
    }
}
