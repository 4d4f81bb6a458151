// Stand-in for the saved-places sync endpoint (POST /api/locations/v2/, app/api/LocationsApi): applies the
// request's commands (ADD/EDIT/REMOVE of categories and locations, as SavedPlaceSyncCommandEntity writes them) to the
// user's saved places and answers every category with its locations, as LocationsResponse reads them. A user starts
// with the default categories of data/savedplaces.json; a location without a category joins the first one.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class SavedPlacesApi {

    private final ServerData data;
    private final Map<String, Map<String, JsonObject>> categoriesByUser = new HashMap<>();

    SavedPlacesApi(ServerData data) {
        this.data = data;
    }

    synchronized JsonObject sync(String user, JsonObject request) {
        Map<String, JsonObject> categories = categoriesOf(user);
        JsonArray commands = request.has("commands") ? request.getAsJsonArray("commands") : new JsonArray();
        for (JsonElement element : commands) {
            JsonObject command = element.getAsJsonObject();
            String type = command.get("command_type").getAsString();
            switch (type) {
                case "ADD_CATEGORY":
                case "EDIT_CATEGORY": {
                    String id = command.get("category_id").getAsString();
                    JsonObject category = categories.computeIfAbsent(id, k -> category(k));
                    category.addProperty("name", command.get("category_name").getAsString());
                    category.addProperty("description", command.get("category_description").getAsString());
                    category.addProperty("public", command.get("is_public").getAsBoolean());
                    category.addProperty("show_on_map", command.get("show_on_map").getAsBoolean());
                    break;
                }
                case "REMOVE_CATEGORY":
                    categories.remove(command.get("category_id").getAsString());
                    break;
                case "ADD_LOCATION": {
                    JsonElement categoryId = command.get("category_id");
                    JsonObject category = categoryId == null || categoryId.isJsonNull()
                            ? categories.values().iterator().next() : categories.get(categoryId.getAsString());
                    if (category == null) break;
                    JsonObject location = new JsonObject();
                    location.addProperty("id", command.get("location_id").getAsString());
                    location.addProperty("type", command.get("location_type").getAsInt());
                    location.addProperty("name", command.get("location_name").getAsString());
                    location.add("coordinates", command.get("coordinates"));
                    location.add("token", command.get("token"));
                    location.add("address", null);
                    removeLocation(categories, location.get("id").getAsString());
                    category.getAsJsonArray("locations").add(location);
                    break;
                }
                case "EDIT_LOCATION": {
                    JsonObject location = removeLocation(categories, command.get("location_id").getAsString());
                    JsonObject category = categories.get(command.get("category_id").getAsString());
                    if (location == null || category == null) break;
                    location.addProperty("name", command.get("location_name").getAsString());
                    category.getAsJsonArray("locations").add(location);
                    break;
                }
                case "REMOVE_LOCATION":
                    removeLocation(categories, command.get("location_id").getAsString());
                    break;
                default:
                    throw new IllegalStateException("unknown command " + type);
            }
        }
        JsonArray answer = new JsonArray();
        categories.values().forEach(answer::add);
        JsonObject body = new JsonObject();
        body.add("categories", answer);
        return body;
    }

    /** The user's saved places: category id to the category with its locations. */
    synchronized Map<String, JsonObject> categoriesOf(String user) {
        return categoriesByUser.computeIfAbsent(user, u -> {
            Map<String, JsonObject> categories = new LinkedHashMap<>();
            for (JsonElement element : data.savedPlaces.getAsJsonArray("default_categories")) {
                JsonObject category = category(element.getAsJsonObject().get("id").getAsString());
                element.getAsJsonObject().entrySet().forEach(e -> category.add(e.getKey(), e.getValue()));
                categories.put(category.get("id").getAsString(), category);
            }
            return categories;
        });
    }

    private static JsonObject category(String id) {
        JsonObject category = new JsonObject();
        category.addProperty("id", id);
        category.addProperty("is_editable", true);
        category.addProperty("show_on_map", true);
        category.add("icon", null);
        category.add("images", null);
        category.add("featured_image", null);
        category.add("description", null);
        category.addProperty("public", false);
        category.addProperty("bookmarked", false);
        category.add("public_info", null);
        category.add("locations", new JsonArray());
        return category;
    }

    private static JsonObject removeLocation(Map<String, JsonObject> categories, String id) {
        for (JsonObject category : categories.values()) {
            JsonArray locations = category.getAsJsonArray("locations");
            for (int i = 0; i < locations.size(); i++) {
                if (locations.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                    return locations.remove(i).getAsJsonObject();
                }
            }
        }
        return null;
    }
}
