// Stand-in for the app's servers (local replacement server): the data files it ships
// (stubs/localserver/data/*.json, on the class path as localserver/data/) and what it stores while it
// runs: settings, sign-in codes and sessions, app-open registrations and uploaded logs.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ServerData {

    final JsonObject config;
    final JsonObject defaultSettings;
    final JsonObject layers;
    final JsonObject styles;
    final JsonObject places;
    final JsonObject suggestions;
    final JsonObject explore;
    final JsonObject webPages;
    final JsonObject offline;
    final JsonObject savedPlaces;
    final SavedPlacesApi savedPlacesApi = new SavedPlacesApi(this);
    final LiveLocationApi liveLocationApi = new LiveLocationApi();
    final JsonObject airPollution;
    final JsonObject indoor;
    final JsonObject contributions;
    final JsonObject users;
    final JsonObject roads;
    final JsonObject transit;
    final JsonObject voices;
    final ChatApi chat;
    final NavReportApi navReports;
    /** Route feedback after navigation (RouteFeedbackApi), choices from data/routefeedback.json. */
    final RouteFeedbackApi routeFeedback;
    final NetworkLocationApi networkLocation;
    final JsonObject assistant;
    final AdvertApi adverts;
    /** The reports near a navigated route (NearbyReportApi): panel reports stored and data/questionnaires.json. */
    final NearbyReportApi nearbyReports;
    final java.util.concurrent.atomic.AtomicInteger airPollutionRequests = new java.util.concurrent.atomic.AtomicInteger();

    private final SecureRandom random = new SecureRandom();
    private final Map<String, PendingCode> pendingByToken = new HashMap<>();
    private final Map<String, Session> sessionsByAccess = new HashMap<>();
    private final Map<String, Session> sessionsByRefresh = new HashMap<>();
    private final Map<String, Map<String, String>> settingsByUser = new HashMap<>();
    final List<JsonObject> appOpens = Collections.synchronizedList(new ArrayList<>());
    final List<byte[]> locationBatches = Collections.synchronizedList(new ArrayList<>());
    final List<byte[]> eventBatches = Collections.synchronizedList(new ArrayList<>());
    final Map<String, String> suggestionStatuses = Collections.synchronizedMap(new HashMap<>());
    final List<JsonObject> mapReports = Collections.synchronizedList(new ArrayList<>());
    /** The explore feed suggestions users sent (FeedApi), each with its "user". */
    final List<JsonObject> feedSuggestions = Collections.synchronizedList(new ArrayList<>());
    /** The push registrations (POST api/fcm/register/), the latest per device id and id type. */
    final Map<String, JsonObject> pushRegistrations = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The telemetry uploads (POST api/log/v2) and performance-log batches (gRPC StoreLogs) received. */
    final List<JsonObject> telemetryLogs = Collections.synchronizedList(new ArrayList<>());
    final List<byte[]> performanceLogs = Collections.synchronizedList(new ArrayList<>());
    /** The traffic stories shown in navigation (StoriesApi). */
    final JsonObject stories;
    final List<String> directionsRequests = Collections.synchronizedList(new ArrayList<>());
    /** The places' reviews (ReviewApi), newest first, each with its place ("token") and "user". */
    final List<JsonObject> reviews = Collections.synchronizedList(new ArrayList<>());
    /** The review photos users uploaded (PhotoApi). */
    final PhotoApi photoApi = new PhotoApi();
    /** The contributions service's stored requests (ContributeApi), each with its "user": recommendations dismissed
     *  ("id"), verifications ("poi", "is_correct", "comment") and owner metadata ("token"). */
    final List<JsonObject> dismissedRecommendations = Collections.synchronizedList(new ArrayList<>());
    final List<JsonObject> verifications = Collections.synchronizedList(new ArrayList<>());
    final List<JsonObject> ownerMetadata = Collections.synchronizedList(new ArrayList<>());
    /** Profiles reported (ProfileApi: "user" who reported, "id" of the profile). */
    final List<JsonObject> profileReports = Collections.synchronizedList(new ArrayList<>());
    /** The public categories each user bookmarked (PublicCategoryApi). */
    final Map<String, java.util.Set<String>> bookmarkedCategories = Collections.synchronizedMap(new HashMap<>());
    /** The places' questions and answers (QuestionApi), from data/questions.json and those users send. */
    final QuestionApi questionApi;
    final PlaceApi placeApi = new PlaceApi(this);
    final PoiActionApi poiActions;

    static final class PendingCode {
        final String phone;
        final String code;
        final String token;
        final long issuedAtMillis;

        PendingCode(String phone, String code, String token, long issuedAtMillis) {
            this.phone = phone;
            this.code = code;
            this.token = token;
            this.issuedAtMillis = issuedAtMillis;
        }
    }

    static final class Session {
        final String user;
        final String phone;
        final boolean fromGoogle;
        final String deviceId;
        String accessToken;
        final String refreshToken;
        long expiresAtMillis;

        Session(String user, String phone, boolean fromGoogle, String deviceId, String refreshToken) {
            this.user = user;
            this.phone = phone;
            this.fromGoogle = fromGoogle;
            this.deviceId = deviceId;
            this.refreshToken = refreshToken;
        }
    }

    ServerData() throws IOException {
        config = read("config.json");
        defaultSettings = read("settings.json");
        layers = read("layers.json");
        styles = read("styles.json");
        places = read("places.json");
        suggestions = read("suggestions.json");
        explore = read("explore.json");
        webPages = read("webpages.json");
        offline = read("offline.json");
        savedPlaces = read("savedplaces.json");
        airPollution = read("air_pollution.json");
        indoor = read("indoor.json");
        contributions = read("contributions.json");
        users = read("users.json");
        roads = read("roads.json");
        transit = read("transit.json");
        voices = read("voices.json");
        chat = new ChatApi(read("chat.json"), this);
        navReports = new NavReportApi(read("navreports.json"));
        nearbyReports = new NearbyReportApi(navReports, read("questionnaires.json"));
        questionApi = new QuestionApi(this, read("questions.json"));
        poiActions = new PoiActionApi(this, read("poiactions.json"));
        routeFeedback = new RouteFeedbackApi(read("routefeedback.json"));
        networkLocation = new NetworkLocationApi(read("networklocation.json"));
        assistant = read("assistant.json");
        stories = read("stories.json");
        adverts = new AdvertApi(read("adverts.json"));
    }

    private static JsonObject read(String name) throws IOException {
        InputStream in = ServerData.class.getResourceAsStream("/localserver/data/" + name);
        if (in == null) {
            Path file = Paths.get("stubs", "localserver", "data", name);
            if (!Files.exists(file)) throw new IOException("data file not found: " + name);
            in = Files.newInputStream(file);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    JsonObject auth() {
        return config.getAsJsonObject("auth");
    }

    /**
     * Issues a sign-in code for a phone number. While the retry time of the last code has not run
     * out, the same code and token are handed out again.
     */
    synchronized PendingCode issueCode(String phone, long now) {
        long retryMillis = auth().get("retry_time_seconds").getAsLong() * 1000L;
        for (PendingCode pending : pendingByToken.values()) {
            if (pending.phone.equals(phone) && now - pending.issuedAtMillis < retryMillis) return pending;
        }
        pendingByToken.values().removeIf(p -> p.phone.equals(phone));
        int length = auth().get("code_length").getAsInt();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) code.append(random.nextInt(10));
        PendingCode pending = new PendingCode(phone, code.toString(), UUID.randomUUID().toString(), now);
        pendingByToken.put(pending.token, pending);
        return pending;
    }

    synchronized PendingCode pending(String token) {
        return pendingByToken.get(token);
    }

    synchronized String lastCodeFor(String phone) {
        PendingCode last = null;
        for (PendingCode pending : pendingByToken.values()) {
            if (pending.phone.equals(phone) && (last == null || pending.issuedAtMillis >= last.issuedAtMillis)) last = pending;
        }
        return last == null ? null : last.code;
    }

    synchronized Session openSession(String user, String phone, boolean fromGoogle, String pendingToken, long now) {
        if (pendingToken != null) pendingByToken.remove(pendingToken);
        Session session = new Session(user, phone, fromGoogle, UUID.nameUUIDFromBytes(user.getBytes(StandardCharsets.UTF_8)).toString(),
                UUID.randomUUID().toString());
        renew(session, now);
        sessionsByRefresh.put(session.refreshToken, session);
        return session;
    }

    synchronized Session renew(Session session, long now) {
        if (session.accessToken != null) sessionsByAccess.remove(session.accessToken);
        session.accessToken = UUID.randomUUID().toString();
        session.expiresAtMillis = now + auth().get("access_token_ttl_seconds").getAsLong() * 1000L;
        sessionsByAccess.put(session.accessToken, session);
        return session;
    }

    synchronized Session byRefresh(String token) {
        return sessionsByRefresh.get(token);
    }

    /** The session of a valid access token, or null. */
    synchronized Session byAccess(String token, long now) {
        Session session = sessionsByAccess.get(token);
        return session == null || session.expiresAtMillis < now ? null : session;
    }

    synchronized int openSessions(String phone) {
        int open = 0;
        for (Session session : sessionsByRefresh.values()) if (phone.equals(session.phone)) open++;
        return open;
    }

    synchronized void close(Session session) {
        sessionsByAccess.remove(session.accessToken);
        sessionsByRefresh.remove(session.refreshToken);
    }

    /** The defaults from settings.json with what this user stored on top. */
    synchronized Map<String, String> settings(String user) {
        Map<String, String> result = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : defaultSettings.entrySet()) {
            result.put(entry.getKey(), entry.getValue().getAsString());
        }
        Map<String, String> stored = settingsByUser.get(user);
        if (stored != null) result.putAll(stored);
        return result;
    }

    synchronized void storeSettings(String user, Map<String, String> values) {
        settingsByUser.computeIfAbsent(user, k -> new LinkedHashMap<>()).putAll(values);
    }
}
