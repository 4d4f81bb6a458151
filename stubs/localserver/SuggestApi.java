// Stand-in for the app's servers (local replacement server): the app-open suggestion endpoints of
// app/api/SuggestionApi (POST suggest/, PUT suggest/{token}/ under the location-suggest URL), answering in the
// JSON that SuggestionOnAppOpenResponseEntity reads. The suggestion is computed from the request: the place of
// suggestions.json nearest the user's location within its range, leaving out places the user has saved, with the
// type that file gives it ("destination", "favorite" or "quick_access", as SuggestionOnAppOpenDeserializer reads
// them) and its name and location from places.json.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SuggestApi {

    static final Pattern STATUS = Pattern.compile("/api/v2/suggest/([^/]+)/");

    private final ServerData data;

    SuggestApi(ServerData data) {
        this.data = data;
    }

    /** The suggestion for a request body {"places": [{"name", "location", "icon"}], "location"}. */
    JsonObject suggest(JsonObject body) {
        JsonObject reply = new JsonObject();
        reply.add("suggestion", null);
        JsonElement location = body.get("location");
        if (location == null || !location.isJsonObject()) return reply;
        double lat = location.getAsJsonObject().get("latitude").getAsDouble();
        double lng = location.getAsJsonObject().get("longitude").getAsDouble();
        JsonObject suggestions = data.suggestions.getAsJsonObject("places");
        double best = data.suggestions.get("max_distance_meters").getAsDouble();
        JsonObject nearest = null;
        for (JsonElement element : data.places.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            String id = place.get("id").getAsString();
            if (!suggestions.has(id) || isSaved(place, body)) continue;
            double distance = RouteApi.metres(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
            if (distance <= best) {
                best = distance;
                nearest = place;
            }
        }
        if (nearest == null) return reply;
        String id = nearest.get("id").getAsString();
        JsonObject suggestion = suggestions.getAsJsonObject(id).deepCopy();
        suggestion.addProperty("id", id);
        suggestion.addProperty("text", nearest.get("name").getAsString());
        JsonObject latLng = new JsonObject();
        latLng.addProperty("latitude", nearest.get("lat").getAsDouble());
        latLng.addProperty("longitude", nearest.get("lng").getAsDouble());
        suggestion.add("location", latLng);
        reply.add("suggestion", suggestion);
        return reply;
    }

    /** Stores the status (closed, accept, ignore, reject) the user gave a suggestion; false for an unknown one. */
    boolean updateStatus(String id, JsonObject body) {
        JsonElement status = body.get("status");
        if (!data.suggestions.getAsJsonObject("places").has(id) || status == null || !status.isJsonPrimitive()) return false;
        data.suggestionStatuses.put(id, status.getAsString());
        return true;
    }

    private boolean isSaved(JsonObject place, JsonObject body) {
        JsonElement saved = body.get("places");
        if (saved == null || !saved.isJsonArray()) return false;
        double radius = data.suggestions.get("saved_radius_meters").getAsDouble();
        for (JsonElement element : saved.getAsJsonArray()) {
            JsonObject at = element.getAsJsonObject().getAsJsonObject("location");
            if (RouteApi.metres(at.get("latitude").getAsDouble(), at.get("longitude").getAsDouble(),
                    place.get("lat").getAsDouble(), place.get("lng").getAsDouble()) <= radius) return true;
        }
        return false;
    }
}
