// Stand-in for the offline-maps file host's navigation data (local replacement server): an area's navigation zip
// (OfflineFileApi) also holds the files of a GraphHopper 0.13 graph folder (none for an area without roads), built
// from data/roads.json's nodes inside the area's box (OfflineApi.box) and the roads between them (great-circle
// distance, both ways at the road's speed, its name), imported with the flag encoder and preparation settings the
// app's offline router loads it with (app/routing2/RouteWorker).
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.graphhopper.GraphHopper;
import com.graphhopper.reader.DataReader;
import com.graphhopper.reader.dem.ElevationProvider;
import com.graphhopper.routing.util.FlagEncoder;
import com.graphhopper.storage.GraphHopperStorage;
import com.graphhopper.util.CmdArgs;
import com.graphhopper.util.Helper;
import com.graphhopper.util.EdgeIteratorState;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

final class OfflineGraph {
    private OfflineGraph() {
    }

    /** The files of the area's graph folder by name (the import's lock file left out). */
    static Map<String, byte[]> files(ServerData data, JsonObject area) throws IOException {
        double[] box = OfflineApi.box(data, area.get("region").getAsString());
        Map<String, byte[]> files = new TreeMap<>();
        boolean roads = false;
        for (JsonElement n : data.roads.getAsJsonArray("nodes")) roads |= inside(n.getAsJsonObject(), box);
        if (!roads) return files; // an area with no road has no graph
        File dir = Files.createTempDirectory("offline-graph").toFile();
        GraphHopper hopper = new GraphHopper() {
            @Override
            protected DataReader createReader(GraphHopperStorage storage) {
                return new RoadsReader(data.roads, box, storage, getEncodingManager().getEncoder("car"));
            }
        }.forMobile();
        CmdArgs args = new CmdArgs();
        args.put("graph.flag_encoders", "car|speed_bits=8|speed_factor=1|turn_costs=true");
        args.put("graph.location", dir.getPath());
        args.put("prepare.ch.weightings", "no");
        args.put("prepare.lm.weightings", "fastest");
        args.put("graph.dataaccess", "MMAP");
        args.put("datareader.file", "roads.json");
        hopper.init(args);
        hopper.importOrLoad();
        hopper.close();
        for (File f : dir.listFiles()) {
            if (!f.getName().equals("gh.lock")) files.put(f.getName(), Files.readAllBytes(f.toPath()));
            f.delete();
        }
        dir.delete();
        return files;
    }

    private static boolean inside(JsonObject node, double[] box) {
        double lat = node.get("lat").getAsDouble(), lng = node.get("lng").getAsDouble();
        return lng >= box[0] && lat >= box[1] && lng <= box[2] && lat <= box[3];
    }

    private static final class RoadsReader implements DataReader {
        private final JsonObject roads;
        private final double[] box;
        private final GraphHopperStorage storage;
        private final FlagEncoder car;

        RoadsReader(JsonObject roads, double[] box, GraphHopperStorage storage, FlagEncoder car) {
            this.roads = roads;
            this.box = box;
            this.storage = storage;
            this.car = car;
        }

        @Override
        public void readGraph() {
            storage.create(100);
            Map<String, Integer> ids = new HashMap<>();
            Map<String, double[]> points = new HashMap<>();
            for (JsonElement n : roads.getAsJsonArray("nodes")) {
                JsonObject node = n.getAsJsonObject();
                if (!inside(node, box)) continue;
                double lat = node.get("lat").getAsDouble(), lng = node.get("lng").getAsDouble();
                int id = ids.size();
                ids.put(node.get("id").getAsString(), id);
                points.put(node.get("id").getAsString(), new double[]{lat, lng});
                storage.getNodeAccess().setNode(id, lat, lng);
            }
            for (JsonElement r : roads.getAsJsonArray("roads")) {
                JsonObject road = r.getAsJsonObject();
                String from = road.get("from").getAsString(), to = road.get("to").getAsString();
                if (!ids.containsKey(from) || !ids.containsKey(to)) continue;
                double[] a = points.get(from), b = points.get(to);
                double speed = road.get("speed").getAsDouble();
                EdgeIteratorState edge = storage.edge(ids.get(from), ids.get(to))
                        .setDistance(Helper.DIST_EARTH.calcDist(a[0], a[1], b[0], b[1]));
                edge.set(car.getAccessEnc(), true).setReverse(car.getAccessEnc(), true);
                edge.set(car.getAverageSpeedEnc(), speed);
                edge.setName(road.get("name").getAsString());
            }
        }

        @Override
        public DataReader setFile(File file) {
            return this;
        }

        @Override
        public DataReader setElevationProvider(ElevationProvider provider) {
            return this;
        }

        @Override
        public DataReader setWorkerThreads(int threads) {
            return this;
        }

        @Override
        public DataReader setWayPointMaxDistance(double distance) {
            return this;
        }

        @Override
        public DataReader setSmoothElevation(boolean smooth) {
            return this;
        }

        @Override
        public Date getDataDate() {
            return null;
        }
    }
}
