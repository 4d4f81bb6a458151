// Stand-in for the app's servers (local replacement server): the point information the selected point's sheet
// reads (app/api/RoutingApiServices.getNavigationInfo, NavigationInfoEntity): the way from the origin to the point
// and the address there, the address of the place in places.json nearest the point; with a stop
// (getNavigationInfoWithStop) the way runs through it and the address is the destination's.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class GeoApi {

    /** GET {directionUrl}info/{originLng},{originLat};[{stopLng},{stopLat};]{dstLng},{dstLat} */
    static final Pattern INFO = Pattern.compile("/info/(-?[\\d.]+),(-?[\\d.]+);(-?[\\d.]+),(-?[\\d.]+)(?:;(-?[\\d.]+),(-?[\\d.]+))?");

    /** City driving speed the duration is counted at, metres a second (30 km/h). */
    private static final double SPEED = 30 / 3.6;

    private GeoApi() {
    }

    static JsonObject info(ServerData data, Matcher info) {
        double originLng = Double.parseDouble(info.group(1));
        double originLat = Double.parseDouble(info.group(2));
        boolean stop = info.group(5) != null;
        double lng = Double.parseDouble(info.group(stop ? 5 : 3));
        double lat = Double.parseDouble(info.group(stop ? 6 : 4));
        JsonObject nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (JsonElement element : data.places.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            double distance = RouteApi.metres(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = place;
            }
        }
        double distance = Math.round(!stop ? RouteApi.metres(originLat, originLng, lat, lng)
                : RouteApi.metres(originLat, originLng, Double.parseDouble(info.group(4)), Double.parseDouble(info.group(3)))
                + RouteApi.metres(Double.parseDouble(info.group(4)), Double.parseDouble(info.group(3)), lat, lng));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "Ok");
        answer.addProperty("distance", distance);
        answer.addProperty("duration", Math.round(distance / SPEED));
        answer.add("uuid", null);
        answer.addProperty("destinationTitle", nearest == null ? null : nearest.get("address").getAsString());
        answer.add("destinationMaxSpeed", null);
        return answer;
    }
}
