// Stand-in for the app's servers (local replacement server): the reports near a navigated route
// (app/api/ReportGrpcClient.getNavigationReports2, GetNavigationReports on the API service). For the RoutePlan
// the app sends (its steps' polyline6 geometry and ids) it answers app/proto/NavigationReport with the reports lying within
// 30 m of a step, under that step's id, with the distance from the report to the step's end (distanceAlong), its
// kind's type, and as GeoJSON points: the reports NavReportApi stored from the panel (their banner the kind's title;
// a stored report carrying a cluster id is an answer about another report, not one of its own) and the
// questionnaires of questionnaires.json (their banner its question, yes/no buttons and time to answer,
// questionDuration in ms; the answers come back through Report, NavReportApi).
package localserver;

import app.proto.ApiServiceGrpc;
import app.proto.NavigationReport;
import app.proto.RoutePlan;
import com.google.protobuf.ByteString;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;
import com.mapbox.turf.TurfConstants;
import com.mapbox.turf.TurfMeasurement;
import com.mapbox.turf.TurfMisc;
import io.grpc.ServerServiceDefinition;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NearbyReportApi {

    private static final double NEAR_METERS = 30.0;

    private final NavReportApi navReports;
    private final JsonArray questionnaires;

    NearbyReportApi(NavReportApi navReports, JsonObject questionnaires) {
        this.navReports = navReports;
        this.questionnaires = questionnaires.getAsJsonArray("questionnaires");
    }

    void addTo(ServerServiceDefinition.Builder service) {
        service.addMethod(ApiServiceGrpc.getGetNavigationReportsMethod(), ServerCalls.asyncUnaryCall(
                (RoutePlan request, StreamObserver<NavigationReport> response) -> {
                    response.onNext(nearby(request));
                    response.onCompleted();
                }));
    }

    private NavigationReport nearby(RoutePlan plan) {
        List<JsonObject> stored;
        synchronized (navReports.reports) {
            stored = new ArrayList<>(navReports.reports);
        }
        Map<String, ProtoWire.Writer> byStep = new LinkedHashMap<>();
        List<Feature> features = new ArrayList<>();
        for (int i = 0; i < stored.size(); i++) {
            JsonObject report = stored.get(i);
            if (!report.get("cluster_id").getAsString().isEmpty()) continue;
            String title = title(report.get("slug").getAsString());
            add(plan, report, String.valueOf(i + 1), report.get("way_id").getAsString(), title,
                    new ProtoWire.Writer().string(NavigationReport.Step2.Banner.TEXT_FIELD_NUMBER, title), byStep, features);
        }
        for (JsonElement element : questionnaires) {
            JsonObject q = element.getAsJsonObject();
            add(plan, q, q.get("cluster_id").getAsString(), "", q.getAsJsonObject("banner").get("text").getAsString(),
                    questionnaire(q.getAsJsonObject("banner")), byStep, features);
        }
        ProtoWire.Writer answer = new ProtoWire.Writer();
        byStep.forEach((stepId, reports) -> answer.message(NavigationReport.STEPREPORTS_FIELD_NUMBER,
                new ProtoWire.Writer().string(1, stepId).message(2, reports)));
        answer.string(NavigationReport.STEPREPORTSFEATURECOLLECTIONJSON_FIELD_NUMBER, FeatureCollection.fromFeatures(features).toJson());
        return answer.build(NavigationReport.defaultInstance());
    }

    /** Files the report (lat, lng, slug, type) under the plan's step nearest to it, if one lies within NEAR_METERS. */
    private static void add(RoutePlan plan, JsonObject report, String clusterId, String wayId, String title,
            ProtoWire.Writer banner, Map<String, ProtoWire.Writer> byStep, List<Feature> features) {
        Point point = Point.fromLngLat(report.get("lng").getAsDouble(), report.get("lat").getAsDouble());
        String stepId = null;
        double nearest = NEAR_METERS, toStepEnd = 0;
        for (Object bytes : ProtoWire.Fields.of(plan).all(RoutePlan.STEPS_FIELD_NUMBER)) {
            ProtoWire.Fields step = ProtoWire.Fields.of((ByteString) bytes);
            List<Point> line = PolylineUtils.decode(step.string(RoutePlan.Step.GEOMETRY_FIELD_NUMBER), 6);
            if (line.size() < 2) continue;
            Feature onLine = TurfMisc.nearestPointOnLine(point, line, TurfConstants.UNIT_METERS);
            double distance = onLine.getNumberProperty("dist").doubleValue();
            if (distance < nearest) {
                nearest = distance;
                stepId = step.string(RoutePlan.Step.STEPID_FIELD_NUMBER);
                int next = Math.min(onLine.getNumberProperty("index").intValue() + 1, line.size() - 1);
                toStepEnd = TurfMeasurement.distance((Point) onLine.geometry(), line.get(next), TurfConstants.UNIT_METERS)
                        + TurfMeasurement.length(line.subList(next, line.size()), TurfConstants.UNIT_METERS);
            }
        }
        if (stepId == null) return;
        String slug = report.get("slug").getAsString();
        byStep.computeIfAbsent(stepId, id -> new ProtoWire.Writer()).message(NavigationReport.StepReport.STEPREPORTS_FIELD_NUMBER,
                new ProtoWire.Writer()
                        .string(NavigationReport.Step2.CLUSTERID_FIELD_NUMBER, clusterId)
                        .int64(NavigationReport.Step2.DISTANCEALONG_FIELD_NUMBER, Math.round(toStepEnd))
                        .double64(NavigationReport.Step2.LATITUDE_FIELD_NUMBER, point.latitude())
                        .double64(NavigationReport.Step2.LONGITUDE_FIELD_NUMBER, point.longitude())
                        .string(NavigationReport.Step2.SLUG_FIELD_NUMBER, slug)
                        .string(NavigationReport.Step2.WAYID_FIELD_NUMBER, wayId)
                        .int32(NavigationReport.Step2.TYPE_FIELD_NUMBER, report.get("type").getAsInt())
                        .message(NavigationReport.Step2.BANNER_FIELD_NUMBER, banner));
        JsonObject properties = new JsonObject();
        properties.addProperty("cluster_id", clusterId);
        properties.addProperty("title", title);
        properties.addProperty("slug", slug);
        features.add(Feature.fromGeometry(point, properties));
    }

    /** A questionnaire's banner: its question, buttons and time to answer, shown while in progress. */
    private static ProtoWire.Writer questionnaire(JsonObject banner) {
        ProtoWire.Writer message = new ProtoWire.Writer()
                .int64(NavigationReport.Step2.Banner.DISTANCE_FIELD_NUMBER, banner.get("distance").getAsLong())
                .int64(NavigationReport.Step2.Banner.QUESTIONDURATION_FIELD_NUMBER, banner.get("question_duration_ms").getAsLong())
                .bool(NavigationReport.Step2.Banner.ASKQUESTIONINSTANTLY_FIELD_NUMBER, banner.get("ask_instantly").getAsBoolean())
                .string(NavigationReport.Step2.Banner.TEXT_FIELD_NUMBER, banner.get("text").getAsString())
                .string(NavigationReport.Step2.Banner.SUBTITLE_FIELD_NUMBER, banner.get("subtitle").getAsString())
                .string(NavigationReport.Step2.Banner.ICON_FIELD_NUMBER, banner.get("icon").getAsString());
        for (JsonElement element : banner.getAsJsonArray("buttons")) {
            JsonObject button = element.getAsJsonObject();
            message.message(NavigationReport.Step2.Banner.BUTTONS_FIELD_NUMBER, new ProtoWire.Writer()
                    .string(NavigationReport.Step2.Banner.Button2.COLOR_FIELD_NUMBER, button.get("color").getAsString())
                    .string(NavigationReport.Step2.Banner.Button2.ACTION_FIELD_NUMBER, button.get("action").getAsString())
                    .string(NavigationReport.Step2.Banner.Button2.TEXT_FIELD_NUMBER, button.get("text").getAsString())
                    .string(NavigationReport.Step2.Banner.Button2.ICON_FIELD_NUMBER, button.get("icon").getAsString()));
        }
        return message.bool(NavigationReport.Step2.Banner.SHOWBANNERINPROGRESS_FIELD_NUMBER, true);
    }

    private String title(String slug) {
        for (JsonElement item : navReports.panel.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("slug").getAsString().equals(slug)) return item.getAsJsonObject().get("title").getAsString();
        }
        return slug;
    }
}
