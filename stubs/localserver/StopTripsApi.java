// Stand-in for the app's servers (local replacement server): the transit stops of transit.json as places and their
// incoming trips. A stop is a station of a line, id "stop-<line id>-<station index>"; its place (PoiEntity with
// "pt_info", PtPoiInfoEntity) lists the lines with a station within 200 m and the next three trips. Its trips
// (app/api/PtStopTripsService, GET stops/{id}/trips under ptDataProviderUrl, PtAllTripsEntity) follow each line's
// timetable: a trip leaves each end every headwayMinutes from 05:00 to 23:00 and reaches the stop after the track
// distance at the line's speed; both directions, the head sign the end it runs to. The paging cursor arrives in the
// query keys the service gives it ("name" the next date, "address" the next time, "limit" the page size, 10 if none).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StopTripsApi {

    static final Pattern TRIPS = Pattern.compile("/api/v1/client/stops/([^/]+)/trips/?");
    private static final Pattern STOP = Pattern.compile("stop-(.+)-(\\d+)");
    private static final double SAME_STOP = 200;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");

    private final ServerData data;

    StopTripsApi(ServerData data) {
        this.data = data;
    }

    /** The station of a stop id: its line and its index, or null. */
    private Object[] station(String id) {
        Matcher m = STOP.matcher(id);
        if (!m.matches()) return null;
        for (JsonElement line : data.transit.getAsJsonArray("lines")) {
            JsonArray stations = line.getAsJsonObject().getAsJsonArray("stations");
            int index = Integer.parseInt(m.group(2));
            if (line.getAsJsonObject().get("id").getAsString().equals(m.group(1)) && index < stations.size()) {
                return new Object[] {line.getAsJsonObject(), stations.get(index).getAsJsonObject()};
            }
        }
        return null;
    }

    /** Each line with a station within 200 m of the stop, with the index of that station. */
    private List<Object[]> linesAt(JsonObject stop) {
        List<Object[]> lines = new ArrayList<>();
        for (JsonElement element : data.transit.getAsJsonArray("lines")) {
            JsonArray stations = element.getAsJsonObject().getAsJsonArray("stations");
            for (int i = 0; i < stations.size(); i++) {
                if (metres(stations.get(i).getAsJsonObject(), stop) <= SAME_STOP) {
                    lines.add(new Object[] {element.getAsJsonObject(), i});
                    break;
                }
            }
        }
        return lines;
    }

    private static double metres(JsonObject a, JsonObject b) {
        return RouteApi.metres(a.get("lat").getAsDouble(), a.get("lng").getAsDouble(), b.get("lat").getAsDouble(), b.get("lng").getAsDouble());
    }

    /** The trips of one service day reaching the stop, in arrival order: arrival, line, head sign, color. */
    private List<Object[]> day(JsonObject stop, LocalDate date) {
        List<Object[]> trips = new ArrayList<>();
        for (Object[] at : linesAt(stop)) {
            JsonObject line = (JsonObject) at[0];
            JsonArray stations = line.getAsJsonArray("stations");
            int index = (Integer) at[1], last = stations.size() - 1;
            double speed = line.get("speedKmh").getAsDouble() / 3.6;
            int headway = line.get("headwayMinutes").getAsInt();
            for (int end : new int[] {last, 0}) {
                if (end == index) continue;
                int from = end == last ? 0 : last;
                double track = 0;
                for (int i = Math.min(from, index); i < Math.max(from, index); i++) {
                    track += metres(stations.get(i).getAsJsonObject(), stations.get(i + 1).getAsJsonObject());
                }
                long ride = Math.round(track / speed / 60);
                for (LocalDateTime leave = date.atTime(5, 0); !leave.toLocalTime().isAfter(LocalTime.of(23, 0))
                        && leave.toLocalDate().equals(date); leave = leave.plusMinutes(headway)) {
                    trips.add(new Object[] {leave.plusMinutes(ride), line.get("number").getAsString(),
                            stations.get(end).getAsJsonObject().get("name").getAsString(), line.get("color").getAsString()});
                }
            }
        }
        trips.sort(Comparator.comparing((Object[] t) -> (LocalDateTime) t[0]).thenComparing(t -> (String) t[1]).thenComparing(t -> (String) t[2]));
        return trips;
    }

    /** The first count trips at or after the cursor, and the one after them (the next page's cursor). */
    private List<Object[]> next(JsonObject stop, LocalDateTime cursor, int count) {
        List<Object[]> trips = new ArrayList<>();
        for (LocalDate date = cursor.toLocalDate().minusDays(1); trips.size() <= count; date = date.plusDays(1)) {
            for (Object[] trip : day(stop, date)) {
                if (!((LocalDateTime) trip[0]).isBefore(cursor) && trips.size() <= count) trips.add(trip);
            }
        }
        return trips;
    }

    private static JsonObject trip(Object[] trip) {
        JsonObject json = new JsonObject();
        json.addProperty("line_name", (String) trip[1]);
        json.addProperty("line_color", (String) trip[3]);
        json.addProperty("head_sign", (String) trip[2]);
        json.addProperty("arrive_time", ((LocalDateTime) trip[0]).format(TIME));
        return json;
    }

    /** The place of a stop id (PlaceApi's JSON with "pt_info"), or null. */
    JsonObject place(String id, boolean preview) {
        Object[] station = station(id);
        if (station == null) return null;
        JsonObject stop = (JsonObject) station[1];
        JsonArray routes = new JsonArray();
        List<String> numbers = new ArrayList<>();
        for (Object[] at : linesAt(stop)) {
            JsonObject line = (JsonObject) at[0], route = new JsonObject();
            route.addProperty("name", line.get("number").getAsString());
            route.addProperty("color", line.get("color").getAsString());
            route.addProperty("route_id", line.get("id").getAsString());
            routes.add(route);
            numbers.add(line.get("number").getAsString());
        }
        JsonObject place = new JsonObject();
        place.addProperty("id", id);
        place.addProperty("name", stop.get("name").getAsString());
        String type = ((JsonObject) station[0]).get("type").getAsString();
        place.addProperty("category", type.equals("METRO") ? "Metro station" : "Bus stop");
        place.addProperty("address", String.join(", ", numbers));
        place.addProperty("phone", "");
        place.addProperty("rating", 0f);
        place.add("lat", stop.get("lat"));
        place.add("lng", stop.get("lng"));
        JsonObject poi = PlaceApi.entity(place, preview);
        JsonObject info = new JsonObject();
        info.addProperty("name", stop.get("name").getAsString());
        info.addProperty("type_name", place.get("category").getAsString());
        info.addProperty("crossing_routes_title", "Lines");
        info.addProperty("schedule_title", "Next trips at " + stop.get("name").getAsString());
        info.add("crossing_routes", routes);
        JsonArray incoming = new JsonArray();
        List<Object[]> trips = next(stop, LocalDateTime.now(), 3);
        for (Object[] trip : trips.subList(0, 3)) incoming.add(trip(trip));
        info.add("incoming_trips", incoming);
        poi.add("pt_info", info);
        return poi;
    }

    /** PtAllTripsEntity of a stop from the cursor of the query (now if none), or null for no such stop. */
    JsonObject trips(String id, Map<String, String> query) {
        Object[] station = station(id);
        if (station == null) return null;
        JsonObject stop = (JsonObject) station[1];
        LocalDateTime cursor = query.containsKey("name") && query.containsKey("address")
                ? LocalDate.parse(query.get("name")).atTime(LocalTime.parse(query.get("address"))) : LocalDateTime.now();
        int count = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 10;
        List<Object[]> trips = next(stop, cursor, count);
        JsonArray results = new JsonArray();
        for (Object[] trip : trips.subList(0, count)) results.add(trip(trip));
        LocalDateTime after = (LocalDateTime) trips.get(count)[0];
        JsonObject pagination = new JsonObject();
        pagination.addProperty("next_date", after.toLocalDate().toString());
        pagination.addProperty("next_time", after.format(TIME));
        pagination.addProperty("has_more", true);
        pagination.addProperty("fetch_number", count);
        JsonObject body = new JsonObject();
        body.addProperty("source_message", "Times follow each line's timetable, not live positions.");
        body.add("pagination", pagination);
        body.add("results", results);
        return body;
    }
}
