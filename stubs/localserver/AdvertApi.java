// Stand-in for the app's advert server (local replacement server), read by app.api.MapAdvertApi into
// MapAdvertResponseEntity ({"type", "id", "banner" | "button_banner"}): GET <parkingUrl>adverts/home/?lat&lng&
// refresh_first&last_ad answers the nearest "home" advert of adverts.json whose radius holds the camera (a button
// banner opens expanded only while the client has not had one auto-expanded: last_ad); GET adverts/navigation-preview/
// ?origin_lat&origin_lng&destination_lat&destination_lng&previous_advert_token answers the nearest "navigation-preview"
// advert that holds the origin or the destination, other than the one shown before. Images are this server's
// images/<name>.png, and each advert's impression link (GET adverts/impression/<id>/, which the app calls through
// app.api.DynamicUrlApi) is counted. No advert in range: 404.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

final class AdvertApi {

    static final String HOME = "/adverts/home/";
    static final String NAVIGATION_PREVIEW = "/adverts/navigation-preview/";
    static final Pattern IMPRESSION = Pattern.compile("/adverts/impression/([^/]+)/");

    private final JsonObject adverts;
    final Map<String, Integer> impressions = new ConcurrentHashMap<>();

    AdvertApi(JsonObject adverts) {
        this.adverts = adverts;
    }

    JsonObject home(Map<String, String> query, String baseUrl) {
        double[] camera = point(query.get("lat"), query.get("lng"));
        JsonObject advert = nearest("home", camera, null, null);
        return advert == null ? null : entity(advert, baseUrl, Boolean.parseBoolean(query.get("last_ad")));
    }

    JsonObject navigationPreview(Map<String, String> query, String baseUrl) {
        double[] origin = point(query.get("origin_lat"), query.get("origin_lng"));
        double[] destination = point(query.get("destination_lat"), query.get("destination_lng"));
        JsonObject advert = nearest("navigation-preview", origin, destination, query.get("previous_advert_token"));
        return advert == null ? null : entity(advert, baseUrl, false);
    }

    boolean impression(String id) {
        for (JsonElement element : adverts.getAsJsonArray("adverts")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                impressions.merge(id, 1, Integer::sum);
                return true;
            }
        }
        return false;
    }

    private JsonObject nearest(String placement, double[] a, double[] b, String skip) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement element : adverts.getAsJsonArray("adverts")) {
            JsonObject advert = element.getAsJsonObject();
            if (!advert.get("placement").getAsString().equals(placement) || advert.get("id").getAsString().equals(skip)) continue;
            for (double[] p : new double[][]{a, b}) {
                if (p == null) continue;
                double distance = RouteApi.metres(p[0], p[1], advert.get("lat").getAsDouble(), advert.get("lng").getAsDouble());
                if (distance <= advert.get("radius_m").getAsDouble() && distance < bestDistance) {
                    best = advert;
                    bestDistance = distance;
                }
            }
        }
        return best;
    }

    private static JsonObject entity(JsonObject advert, String baseUrl, boolean autoExpandedBefore) {
        String type = advert.get("type").getAsString();
        JsonObject banner = advert.getAsJsonObject("banner").deepCopy();
        banner.addProperty("image", baseUrl + "images/" + banner.get("image").getAsString() + ".png");
        banner.addProperty("impressionUrl", baseUrl + "adverts/impression/" + advert.get("id").getAsString() + "/");
        if (type.equals("button_banner")) {
            banner.add("button", advert.get("button"));
            banner.addProperty("expand", advert.get("expand").getAsBoolean() && !autoExpandedBefore);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("type", type);
        reply.addProperty("id", advert.get("id").getAsString());
        reply.add(type.equals("button_banner") ? "button_banner" : "banner", banner);
        return reply;
    }

    private static double[] point(String lat, String lng) {
        if (lat == null || lng == null) return null;
        try {
            return new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
