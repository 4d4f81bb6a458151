// Stand-in for the car services web app (local replacement server): GET /android/auth?token=T&next=P&device_id=D,
// the URL the app's DashboardStore builds from the car auth URL, answers the HTML page of path P (default "/")
// from data/webpages.json ("car_services": path, title, text), signed in when T is given, else as a guest.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class WebPageApi {

    static final String CAR_AUTH = "/android/auth";

    private WebPageApi() {
    }

    /** The page's HTML, or null when no page has the path [next]. */
    static String carServices(ServerData data, Map<String, String> query) {
        String next = query.getOrDefault("next", "/");
        for (JsonElement e : data.webPages.getAsJsonArray("car_services")) {
            JsonObject page = e.getAsJsonObject();
            if (!page.get("path").getAsString().equals(next)) continue;
            String title = page.get("title").getAsString();
            String token = query.getOrDefault("token", "");
            String who = token.isEmpty() ? "guest" : "signed in";
            return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                    + page.get("text").getAsString() + "</p><p>" + who + ", device " + query.getOrDefault("device_id", "")
                    + "</p></body></html>";
        }
        return null;
    }
}
