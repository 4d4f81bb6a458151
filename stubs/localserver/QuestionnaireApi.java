// Stand-in for the app's servers (local replacement server): the questionnaires asked during navigation, on
// app/api/ReportGrpcClient's GetNavigationReports: for the route the app sends (app/proto/RoutePlan, its steps'
// polyline6 geometry), each questionnaire of questionnaires.json that lies on a step (within NEAR metres of its line)
// is answered under that step's id as a step report (app/proto/LanraTo) whose banner carries its question, yes/no
// buttons and its time to answer (questionDuration, ms), with its distance to the step's end as distanceAlong; the
// points also go out as a GeoJSON feature collection. The answers come back through Report (NavReportApi).
package localserver;

import app.proto.ApiServiceGrpc;
import app.proto.LanraTo;
import app.proto.RoutePlan;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;
import com.mapbox.turf.TurfMeasurement;
import io.grpc.ServerServiceDefinition;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.util.List;

final class QuestionnaireApi {

    /** A questionnaire belongs to a step when its point lies this close to the step's line, in metres. */
    private static final double NEAR = 30;

    private final JsonArray questionnaires;

    QuestionnaireApi(JsonObject data) {
        this.questionnaires = data.getAsJsonArray("questionnaires");
    }

    void addTo(ServerServiceDefinition.Builder service) {
        service.addMethod(ApiServiceGrpc.getGetNavigationReportsMethod(), ServerCalls.asyncUnaryCall(
                (RoutePlan request, StreamObserver<LanraTo> response) -> {
                    response.onNext(reports(request));
                    response.onCompleted();
                }));
    }

    private LanraTo reports(RoutePlan request) {
        ProtoWire.Writer answer = new ProtoWire.Writer();
        JsonArray features = new JsonArray();
        for (Object stepBytes : ProtoWire.Fields.of(request).all(RoutePlan.STEPS_FIELD_NUMBER)) {
            ProtoWire.Fields step = ProtoWire.Fields.of((ByteString) stepBytes);
            String geometry = step.string(RoutePlan.Step.GEOMETRY_FIELD_NUMBER);
            if (geometry.isEmpty()) continue;
            List<Point> line = PolylineUtils.decode(geometry, 6);
            ProtoWire.Writer stepReports = new ProtoWire.Writer();
            int found = 0;
            for (JsonElement element : questionnaires) {
                JsonObject q = element.getAsJsonObject();
                double toEnd = distanceToEnd(line, Point.fromLngLat(q.get("lng").getAsDouble(), q.get("lat").getAsDouble()));
                if (toEnd < 0) continue;
                stepReports.message(LanraTo.StepReport.STEPREPORTS_FIELD_NUMBER, stepReport(q, Math.round(toEnd)));
                features.add(feature(q));
                found++;
            }
            if (found == 0) continue;
            answer.message(LanraTo.STEPREPORTS_FIELD_NUMBER, new ProtoWire.Writer()
                    .string(1, step.string(RoutePlan.Step.STEPID_FIELD_NUMBER))
                    .message(2, stepReports));
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("type", "FeatureCollection");
        collection.add("features", features);
        answer.string(LanraTo.STEPREPORTSFEATURECOLLECTIONJSON_FIELD_NUMBER, collection.toString());
        return answer.build(LanraTo.defaultInstance());
    }

    private static ProtoWire.Writer stepReport(JsonObject q, long distanceAlong) {
        JsonObject banner = q.getAsJsonObject("banner");
        ProtoWire.Writer bannerMessage = new ProtoWire.Writer()
                .int64(LanraTo.Step2.Banner.DISTANCE_FIELD_NUMBER, banner.get("distance").getAsLong())
                .int64(LanraTo.Step2.Banner.QUESTIONDURATION_FIELD_NUMBER, banner.get("question_duration_ms").getAsLong())
                .bool(LanraTo.Step2.Banner.ASKQUESTIONINSTANTLY_FIELD_NUMBER, banner.get("ask_instantly").getAsBoolean())
                .string(LanraTo.Step2.Banner.TEXT_FIELD_NUMBER, banner.get("text").getAsString())
                .string(LanraTo.Step2.Banner.SUBTITLE_FIELD_NUMBER, banner.get("subtitle").getAsString())
                .string(LanraTo.Step2.Banner.ICON_FIELD_NUMBER, banner.get("icon").getAsString());
        for (JsonElement element : banner.getAsJsonArray("buttons")) {
            JsonObject button = element.getAsJsonObject();
            bannerMessage.message(LanraTo.Step2.Banner.BUTTONS_FIELD_NUMBER, new ProtoWire.Writer()
                    .string(LanraTo.Step2.Banner.Button2.COLOR_FIELD_NUMBER, button.get("color").getAsString())
                    .string(LanraTo.Step2.Banner.Button2.ACTION_FIELD_NUMBER, button.get("action").getAsString())
                    .string(LanraTo.Step2.Banner.Button2.TEXT_FIELD_NUMBER, button.get("text").getAsString())
                    .string(LanraTo.Step2.Banner.Button2.ICON_FIELD_NUMBER, button.get("icon").getAsString()));
        }
        bannerMessage.bool(LanraTo.Step2.Banner.SHOWBANNERINPROGRESS_FIELD_NUMBER, true);
        return new ProtoWire.Writer()
                .string(LanraTo.Step2.CLUSTERID_FIELD_NUMBER, q.get("cluster_id").getAsString())
                .int64(LanraTo.Step2.DISTANCEALONG_FIELD_NUMBER, distanceAlong)
                .double64(LanraTo.Step2.LATITUDE_FIELD_NUMBER, q.get("lat").getAsDouble())
                .double64(LanraTo.Step2.LONGITUDE_FIELD_NUMBER, q.get("lng").getAsDouble())
                .string(LanraTo.Step2.SLUG_FIELD_NUMBER, q.get("slug").getAsString())
                .int32(LanraTo.Step2.TYPE_FIELD_NUMBER, q.get("type").getAsInt())
                .message(LanraTo.Step2.BANNER_FIELD_NUMBER, bannerMessage)
                .message(LanraTo.Step2.VOICE_FIELD_NUMBER, new ProtoWire.Writer());
    }

    private static JsonObject feature(JsonObject q) {
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Point");
        JsonArray coordinates = new JsonArray();
        coordinates.add(q.get("lng").getAsDouble());
        coordinates.add(q.get("lat").getAsDouble());
        geometry.add("coordinates", coordinates);
        JsonObject properties = new JsonObject();
        properties.addProperty("cluster_id", q.get("cluster_id").getAsString());
        properties.addProperty("slug", q.get("slug").getAsString());
        JsonObject feature = new JsonObject();
        feature.addProperty("type", "Feature");
        feature.add("geometry", geometry);
        feature.add("properties", properties);
        return feature;
    }

    /**
     * The distance along the line from the point's projection to the line's end, in metres; -1 when the point lies
     * farther than NEAR from the line. Each segment is projected in a local flat frame.
     */
    private static double distanceToEnd(List<Point> line, Point point) {
        double best = Double.MAX_VALUE, toEnd = -1, after = 0;
        for (int i = line.size() - 2; i >= 0; i--) {
            Point a = line.get(i), b = line.get(i + 1);
            double k = Math.cos(Math.toRadians(a.latitude()));
            double bx = (b.longitude() - a.longitude()) * k, by = b.latitude() - a.latitude();
            double px = (point.longitude() - a.longitude()) * k, py = point.latitude() - a.latitude();
            double length2 = bx * bx + by * by;
            double t = length2 == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / length2));
            Point projected = Point.fromLngLat(a.longitude() + (b.longitude() - a.longitude()) * t,
                    a.latitude() + (b.latitude() - a.latitude()) * t);
            double off = TurfMeasurement.distance(projected, point, "meters");
            if (off < best) {
                best = off;
                toEnd = TurfMeasurement.distance(projected, b, "meters") + after;
            }
            after += TurfMeasurement.distance(a, b, "meters");
        }
        return best <= NEAR ? toEnd : -1;
    }
}
