// Stand-in for the app's servers (local replacement server): the place endpoints of app/api/PoiApi
// (GET poi/{token}/preview and poi/{token} under the POI base URL, .../v12/), answering from the places of
// places.json in the JSON of PoiEntity.Preview and PoiEntity.Details.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PlaceApi {

    private static final Pattern PLACE = Pattern.compile("/v12/poi/([^/]+)(/preview)?/?");
    private static final Pattern URL_PART = Pattern.compile("name=\"url\"[^\\r\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([^\\r\\n]*)");
    private static final Pattern PLACE_NAME = Pattern.compile("/place/([^/?@]+)");
    private static final Pattern LAT_LNG = Pattern.compile("(-?\\d{1,2}\\.\\d+),\\s*(-?\\d{1,3}\\.\\d+)");
    /** A place counts as what a link points at within this distance, in degrees (about 50 m). */
    private static final double NEAR = 0.0005;

    private final ServerData data;

    PlaceApi(ServerData data) {
        this.data = data;
    }

    /** The match of a place path (group 1 the id, group 2 set for the preview), or null. */
    Matcher match(String path) {
        Matcher m = PLACE.matcher(path);
        return m.matches() ? m : null;
    }

    /** The place of places.json with this id, or null. */
    JsonObject place(String id) {
        for (JsonElement element : data.places.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            if (place.get("id").getAsString().equals(id)) return place;
        }
        return null;
    }

    /** PoiEntity.Preview ("phone_number", "rate") or PoiEntity.Details ("phone", "review_rate") of a place. */
    static JsonObject entity(JsonObject place, boolean preview) {
        JsonObject poi = new JsonObject();
        poi.addProperty("id", place.get("id").getAsString());
        poi.addProperty("name", place.get("name").getAsString());
        poi.addProperty("category", place.get("category").getAsString());
        poi.addProperty("address", place.get("address").getAsString());
        poi.addProperty(preview ? "phone_number" : "phone", place.get("phone").getAsString());
        poi.addProperty(preview ? "rate" : "review_rate", place.get("rating").getAsFloat());
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Point");
        JsonArray coordinates = new JsonArray();
        coordinates.add(place.get("lng").getAsDouble());
        coordinates.add(place.get("lat").getAsDouble());
        geometry.add("coordinates", coordinates);
        poi.add("geometry", geometry);
        if (!preview) {
            // The details page lists the address and the phone as rows (PoiFieldEntity): copy and call.
            JsonArray fields = new JsonArray();
            fields.add(field(place.get("address").getAsString(), "copy"));
            fields.add(field(place.get("phone").getAsString(), "callable"));
            poi.add("fields", fields);
        }
        return poi;
    }

    private static JsonObject field(String text, String action) {
        JsonObject field = new JsonObject();
        field.addProperty("text", text);
        field.addProperty("action", action);
        field.addProperty("action_data", text);
        return field;
    }

    /**
     * POST /gm-url (app/api/DeepLinkApi.postGmUrl): a map-service link, in the multipart part "url", resolved to
     * DeepLinkResponseEntity: the place a ".../place/<name>" link names, or the place at the link's coordinates
     * ("poi_token"), else the point ("geometry"); a link with neither resolves to nothing.
     */
    JsonObject resolveLink(String multipartBody) {
        JsonObject answer = new JsonObject();
        Matcher url = URL_PART.matcher(multipartBody);
        if (!url.find()) return answer;
        // The link is read decoded, as a browser shows it ("35.71,+51.39" is "35.71, 51.39").
        String link = URLDecoder.decode(url.group(1), StandardCharsets.UTF_8);
        Matcher name = PLACE_NAME.matcher(url.group(1));
        if (name.find()) {
            String wanted = URLDecoder.decode(name.group(1), StandardCharsets.UTF_8);
            for (JsonElement element : data.places.getAsJsonArray("places")) {
                JsonObject place = element.getAsJsonObject();
                if (place.get("name").getAsString().equalsIgnoreCase(wanted)) {
                    answer.addProperty("poi_token", place.get("id").getAsString());
                    return answer;
                }
            }
        }
        Matcher point = LAT_LNG.matcher(link);
        if (!point.find()) return answer;
        double lat = Double.parseDouble(point.group(1));
        double lng = Double.parseDouble(point.group(2));
        for (JsonElement element : data.places.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            if (Math.abs(place.get("lat").getAsDouble() - lat) <= NEAR && Math.abs(place.get("lng").getAsDouble() - lng) <= NEAR) {
                answer.addProperty("poi_token", place.get("id").getAsString());
                return answer;
            }
        }
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Point");
        JsonArray coordinates = new JsonArray();
        coordinates.add(lng);
        coordinates.add(lat);
        geometry.add("coordinates", coordinates);
        answer.add("geometry", geometry);
        return answer;
    }
}
