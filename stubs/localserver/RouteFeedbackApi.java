// Stand-in for the app's servers (local replacement server): route feedback after navigation
// (app/api/RouteFeedbackApi). GET api/route-feedback/?progress=&route_id= asks feedback (show_feedback) on a
// navigation driven at least min_progress percent whose route id, when sent, is one the server answered, with the
// choices of routefeedback.json; POST api/route-feedback/ stores a UserFeedbackEntity with its user, refusing a
// route id the server never gave or a choice it did not offer (400).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class RouteFeedbackApi {

    static final String PATH = "/api/route-feedback/";

    private final JsonObject options;
    final Set<String> routeIds = ConcurrentHashMap.newKeySet();
    final List<JsonObject> feedbacks = Collections.synchronizedList(new ArrayList<>());
    final List<JsonObject> asks = Collections.synchronizedList(new ArrayList<>());

    RouteFeedbackApi(JsonObject data) {
        this.options = data;
    }

    /** Keeps the ids of a directions answer's routes (its uuid), the ids feedback may be given on. */
    void answered(JsonElement directions) {
        if (directions != null && directions.isJsonObject() && directions.getAsJsonObject().has("uuid")) {
            routeIds.add(directions.getAsJsonObject().get("uuid").getAsString());
        }
    }

    /** RouteFeedBackEntity: feedback is asked for a known route driven far enough, with both lists of choices. */
    JsonObject ask(String routeId, String progress) {
        JsonObject answer = new JsonObject();
        int driven = progress == null ? 0 : Integer.parseInt(progress);
        answer.addProperty("show_feedback", (routeId == null || routeIds.contains(routeId))
                && driven >= options.get("min_progress").getAsInt());
        answer.add("positives", options.getAsJsonArray("positives").deepCopy());
        answer.add("negatives", options.getAsJsonArray("negatives").deepCopy());
        JsonObject asked = answer.deepCopy();
        asked.addProperty("route_id", routeId);
        asked.addProperty("progress", driven);
        asks.add(asked);
        return answer;
    }

    /** Why the feedback is refused, or null when it is stored with its user. */
    String submit(String user, JsonObject feedback) {
        JsonElement routeId = feedback.get("route_id");
        if (routeId != null && !routeId.isJsonNull() && !routeIds.contains(routeId.getAsString())) {
            return "feedback needs the id of a route the server gave";
        }
        JsonElement choices = feedback.get("choices");
        if (choices != null && choices.isJsonArray()) {
            for (JsonElement choice : choices.getAsJsonArray()) {
                JsonArray offered = options.getAsJsonArray(feedback.has("satisfied") && feedback.get("satisfied").getAsBoolean()
                        ? "positives" : "negatives");
                if (!offered.contains(choice)) return "a choice the server did not offer";
            }
        }
        JsonObject stored = feedback.deepCopy();
        stored.addProperty("user", user);
        feedbacks.add(stored);
        return null;
    }
}
