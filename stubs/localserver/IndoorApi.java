// Stand-in for the indoor-maps server (local replacement server): GET indoor/collection/?bbox=west,south,east,north
// answers the IndoorCollectionEntity the app's IndoorApi reads, computed from indoor.json (buildings keyed by place id)
// and places.json: the collection's bbox is the asked box grown by its own size on each side, its features the buildings
// whose place lies inside that,
// each with a small box around the place ([west, south, east, north], as the app reads "bbox") and the place id as token.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class IndoorApi {

    private IndoorApi() {
    }

    static JsonObject collection(ServerData data, String baseUrl, String bbox) {
        String[] b = bbox.split(",");
        double west = Double.parseDouble(b[0]), south = Double.parseDouble(b[1]);
        double east = Double.parseDouble(b[2]), north = Double.parseDouble(b[3]);
        // the answer covers the asked box with a margin of its own size on each side, so small camera moves stay inside it
        double width = east - west, height = north - south;
        west -= width; east += width; south -= height; north += height;
        JsonObject buildings = data.indoor.getAsJsonObject("buildings");
        JsonArray features = new JsonArray();
        for (JsonElement e : data.places.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            String id = p.get("id").getAsString();
            double lat = p.get("lat").getAsDouble(), lng = p.get("lng").getAsDouble();
            if (!buildings.has(id) || lng < west || lng > east || lat < south || lat > north) continue;
            JsonObject building = buildings.getAsJsonObject(id).deepCopy();
            building.add("bbox", box(lng - 0.0005, lat - 0.0005, lng + 0.0005, lat + 0.0005));
            building.addProperty("token", id);
            building.addProperty("tiles", baseUrl + "indoor/tiles/" + id + "/{floor}/{z}/{x}/{y}.pbf");
            features.add(building);
        }
        JsonObject collection = new JsonObject();
        collection.add("bbox", box(west, south, east, north));
        collection.add("features", features);
        return collection;
    }

    private static JsonArray box(double west, double south, double east, double north) {
        JsonArray box = new JsonArray();
        box.add(west); box.add(south); box.add(east); box.add(north);
        return box;
    }
}
