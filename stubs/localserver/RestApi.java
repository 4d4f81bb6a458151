// Stand-in for the app's servers (local replacement server): the REST endpoints, answering in the JSON
// that the app's own models read (app/api/AuthApi, SettingsApi, RouteFeedbackApi, MapLayersApi) and the
// style JSON that the map renderer stand-in loads. Every answer is computed from the request, the data
// files and what the server has stored.
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RestApi implements HttpHandler {

    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]{10,13}");
    private static final Pattern STYLE = Pattern.compile("/dynamic/(new_style_[a-z_]+)\\.json");
    private static final Pattern VERIFICATION = Pattern.compile("/v12/pois/([^/]+)/verifications");
    private static final Pattern PROFILE_REPORT = Pattern.compile("/api/profile/([^/]+)/report/");
    private static final Pattern USER_CONTRIBUTIONS = Pattern.compile("/v12/contributes/user/([^/]+)/get/([^/]+)");
    private static final String PHOTO = "/v12/photo/";
    private static final String RECOMMENDATION = "/v12/recommendations/remove/";

    private final ServerData data;
    private final String baseUrl;
    private final SuggestApi suggest;
    // Nulls are written: some of the app's readers need a key present with a null value.
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final PlaceApi places;

    RestApi(ServerData data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
        this.suggest = new SuggestApi(data);
        this.places = new PlaceApi(data);
    }

    /** An answer: HTTP status and JSON body. */
    private static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestMethod().equals("GET") && exchange.getRequestURI().getPath().equals(WebPageApi.CAR_AUTH)) {
            String page = WebPageApi.carServices(data, query(exchange));
            byte[] html = (page == null ? "<html><body>not found</body></html>" : page).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(page == null ? 404 : 200, html.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(html);
            }
            exchange.close();
            return;
        }
        Matcher photoFile = PhotoApi.FILE.matcher(exchange.getRequestURI().getPath());
        byte[] photo = exchange.getRequestMethod().equals("GET") && photoFile.matches() ? data.photoApi.file(photoFile.group(1)) : null;
        byte[] icon = exchange.getRequestMethod().equals("GET") ? ImageApi.png(exchange.getRequestURI().getPath()) : null;
        if (photo != null || icon != null) {
            if (photo == null) photo = icon;
            exchange.getResponseHeaders().set("Content-Type", icon != null ? "image/png" : "image/jpeg");
            exchange.sendResponseHeaders(200, photo.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(photo);
            }
            exchange.close();
            return;
        }
        byte[] offlineFile = exchange.getRequestMethod().equals("GET")
                ? OfflineFileApi.file(data, exchange.getRequestURI().getPath()) : null;
        if (offlineFile == null && exchange.getRequestMethod().equals("GET")) {
            offlineFile = VoiceApi.file(data, exchange.getRequestURI().getPath());
        }
        if (offlineFile != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/zip");
            exchange.sendResponseHeaders(200, offlineFile.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(offlineFile);
            }
            exchange.close();
            return;
        }
        Reply reply;
        try {
            reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), exchange);
        } catch (JsonSyntaxException | IllegalStateException | UnsupportedOperationException e) {
            reply = error(400, "bad_request", "malformed request body");
        }
        byte[] bytes = reply.body == null ? new byte[0] : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Reply route(String method, String path, HttpExchange exchange) throws IOException {
        long now = System.currentTimeMillis();
        if (method.equals("POST")) {
            if (path.startsWith(RouteApi.PATH)) { // the off-route request of app.api.NavigationApi
                data.directionsRequests.add(exchange.getRequestURI().toString());
                Object[] answer = new RouteApi(data).directions(path, query(exchange));
                data.routeFeedback.answered((JsonElement) answer[1]);
                return new Reply((Integer) answer[0], (JsonElement) answer[1]);
            }
            if (path.equals(TransitApi.WALK_PATH) || path.equals(TransitApi.PT_PATH)) {
                TransitApi transit = new TransitApi(data);
                Object[] answer = path.equals(TransitApi.WALK_PATH) ? transit.walking(body(exchange)) : transit.transit(body(exchange));
                return new Reply((Integer) answer[0], (JsonElement) answer[1]);
            }
            switch (path) {
                case "/api/auth/login/":
                    return login(body(exchange), now);
                case "/api/auth/verify/":
                    return verify(bearer(exchange), body(exchange), now);
                case "/api/auth/google/login/":
                    return googleLogin(body(exchange), now);
                case "/api/auth/refresh/":
                    return refresh(bearer(exchange), now);
                case "/api/auth/logout/":
                    return logout(bearer(exchange), now);
                case "/api/settings/v1/update/":
                    return updateSettings(user(exchange, now), body(exchange));
                case "/gm-url":
                    try (InputStream in = exchange.getRequestBody()) {
                        return new Reply(200, places.resolveLink(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                    }
                case "/api/profile/update/": {
                    String refused = ProfileApi.update(data, user(exchange, now), body(exchange));
                    return refused == null ? new Reply(200, ProfileApi.own(data, user(exchange, now)))
                            : error(400, "invalid_profile", refused);
                }
                case "/api/profile/image/": {
                    String user = user(exchange, now);
                    if (user.isEmpty()) return error(401, "invalid_token", "not signed in");
                    byte[] body;
                    try (InputStream in = exchange.getRequestBody()) {
                        body = in.readAllBytes();
                    }
                    String url = data.photoApi.profileImage(baseUrl, user, exchange.getRequestHeaders().getFirst("Content-Type"), body);
                    if (url == null) return error(400, "invalid_photo", "a profile image needs its picture in the part \"file\"");
                    ProfileApi.setImage(data, user, url);
                    return new Reply(200, ProfileApi.own(data, user));
                }
                case "/v12/contributes/owner-metadata": {
                    String user = user(exchange, now);
                    String refused = ContributeApi.ownerMetadata(data, user, form(exchange).get("token"));
                    return refused == null ? new Reply(200, ok()) : error(user.isEmpty() ? 401 : 400, "invalid_owner_metadata", refused);
                }
                case PublicCategoryApi.BOOKMARK: {
                    Object[] refused = PublicCategoryApi.bookmark(data, user(exchange, now), body(exchange));
                    return refused == null ? new Reply(200, ok()) : error((Integer) refused[0], "invalid_bookmark", (String) refused[1]);
                }
                case "/api/user-reg/":
                    return registerAppOpen(body(exchange));
                case RouteFeedbackApi.PATH: {
                    String refused = data.routeFeedback.submit(user(exchange, now), body(exchange));
                    return refused == null ? new Reply(200, ok()) : error(400, "invalid_feedback", refused);
                }
                case "/api/locations/v2/":
                    return new Reply(200, data.savedPlacesApi.sync(user(exchange, now), body(exchange)));
                case "/api/route-report/": {
                    String refused = ReportApi.submit(data, user(exchange, now), body(exchange));
                    return refused == null ? new Reply(200, ok()) : error(400, "invalid_report", refused);
                }
                case "/api/v2/suggest/":
                    return new Reply(200, suggest.suggest(body(exchange)));
                case "/v12/review": {
                    JsonObject review = body(exchange);
                    JsonObject place = places.place(string(review, "token"));
                    String refused = ReviewApi.submit(data, place, user(exchange, now), review);
                    return refused == null ? new Reply(200, ReviewApi.withReviews(data, PlaceApi.entity(place, false), user(exchange, now)))
                            : error(400, "invalid_review", refused);
                }
                case "/links/create/":
                    return new Reply(200, data.liveLocationApi.create(user(exchange, now), body(exchange), now, baseUrl));
                case PhotoApi.UPLOAD:
                case PhotoApi.PLACE_UPLOAD: {
                    String user = user(exchange, now);
                    if (user.isEmpty()) return error(401, "invalid_token", "sign in to upload a photo");
                    byte[] body;
                    try (InputStream in = exchange.getRequestBody()) {
                        body = in.readAllBytes();
                    }
                    JsonArray images = data.photoApi.upload(baseUrl, user, exchange.getRequestHeaders().getFirst("Content-Type"), body);
                    return images == null ? error(400, "invalid_photo", "a photo needs its picture in the part \"files\"")
                            : new Reply(200, images);
                }
                case NetworkLocationApi.GEOSUBMIT:
                    return new Reply(200, data.networkLocation.geosubmit(body(exchange)));
                case NetworkLocationApi.GEOLOCATE: {
                    JsonObject located = data.networkLocation.geolocate(body(exchange));
                    return located == null ? error(404, "not_found", "no known cell or access point") : new Reply(200, located);
                }
                case NetworkLocationApi.SPOOF_CHECK:
                    return new Reply(200, data.networkLocation.spoofCheck(body(exchange)));
                case "/v3/feed/suggestions": {
                    String refused = new FeedApi(data).suggest(user(exchange, now), body(exchange));
                    return refused == null ? new Reply(200, ok()) : error(400, "invalid_suggestion", refused);
                }
                case "/api/fcm/register/":
                    return registerPush(user(exchange, now), body(exchange));
                case "/api/log/v2": {
                    JsonObject logs = body(exchange);
                    if (!(logs.get("records") instanceof JsonArray)) return error(400, "invalid_logs", "records must be an array");
                    data.telemetryLogs.add(logs);
                    JsonObject reply = ok();
                    reply.addProperty("stored", logs.getAsJsonArray("records").size());
                    return new Reply(200, reply);
                }
                case "/v3/feed": {
                    JsonObject feed = new FeedApi(data).feed(body(exchange));
                    return feed == null ? error(400, "invalid_camera", "camera must be a GeoJSON polygon") : new Reply(200, feed);
                }
                default:
                    break;
            }
            if (path.endsWith("/stop/")) return new Reply(200, BundleApi.stops(data, body(exchange)));
            Matcher ask = QuestionApi.QUESTIONS.matcher(path);
            if (ask.matches()) {
                JsonObject place = places.place(ask.group(1));
                String refused = data.questionApi.ask(place, user(exchange, now), form(exchange).get("text"));
                return refused == null ? new Reply(200, ReviewApi.withReviews(data, PlaceApi.entity(place, false), user(exchange, now)))
                        : error(400, "invalid_question", refused);
            }
            Matcher answer = QuestionApi.ANSWERS.matcher(path);
            if (answer.matches()) {
                String poi = data.questionApi.answer(answer.group(1), user(exchange, now), form(exchange).get("text"));
                return !poi.startsWith("!") ? new Reply(200, ReviewApi.withReviews(data, PlaceApi.entity(places.place(poi), false), user(exchange, now)))
                        : error(400, "invalid_answer", poi.substring(1));
            }
            Matcher verification = VERIFICATION.matcher(path);
            if (verification.matches()) {
                String user = user(exchange, now);
                String refused = ContributeApi.verify(data, places.place(verification.group(1)), user, body(exchange));
                return refused == null ? new Reply(200, ok()) : error(user.isEmpty() ? 401 : 400, "invalid_verification", refused);
            }
            Matcher profileReport = PROFILE_REPORT.matcher(path);
            if (profileReport.matches()) {
                Object[] refused = ProfileApi.report(data, user(exchange, now), profileReport.group(1));
                return refused == null ? new Reply(200, ok()) : error((Integer) refused[0], "invalid_report", (String) refused[1]);
            }
            Matcher posts = FeedApi.POSTS.matcher(path);
            if (posts.matches()) {
                JsonObject place = places.place(posts.group(1));
                return place == null ? error(404, "not_found", "no place " + posts.group(1))
                        : new Reply(200, new FeedApi(data).postsPage(place, string(body(exchange), "last_token"), baseUrl, user(exchange, now)));
            }
            Matcher submitPhotos = PhotoApi.SUBMIT.matcher(path);
            if (submitPhotos.matches()) {
                String refused = data.photoApi.submit(places.place(submitPhotos.group(1)), user(exchange, now), body(exchange));
                return refused == null ? new Reply(200, ok()) : error(400, "invalid_photos", refused);
            }
        } else if (method.equals("PUT")) {
            if (path.equals("/links/update/")) {
                return data.liveLocationApi.update(user(exchange, now), body(exchange), now)
                        ? new Reply(200, ok()) : error(404, "not_found", "no active link");
            }
            if (path.equals("/links/cancel/")) {
                return data.liveLocationApi.cancel(user(exchange, now), now)
                        ? new Reply(200, ok()) : error(404, "not_found", "no active link");
            }
            Matcher choice = PoiActionApi.CHOICE.matcher(path);
            if (choice.matches()) {
                Object[] answer = data.poiActions.choose(choice.group(1), choice.group(2), user(exchange, now), form(exchange).get("choice_id"));
                return new Reply((Integer) answer[0], (JsonElement) answer[1]);
            }
            Matcher status = SuggestApi.STATUS.matcher(path);
            if (status.matches()) {
                return suggest.updateStatus(status.group(1), body(exchange))
                        ? new Reply(200, ok()) : error(404, "not_found", "no such suggestion");
            }
        } else if (method.equals("DELETE")) {
            String user = user(exchange, now);
            if (user.isEmpty()) return error(401, "invalid_token", "not signed in");
            if (path.equals("/api/profile/image/")) {
                ProfileApi.setImage(data, user, null);
                return new Reply(200, ProfileApi.own(data, user));
            }
            if (path.startsWith(PHOTO)) {
                return data.photoApi.delete(path.substring(PHOTO.length()), user) != null
                        ? new Reply(200, ok()) : error(404, "not_found", "no photo of yours " + path);
            }
            if (path.startsWith(RECOMMENDATION)) {
                return ContributeApi.dismiss(data, user, path.substring(RECOMMENDATION.length()))
                        ? new Reply(200, ContributeApi.recommendations(data, user)) : error(404, "not_found", "no recommendation " + path);
            }
        } else if (method.equals("GET")) {
            if (path.equals("/api/settings/v1/get/")) return settings(user(exchange, now));
            if (path.equals(AdvertApi.HOME) || path.equals(AdvertApi.NAVIGATION_PREVIEW)) {
                JsonObject advert = path.equals(AdvertApi.HOME) ? data.adverts.home(query(exchange), baseUrl)
                        : data.adverts.navigationPreview(query(exchange), baseUrl);
                return advert == null ? error(404, "not_found", "no advert here") : new Reply(200, advert);
            }
            Matcher impression = AdvertApi.IMPRESSION.matcher(path);
            if (impression.matches()) {
                return data.adverts.impression(impression.group(1)) ? new Reply(200, ok()) : error(404, "not_found", "no advert " + impression.group(1));
            }
            if (path.equals(AssistantApi.ENABLE)) return new Reply(200, AssistantApi.enable(data.assistant, query(exchange).get("phone")));
            if (path.equals("/links/get/")) {
                JsonObject link = data.liveLocationApi.get(user(exchange, now), now, baseUrl);
                return link == null ? error(404, "not_found", "no active link") : new Reply(200, link);
            }
            if (path.equals("/api/profile/")) {
                JsonObject own = ProfileApi.own(data, user(exchange, now));
                return own == null ? error(401, "invalid_token", "not signed in") : new Reply(200, own);
            }
            if (path.startsWith("/api/profile/") && path.endsWith("/")) {
                String id = path.substring("/api/profile/".length(), path.length() - 1);
                JsonObject profile = ProfileApi.general(data, user(exchange, now), id);
                return profile == null ? error(404, "not_found", "no profile " + id) : new Reply(200, profile);
            }
            if (path.equals("/dynamic/layers_v2.json")) return new Reply(200, mapLayers());
            if (path.equals(RouteFeedbackApi.PATH)) {
                Map<String, String> query = query(exchange);
                return new Reply(200, data.routeFeedback.ask(query.get("route_id"), query.get("progress")));
            }
            if (path.equals("/v9/submit/")) {
                Map<String, String> params = SearchApi.params(exchange.getRequestURI().getRawQuery());
                return new Reply(200, FilterApi.narrow(data, SearchApi.submit(data, params), params));
            }
            if (path.equals("/v1/quickaccess")) {
                return new Reply(200, SearchApi.quickAccess(data, baseUrl, SearchApi.params(exchange.getRequestURI().getRawQuery())));
            }
            if (path.startsWith("/v1/second-stage/")) {
                String id = path.substring("/v1/second-stage/".length());
                JsonObject stage = SearchApi.secondStage(data, baseUrl, id);
                return stage == null ? error(404, "not_found", "no result " + id) : new Reply(200, stage);
            }
            Matcher tab = SearchTabApi.TAB.matcher(path);
            if (tab.matches()) {
                return new Reply(200, SearchTabApi.tab(data, tab.group(1), SearchApi.params(exchange.getRequestURI().getRawQuery())));
            }
            if (path.equals(SearchTabApi.RESTAURANTS)) return new Reply(200, SearchTabApi.restaurants(data, query(exchange).get("next_page")));
            if (path.equals("/v8/")) {
                return new Reply(200, SearchApi.search(data, baseUrl, SearchApi.params(exchange.getRequestURI().getRawQuery())));
            }
            if (path.endsWith("/bundle-list/not-found/")) return new Reply(200, BundleApi.notFound(data, baseUrl));
            if (path.endsWith("/stop/bundle-list/")) return new Reply(200, BundleApi.stopShortcuts(data, baseUrl));
            if (path.endsWith("/bundle-list/full/")) return new Reply(200, BundleApi.fullList(data, baseUrl));
            if (path.endsWith("/geom/")) return new Reply(200, BundleApi.geometry(data, query(exchange).get("id")));
            if (path.endsWith("/dynamic-bundle-list/")) {
                return new Reply(200, BundleApi.shortcuts(data, baseUrl, SearchApi.params(exchange.getRequestURI().getRawQuery())));
            }
            if (path.equals("/v8/bundle-search/")) {
                Map<String, String> params = SearchApi.params(exchange.getRequestURI().getRawQuery());
                return new Reply(200, FilterApi.narrow(data, BundleApi.search(data, params), params));
            }
            if (path.equals("/offline/areas_v2.json")) return new Reply(200, OfflineApi.areas(data, baseUrl));
            if (path.equals("/gh-versions/offline_meta_v2.json")) return new Reply(200, OfflineApi.navigationRegions(data, baseUrl));
            if (path.equals("/plans/")) {
                Map<String, String> query = query(exchange);
                return new Reply(200, new TransitApi(data).taxiPlans(query.get("source"), query.get("destination")));
            }
            if (path.equals(ReverseApi.PATH)) return new Reply(200, ReverseApi.reverse(data, query(exchange).get("location")));
            if (path.equals("/v1/air-pollution/")) return new Reply(200, AirApi.airPollution(data, baseUrl));
            if (path.equals("/indoor/collection/")) return new Reply(200, IndoorApi.collection(data, baseUrl, query(exchange).get("bbox")));
            if (path.startsWith(RouteApi.PATH)) {
                data.directionsRequests.add(exchange.getRequestURI().toString());
                Object[] answer = new RouteApi(data).directions(path, query(exchange));
                data.routeFeedback.answered((JsonElement) answer[1]);
                return new Reply((Integer) answer[0], (JsonElement) answer[1]);
            }
            if (path.equals("/v12/contributes/slugs")) return new Reply(200, ContributeApi.slugs(data));
            if (path.equals("/v12/recommendations/get")) return new Reply(200, ContributeApi.recommendations(data, user(exchange, now)));
            if (path.equals("/v12/contributes/more")) {
                Map<String, String> query = query(exchange);
                JsonObject more = ContributeApi.more(data, places, user(exchange, now), query.get("poi_id"), query.get("contribute_type"));
                return more == null ? error(400, "invalid_type", "unknown contribute_type") : new Reply(200, more);
            }
            Matcher userContributions = USER_CONTRIBUTIONS.matcher(path);
            if (userContributions.matches()) {
                String key = ProfileApi.userKey(data, userContributions.group(1));
                String page = query(exchange).get("page");
                return key == null ? error(404, "not_found", "no user " + userContributions.group(1))
                        : new Reply(200, ContributeApi.page(data, places, key, userContributions.group(2), page == null ? 1 : Integer.parseInt(page)));
            }
            if (path.equals(PublicCategoryApi.PATH)) {
                return new Reply(200, PublicCategoryApi.list(data, places, baseUrl, user(exchange, now), query(exchange)));
            }
            if (path.startsWith(PublicCategoryApi.PATH) && path.endsWith("/")) {
                String id = path.substring(PublicCategoryApi.PATH.length(), path.length() - 1);
                JsonObject category = PublicCategoryApi.details(data, places, baseUrl, user(exchange, now), id);
                return category == null ? error(404, "not_found", "no list " + id) : new Reply(200, category);
            }
            if (path.startsWith("/v12/contributes/get/")) {
                String page = query(exchange).get("page");
                return new Reply(200, ContributeApi.page(data, places, user(exchange, now), path.substring("/v12/contributes/get/".length()),
                        page == null ? 1 : Integer.parseInt(page)));
            }
            if (path.equals("/trends/v1/")) return new Reply(200, TrendsApi.trends(data, exchange.getRequestURI().getRawQuery()));
            if (path.equals("/v3/listing")) {
                JsonObject region = new FeedApi(data).region(query(exchange).get("id"));
                return region == null ? error(404, "not_found", "no region " + query(exchange).get("id")) : new Reply(200, region);
            }
            Matcher postsPreview = FeedApi.POSTS_PREVIEW.matcher(path);
            if (postsPreview.matches()) {
                JsonObject place = places.place(postsPreview.group(1));
                return place == null ? error(404, "not_found", "no place " + postsPreview.group(1))
                        : new Reply(200, new FeedApi(data).postsPreview(place, baseUrl, user(exchange, now)));
            }
            if (path.equals(StoriesApi.PATH)) return new Reply(200, StoriesApi.stories(data, baseUrl, query(exchange)));
            Matcher gallery = GalleryApi.GALLERY.matcher(path);
            if (gallery.matches()) {
                JsonObject place = places.place(gallery.group(1));
                String page = query(exchange).get("page");
                JsonElement answer = place == null ? null : gallery.group(2).equals("tags") ? GalleryApi.tags(data, baseUrl, place, user(exchange, now))
                        : GalleryApi.page(data, baseUrl, place, gallery.group(2), page == null ? 1 : Integer.parseInt(page), user(exchange, now));
                return answer == null ? error(404, "not_found", "no gallery " + path) : new Reply(200, answer);
            }
            if (path.startsWith("/v3/listings/")) {
                Map<String, String> query = query(exchange);
                JsonObject listing = new FeedApi(data).listing(path.substring("/v3/listings/".length()), query.get("last_token"),
                        query.containsKey("page_size") ? Integer.valueOf(query.get("page_size")) : null);
                return listing == null ? error(404, "not_found", "no listing " + path) : new Reply(200, listing);
            }
            Matcher info = GeoApi.INFO.matcher(path);
            if (info.matches()) return new Reply(200, GeoApi.info(data, info));
            Matcher style = STYLE.matcher(path);
            if (style.matches()) return new Reply(200, style(style.group(1)));
            Matcher stopTrips = StopTripsApi.TRIPS.matcher(path);
            if (stopTrips.matches()) {
                JsonObject trips = new StopTripsApi(data).trips(stopTrips.group(1), query(exchange));
                return trips == null ? error(404, "not_found", "no stop " + stopTrips.group(1)) : new Reply(200, trips);
            }
            Matcher questions = QuestionApi.QUESTIONS.matcher(path);
            if (questions.matches()) {
                String page = query(exchange).get("page");
                JsonObject list = data.questionApi.questions(places.place(questions.group(1)), page == null ? 1 : Integer.parseInt(page));
                return list == null ? error(404, "not_found", "no place " + questions.group(1)) : new Reply(200, list);
            }
            Matcher answers = QuestionApi.ANSWERS.matcher(path);
            if (answers.matches()) {
                String page = query(exchange).get("page");
                JsonObject list = data.questionApi.answers(places, answers.group(1), page == null ? 1 : Integer.parseInt(page));
                return list == null ? error(404, "not_found", "no question " + answers.group(1)) : new Reply(200, list);
            }
            Matcher place = places.match(path);
            if (place != null) {
                JsonObject found = places.place(place.group(1));
                JsonObject stop = found == null ? new StopTripsApi(data).place(place.group(1), place.group(2) != null) : null;
                if (stop != null) return new Reply(200, place.group(2) != null ? stop : ReviewApi.withReviews(data, stop, user(exchange, now)));
                return found == null ? error(404, "not_found", "no place " + place.group(1))
                        : new Reply(200, place.group(2) != null ? ReviewApi.withImages(data, ReviewApi.withReviewCount(data, PlaceApi.entity(found, true)), user(exchange, now))
                                : ReviewApi.withReviews(data, PlaceApi.entity(found, false), user(exchange, now)));
            }
        }
        Object[] guide = method.equals("GET") ? PlaceGuideApi.route(data, baseUrl, path, query(exchange)) : null;
        if (guide == null && PoiActionApi.PATH.matcher(path).matches()) {
            guide = data.poiActions.route(method, path, query(exchange), user(exchange, now), method.equals("POST") ? body(exchange) : new JsonObject());
        }
        if (guide != null) return new Reply((Integer) guide[0], (JsonElement) guide[1]);
        return error(404, "not_found", method + " " + path);
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
    }

    /** The fields of a form-encoded request body, decoded. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    /** The query parameters of the request, decoded. */
    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    /** The token of an "AUTHORIZATION: <type> <token>" header, or null. */
    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || header.isBlank()) return null;
        String[] parts = header.trim().split("\\s+");
        return parts[parts.length - 1];
    }

    /** Settings belong to the signed-in user, or to everyone not signed in. */
    private String user(HttpExchange exchange, long now) {
        String token = bearer(exchange);
        ServerData.Session session = token == null ? null : data.byAccess(token, now);
        return session == null ? "" : session.user;
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Reply error(int status, String error, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("result", "error");
        body.addProperty("error", error);
        body.addProperty("message", message);
        return new Reply(status, body);
    }

    private static JsonObject ok() {
        JsonObject body = new JsonObject();
        body.addProperty("result", "ok");
        return body;
    }

    private Reply login(JsonObject body, long now) {
        String phone = string(body, "phone_number");
        if (phone == null || !PHONE.matcher(phone).matches()) {
            return error(400, "invalid_phone_number", "phone_number must be 10 to 13 digits");
        }
        ServerData.PendingCode pending = data.issueCode(phone, now);
        long retryMillis = data.auth().get("retry_time_seconds").getAsLong() * 1000L;
        System.out.println("[localserver] sign-in code for " + phone + ": " + pending.code);
        JsonObject reply = new JsonObject();
        reply.addProperty("retry_time", (int) ((pending.issuedAtMillis + retryMillis - now + 999) / 1000));
        reply.addProperty("auth_token", pending.token);
        reply.addProperty("token_type", data.auth().get("token_type").getAsString());
        return new Reply(200, reply);
    }

    private Reply verify(String token, JsonObject body, long now) {
        ServerData.PendingCode pending = token == null ? null : data.pending(token);
        if (pending == null) return error(401, "invalid_token", "no sign-in code was issued for this token");
        if (!pending.phone.equals(string(body, "phone_number")) || !pending.code.equals(string(body, "code"))) {
            return error(400, "invalid_code", "the code does not match the one sent to this number");
        }
        ServerData.Session session = data.openSession("phone:" + pending.phone, pending.phone, false, pending.token, now);
        return new Reply(200, authEntity(session));
    }

    private Reply googleLogin(JsonObject body, long now) {
        String googleToken = string(body, "google_token_id");
        if (googleToken == null || googleToken.isBlank()) return error(400, "invalid_token", "google_token_id is empty");
        ServerData.Session session = data.openSession("google:" + googleToken, null, true, null, now);
        return new Reply(200, authEntity(session));
    }

    private JsonObject authEntity(ServerData.Session session) {
        JsonObject reply = tokens(session);
        reply.addProperty("account_device_id", session.deviceId);
        JsonObject profile = new JsonObject();
        profile.addProperty("full_name", "");
        profile.addProperty("phone_number", session.phone);
        profile.add("image_url", null);
        profile.addProperty("is_from_google", session.fromGoogle);
        reply.add("profile", profile);
        return reply;
    }

    private JsonObject tokens(ServerData.Session session) {
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", session.accessToken);
        reply.addProperty("refresh_token", session.refreshToken);
        reply.addProperty("token_type", data.auth().get("token_type").getAsString());
        return reply;
    }

    private Reply refresh(String token, long now) {
        ServerData.Session session = token == null ? null : data.byRefresh(token);
        if (session == null) return error(401, "invalid_token", "unknown refresh token");
        return new Reply(200, tokens(data.renew(session, now)));
    }

    private Reply logout(String token, long now) {
        ServerData.Session session = token == null ? null : data.byAccess(token, now);
        if (session == null) return error(401, "invalid_token", "not signed in");
        data.close(session);
        return new Reply(200, ok());
    }

    private Reply settings(String user) {
        JsonObject reply = ok();
        reply.add("settings", gson.toJsonTree(data.settings(user)));
        return new Reply(200, reply);
    }

    private Reply updateSettings(String user, JsonObject body) {
        Map<String, String> values = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (!entry.getValue().isJsonPrimitive()) {
                return error(400, "invalid_setting", entry.getKey() + " must be a string");
            }
            values.put(entry.getKey(), entry.getValue().getAsString());
        }
        data.storeSettings(user, values);
        JsonObject reply = ok();
        reply.add("settings", gson.toJsonTree(data.settings(user)));
        return new Reply(200, reply);
    }

    private Reply registerAppOpen(JsonObject body) {
        JsonElement lat = body.get("latitude");
        JsonElement lng = body.get("longitude");
        if (lat == null || lng == null || !lat.isJsonPrimitive() || !lng.isJsonPrimitive()
                || Math.abs(lat.getAsDouble()) > 90 || Math.abs(lng.getAsDouble()) > 180) {
            return error(400, "invalid_location", "latitude and longitude are required");
        }
        data.appOpens.add(body);
        JsonObject reply = ok();
        reply.addProperty("registered", data.appOpens.size());
        return new Reply(200, reply);
    }

    /** Keeps a device's push token (FcmTokenEntity), the latest per device id and id type, with the signed-in user. */
    private Reply registerPush(String user, JsonObject body) {
        String device = string(body, "deviceId"), token = string(body, "registrationId"), type = string(body, "deviceIdType");
        if (device == null || device.isBlank() || token == null || token.isBlank() || type == null) {
            return error(400, "invalid_registration", "deviceId, deviceIdType and registrationId are required");
        }
        JsonObject stored = body.deepCopy();
        stored.addProperty("user", user);
        data.pushRegistrations.put(type + ":" + device, stored);
        return new Reply(200, ok());
    }

    /** layers.json with image names made into URLs on this server. */
    private JsonObject mapLayers() {
        JsonObject reply = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : data.layers.entrySet()) {
            JsonObject source = entry.getValue().getAsJsonObject();
            JsonObject representation = new JsonObject();
            representation.addProperty("name", source.get("name").getAsString());
            representation.addProperty("image", baseUrl + "images/" + source.get("image").getAsString());
            JsonObject layers = new JsonObject();
            layers.add("static", source.get("static"));
            JsonArray dynamic = new JsonArray();
            for (JsonElement element : source.getAsJsonArray("dynamic")) {
                JsonObject layer = element.getAsJsonObject().deepCopy();
                layer.addProperty("image", baseUrl + "images/" + layer.get("image").getAsString());
                dynamic.add(layer);
            }
            layers.add("dynamic", dynamic);
            representation.add("layers", layers);
            boolean disabled = source.has("disabled_message");
            representation.addProperty("disabled", disabled);
            representation.addProperty("disabled_message", disabled ? source.get("disabled_message").getAsString() : "");
            reply.add(entry.getKey(), representation);
        }
        return reply;
    }

    /**
     * A style JSON (version 8) for a style name the app asks for: night styles take the night palette,
     * "_vs" (satellite) styles put a raster source under the labels instead of the base fills; layers with a
     * "geojson_source" get that empty GeoJSON source (the overlays the app draws into the style's own sources).
     * A template's "visibility" goes into the layout: the dynamic layers start hidden until the user picks them.
     */
    private JsonObject style(String name) {
        boolean night = name.contains("night");
        boolean satellite = name.endsWith("_vs");
        JsonObject palette = data.styles.getAsJsonObject("palettes").getAsJsonObject(night ? "night" : "day");

        JsonObject style = new JsonObject();
        style.addProperty("version", 8);
        style.addProperty("name", name);
        JsonObject metadata = new JsonObject();
        metadata.addProperty("style_version", data.config.get("force_style_version").getAsInt());
        metadata.addProperty("tiles_version", data.config.get("force_tiles_version").getAsInt());
        style.add("metadata", metadata);

        JsonObject sources = new JsonObject();
        JsonObject base = new JsonObject();
        base.addProperty("type", "vector");
        JsonArray tiles = new JsonArray();
        tiles.add(baseUrl + "tiles/{z}/{x}/{y}.pbf");
        base.add("tiles", tiles);
        base.addProperty("maxzoom", 14);
        sources.add("base", base);
        if (satellite) {
            JsonObject raster = new JsonObject();
            raster.addProperty("type", "raster");
            JsonArray rasterTiles = new JsonArray();
            rasterTiles.add(baseUrl + "satellite/{z}/{x}/{y}.jpg");
            raster.add("tiles", rasterTiles);
            raster.addProperty("tileSize", 256);
            sources.add("satellite", raster);
        }
        style.add("sources", sources);

        JsonArray layers = new JsonArray();
        if (satellite) {
            JsonObject raster = new JsonObject();
            raster.addProperty("id", "satellite");
            raster.addProperty("type", "raster");
            raster.addProperty("source", "satellite");
            layers.add(raster);
        }
        for (JsonElement element : data.styles.getAsJsonArray("layers")) {
            JsonObject template = element.getAsJsonObject();
            String type = template.get("type").getAsString();
            if (satellite && (type.equals("background") || type.equals("fill"))) continue;
            JsonObject layer = new JsonObject();
            layer.addProperty("id", template.get("id").getAsString());
            layer.addProperty("type", type);
            if (template.has("source_layer")) {
                layer.addProperty("source", "base");
                layer.addProperty("source-layer", template.get("source_layer").getAsString());
            }
            if (template.has("geojson_source")) {
                String sourceId = template.get("geojson_source").getAsString();
                if (!sources.has(sourceId)) {
                    JsonObject empty = new JsonObject();
                    empty.addProperty("type", "FeatureCollection");
                    empty.add("features", new JsonArray());
                    JsonObject geojson = new JsonObject();
                    geojson.addProperty("type", "geojson");
                    geojson.add("data", empty);
                    sources.add(sourceId, geojson);
                }
                layer.addProperty("source", sourceId);
            }
            if (template.has("minzoom")) layer.add("minzoom", template.get("minzoom"));
            String color = palette.get(template.get("paint").getAsString()).getAsString();
            JsonObject paint = new JsonObject();
            JsonObject layout = new JsonObject();
            switch (type) {
                case "background":
                    paint.addProperty("background-color", color);
                    break;
                case "fill":
                    paint.addProperty("fill-color", color);
                    break;
                case "line":
                    paint.addProperty("line-color", color);
                    paint.add("line-width", new JsonPrimitive(template.get("width").getAsNumber()));
                    break;
                default:
                    paint.addProperty("text-color", color);
                    layout.addProperty("text-field", "{name}");
                    break;
            }
            if (template.has("visibility")) layout.add("visibility", template.get("visibility"));
            layer.add("paint", paint);
            if (layout.size() > 0) layer.add("layout", layout);
            layers.add(layer);
        }
        style.add("layers", layers);
        return style;
    }
}
