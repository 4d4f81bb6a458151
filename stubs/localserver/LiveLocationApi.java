// Stand-in for the live-location sharing endpoints (app/api/LiveLocationApi, on MapUrlConfig.liveLocationUrl):
// POST links/create/ {"ttl": seconds} makes the user's link (LiveLocationLinkEntity: share_text, description),
// PUT links/update/ {"lat", "lon"} moves it, GET links/get/ answers the active link, PUT links/cancel/ ends it.
// Without an active link (none made, cancelled, or its ttl passed) get, update and cancel answer 404, which the app
// reads as "no active link". One link a user; a new one replaces the old.
package localserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class LiveLocationApi {

    private final Map<String, JsonObject> links = new HashMap<>();
    private int lastId;

    /** The user's active link (id, ttl, expires_at, and lat/lon once updated), or null. */
    synchronized JsonObject active(String user, long now) {
        JsonObject link = links.get(user);
        if (link != null && link.get("expires_at").getAsLong() <= now) {
            links.remove(user);
            link = null;
        }
        return link;
    }

    synchronized JsonObject create(String user, JsonObject request, long now, String baseUrl) {
        int ttl = request.get("ttl").getAsInt();
        JsonObject link = new JsonObject();
        link.addProperty("id", "live-" + (++lastId));
        link.addProperty("ttl", ttl);
        link.addProperty("expires_at", now + ttl * 1000L);
        links.put(user, link);
        return entity(link, now, baseUrl);
    }

    /** The link as LiveLocationLinkEntity reads it, or null without an active link. */
    synchronized JsonObject get(String user, long now, String baseUrl) {
        JsonObject link = active(user, now);
        return link == null ? null : entity(link, now, baseUrl);
    }

    synchronized boolean update(String user, JsonObject request, long now) {
        JsonObject link = active(user, now);
        if (link == null) return false;
        link.add("lat", request.get("lat"));
        link.add("lon", request.get("lon"));
        return true;
    }

    synchronized boolean cancel(String user, long now) {
        return active(user, now) != null && links.remove(user) != null;
    }

    private static JsonObject entity(JsonObject link, long now, String baseUrl) {
        long minutesLeft = (link.get("expires_at").getAsLong() - now + 59_999) / 60_000;
        JsonObject entity = new JsonObject();
        entity.addProperty("share_text", "Follow my live location: " + baseUrl + "live/" + link.get("id").getAsString());
        entity.addProperty("description", "Your live location is shared for " + minutesLeft + " more minutes");
        return entity;
    }
}
