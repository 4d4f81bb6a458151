// Stand-in for the app's traffic-stories server (local replacement server): GET stories/ of app/api/NavigationStoriesApi,
// answered as NavigationStoriesResponse. A story of stories.json is told on its road (the request's way_name) or
// within its radius of the request's location ("lng,lat"); none while less than minutes_remaining of the trip is
// left (an inference from the parameter's name). The conditions carry the speed of the way_name's road in roads.json.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

final class StoriesApi {

    static final String PATH = "/stories/";

    private StoriesApi() {
    }

    static JsonObject stories(ServerData data, String baseUrl, Map<String, String> query) {
        String way = query.get("way_name");
        double[] at = point(query.get("location"));
        boolean ending = query.containsKey("minutes_remaining") && query.containsKey("remaining_time")
                && Long.parseLong(query.get("remaining_time")) < Long.parseLong(query.get("minutes_remaining")) * 60;
        JsonArray stories = new JsonArray();
        for (JsonElement element : ending ? new JsonArray() : data.stories.getAsJsonArray("stories")) {
            JsonObject story = element.getAsJsonObject();
            boolean told = story.has("road") ? story.get("road").getAsString().equals(way)
                    : at != null && RouteApi.metres(at[1], at[0], story.getAsJsonArray("point").get(1).getAsDouble(),
                            story.getAsJsonArray("point").get(0).getAsDouble()) <= story.get("radius_m").getAsDouble();
            if (!told) continue;
            JsonObject entity = new JsonObject();
            for (String key : new String[]{"id", "title", "subtitle", "duration", "description", "action"}) entity.add(key, story.get(key));
            entity.addProperty("image_url", baseUrl + "images/" + story.get("image").getAsString() + ".png");
            entity.addProperty("hasCancelAction", true);
            entity.add("cancelActionTitle", JsonNull.INSTANCE);
            stories.add(entity);
        }
        JsonObject conditions = new JsonObject();
        for (JsonElement road : data.roads.getAsJsonArray("roads")) {
            if (road.getAsJsonObject().get("name").getAsString().equals(way)) conditions.add("maxSpeedKmh", road.getAsJsonObject().get("speed"));
        }
        JsonObject reply = new JsonObject();
        reply.add("stories", stories);
        reply.add("conditions", conditions);
        return reply;
    }

    /** "lng,lat" as {lng, lat}, or null. */
    private static double[] point(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
