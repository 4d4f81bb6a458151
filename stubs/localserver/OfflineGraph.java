// Stand-in for the offline-maps file host's navigation data (local replacement server): an area's navigation zip
// (OfflineFileApi) also holds its graph folder as the app's offline router loads it (stubs/com/graphhopper's
// GraphHopper.load): one "properties" file with the flag encoders app/routing2/RouteWorker sets, the area's box
// (OfflineApi.box) as the graph's bounds, and the car encoder's speed, the mean speed of data/roads.json's roads
// with both ends inside the box. An area with no road has no graph.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

final class OfflineGraph {
    private OfflineGraph() {
    }

    /** The files of the area's graph folder by name. */
    static Map<String, byte[]> files(ServerData data, JsonObject area) throws IOException {
        double[] box = OfflineApi.box(data, area.get("region").getAsString());
        Map<String, Boolean> inside = new HashMap<>();
        for (JsonElement n : data.roads.getAsJsonArray("nodes")) {
            JsonObject node = n.getAsJsonObject();
            inside.put(node.get("id").getAsString(), inside(node, box));
        }
        double speed = 0;
        int count = 0;
        for (JsonElement r : data.roads.getAsJsonArray("roads")) {
            JsonObject road = r.getAsJsonObject();
            if (!inside.get(road.get("from").getAsString()) || !inside.get(road.get("to").getAsString())) continue;
            speed += road.get("speed").getAsDouble();
            count++;
        }
        Map<String, byte[]> files = new TreeMap<>();
        if (count == 0) return files; // an area with no road has no graph
        String properties = "graph.flag_encoders=car|speed_bits=8|speed_factor=1|turn_costs=true\n"
                + "graph.bounds=" + box[0] + "," + box[2] + "," + box[1] + "," + box[3] + "\n"
                + "car.speed=" + speed / count + "\n";
        files.put("properties", properties.getBytes(StandardCharsets.ISO_8859_1));
        return files;
    }

    private static boolean inside(JsonObject node, double[] box) {
        double lat = node.get("lat").getAsDouble(), lng = node.get("lng").getAsDouble();
        return lng >= box[0] && lat >= box[1] && lng <= box[2] && lat <= box[3];
    }
}
