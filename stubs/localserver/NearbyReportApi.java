// Stand-in for the app's servers (local replacement server): the reports near a navigated route
// (app/api/ReportGrpcClient.getNavigationReports2, GetNavigationReports on the API service). For the RoutePlan
// the app sends (its steps' polyline6 geometry and ids) it answers app/proto/LanraTo with the reports NavReportApi
// stored within 30 m of a step: under that step's id, with the distance from the report to the step's end
// (distanceAlong), its kind's type and title, and as GeoJSON points.
package localserver;

import app.proto.ApiServiceGrpc;
import app.proto.LanraTo;
import app.proto.RoutePlan;
import com.google.protobuf.ByteString;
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

    NearbyReportApi(NavReportApi navReports) {
        this.navReports = navReports;
    }

    void addTo(ServerServiceDefinition.Builder service) {
        service.addMethod(ApiServiceGrpc.getGetNavigationReportsMethod(), ServerCalls.asyncUnaryCall(
                (RoutePlan request, StreamObserver<LanraTo> response) -> {
                    response.onNext(nearby(request));
                    response.onCompleted();
                }));
    }

    private LanraTo nearby(RoutePlan plan) {
        List<JsonObject> stored;
        synchronized (navReports.reports) {
            stored = new ArrayList<>(navReports.reports);
        }
        Map<String, ProtoWire.Writer> byStep = new LinkedHashMap<>();
        List<Feature> features = new ArrayList<>();
        for (int i = 0; i < stored.size(); i++) {
            JsonObject report = stored.get(i);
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
            if (stepId == null) continue;
            String clusterId = String.valueOf(i + 1), slug = report.get("slug").getAsString();
            String title = title(slug);
            byStep.computeIfAbsent(stepId, id -> new ProtoWire.Writer()).message(LanraTo.StepReport.STEPREPORTS_FIELD_NUMBER,
                    new ProtoWire.Writer()
                            .string(LanraTo.Step2.CLUSTERID_FIELD_NUMBER, clusterId)
                            .int64(LanraTo.Step2.DISTANCEALONG_FIELD_NUMBER, Math.round(toStepEnd))
                            .double64(LanraTo.Step2.LATITUDE_FIELD_NUMBER, point.latitude())
                            .double64(LanraTo.Step2.LONGITUDE_FIELD_NUMBER, point.longitude())
                            .string(LanraTo.Step2.SLUG_FIELD_NUMBER, slug)
                            .string(LanraTo.Step2.WAYID_FIELD_NUMBER, report.get("way_id").getAsString())
                            .int32(LanraTo.Step2.TYPE_FIELD_NUMBER, report.get("type").getAsInt())
                            .message(LanraTo.Step2.BANNER_FIELD_NUMBER, new ProtoWire.Writer()
                                    .string(LanraTo.Step2.Banner.TEXT_FIELD_NUMBER, title)));
            JsonObject properties = new JsonObject();
            properties.addProperty("cluster_id", clusterId);
            properties.addProperty("title", title);
            properties.addProperty("slug", slug);
            features.add(Feature.fromGeometry(point, properties));
        }
        ProtoWire.Writer answer = new ProtoWire.Writer();
        byStep.forEach((stepId, reports) -> answer.message(LanraTo.STEPREPORTS_FIELD_NUMBER,
                new ProtoWire.Writer().string(1, stepId).message(2, reports)));
        answer.string(LanraTo.STEPREPORTSFEATURECOLLECTIONJSON_FIELD_NUMBER, FeatureCollection.fromFeatures(features).toJson());
        return answer.build(LanraTo.defaultInstance());
    }

    private String title(String slug) {
        for (JsonElement item : navReports.panel.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("slug").getAsString().equals(slug)) return item.getAsJsonObject().get("title").getAsString();
        }
        return slug;
    }
}
