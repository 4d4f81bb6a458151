// Stand-in for the app's servers (local replacement server): the gRPC services, with the app's own
// protobuf-lite messages and method descriptors (app/config/AppMetaGrpc: VersionCheck,
// GetDnsFallbackRecords) and the log uploads of app/proto/ApiServiceGrpc (LogLocation, EventLog),
// which it stores, the performance logs of ixretra/PerfMetricsGrpc (StoreLogs), which it stores and counts, and the
// chat calls of ChatApi. Answers are computed from the request and config.json.
package localserver;

import app.config.AppMetaGrpc;
import app.config.ClientInfo;
import app.config.DnsFallback;
import app.config.DnsFallbackConfig;
import app.config.RemoteConfig;
import app.proto.EmptyMessage;
import app.proto.LocationBatch;
import app.proto.SaveResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import io.grpc.MethodDescriptor;
import ixretra.PerfMetricsGrpc;
import ixretra.StoreLogsRequest;
import ixretra.StoreLogsResponse;
import io.grpc.ServerServiceDefinition;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

final class GrpcApi {

    /** The service of app/proto/ApiServiceGrpc, whose log calls this server answers. */
    static final String API_SERVICE = "protocols.BaladService";
    /** EventLogBatch's events field (app/proto/EventLogBatch.EVENTS_FIELD_NUMBER). */
    private static final int EVENT_LOG_EVENTS_FIELD = 3;

    private final ServerData data;
    private final String loopbackAddress;

    GrpcApi(ServerData data, String loopbackAddress) {
        this.data = data;
        this.loopbackAddress = loopbackAddress;
    }

    ServerServiceDefinition appMeta() {
        MethodDescriptor<ClientInfo, RemoteConfig> versionCheck = AppMetaGrpc.getVersionCheckMethod();
        MethodDescriptor<EmptyMessage, DnsFallbackConfig> dns = AppMetaGrpc.getDnsFallbackRecordsMethod();
        return ServerServiceDefinition.builder(versionCheck.getServiceName())
                .addMethod(versionCheck, ServerCalls.asyncUnaryCall(
                        (ClientInfo request, StreamObserver<RemoteConfig> response) -> answer(response, versionCheck(request))))
                .addMethod(dns, ServerCalls.asyncUnaryCall(
                        (EmptyMessage request, StreamObserver<DnsFallbackConfig> response) -> answer(response, dnsFallbackConfig())))
                .build();
    }

    ServerServiceDefinition logs() {
        MethodDescriptor<LocationBatch, SaveResult> logLocation = MethodDescriptor.<LocationBatch, SaveResult>newBuilder()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName(MethodDescriptor.generateFullMethodName(API_SERVICE, "LogLocation"))
                .setRequestMarshaller(ProtoLiteUtils.marshaller(LocationBatch.getDefaultInstance()))
                .setResponseMarshaller(ProtoLiteUtils.marshaller(SaveResult.getDefaultInstance()))
                .build();
        MethodDescriptor<ByteString, ByteString> eventLog = MethodDescriptor.<ByteString, ByteString>newBuilder()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName(MethodDescriptor.generateFullMethodName(API_SERVICE, "EventLog"))
                .setRequestMarshaller(new BytesMarshaller())
                .setResponseMarshaller(new BytesMarshaller())
                .build();
        ServerServiceDefinition.Builder service = ServerServiceDefinition.builder(API_SERVICE)
                .addMethod(logLocation, ServerCalls.asyncUnaryCall(
                        (LocationBatch request, StreamObserver<SaveResult> response) -> answer(response, logLocation(request))))
                .addMethod(eventLog, ServerCalls.asyncUnaryCall(
                        (ByteString request, StreamObserver<ByteString> response) -> answer(response, eventLog(request))));
        data.chat.addTo(service);
        data.navReports.addTo(service);
        data.nearbyReports.addTo(service);
        return io.grpc.ServerInterceptors.intercept(service.build(), ChatApi.tokenInterceptor());
    }

    /** The performance-log service of ixretra/PerfMetricsGrpc: StoreLogs stores the batch and counts its metrics. */
    ServerServiceDefinition perfMetrics() {
        MethodDescriptor<StoreLogsRequest, StoreLogsResponse> storeLogs = PerfMetricsGrpc.getStoreLogsMethod();
        return ServerServiceDefinition.builder(storeLogs.getServiceName())
                .addMethod(storeLogs, ServerCalls.asyncUnaryCall((StoreLogsRequest request, StreamObserver<StoreLogsResponse> response) -> {
                    data.performanceLogs.add(request.toByteArray());
                    answer(response, new ProtoWire.Writer().int32(StoreLogsResponse.STORED_COUNT_FIELD_NUMBER,
                            ProtoWire.Fields.of(request).count(StoreLogsRequest.METRICS_FIELD_NUMBER)).build(StoreLogsResponse.getDefaultInstance()));
                }))
                .build();
    }

    private static <T> void answer(StreamObserver<T> response, T value) {
        response.onNext(value);
        response.onCompleted();
    }

    /**
     * Update flags from the client's version code against config.json: below the lowest supported
     * version the update is forced, below the latest one it is offered, through the store the client
     * names.
     */
    RemoteConfig versionCheck(ClientInfo request) {
        ProtoWire.Fields client = ProtoWire.Fields.of(request);
        JsonObject config = data.config;
        long versionCode = client.varint(ClientInfo.APPVERSIONCODE_FIELD_NUMBER);
        String packageName = client.string(ClientInfo.APPPACKAGENAME_FIELD_NUMBER);
        String market = client.string(ClientInfo.MARKET_FIELD_NUMBER);
        int latest = config.get("latest_version_code").getAsInt();
        boolean updateAvailable = versionCode < latest;
        boolean forceUpdate = versionCode < config.get("min_supported_version_code").getAsInt();
        JsonObject stores = config.getAsJsonObject("store_packages");
        JsonObject flags = config.getAsJsonObject("flags");

        ProtoWire.Writer out = new ProtoWire.Writer()
                .bool(RemoteConfig.FORCEUPDATE_FIELD_NUMBER, forceUpdate)
                .bool(RemoteConfig.UPDATEAVAILABLE_FIELD_NUMBER, updateAvailable)
                .int32(RemoteConfig.LATESTVERSIONCODE_FIELD_NUMBER, latest)
                .string(RemoteConfig.LATESTVERSIONNAME_FIELD_NUMBER, config.get("latest_version_name").getAsString());
        if (updateAvailable && !packageName.isEmpty()) {
            out.string(RemoteConfig.INTENTURL_FIELD_NUMBER, "market://details?id=" + packageName);
            if (stores.has(market)) out.string(RemoteConfig.INTENTPACKAGE_FIELD_NUMBER, stores.get(market).getAsString());
        }
        out.int32(RemoteConfig.VOICEVERSION_FIELD_NUMBER, config.get("voice_version").getAsInt())
                .int32(RemoteConfig.LATESTFORCESTYLEVERSIONUPDATE_FIELD_NUMBER, config.get("force_style_version").getAsInt())
                .int32(RemoteConfig.LATESTFORCETILESVERSIONUPDATE_FIELD_NUMBER, config.get("force_tiles_version").getAsInt())
                .bool(RemoteConfig.PUBLICTRANSPORT_FIELD_NUMBER, flag(flags, "public_transport"))
                .float32(RemoteConfig.DYNAMICBUNDLESREQUESTMINZOOM_FIELD_NUMBER, config.get("dynamic_bundles_request_min_zoom").getAsFloat())
                .bool(RemoteConfig.EXPLOREBUTTONENABLED_FIELD_NUMBER, flag(flags, "explore_button_enabled"))
                .bool(RemoteConfig.INSIDERENABLED_FIELD_NUMBER, flag(flags, "insider_enabled"))
                .float32(RemoteConfig.SEARCHBOUNCETHRESHOLD_FIELD_NUMBER, config.get("search_bounce_threshold").getAsFloat())
                .bool(RemoteConfig.ISLOGINOPTIONALFORADDEDITPOI_FIELD_NUMBER, flag(flags, "login_optional_for_add_edit_poi"))
                .bool(RemoteConfig.ISTOLLFEATUREACTIVE_FIELD_NUMBER, flag(flags, "toll_feature_active"))
                .float32(RemoteConfig.SENTRYSAMPLERATE_FIELD_NUMBER, config.get("sentry_sample_rate").getAsFloat())
                .bool(RemoteConfig.ISLOGINOPTIONALFORCARSERVICES_FIELD_NUMBER, flag(flags, "login_optional_for_car_services"))
                .bool(RemoteConfig.SHOULDDISPLAYCARSERVICESINNAVDRAWER_FIELD_NUMBER, flag(flags, "display_car_services_in_nav_drawer"));
        for (ProtoWire.Writer voice : VoiceApi.voices(data)) out.message(RemoteConfig.VOICES_FIELD_NUMBER, voice);
        for (ProtoWire.Writer record : dnsRecords()) out.message(RemoteConfig.DNSFALLBACK_FIELD_NUMBER, record);
        out.int32(RemoteConfig.DNSFALLBACKTTLSECONDS_FIELD_NUMBER, config.get("dns_fallback_ttl_seconds").getAsInt())
                .bool(RemoteConfig.SHOULDDISPLAYBUSINESSDASHBOARDINNAVDRAWER_FIELD_NUMBER, flag(flags, "display_business_dashboard_in_nav_drawer"))
                .bool(RemoteConfig.SHOULDDISPLAYBUSINESSDASHBOARDINBOTTOMNAVIGATION_FIELD_NUMBER, flag(flags, "display_business_dashboard_in_bottom_navigation"));
        return out.build(RemoteConfig.getDefaultInstance());
    }

    private static boolean flag(JsonObject flags, String name) {
        return flags.has(name) && flags.get(name).getAsBoolean();
    }

    /** Each host named in config.json resolves to this server's loopback address. */
    private List<ProtoWire.Writer> dnsRecords() {
        List<ProtoWire.Writer> records = new java.util.ArrayList<>();
        for (JsonElement host : data.config.getAsJsonArray("dns_fallback_hosts")) {
            records.add(new ProtoWire.Writer()
                    .string(DnsFallback.HOST_FIELD_NUMBER, host.getAsString())
                    .strings(DnsFallback.IPS_FIELD_NUMBER, List.of(loopbackAddress)));
        }
        return records;
    }

    DnsFallbackConfig dnsFallbackConfig() {
        ProtoWire.Writer out = new ProtoWire.Writer();
        for (ProtoWire.Writer record : dnsRecords()) out.message(DnsFallbackConfig.DNSFALLBACK_FIELD_NUMBER, record);
        out.int32(DnsFallbackConfig.DNSFALLBACKTTLSECONDS_FIELD_NUMBER, data.config.get("dns_fallback_ttl_seconds").getAsInt());
        return out.build(DnsFallbackConfig.getDefaultInstance());
    }

    /** Stores the batch and answers with the number of locations it held. */
    SaveResult logLocation(LocationBatch request) {
        data.locationBatches.add(request.toByteArray());
        int saved = ProtoWire.Fields.of(request).count(LocationBatch.LOGLOCATIONS_FIELD_NUMBER);
        return new ProtoWire.Writer().int32(SaveResult.SAVEDCOUNT_FIELD_NUMBER, saved).build(SaveResult.getDefaultInstance());
    }

    /** Stores the batch when it holds events; the answer is an empty EventLogResponse. */
    ByteString eventLog(ByteString request) {
        if (ProtoWire.Fields.of(request).count(EVENT_LOG_EVENTS_FIELD) > 0) data.eventBatches.add(request.toByteArray());
        return ByteString.EMPTY;
    }

    private static final class BytesMarshaller implements MethodDescriptor.Marshaller<ByteString> {
        @Override
        public InputStream stream(ByteString value) {
            return new ByteArrayInputStream(value.toByteArray());
        }

        @Override
        public ByteString parse(InputStream stream) {
            try {
                return ByteString.readFrom(stream);
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
