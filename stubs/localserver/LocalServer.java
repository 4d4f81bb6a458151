// Stand-in for the app's servers: the local replacement server. It listens on the loopback address on
// free ports, REST (JSON and style JSON) over HTTP and gRPC in plaintext, and answers from the request,
// its data files (stubs/localserver/data) and what it has stored. A run points the app at it through
// MapUrlConfig / UrlConfig's setters (baseUrl()) and NetworkModule's gRPC host setting (grpcHost(),
// grpcPort()).
package localserver;

import com.sun.net.httpserver.HttpServer;
import io.grpc.InsecureServerCredentials;
import io.grpc.Server;
import io.grpc.okhttp.OkHttpServerBuilder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class LocalServer {

    private static LocalServer running;

    private final ServerData data;
    private final HttpServer http;
    // the same REST services on a second port, as another host the app can be pointed at
    private final HttpServer otherHttp;
    private final RequestLog requests;
    private final ExecutorService httpExecutor;
    private final Server grpc;
    private final String host;

    private LocalServer() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        host = loopback.getHostAddress();
        data = new ServerData();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        httpExecutor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "localserver-http");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(httpExecutor);
        requests = new RequestLog(new RestApi(data, "http://" + host + ":" + http.getAddress().getPort() + "/"));
        http.createContext("/", requests);
        otherHttp = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        otherHttp.setExecutor(httpExecutor);
        otherHttp.createContext("/", requests);
        GrpcApi api = new GrpcApi(data, host);
        grpc = OkHttpServerBuilder.forPort(new InetSocketAddress(loopback, 0), InsecureServerCredentials.create())
                .addService(api.appMeta())
                .addService(api.logs())
                .addService(api.perfMetrics())
                .build();
    }

    /** Starts the server once (later calls return the same one) and returns its REST base URL. */
    public static synchronized String start() throws IOException {
        if (running == null) {
            LocalServer server = new LocalServer();
            server.http.start();
            server.otherHttp.start();
            server.grpc.start();
            running = server;
        }
        return baseUrl();
    }

    public static synchronized void stop() {
        if (running == null) return;
        running.http.stop(0);
        running.otherHttp.stop(0);
        running.httpExecutor.shutdownNow();
        running.grpc.shutdownNow();
        try {
            running.grpc.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        running = null;
    }

    /** The base URL of every REST service (api, tiles and styles), ending in "/". */
    public static synchronized String baseUrl() {
        return "http://" + server().host + ":" + server().http.getAddress().getPort() + "/";
    }

    /** The base URL of the same REST services on the server's second port, ending in "/". */
    public static synchronized String otherBaseUrl() {
        return "http://" + server().host + ":" + server().otherHttp.getAddress().getPort() + "/";
    }

    /** The addresses of the REST requests the server has had, in order (base URL and path, no query). */
    public static synchronized java.util.List<String> requestedUrls() {
        return server().requests.urls();
    }

    public static synchronized String grpcHost() {
        return server().host;
    }

    public static synchronized int grpcPort() {
        return server().grpc.getPort();
    }

    /** The last sign-in code issued for a phone number (what the SMS would carry), or null. */
    public static synchronized String issuedCode(String phoneNumber) {
        return server().data.lastCodeFor(phoneNumber);
    }

    /** A user's settings as the settings API answers them (defaults with what the user stored on top). */
    public static synchronized java.util.Map<String, String> settingsOf(String user) {
        return server().data.settings(user);
    }

    /** The names of a user's saved places on the server, category by category ("" is everyone not signed in). */
    public static synchronized java.util.List<String> savedPlaceNames(String user) {
        java.util.List<String> names = new java.util.ArrayList<>();
        server().data.savedPlacesApi.categoriesOf(user).values().forEach(category -> category.getAsJsonArray("locations")
                .forEach(location -> names.add(location.getAsJsonObject().get("name").getAsString())));
        return names;
    }

    /** The user a phone sign-in opens (the settings API's user of a session). */
    public static String phoneUser(String phoneNumber) {
        return "phone:" + phoneNumber;
    }

    /** How many signed-in sessions of a phone number are open (not logged out). */
    /** The user's active live-location link (id, ttl, expires_at, and lat/lon once updated), or null. */
    public static synchronized com.google.gson.JsonObject liveLocationLink(String user) {
        com.google.gson.JsonObject link = server().data.liveLocationApi.active(user, System.currentTimeMillis());
        return link == null ? null : link.deepCopy();
    }

    public static synchronized int openSessions(String phoneNumber) {
        return server().data.openSessions(phoneNumber);
    }

    /** How many location batches and event batches have been uploaded and stored. */
    public static synchronized int storedLocationBatches() {
        return server().data.locationBatches.size();
    }

    public static synchronized int storedEventBatches() {
        return server().data.eventBatches.size();
    }

    /** The event names of each stored event batch (EventLogBatch's events, AnalyticsEvent's name), in upload order. */
    public static synchronized java.util.List<java.util.List<String>> storedEventNames() {
        java.util.List<java.util.List<String>> batches = new java.util.ArrayList<>();
        for (byte[] batch : new java.util.ArrayList<>(server().data.eventBatches)) {
            java.util.List<String> names = new java.util.ArrayList<>();
            for (Object event : ProtoWire.Fields.of(com.google.protobuf.ByteString.copyFrom(batch)).all(app.proto.EventLogBatch.EVENTS_FIELD_NUMBER)) {
                names.add(ProtoWire.Fields.of((com.google.protobuf.ByteString) event).string(app.proto.AnalyticsEvent.NAME_FIELD_NUMBER));
            }
            batches.add(names);
        }
        return batches;
    }

    /**
     * The released versions the version check answers with (config.json's latest_version_code and
     * min_supported_version_code): a client below the lowest supported one gets a forced update, below
     * the latest one an optional update.
     */
    public static synchronized void setReleasedVersions(int latestVersionCode, int minSupportedVersionCode) {
        server().data.config.addProperty("latest_version_code", latestVersionCode);
        server().data.config.addProperty("min_supported_version_code", minSupportedVersionCode);
    }

    /** How long the air-pollution data the server answers stays valid (air_pollution.json's expiration_minutes). */
    public static synchronized void setAirPollutionExpiry(int minutes) {
        server().data.airPollution.addProperty("expiration_minutes", minutes);
    }

    /** How many times the air-pollution data has been asked for. */
    public static synchronized int airPollutionRequests() {
        return server().data.airPollutionRequests.get();
    }

    /** The status the app last reported for a suggestion (closed, accept, ignore, reject), or null. */
    public static synchronized String suggestionStatus(String id) {
        return server().data.suggestionStatuses.get(id);
    }

    /** The map-problem reports the server stored, in the order they came (each with the "user" who sent it). */
    public static synchronized java.util.List<com.google.gson.JsonObject> mapReports() {
        return new java.util.ArrayList<>(server().data.mapReports);
    }

    /** The in-navigation road reports the server stored, in the order they came (type, slug, lat, lng, way_id, session, source, cluster_id: the report a questionnaire answer is about). */
    public static synchronized java.util.List<com.google.gson.JsonObject> navigationReports() {
        return new java.util.ArrayList<>(server().data.navReports.reports);
    }

    /** The route feedbacks the server stored, in the order they came (UserFeedbackEntity's keys and the "user"). */
    public static synchronized java.util.List<com.google.gson.JsonObject> routeFeedbacks() {
        return new java.util.ArrayList<>(server().data.routeFeedback.feedbacks);
    }

    /** The route feedback asks the server answered: its answer with the route_id and progress it was asked with. */
    public static synchronized java.util.List<com.google.gson.JsonObject> routeFeedbackAsks() {
        return new java.util.ArrayList<>(server().data.routeFeedback.asks);
    }

    /** The uuids of the directions answers the server gave (the route ids feedback may be given on). */
    public static synchronized java.util.Set<String> answeredRouteIds() {
        return new java.util.HashSet<>(server().data.routeFeedback.routeIds);
    }

    /** The directions requests the server answered (path and query), in the order they came. */
    public static synchronized java.util.List<String> directionsRequests() {
        return new java.util.ArrayList<>(server().data.directionsRequests);
    }

    /** The places' reviews the server stored, newest first (each with its place "token", "user", "rate", "comment"). */
    public static synchronized java.util.List<com.google.gson.JsonObject> reviews() {
        return new java.util.ArrayList<>(server().data.reviews);
    }

    /** What users sent about places (PoiActionApi: reports, flags, phone answers, call logs, question answers), oldest first, each with its "kind", "user" and "target". */
    public static synchronized java.util.List<com.google.gson.JsonObject> placeActions() {
        synchronized (server().data.poiActions.sent) {
            return new java.util.ArrayList<>(server().data.poiActions.sent);
        }
    }

    /** The review photos the server stored, oldest first (each with its "id" and the "user" who sent it). */
    public static synchronized java.util.List<com.google.gson.JsonObject> photos() {
        return server().data.photoApi.photos();
    }

    /** Another member (a users.json id) writes in a conversation: the server stores it and pushes it to the subscriptions. */
    public static synchronized void postChatMessage(String conversationId, String userId, String text) {
        server().data.chat.post(conversationId, userId, text);
    }

    /** How many chat subscriptions (CommuneSubscribe streams) are open. */
    public static synchronized int chatSubscriptions() {
        return server().data.chat.subscriptions();
    }

    private static LocalServer server() {
        if (running == null) throw new IllegalStateException("the local server is not started");
        return running;
    }

    /** Runs the server on its own until the process is stopped. */
    public static void main(String[] args) throws IOException, InterruptedException {
        start();
        System.out.println("[localserver] REST " + baseUrl() + "  gRPC " + grpcHost() + ":" + grpcPort());
        Runtime.getRuntime().addShutdownHook(new Thread(LocalServer::stop));
        Thread.currentThread().join();
    }
}
