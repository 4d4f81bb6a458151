// Stand-in for the offline-maps metadata (local replacement server): GET offline/areas_v2.json answers the
// OfflineAreaCollectionResponse the app's OfflineMapApi reads ("featureCollection" of area polygons with their map
// files and sizes, "unsupported_links", "static"), GET gh-versions/offline_meta_v2.json the navigation regions the
// RoutingApiServices reads (OfflineNavigationRegionEntity). Both come from data/offline.json; each area's polygon is
// the box around its region's places in places.json, padded by PAD degrees.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

final class OfflineApi {
    private static final double PAD = 0.05;
    private static final long MAX_AGE = 30L * 24 * 3600;

    private OfflineApi() {
    }

    static JsonObject areas(ServerData data, String baseUrl) {
        JsonArray features = new JsonArray();
        for (JsonElement a : data.offline.getAsJsonArray("areas")) {
            JsonObject area = a.getAsJsonObject();
            double[] box = box(data, area.get("region").getAsString());
            JsonObject properties = new JsonObject();
            for (String key : new String[]{"id", "name", "version", "zoom", "size", "compressed_size"}) {
                properties.add(key, area.get(key));
            }
            properties.addProperty("file", baseUrl + "offline/areas/" + area.get("id").getAsInt() + ".zip");
            properties.addProperty("cache-control", "max-age=" + MAX_AGE);
            properties.addProperty("expires", DateTimeFormatter.RFC_1123_DATE_TIME
                    .format(ZonedDateTime.now(ZoneOffset.UTC).plusSeconds(MAX_AGE)));
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "Polygon");
            JsonArray ring = new JsonArray();
            double[][] corners = {{box[0], box[1]}, {box[2], box[1]}, {box[2], box[3]}, {box[0], box[3]}, {box[0], box[1]}};
            for (double[] c : corners) {
                JsonArray point = new JsonArray();
                point.add(c[0]);
                point.add(c[1]);
                ring.add(point);
            }
            JsonArray rings = new JsonArray();
            rings.add(ring);
            geometry.add("coordinates", rings);
            JsonObject feature = new JsonObject();
            feature.addProperty("type", "Feature");
            feature.add("geometry", geometry);
            feature.add("properties", properties);
            features.add(feature);
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("type", "FeatureCollection");
        collection.add("features", features);
        JsonObject staticMeta = data.offline.getAsJsonObject("static").deepCopy();
        staticMeta.addProperty("file", baseUrl + staticMeta.get("file").getAsString());
        JsonObject reply = new JsonObject();
        reply.add("featureCollection", collection);
        reply.add("unsupported_links", data.offline.get("unsupported_links"));
        reply.add("static", staticMeta);
        return reply;
    }

    static JsonArray navigationRegions(ServerData data, String baseUrl) {
        JsonArray regions = new JsonArray();
        for (JsonElement a : data.offline.getAsJsonArray("areas")) {
            JsonObject area = a.getAsJsonObject();
            JsonObject region = new JsonObject();
            region.add("id", area.get("id"));
            region.add("name", area.get("name"));
            region.addProperty("file", baseUrl + "offline/navigation/" + area.get("id").getAsInt() + ".zip");
            region.add("size", area.get("navigation_size"));
            region.add("compressed_size", area.get("navigation_compressed_size"));
            JsonArray bbox = new JsonArray();
            for (double v : box(data, area.get("region").getAsString())) bbox.add(v);
            region.add("bbox", bbox);
            regions.add(region);
        }
        return regions;
    }

    /** {minLng, minLat, maxLng, maxLat} around the region's places, padded. */
    static double[] box(ServerData data, String region) {
        double[] box = {180, 90, -180, -90};
        for (JsonElement p : data.places.getAsJsonArray("places")) {
            JsonObject place = p.getAsJsonObject();
            if (!place.get("region").getAsString().equals(region)) continue;
            double lng = place.get("lng").getAsDouble(), lat = place.get("lat").getAsDouble();
            box[0] = Math.min(box[0], lng - PAD);
            box[1] = Math.min(box[1], lat - PAD);
            box[2] = Math.max(box[2], lng + PAD);
            box[3] = Math.max(box[3], lat + PAD);
        }
        return box;
    }
}
