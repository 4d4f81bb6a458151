package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

// Stand-in for the profile service: users from data/users.json (by the phone they sign in with), answered as
// the app's GeneralProfileEntity (GET /api/profile/{id}/, an empty id being the caller's own) and ProfileEntity
// (GET /api/profile/). A profile's stats are counted from contributions.json and the user's saved places; its
// owner alone sees the phone number. A signed-in number not in users.json has a profile with no name. The profile
// image the user uploads (POST /api/profile/image/, part "file") is served from photos/ until deleted; a profile can be
// reported (POST /api/profile/{id}/report/) by another signed-in user.
final class ProfileApi {

    /** The users.json entry of a signed-in user ("phone:<number>"), or a new one with no name. */
    static JsonObject userOf(ServerData data, String user) {
        String phone = user.startsWith("phone:") ? user.substring("phone:".length()) : null;
        for (JsonElement element : data.users.getAsJsonArray("users")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("phone").getAsString().equals(phone)) return entry;
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", user);
        entry.addProperty("phone", phone);
        entry.add("full_name", JsonNull.INSTANCE);
        entry.add("bio", JsonNull.INSTANCE);
        entry.add("image_url", JsonNull.INSTANCE);
        return entry;
    }

    static JsonObject userById(ServerData data, String id) {
        for (JsonElement element : data.users.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject();
        }
        return null;
    }

    /** The own profile for the edit screen; null when not signed in. */
    static JsonObject own(ServerData data, String user) {
        if (user.isEmpty()) return null;
        JsonObject entry = userOf(data, user);
        JsonObject reply = new JsonObject();
        reply.add("full_name", entry.get("full_name"));
        reply.add("phone_number", entry.get("phone"));
        reply.add("image_url", entry.get("image_url"));
        reply.addProperty("is_from_google", user.startsWith("google:"));
        reply.add("bio", entry.get("bio"));
        return reply;
    }

    /** Stores a new name and bio of the signed-in user; the refusal's message, or null when stored. */
    static synchronized String update(ServerData data, String user, JsonObject body) {
        if (user.isEmpty()) return "not signed in";
        JsonElement name = body.get("full_name");
        JsonElement bio = body.get("bio");
        if (name == null || !name.isJsonPrimitive() || name.getAsString().trim().isEmpty()) return "full_name is required";
        JsonObject entry = userOf(data, user);
        if (!data.users.getAsJsonArray("users").contains(entry)) data.users.getAsJsonArray("users").add(entry);
        entry.addProperty("full_name", name.getAsString().trim());
        if (bio == null || bio.isJsonNull() || bio.getAsString().isEmpty()) entry.add("bio", JsonNull.INSTANCE);
        else entry.addProperty("bio", bio.getAsString());
        return null;
    }

    /** Sets (or, with null, removes) the signed-in user's profile image. */
    static synchronized void setImage(ServerData data, String user, String url) {
        JsonObject entry = userOf(data, user);
        if (!data.users.getAsJsonArray("users").contains(entry)) data.users.getAsJsonArray("users").add(entry);
        if (url == null) entry.add("image_url", JsonNull.INSTANCE);
        else entry.addProperty("image_url", url);
    }

    /** Stores a report of profile id; the refusal's status and message, or null when stored. */
    static Object[] report(ServerData data, String user, String id) {
        if (user.isEmpty()) return new Object[] {401, "sign in to report a profile"};
        if (userKey(data, id) == null) return new Object[] {404, "no profile " + id};
        if (userOf(data, user).get("id").getAsString().equals(id)) return new Object[] {400, "a user can't report their own profile"};
        JsonObject report = new JsonObject();
        report.addProperty("user", user);
        report.addProperty("id", id);
        data.profileReports.add(report);
        return null;
    }

    /** The signed-in user ("phone:<number>") whose profile id this is, or null. */
    static String userKey(ServerData data, String id) {
        JsonObject entry = userById(data, id);
        if (entry != null) return "phone:" + entry.get("phone").getAsString();
        return id.startsWith("phone:") || id.startsWith("google:") ? id : null;
    }

    /** The general profile of user id (empty: the caller's own); null when there is no such user. */
    static JsonObject general(ServerData data, String user, String id) {
        JsonObject entry;
        if (id.isEmpty()) {
            if (user.isEmpty()) return null;
            entry = userOf(data, user);
        } else {
            entry = userById(data, id);
            if (entry == null) return null;
        }
        boolean owner = !user.isEmpty() && userOf(data, user).get("id").equals(entry.get("id"));
        JsonArray items = new JsonArray();
        items.add(stat(String.valueOf(data.contributions.getAsJsonArray("contributes").size()), "Contributions"));
        int saved = 0;
        if (entry.get("phone").isJsonPrimitive()) {
            for (JsonObject category : data.savedPlacesApi.categoriesOf("phone:" + entry.get("phone").getAsString()).values()) {
                JsonElement locations = category.get("locations");
                if (locations != null && locations.isJsonArray()) saved += locations.getAsJsonArray().size();
            }
        }
        items.add(stat(String.valueOf(saved), "Saved places"));
        if (owner) {
            JsonObject phone = new JsonObject();
            phone.addProperty("type", "info");
            phone.addProperty("size", 2);
            phone.add("title", entry.get("phone"));
            JsonObject hint = new JsonObject();
            hint.addProperty("text", "Phone number");
            hint.add("icon", JsonNull.INSTANCE);
            phone.add("hint", hint);
            JsonObject action = new JsonObject();
            action.addProperty("type", "goto_edit");
            action.addProperty("text", "Edit profile");
            action.add("data", JsonNull.INSTANCE);
            phone.add("action", action);
            items.add(phone);
        }
        JsonObject reply = new JsonObject();
        reply.add("id", entry.get("id"));
        reply.add("full_name", entry.get("full_name"));
        reply.add("image_url", entry.get("image_url"));
        reply.addProperty("is_owner", owner);
        reply.add("bio", entry.get("bio"));
        reply.add("items", items);
        return reply;
    }

    private static JsonObject stat(String title, String description) {
        JsonObject stat = new JsonObject();
        stat.addProperty("type", "stat");
        stat.addProperty("size", 1);
        stat.addProperty("title", title);
        stat.addProperty("description", description);
        stat.add("icon", JsonNull.INSTANCE);
        return stat;
    }
}
