// Stand-in for the map-problem report service (app/api/ObvoToApi, POST api/route-report/): it takes the
// FeedbackEntity JSON the app sends, refuses a report without its point or its kind, and stores the others with
// the user who sent them.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Set;

final class ReportApi {

    /** FeedbackEntity.DetailType's names as sent. */
    static final Set<String> DETAIL_TYPES = Set.of("wrong_name", "wrong_direction", "wrong_road_type",
            "wrong_max_speed", "road_closed", "road_not_exist", "add_new_road", "turn_restriction", "other");

    /** Why the report is refused, or null when it is stored. */
    static String submit(ServerData data, String user, JsonObject report) {
        if (!number(report, "latitude") || !number(report, "longitude")) return "a report needs its point";
        JsonElement type = report.get("type");
        JsonElement detail = report.get("detailType");
        if (type == null || !type.isJsonPrimitive() || detail == null || !detail.isJsonPrimitive()
                || !DETAIL_TYPES.contains(detail.getAsString())) {
            return "a report needs its type and one of the detail types";
        }
        JsonObject stored = report.deepCopy();
        stored.addProperty("user", user);
        data.mapReports.add(stored);
        return null;
    }

    private static boolean number(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber();
    }
}
