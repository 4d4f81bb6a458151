// Stand-in for the offline-maps file host (local replacement server): GET offline/areas/{id}.zip (an area's map
// package), offline/navigation/{id}.zip (its navigation data) and the shared static file of data/offline.json's
// "static". Each is a small zip generated from offline.json: one JSON entry naming the part and the area (id, name,
// version, and the size the metadata gives), sent with its length, as the app's download progress reads it; the
// navigation zip also holds the area's road graph (OfflineGraph), which the app unzips where its offline router reads.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class OfflineFileApi {
    private static final Pattern AREA_FILE = Pattern.compile("/offline/(areas|navigation)/(\\d+)\\.zip");

    private OfflineFileApi() {
    }

    /** The zip for the path, or null when it names no file of offline.json. */
    static byte[] file(ServerData data, String path) throws IOException {
        JsonObject staticMeta = data.offline.getAsJsonObject("static");
        if (path.equals("/" + staticMeta.get("file").getAsString())) {
            JsonObject entry = new JsonObject();
            entry.addProperty("part", "static");
            entry.add("size", staticMeta.get("size"));
            return zip("static.json", entry);
        }
        Matcher m = AREA_FILE.matcher(path);
        if (!m.matches()) return null;
        boolean map = m.group(1).equals("areas");
        for (JsonElement a : data.offline.getAsJsonArray("areas")) {
            JsonObject area = a.getAsJsonObject();
            if (area.get("id").getAsInt() != Integer.parseInt(m.group(2))) continue;
            JsonObject entry = new JsonObject();
            entry.addProperty("part", map ? "map" : "navigation");
            for (String key : new String[]{"id", "name", "version"}) entry.add(key, area.get(key));
            entry.add("size", area.get(map ? "size" : "navigation_size"));
            byte[] json = zip((map ? "area-" : "navigation-") + area.get("id").getAsInt() + ".json", entry);
            return map ? json : concat(json, OfflineGraph.files(data, area));
        }
        return null;
    }

    /** The zip of the first zip's entry followed by the given files. */
    private static byte[] concat(byte[] first, java.util.Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes);
             java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(first))) {
            ZipEntry entry = in.getNextEntry();
            out.putNextEntry(new ZipEntry(entry.getName()));
            out.write(in.readAllBytes());
            out.closeEntry();
            for (java.util.Map.Entry<String, byte[]> file : files.entrySet()) {
                out.putNextEntry(new ZipEntry(file.getKey()));
                out.write(file.getValue());
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static byte[] zip(String name, JsonObject entry) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(name));
            out.write(entry.toString().getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return bytes.toByteArray();
    }
}
