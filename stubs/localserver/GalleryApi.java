// Stand-in for the app's servers (local replacement server): a place's photo gallery of app/api/PhotoGalleryApi
// (GET v12/poi/{token}/gallery/tags, List<GalleryTagEntity>, and GET v12/poi/{token}/gallery/{slug}?page=,
// GalleryImagesPaginatedEntity). Its pictures are the photos users submitted for the place ("visitors", PhotoApi),
// its reviews' photos ("reviews") and its posts' pictures ("posts", explore.json); "all" holds them all. A tag of
// explore.json's "gallery_tags" is offered when it holds a picture; pages hold "gallery_page_size" pictures.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

final class GalleryApi {

    static final Pattern GALLERY = Pattern.compile("/v12/poi/([^/]+)/gallery/([^/]+)/?");

    private GalleryApi() {
    }

    /** The place's pictures under a tag's slug. */
    private static JsonArray images(ServerData data, String baseUrl, JsonObject place, String slug, String caller) {
        String token = place.get("id").getAsString();
        JsonArray images = new JsonArray();
        if (slug.equals("visitors") || slug.equals("all")) images.addAll(data.photoApi.placeImages(token, caller));
        if (slug.equals("reviews") || slug.equals("all")) {
            synchronized (data.reviews) {
                for (JsonObject stored : data.reviews) {
                    if (stored.get("token").getAsString().equals(token)) {
                        images.addAll(data.photoApi.images(stored.getAsJsonArray("photo_tokens"), stored.get("user").getAsString(), caller));
                    }
                }
            }
        }
        if (slug.equals("posts") || slug.equals("all")) {
            for (JsonElement post : data.explore.getAsJsonArray("posts")) {
                if (!post.getAsJsonObject().get("place").getAsString().equals(token)) continue;
                for (JsonElement image : new FeedApi(data).postImages(post.getAsJsonObject(), baseUrl, caller)) {
                    image.getAsJsonObject().remove("type");
                    images.add(image);
                }
            }
        }
        return images;
    }

    private static boolean known(ServerData data, String slug) {
        for (JsonElement tag : data.explore.getAsJsonArray("gallery_tags")) {
            if (tag.getAsJsonObject().get("slug").getAsString().equals(slug)) return true;
        }
        return false;
    }

    /** The tags that hold a picture of the place. */
    static JsonArray tags(ServerData data, String baseUrl, JsonObject place, String caller) {
        JsonArray tags = new JsonArray();
        for (JsonElement tag : data.explore.getAsJsonArray("gallery_tags")) {
            JsonArray images = images(data, baseUrl, place, tag.getAsJsonObject().get("slug").getAsString(), caller);
            if (!images.isEmpty()) tags.add(tag);
        }
        return tags;
    }

    /** A page (from 1) of the place's pictures under a tag; null for an unknown tag. */
    static JsonObject page(ServerData data, String baseUrl, JsonObject place, String slug, int page, String caller) {
        if (!known(data, slug)) return null;
        JsonArray images = images(data, baseUrl, place, slug, caller);
        return QuestionApi.paged(images, page, data.explore.get("gallery_page_size").getAsInt(), "images");
    }
}
