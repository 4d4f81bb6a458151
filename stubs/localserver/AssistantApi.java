// Stand-in for the app's assistant server (local replacement server): GET <askUrl>api/enable/?phone= answers the
// AskResponse that app.api.FeatureEnableService reads, {"enable": bool}: the app sends the user's point there
// ("lng,lat", LatLngEntity.formattedLocation), and the assistant is offered where the point lies in a region of
// assistant.json (bbox [west, south, east, north]); no point, or one outside every region, is not offered it.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AssistantApi {

    static final String ENABLE = "/api/enable/";

    private AssistantApi() {
    }

    static JsonObject enable(JsonObject assistant, String point) {
        boolean enable = false;
        String[] parts = point == null ? new String[0] : point.split(",");
        if (parts.length == 2) {
            try {
                double lng = Double.parseDouble(parts[0].trim()), lat = Double.parseDouble(parts[1].trim());
                for (JsonElement region : assistant.getAsJsonArray("regions")) {
                    com.google.gson.JsonArray box = region.getAsJsonObject().getAsJsonArray("bbox");
                    enable |= lng >= box.get(0).getAsDouble() && lat >= box.get(1).getAsDouble()
                            && lng <= box.get(2).getAsDouble() && lat <= box.get(3).getAsDouble();
                }
            } catch (NumberFormatException e) {
                enable = false;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("enable", enable);
        return reply;
    }
}
