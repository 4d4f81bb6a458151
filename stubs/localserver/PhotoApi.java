// Stand-in for the app's servers (local replacement server): the review-photo service of app/api/PoiApi
// and the place-photo service (POST review/photo and POST photo under the POI base URL, .../v12/, multipart part
// "files"). It keeps a signed-in user's picture and answers List<ImageEntity> ("id", "preview", "full", "owner",
// "created_date") with the picture's address on this server (GET photos/{id}.jpg). A review that names the photo's id
// in "photo_tokens" (ReviewApi), or POST photo/submit/{place} (SubmitPoiPhotosRequest "photo_tokens"), makes it one
// of the place's photos: the place details' "images" (and the review's).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PhotoApi {

    static final String UPLOAD = "/v12/review/photo";
    static final String PLACE_UPLOAD = "/v12/photo";
    static final Pattern SUBMIT = Pattern.compile("/v12/photo/submit/([^/]+)/?");
    static final Pattern FILE = Pattern.compile("/photos/([A-Za-z0-9-]+)\\.jpg");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private final Map<String, JsonObject> photos = new LinkedHashMap<>();
    private final Map<String, byte[]> bytes = new LinkedHashMap<>();
    /** The photos submitted for a place (POST photo/submit/{place}), newest first. */
    private final Map<String, List<String>> placePhotos = new LinkedHashMap<>();
    /** Pictures stored so far (ids stay unique after a delete). */
    private int stored;

    /** The stored photos, oldest first (each with its "id" and "user"). */
    synchronized List<JsonObject> photos() {
        List<JsonObject> list = new ArrayList<>();
        photos.values().forEach(photo -> list.add(photo.deepCopy()));
        return list;
    }

    /** Stores the picture of the multipart part "files"; answers the ImageEntity list, or null for no picture. */
    synchronized JsonArray upload(String baseUrl, String user, String contentType, byte[] body) {
        byte[] picture = part(contentType, body, "files");
        if (picture == null || picture.length == 0) return null;
        JsonObject photo = new JsonObject();
        String id = "ph" + (++stored) + "-" + Math.abs(user.hashCode());
        photo.addProperty("id", id);
        photo.addProperty("user", user);
        photo.addProperty("url", baseUrl + "photos/" + id + ".jpg");
        photo.addProperty("created_date", Instant.now().toString());
        photos.put(id, photo);
        bytes.put(id, picture);
        JsonArray answer = new JsonArray();
        answer.add(image(photo, user));
        return answer;
    }

    /** Stores the picture of the multipart part "file" as a profile image; its address, or null for no picture. */
    synchronized String profileImage(String baseUrl, String user, String contentType, byte[] body) {
        byte[] picture = part(contentType, body, "file");
        if (picture == null || picture.length == 0) return null;
        String id = "profile" + (++stored) + "-" + Math.abs(user.hashCode());
        bytes.put(id, picture);
        return baseUrl + "photos/" + id + ".jpg";
    }

    /** The picture of a stored photo, or null. */
    synchronized byte[] file(String id) {
        return bytes.get(id);
    }

    /** Why photos submitted for a place are refused, or null when they become the place's photos. */
    synchronized String submit(JsonObject place, String user, JsonObject body) {
        if (user.isEmpty()) return "sign in to add photos";
        if (place == null) return "no such place";
        JsonElement tokens = body.get("photo_tokens");
        JsonArray mine = tokens instanceof JsonArray ? images((JsonArray) tokens, user, user) : new JsonArray();
        if (mine.isEmpty()) return "no uploaded photo of this user among photo_tokens";
        List<String> ids = placePhotos.computeIfAbsent(place.get("id").getAsString(), k -> new ArrayList<>());
        mine.forEach(image -> ids.add(0, image.getAsJsonObject().get("id").getAsString()));
        return null;
    }

    /** Deletes this user's photo: the place it was submitted for ("" for none), or null when the user has no such photo. */
    synchronized String delete(String id, String user) {
        JsonObject photo = photos.get(id);
        if (photo == null || !photo.get("user").getAsString().equals(user)) return null;
        photos.remove(id);
        bytes.remove(id);
        String place = "";
        for (Map.Entry<String, List<String>> entry : placePhotos.entrySet()) {
            if (entry.getValue().remove(id)) place = entry.getKey();
        }
        return place;
    }

    /** The photos this user submitted for places, newest first: each its "id", "place", "created_date" and "image". */
    synchronized List<JsonObject> submitted(String user) {
        List<JsonObject> list = new ArrayList<>();
        placePhotos.forEach((place, ids) -> ids.forEach(id -> {
            JsonObject photo = photos.get(id);
            if (!photo.get("user").getAsString().equals(user)) return;
            JsonObject item = new JsonObject();
            item.add("id", photo.get("id"));
            item.addProperty("place", place);
            item.add("created_date", photo.get("created_date"));
            item.add("image", image(photo, user));
            list.add(item);
        }));
        list.sort((a, b) -> b.get("created_date").getAsString().compareTo(a.get("created_date").getAsString()));
        return list;
    }

    /** The ImageEntity JSON of the photos submitted for a place, newest first. */
    synchronized JsonArray placeImages(String place, String caller) {
        JsonArray images = new JsonArray();
        for (String id : placePhotos.getOrDefault(place, List.of())) images.add(image(photos.get(id), caller));
        return images;
    }

    /** The ImageEntity JSON of the photos among these ids that this uploader sent, in their order. */
    synchronized JsonArray images(JsonArray ids, String uploader, String caller) {
        JsonArray images = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject photo = photos.get(id.getAsString());
            if (photo != null && photo.get("user").getAsString().equals(uploader)) images.add(image(photo, caller));
        }
        return images;
    }

    private static JsonObject image(JsonObject photo, String caller) {
        JsonObject image = new JsonObject();
        image.add("id", photo.get("id"));
        image.add("preview", photo.get("url"));
        image.add("full", photo.get("url"));
        image.addProperty("owner", !caller.isEmpty() && photo.get("user").getAsString().equals(caller));
        image.add("created_date", photo.get("created_date"));
        return image;
    }

    /** The content of the named part of a multipart/form-data body, or null. */
    private static byte[] part(String contentType, byte[] body, String name) {
        Matcher boundary = contentType == null ? null : BOUNDARY.matcher(contentType);
        if (boundary == null || !boundary.find()) return null;
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] end = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            if (headersEnd < 0) return null;
            String headers = new String(body, at, headersEnd - at, StandardCharsets.ISO_8859_1);
            int next = indexOf(body, end, headersEnd + 4);
            if (next < 0) return null;
            if (headers.contains("name=\"" + name + "\"")) {
                byte[] content = new byte[next - headersEnd - 4];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                return content;
            }
            at = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] wanted, int from) {
        outer:
        for (int i = from; i <= data.length - wanted.length; i++) {
            for (int j = 0; j < wanted.length; j++) {
                if (data[i + j] != wanted[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
