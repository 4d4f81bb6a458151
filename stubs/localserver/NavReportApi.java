// Stand-in for the app's servers (local replacement server): the in-navigation road reports of
// app/api/ReportGrpcClient on the API service: GetReportPanel answers the report kinds of navreports.json
// (app/proto/NavMenu), Report stores a sent LocationReport (its type, point, way, session and source) and
// answers SubmitResult.isSucceed for a known kind with a point.
package localserver;

import app.proto.ApiServiceGrpc;
import app.proto.EmptyResponse;
import app.proto.LocationReport;
import app.proto.NavMenu;
import app.proto.SubmitResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.grpc.ServerServiceDefinition;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class NavReportApi {

    final JsonObject panel;
    final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());

    NavReportApi(JsonObject data) {
        this.panel = data.getAsJsonObject("panel");
    }

    void addTo(ServerServiceDefinition.Builder service) {
        service.addMethod(ApiServiceGrpc.getGetReportPanelMethod(), ServerCalls.asyncUnaryCall(
                        (EmptyResponse request, StreamObserver<NavMenu> response) -> {
                            response.onNext(panel());
                            response.onCompleted();
                        }))
                .addMethod(ApiServiceGrpc.getReportMethod(), ServerCalls.asyncUnaryCall(
                        (LocationReport request, StreamObserver<SubmitResult> response) -> {
                            response.onNext(new ProtoWire.Writer().bool(SubmitResult.ISSUCCEED_FIELD_NUMBER, report(request))
                                    .build(SubmitResult.defaultInstance()));
                            response.onCompleted();
                        }));
    }

    private NavMenu panel() {
        ProtoWire.Writer menu = new ProtoWire.Writer();
        for (JsonElement element : panel.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            menu.message(NavMenu.ITEMS_FIELD_NUMBER, new ProtoWire.Writer()
                    .string(NavMenu.MenuItem2.TITLE_FIELD_NUMBER, item.get("title").getAsString())
                    .string(NavMenu.MenuItem2.ICON_FIELD_NUMBER, item.get("icon").getAsString())
                    .int32(NavMenu.MenuItem2.TYPE_FIELD_NUMBER, item.get("type").getAsInt())
                    .string(NavMenu.MenuItem2.SLUG_FIELD_NUMBER, item.get("slug").getAsString()));
        }
        menu.int32(NavMenu.TIMEOUTINSECONDS_FIELD_NUMBER, panel.get("timeout_seconds").getAsInt());
        return menu.build(NavMenu.defaultInstance());
    }

    /** Stores a report of a kind the panel lists, sent with a point; true when stored. */
    private boolean report(LocationReport request) {
        ProtoWire.Fields fields = ProtoWire.Fields.of(request);
        int type = (int) fields.varint(LocationReport.TYPE_FIELD_NUMBER);
        String slug = null;
        for (JsonElement element : panel.getAsJsonArray("items")) {
            if (element.getAsJsonObject().get("type").getAsInt() == type) slug = element.getAsJsonObject().get("slug").getAsString();
        }
        double lat = fixed64(fields, LocationReport.LATITUDE_FIELD_NUMBER), lng = fixed64(fields, LocationReport.LONGITUDE_FIELD_NUMBER);
        if (slug == null || (lat == 0.0 && lng == 0.0)) return false;
        JsonObject stored = new JsonObject();
        stored.addProperty("type", type);
        stored.addProperty("slug", slug);
        stored.addProperty("lat", lat);
        stored.addProperty("lng", lng);
        stored.addProperty("way_id", fields.string(LocationReport.WAYID_FIELD_NUMBER));
        stored.addProperty("session", fields.string(LocationReport.SESSION_FIELD_NUMBER));
        stored.addProperty("source", (int) fields.varint(LocationReport.SOURCE_FIELD_NUMBER));
        stored.addProperty("cluster_id", fields.string(LocationReport.CLUSTERID_FIELD_NUMBER));
        reports.add(stored);
        return true;
    }

    private static double fixed64(ProtoWire.Fields fields, int number) {
        List<Object> all = fields.all(number);
        return all.isEmpty() ? 0.0 : Double.longBitsToDouble((Long) all.get(all.size() - 1));
    }
}
