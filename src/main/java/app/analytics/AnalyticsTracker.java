/*
 * Turns calls on the NavigationAnalytics interface into named analytics events. Most methods build
 * zero, one or two android.os.Bundle objects from their arguments and pass them, with a fixed
 * event name, to AnalyticsEventSender.send as a first and a second bundle argument. Some methods
 * first run a bundle through the shared decorator's onRestoreState, a few also hand fixed string
 * tokens to the ActionDispatcher after sending, and a small set of private helpers build prefixed
 * click, menu-item, address, screen-open and route events. The class keeps no mutable state
 * besides the injected collaborators, so methods can be called in any order and bundles are never
 * reused between calls.
 */
package app.analytics;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import ir.obredex.domain.entity.CloseViewCauseEntity;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.NavigationHistoryEntity;
import ir.obredex.domain.entity.history.HistoryPlaceEntity;
import ir.obredex.domain.entity.lanrato.ReportBannerEntity;
import ir.obredex.domain.entity.lanrato.StepReportEntity;
import ir.obredex.domain.entity.evritra.NavigationStoryClosedAnalyticEntity;
import ir.obredex.domain.entity.poi.DynamiteActionEntity;
import ir.obredex.domain.entity.poi.DynamiteCallActionEntity;
import ir.obredex.domain.entity.poi.DynamiteDeepLinkActionEntity;
import ir.obredex.domain.entity.poi.DynamiteNavigationActionEntity;
import ir.obredex.domain.entity.poi.DynamiteOpenPageActionEntity;
import ir.obredex.domain.entity.poi.DynamiteOpenUrlActionEntity;
import ir.obredex.domain.entity.poi.DynamiteProductMenuActionEntity;
import ir.obredex.domain.entity.poi.DynamiteShareActionEntity;
import ir.obredex.domain.entity.pt.poi.PtPoiInfoEntity;

import java.util.Locale;
import java.util.Map;

import analytics.AnalyticsEventSender;
import analytics.NavigationAnalytics;
import analytics.NavigationCallbacks2;
import sources.AdImageBannerItem;
import sources.CommuneSource;
import sources.LocationSource;
import sources.PageMode;
import sources.PoiBundleSource;
import sources.SearchAdvertSource;
import sources.SelectSource;
import session.SessionManager;

/**
 * Event logger implementation
 */
public class AnalyticsTracker implements NavigationAnalytics {


    /**
     * Log tag used by the single debug line in logHintShown; no other method in this class writes
     * to the Android log.
     */
    private static final String TAG = "e";
    /**
     * instance of Firebase
     */
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * instance of session manager
     */
    private SessionManager session;
    /**
     * app version info
     */
    private AppVersionInfo appVersionInfo;
    /**
     * collected information of device
     */
    private DeviceInfo deviceInfo;
    /**
     * Receives fixed string tokens through dispatch, always after the matching event has been sent
     * (see logPauseTap, logBackTap, logGroupTarget, logDrawerFull, logMenuTriple, logUserIndex,
     * logViewQuad); only the token string is passed, never a bundle.
     */
    private ActionDispatcher eventLogger;
    /**
     * Each bundle handed to onRestoreState in this class ends up as the second bundle argument of
     * send, never the first, so whatever the decorator adds reaches only that second position.
     */
    private NavigationCallbacks2 firebaseAnalyticsBundleDecorator;
    /**
     * Every event leaves the class through this sender: send(name, first, second) everywhere
     * except logKeyFlags, which uses sendWithSource.
     */
    private AnalyticsEventSender analyticsEventSender;

    /**
     * Stores the seven collaborators as given, with no null checks, so a missing collaborator only
     * fails when a method that uses it is first called.
     */
    public AnalyticsTracker(FirebaseAnalytics firebaseAnalytics, SessionManager session, AppVersionInfo appVersionInfo, DeviceInfo deviceInfo, ActionDispatcher eventLogger, NavigationCallbacks2 firebaseAnalyticsBundleDecorator, AnalyticsEventSender analyticsEventSender) {
        this.firebaseAnalytics = firebaseAnalytics;
        this.session = session;
        this.appVersionInfo = appVersionInfo;
        this.deviceInfo = deviceInfo;
        this.eventLogger = eventLogger;
        this.firebaseAnalyticsBundleDecorator = firebaseAnalyticsBundleDecorator;
        this.analyticsEventSender = analyticsEventSender;
    }

    /**
     * Send general click event.
     *
     * @param category Name of view object click on
     */
    private void sendClickEvent(String category) {
        // Passes a null bundle, so events built this way carry only their name; the name gets its
        // prefix in logEvent.
        logEvent(category, null);
    }

    /**
     * Send bundle event to the analytics event sender.
     * Append "ClickOn" to the event category name
     *
     * @param category event category name
     * @param bundle   bundle of event params
     */
    private void logEvent(String category, Bundle bundle) {
        // The same bundle instance, null or not, goes in both bundle positions; a category of
        // "Layers" becomes the event name "ClickOnLayers".
        analyticsEventSender.send("ClickOn" + category, bundle, bundle);

    }

    /**
     * Send event for click on specific location
     *
     * @param id       place ID
     * @param category name of view click on
     * @param source   source of call
     * @param location location of the place
     */
    private void logAddressEvent(String id, String category, LocationSource source,
                                 LatLngEntity location) {
        // The category doubles as ITEM_NAME and as the prefix of the coordinate keys, so one
        // string decides both the event name and the key names.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, category);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        // source must be non-null because getSource is called on it without a check.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, source.getSource());
        if (location != null) {
            // Coordinate keys are prefixed with the category, so logNoticePoi's "HomeAddress"
            // yields "HomeAddressLatitude" and "HomeAddressLongitude"; with a null location
            // neither key exists.
            bundle.putDouble(category + "Latitude", location.getLatitude());
            bundle.putDouble(category + "Longitude", location.getLongitude());
        }
        logEvent(category, bundle);
    }

    /**
     * Send click event with "ClickOnMenuItem" prefix
     *
     * @param tag name of item
     */
    private void logMenuItemEvent(String tag) {
        // Chains through sendClickEvent and logEvent, so the tag "Faq" ends up as event
        // "ClickOnMenuItemFaq" with null bundles.
        sendClickEvent("MenuItem" + tag);
    }

    /***
     * Helper method to create the bundle for traffic story and traffic jam events
     * @return decorated bundle of route params
     */
    private Bundle createRouteBundle(int legIndex, float remainingLegDistance,
                                     double startDistanceAlongGeometry, double endDistanceAlongGeometry,
                                     long routeDuration) {
        // The five route values go under fixed keys; routeDuration is stored as "duration", which
        // logTrafficEvent later compares against the elapsed time.
        Bundle bundle = new Bundle();
        bundle.putInt("legIndex", legIndex);
        bundle.putFloat("remainingLegDistance", remainingLegDistance);
        bundle.putDouble("startDistanceAlongGeometry", startDistanceAlongGeometry);
        bundle.putDouble("endDistanceAlongGeometry", endDistanceAlongGeometry);
        bundle.putLong("duration", routeDuration);
        // The bundle is decorated in place before it is returned, so callers get route keys plus
        // the decorator's additions; logTrafficEvent puts elapsedDuration in afterwards, so the
        // decorator never sees that key.
        firebaseAnalyticsBundleDecorator.onRestoreState(bundle);
        return bundle;
    }

    /***
     * Send event with "OpenScreen" prefix to inform that screen was opened
     * @param name name of screen
     */
    private void logScreenOpen(String name) {
        // Builds the event name by prefixing "OpenScreen", so a window named "Settings" gives
        // "OpenScreenSettings"; no parameters are attached.
        analyticsEventSender.send("OpenScreen" + name, null, null);
    }

    @Override
    public void logCountEvent(String source, int count) {
        // The count goes under the key "index", not "count".
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putInt("index", count);
        // bundle2 is a copy made before decoration, so onRestoreState changes only the second
        // argument and the first keeps just source and index.
        Bundle bundle2 = new Bundle(bundle);
        firebaseAnalyticsBundleDecorator.onRestoreState(bundle2);
        analyticsEventSender.send("RouteChange", bundle, bundle2);
    }

    @Override
    public void logOpenScreen(String destinationSessionId) {
        Bundle bundle = new Bundle();
        bundle.putString("destinationSessionId", destinationSessionId);
        // Only the second bundle argument carries the session id; the first is null.
        analyticsEventSender.send("onShowFasterRouteAlert", null, bundle);
    }

    @Override
    public void logTapBack() {
        Bundle bundle = new Bundle();
        // Version fields are read from appVersionInfo and device fields from deviceInfo at each
        // call, so the values reflect those objects at the moment of the call.
        bundle.putBoolean("FirstOpen", appVersionInfo.isFirstOpen());
        bundle.putBoolean("IsUpdated", appVersionInfo.isUpdated());
        bundle.putInt("PreviousVersionCode", appVersionInfo.getPreviousVersionCode());
        bundle.putInt("CurrentVersionCode", appVersionInfo.getCurrentVersionCode());
        bundle.putString("OS", deviceInfo.getOs());
        bundle.putString("OSVersion", deviceInfo.getOsVersion());
        bundle.putString("Model", deviceInfo.getModel());
        bundle.putString("Manufacturer", deviceInfo.getManufacturer());
        bundle.putString("ABI", deviceInfo.getAbi());
        bundle.putString("Resolution", deviceInfo.getResolution());
        bundle.putString("Density", deviceInfo.getDensity());
        bundle.putString("Locale", deviceInfo.getLocale());
        bundle.putString("Installer", deviceInfo.getInstaller());
        // Uses the library's standard app-open event constant as the name, and sends the device
        // and version details only in the second position.
        analyticsEventSender.send(FirebaseAnalytics.Event.APP_OPEN, null, bundle);

    }

    @Override
    public void logSearchDetails(String advertisementId, String itemId, String itemVarient, String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString("advertisementId", advertisementId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, itemVarient);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        // All four strings, including null ones, go into one bundle that is passed in both
        // positions.
        analyticsEventSender.send("clickOnJalnoMexBanner", bundle, bundle);
    }

    @Override
    public void logStepReport(StepReportEntity stepReportEntity) {
        // stepReportEntity and its banner must be non-null, since getBanner, getSlug and
        // getButtons are dereferenced without checks.
        ReportBannerEntity bannerData = stepReportEntity.getBanner();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, stepReportEntity.getClusterId());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, bannerData.getSlug());
        // INDEX holds the number of banner buttons as a string, so a banner with three buttons
        // gives "3", not the int 3.
        bundle.putString(FirebaseAnalytics.Param.INDEX, String.valueOf(bannerData.getButtons().size()));
        Bundle bundle2 = new Bundle(bundle);
        // Decorating the copy keeps the first argument limited to cluster id, slug and button
        // count.
        firebaseAnalyticsBundleDecorator.onRestoreState(bundle2);
        analyticsEventSender.send("ClickOnLanraTo", bundle, bundle2);
    }

    @Override
    public void logBannerShown() {
        // Parameterless event: both bundle arguments are null.
        analyticsEventSender.send("onPublicPlaceCategoriesPageOpen", null, null);

    }

    @Override
    public void logDrawerOpen() {
        analyticsEventSender.send("clickOnWalkTab", null, null);
    }

    @Override
    public void logAutoMode(boolean b) {
    }

    @Override
    public void logDismiss() {
        // Goes through sendClickEvent, so the sent name is "ClickOnPositiveFeedback" with no
        // parameters.
        sendClickEvent("PositiveFeedback");
    }


    @Override
    public void logPairEvent(String source, String target) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, source);
        // target is stored under the plain key "content" rather than a library Param constant.
        bundle.putString("content", target);
        analyticsEventSender.send("onTasterMenuClicked", bundle, bundle);
    }


    @Override
    public void logSelectItem(String type) {
        Bundle bundle = new Bundle();
        // The type string is logged as ITEM_ID; the same bundle is used for both positions.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, type);
        analyticsEventSender.send("poiAnswerFlagged", bundle, bundle);
    }


    @Override
    public void logTripDetails(String url, String latLng, String bundleId) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // The latLng argument is stored under the key "token".
        bundle.putString("token", latLng);
        if (bundleId == null) {
            // A null bundleId becomes the literal "none", so the source key is always present as a
            // string.
            bundleId = "none";
        }
        bundle.putString("source", bundleId);
        analyticsEventSender.send("PoiWebsiteClicked", bundle, bundle);
    }


    @Override
    public void logFavorite(String coordinates) {

        Bundle bundle = new Bundle();
        // The coordinates string is stored as ITEM_ID, unparsed.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, coordinates);
        analyticsEventSender.send("onTasterVideoPlayClicked", bundle, bundle);

    }

    @Override
    public void logShareTarget(String place, String source) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, place);
        // Both strings go in as-is; a null argument is stored as a null value rather than omitted.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, source);
        analyticsEventSender.send("onExploreFeedPoiImageClicked", bundle, bundle);
    }

    @Override
    public void logRouteChoice(String advId) {
        Bundle bundle = new Bundle();
        // The advertisement id is logged under SOURCE, not ITEM_ID.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, advId);
        analyticsEventSender.send("addImagePageOpened", bundle, bundle);
    }

    @Override
    public void logHelpOpen() {
        // Parameterless event: both bundle arguments are null.
        analyticsEventSender.send("selectedPointAddMissingClicked", null, null);

    }

    @Override
    public void logLegacyStart() {
        analyticsEventSender.send("onAddSuggestedPlaceToWorkFavorite", null, null);
    }

    @Override
    public void logSessionEnd() {
        // Sent through sendClickEvent, so the event name becomes "ClickOnChangePhoneNumber".
        sendClickEvent("ChangePhoneNumber");
    }

    @Override
    public void logPtPoiTap(PtPoiInfoEntity selectedPoi, String poiId, LatLngEntity poiPoint) {
        Bundle bundle = new Bundle();
        Bundle bundle2 = new Bundle();
        String itemCategory = "Tap";
        // Two separate bundles: bundle2 holds only the item category "Tap" and goes first, while
        // bundle holds the details and goes second; logPtPlaceAction and logWaitPoi follow the
        // same shape with other categories.
        bundle2.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory);
        bundle.putString("eventType", itemCategory);
        // selectedPoi must be non-null because getName is called on it; poiPoint may be null, in
        // which case lat and lng are left out.
        bundle.putString("name", selectedPoi.getName());
        bundle.putString("poiId", poiId);

        if (poiPoint != null) {
            bundle.putDouble("lat", poiPoint.getLatitude());
            bundle.putDouble("lng", poiPoint.getLongitude());
        }

        // Several POI methods share this event name and are told apart by the category in the
        // first bundle.
        analyticsEventSender.send("PoiWithProvider", bundle2, bundle);

    }

    @Override
    public void logPoiAction(String poiId, LocationSource source, LatLngEntity poiLocation) {
        // Delegates to logAddressEvent with category "FavoriteAddress", giving event
        // "ClickOnFavoriteAddress" and coordinate keys prefixed with that category when a location
        // is given.
        logAddressEvent(poiId, "FavoriteAddress", source, poiLocation);
    }


    @Override
    public void logCategoryTap(String trim) {
        Bundle bundle = new Bundle();
        // The trim argument is logged under SOURCE.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, trim);
        analyticsEventSender.send("cyvaNoEditPoiClicked", bundle, bundle);
    }


    @Override
    public void logSetting(String sourceActivity, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("sourceActivity", sourceActivity);
        bundle.putString("result", tag);
        // The tag argument goes under "result", next to the activity name under "sourceActivity".
        analyticsEventSender.send("onLocationPermissionsResult", bundle, bundle);
    }

    @Override
    public void logLegacyLocation(LatLngEntity latLng) {
        Bundle bundle = new Bundle();
        // latLng must be non-null; coordinates are stored as strings through String.valueOf, so
        // 35.7 becomes "35.7", unlike other methods here that use putDouble.
        bundle.putString("suggested_destination_lat", String.valueOf(latLng.getLatitude()));
        bundle.putString("suggested_destination_lng", String.valueOf(latLng.getLongitude()));
        analyticsEventSender.send("onNavigateToSuggestedDestination", null, bundle);
    }

    @Override
    public void logMenuOpen() {
        // Parameterless event: both bundle arguments are null.
        analyticsEventSender.send("onCommuneSendMessageSuccess", null, null);

    }

    @Override
    public void logMenuClose() {
        analyticsEventSender.send("ProfileContributeCommentClicked", null, null);

    }

    @Override
    public void logNavigationPause() {
        analyticsEventSender.send("OpenLoginEnterCodeStateBottomSheet", null, null);
    }

    @Override
    public void logIndexedEvent(String content, int id) {
        Bundle bundle = new Bundle();
        bundle.putString("state", content);
        // The id argument is stored as an int under "percent" and content under "state"; only the
        // second position carries them.
        bundle.putInt("percent", id);
        analyticsEventSender.send("PtNavigationProgress", null, bundle);
    }


    @Override
    public void logDetailOpen() {
        analyticsEventSender.send("reportImageConfirmClicked", null, null);
    }


    @Override
    public void logDetailClose() {
        // Expands to the event "ClickOnMenuItemPrivacy" through the menu-item helper chain.
        logMenuItemEvent("Privacy");
    }


    @Override
    public void logDetailFlag() {
        Bundle bundle = new Bundle();
        // An empty Bundle rather than null is passed, so the sender gets a non-null bundle with no
        // keys in both positions.
        analyticsEventSender.send("airPollutionTapped", bundle, bundle);
    }

    @Override
    public void logRemove(String value) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, value);
        // A single ITEM_ID key shared by both positions.
        analyticsEventSender.send("PoiCatalogShowAllClicked", bundle, bundle);
    }


    @Override
    public void logConfirm() {
        Bundle bundle = new Bundle();
        // Like logDetailFlag, an empty non-null bundle fills both positions.
        analyticsEventSender.send("RestrictionDialogShow", bundle, bundle);
    }


    @Override
    public void logCancelConfirm() {
        analyticsEventSender.send("onPoiFacilitiesOpened", null, null);

    }


    @Override
    public void logRetryTap() {
        analyticsEventSender.send("ContributeTutorialLoginClicked", null, null);
    }


    @Override
    public void logSearchStart(String category) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, category);
        // The category argument is logged as ITEM_ID.
        analyticsEventSender.send("onPoiBottomOptionProductMenuClicked", bundle, bundle);
    }

    @Override
    public void logSourceEvent(AdImageBannerItem bundle) {
        Bundle bundle1 = new Bundle();
        // The AdImageBannerItem must be non-null; only its getSource value is logged, under the
        // library SOURCE key.
        bundle1.putString(FirebaseAnalytics.Param.SOURCE, bundle.getSource());
        analyticsEventSender.send("AskBaladShortcutClicked", bundle1, bundle1);
    }


    @Override
    public void logQuadEvent(String object, String name, String variant, String method) {
        Bundle bundle = new Bundle();
        // Four strings map to four library Param keys in one bundle used for both positions.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, object);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, variant);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, method);
        analyticsEventSender.send("onExploreFeedBannerClicked", bundle, bundle);
    }


    @Override
    public void logSwipe() {
        analyticsEventSender.send("reportImageOpened", null, null);
    }

    @Override
    public void logTimeout() {
        analyticsEventSender.send("onExploreFeedBottomSheetHalfExpanded", null, null);
    }


    @Override
    public void logAppForeground() {
        analyticsEventSender.send("openContributeTabDeepLink", null, null);
    }


    @Override
    public void logAppBackground() {
        // Sent through sendClickEvent, so the event name is "ClickOnCopyDeviceInfo" with no
        // parameters.
        sendClickEvent("CopyDeviceInfo");
    }


    @Override
    public void logMapLoaded() {
        analyticsEventSender.send("selectOriginOnMapClicked", null, null);
    }


    @Override
    public void logMarkerTap(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        Bundle bundle2 = new Bundle();
        bundle2.putString("id", id);
        // The same id goes under the library ITEM_ID key in the first bundle and under plain "id"
        // in the second, so each position gets its own key naming.
        analyticsEventSender.send("EvriTraPrevious", bundle, bundle2);
    }


    @Override
    public void logLocationDenied() {
        analyticsEventSender.send("onLiveLocationServiceStarted", null, null);
    }


    @Override
    public void logFocus() {
        analyticsEventSender.send("tryToLoginByGoogle", null, null);
    }

    @Override
    public void logTripTriple(String content, String title, String errorMessage) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        // The title argument is stored under the literal "item_id".
        bundle.putString("item_id", title);

        if (errorMessage == null) {
            // A null errorMessage becomes "none", so SOURCE is always a non-null string.
            errorMessage = "none";
        }
        bundle.putString(FirebaseAnalytics.Param.SOURCE, errorMessage);
        analyticsEventSender.send("PoiChromeTabOpened", bundle, bundle);
    }


    @Override
    public void logAlert(String content) {
        Bundle bundle = new Bundle();
        // The content is stored as "tabName".
        bundle.putString("tabName", content);
        analyticsEventSender.send("ContributionTabClicked", bundle, bundle);
    }


    @Override
    public void logNoticeTriple(String content, String title, String errorMessage) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, content);
        bundle.putString("value", title);
        // A null errorMessage is stored as a null value here, with no "none" default.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, errorMessage);
        analyticsEventSender.send("onExploreFeedPostProfileNameClicked", bundle, bundle);
    }

    @Override
    public void logLocationToggle(boolean success, LatLngEntity crashReporting) {
        Bundle bundle = new Bundle();
        // The location is optional; lat and lng are added only when it is non-null.
        if (crashReporting != null) {
            bundle.putDouble("lat", crashReporting.getLatitude());
            bundle.putDouble("lng", crashReporting.getLongitude());
        }
        // The boolean is logged as the string "true" or "false" via Boolean.toString, not with
        // putBoolean.
        bundle.putString("has_location_permission_and_service", Boolean.toString(success));
        analyticsEventSender.send("onLiveLocationFabClickedFromMap", bundle, bundle);
    }


    @Override
    public void logTabIndex(int category) {
        Bundle bundle = new Bundle();
        // The int goes under "percent" and only the second position carries it.
        bundle.putInt("percent", category);

        analyticsEventSender.send("WalkNavigationProgress", null, bundle);

    }

    @Override
    public void logSheetOpen() {
        analyticsEventSender.send("offlineDownloadInfoCancelButtonClicked", null, null);
    }

    @Override
    public void logSheetClose() {
        analyticsEventSender.send("onFiltersPageOpen", null, null);
    }

    @Override
    public void logOverlayOpen() {
        // Expands to the event "ClickOnMenuItemSystemDesign".
        logMenuItemEvent("SystemDesign");
    }

    @Override
    public void logDetailQuad(String advertisementId, String itemId, String itemVarient, String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString("advertisementId", advertisementId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, itemVarient);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        // Same four keys as logSearchDetails, under a different event name.
        analyticsEventSender.send("clickOnJalnoMexBannerBadge", bundle, bundle);
    }


    @Override
    public void logPairTap(String content, String errorMessage) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, content);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, errorMessage);
        // content becomes ITEM_ID and errorMessage becomes SOURCE, each stored even when null.
        analyticsEventSender.send("onClickedTagsGallery", bundle, bundle);
    }


    @Override
    public void logPlayTap() {
        analyticsEventSender.send("onUserCurrentLocationClick", null, null);
    }

    @Override
    public void logPauseTap() {
        analyticsEventSender.send("ShowPublicTransport", null, null);
        // The token is dispatched only after the event has been sent; the dispatcher gets just
        // this string.
        eventLogger.dispatch("swoot");
    }

    @Override
    public void logEdit() {
        analyticsEventSender.send("updateAppPopupClickedUpdateButton", null, null);
    }


    @Override
    public void logHistoryItem(NavigationHistoryEntity navigationHistory) {
        analyticsEventSender.send("clickOnPinNavHistoryItem", null, null);
    }


    @Override
    public void logFullRouteEvent(String oldState, String newState,
                                  LatLngEntity lastPublishedTrustedFusedLocation,
                                  LatLngEntity currentEvaluatedFusedLocation,
                                  LatLngEntity lastNetworkFix,
                                  Long lastPublishedTrustedFusedTimestamp,
                                  long currentEvaluatedFusedTimestamp,
                                  Double spoofDistanceMeters) {


        Bundle bundle = new Bundle();
        // oldState is logged under "currentState", alongside newState.
        bundle.putString("currentState", oldState);
        bundle.putString("newState", newState);
        // The trusted location, network fix, trusted timestamp and distance are each optional and
        // add their keys only when non-null.
        if (lastPublishedTrustedFusedLocation != null) {
            bundle.putDouble("lastPublishedTrustedFusedLocationLat", lastPublishedTrustedFusedLocation.getLatitude());
            bundle.putDouble("lastPublishedTrustedFusedLocationLng", lastPublishedTrustedFusedLocation.getLongitude());
        }
        // currentEvaluatedFusedLocation is dereferenced unconditionally, so it must be non-null.
        bundle.putDouble("currentEvaluatedFusedLocationLat", currentEvaluatedFusedLocation.getLatitude());
        bundle.putDouble("currentEvaluatedFusedLocationLng", currentEvaluatedFusedLocation.getLongitude());
        if (lastNetworkFix != null) {
            bundle.putDouble("lastNetworkFixLat", lastNetworkFix.getLatitude());
            bundle.putDouble("lastNetworkFixLng", lastNetworkFix.getLongitude());
        }
        if (lastPublishedTrustedFusedTimestamp != null) {
            // The boxed Long is unboxed by putLong only inside the null check, so a null timestamp
            // never reaches it.
            bundle.putLong("lastPublishedTrustedFusedAgeMillis", lastPublishedTrustedFusedTimestamp);
        }
        bundle.putLong("currentEvaluatedFusedLocationAgeMillis", currentEvaluatedFusedTimestamp);
        if (spoofDistanceMeters != null) {
            // The boxed Double is likewise unboxed only when present; without it the distance key
            // is absent.
            bundle.putDouble("trustedToCurrentDistanceMeters", spoofDistanceMeters);
        }

        analyticsEventSender.send("onLocationSpoofingChangeState", bundle, bundle);

    }


    @Override
    public void logRouteReset() {
        analyticsEventSender.send("ProfileContributeRateClicked", null, null);
    }

    @Override
    public void logPlaceTap(String a) {
        Bundle bundle = new Bundle();
        bundle.putString("search_term", a);
        analyticsEventSender.send("OnSearchSubmitDeepLink", bundle, bundle);
    }


    @Override
    public void logPtPlaceAction(String lineNumber, PtPoiInfoEntity selectedPoi,
                                 String poiId, LatLngEntity poiPoint) {

        Bundle bundle = new Bundle();
        Bundle bundle2 = new Bundle();
        String itemCategory = "ScheduleFilter";
        // Unlike logPtPoiTap, the short first bundle here also gets poiId under ITEM_ID, and the
        // detail bundle adds "lineName".
        bundle2.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory);
        bundle.putString("eventType", itemCategory);
        bundle.putString("lineName", lineNumber);

        // selectedPoi must be non-null because getName is called on it.
        bundle.putString("name", selectedPoi.getName());

        bundle.putString("poiId", poiId);
        bundle2.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        // poiPoint is optional; without it the detail bundle has no lat or lng.
        if (poiPoint != null) {
            bundle.putDouble("lat", poiPoint.getLatitude());
            bundle.putDouble("lng", poiPoint.getLongitude());
        }
        analyticsEventSender.send("PoiWithProvider", bundle2, bundle);

    }


    @Override
    public void logMapDrag() {
        analyticsEventSender.send("changeProfileImageClicked", null, null);
    }


    @Override
    public void logMapZoom() {
        analyticsEventSender.send("onPoiSubmitAnswerOpened", null, null);
    }


    @Override
    public void logInit() {
        analyticsEventSender.send("updateAppPopupDismissed", null, null);
    }

    @Override
    public void logInitTriple(String content, String title, String errorMessage) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, content);
        bundle.putString("value", title);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, errorMessage);
        analyticsEventSender.send("onExploreFeedAddBookmarkClicked", bundle, bundle);
    }


    @Override
    public void logNetworkRetry() {
        analyticsEventSender.send("ProfileContributeGuideClicked", null, null);
    }


    @Override
    public void logFlagSet(boolean check) {
        Bundle bundle = new Bundle();
        // The boolean is stored under "enabled" with putBoolean; several settings methods use the
        // same key with different event names.
        bundle.putBoolean("enabled", check);
        analyticsEventSender.send("MapRotateSettingsChanged", bundle, bundle);
    }

    @Override
    public void logTripTriple2(String content, String title, String errorMessage) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, content);
        // content becomes ITEM_ID, title becomes "value" and errorMessage becomes SOURCE, none
        // defaulted when null.
        bundle.putString("value", title);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, errorMessage);
        analyticsEventSender.send("onExploreFeedPostProfileImageClicked", bundle, bundle);
    }

    @Override
    public void logSubmit() {
        analyticsEventSender.send("ProfileContributeSkipClicked", null, null);
    }


    @Override
    public void logCancel() {
        analyticsEventSender.send("onPoiQuestionDetailOpened", null, null);
    }


    @Override
    public void logTimedFlag(boolean success, long time) {
        Bundle bundle = new Bundle();
        // The detailed bundle keeps the raw boolean and long under their own keys, while the short
        // bundle below re-encodes them.
        bundle.putBoolean("offRouteReported", success);
        bundle.putLong("trackDuration", time);

        Bundle bundle2 = new Bundle();
        // true becomes 1 and false 0 under SUCCESS.
        bundle2.putInt(FirebaseAnalytics.Param.SUCCESS, success ? 1 : 0);
        // The cast keeps only the low 32 bits, so a time above 2147483647 wraps, for example
        // 2147483648 becomes -2147483648.
        bundle2.putInt(FirebaseAnalytics.Param.VALUE, (int) time);
        analyticsEventSender.send("onOffRouteTrackingEnded", bundle2, bundle);
    }

    @Override
    public void logPairStart(String downloadProgress, String metadata) {
        Bundle bundle = new Bundle();
        // downloadProgress is logged as ITEM_ID and metadata as SOURCE.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, downloadProgress);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, metadata);
        analyticsEventSender.send("onExploreFeedAdImageBannerSeenInScroll", bundle, bundle);
    }


    @Override
    public void logRefreshTap() {
        // Expands to the event "ClickOnMenuItemFaq".
        logMenuItemEvent("Faq");
    }

    @Override
    public void logResetTap() {
        analyticsEventSender.send("OpenHamburgerMenu", null, null);
    }

    @Override
    public void logReportTriple(String labelId, String userId, String contentSlug) {
        Bundle bundle = new Bundle();
        bundle.putString("label", labelId);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, userId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, contentSlug);
        // The three ids map to "label", SOURCE and ITEM_ID respectively.
        analyticsEventSender.send("clickOnPoiBadge", bundle, bundle);
    }

    @Override
    public void logPermissionGranted() {
        // Expands to the event "ClickOnMenuItemMyContributions".
        logMenuItemEvent("MyContributions");
    }

    @Override
    public void logPermissionAsked() {
        analyticsEventSender.send("goNavigateFavoritePageClicked", null, null);
    }

    @Override
    public void logBannerClose() {
        logMenuItemEvent("Share");
    }

    @Override
    public void logBannerIndex(int index) {
        Bundle bundle = new Bundle();
        // The index is stored as its decimal string, so 4 becomes "4".
        bundle.putString("value", Integer.toString(index));
        analyticsEventSender.send("onLiveLocationCreateLinkClicked", bundle, bundle);
    }

    @Override
    public void logLegacyClose() {
        analyticsEventSender.send("onAddSuggestedPlaceToCustomFavorite", null, null);
    }

    @Override
    public void logSourceBack(AdImageBannerItem bundle) {
        Bundle bundle1 = new Bundle();
        // The AdImageBannerItem must be non-null; only its source string is logged.
        bundle1.putString(FirebaseAnalytics.Param.SOURCE, bundle.getSource());
        analyticsEventSender.send("AddWorkShortcutClicked", bundle1, bundle1);
    }


    @Override
    public void logAddTap() {
        analyticsEventSender.send("contributionsImageClicked", null, null);
    }


    @Override
    public void logRemoveTap() {
        analyticsEventSender.send("toolbarOriginFieldClicked", null, null);
    }


    @Override
    public void logVisibilityFlag(boolean poiId) {
    }

    @Override
    public void logQuadTap(String poiId, String title, String sourceSession, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("poiId", poiId);
        bundle.putString("title", title);
        bundle.putString("actionType", sourceSession);
        bundle.putString("actionData", source);
        // Only the second position carries the four strings; the first is null.
        analyticsEventSender.send("onDynamicBottomOptionClicked", null, bundle);

    }


    @Override
    public void logChipTap() {
        analyticsEventSender.send("deleteImageClicked", null, null);
    }


    @Override
    public void logChipClose() {
        // Sent through sendClickEvent, giving "ClickOnLayers" with no parameters.
        sendClickEvent("Layers");
    }


    @Override
    public void logChipSelect(String a) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, a);
        analyticsEventSender.send("CyvaNoClicked", bundle, bundle);
    }


    @Override
    public void logNavStart() {
        Bundle bundle = new Bundle();
        // An empty non-null bundle fills both positions.
        analyticsEventSender.send("onClickLocationWaitTimeoutChooseOrigin", bundle, bundle);
    }


    @Override
    public void logNavStop() {
        analyticsEventSender.send("CyvaNoRateClicked", null, null);
    }


    @Override
    public void logPairChange(String destination, String vendor) {
        Bundle bundle = new Bundle();
        bundle.putString("source", destination);
        bundle.putString("destination", vendor);
        // destination goes under "source" and vendor under "destination".
        analyticsEventSender.send("ChangeSelectedVoice", bundle, bundle);
    }


    @Override
    public void logAddressTap(String poiId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        // One ITEM_ID key shared by both positions.
        analyticsEventSender.send("onReportGeneralProfileClicked", bundle, bundle);
    }

    @Override
    public void logAddressClear() {
        analyticsEventSender.send("BottomNavigationBusinessDashboardTabClicked", null, null);
    }

    @Override
    public void logPoiClose() {
        analyticsEventSender.send("updateAppPopupClickedDismissButton", null, null);
    }

    @Override
    public void logPoiSelect(String method) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, method);
        // The method string is logged as CONTENT_TYPE.
        analyticsEventSender.send("OpenLatLngDeepLink", bundle, bundle);
    }

    @Override
    public void logPoiPair(String advertisementId, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString("advertisementId", advertisementId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        analyticsEventSender.send("clickOnJalnoMexBannerClose", bundle, bundle);
    }

    @Override
    public void logFeedback() {
        analyticsEventSender.send("onClickImageGallery", null, null);
    }

    @Override
    public void logFeedbackSend() {
        analyticsEventSender.send("HistoryShowAll", null, null);

    }

    @Override
    public void logFeedbackType(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        Bundle bundle2 = new Bundle();
        bundle2.putString("id", id);
        // Mirrors logMarkerTap: ITEM_ID in the first bundle and "id" in the second, under a
        // different event name.
        analyticsEventSender.send("EvriTraNext", bundle, bundle2);
    }

    @Override
    public void logFeedbackPair(String id, String a) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, a);
        analyticsEventSender.send("onExploreFeedNavigateClicked", bundle, bundle);
    }

    @Override
    public void logFeedbackCancel() {
        // Sent through sendClickEvent, giving "ClickOnResendCode".
        sendClickEvent("ResendCode");
    }

    @Override
    public void logFeedbackTarget(String feature, String variant) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, feature);
        bundle.putString("content", variant);
        analyticsEventSender.send("onTasterMediaOpened", bundle, bundle);
    }

    @Override
    public void logFeedbackShown() {
        // Expands to the event "ClickOnMenuItemSettings".
        logMenuItemEvent("Settings");
    }

    @Override
    public void logFeedbackHidden() {
        logMenuItemEvent("ReportBug");
    }

    @Override
    public void logTypedFlag(CommuneSource source, boolean show) {
        Bundle bundle = new Bundle();
        // source must be non-null because getSource is called on it.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, source.getSource());
        // true picks CONTENT_TYPE "keyboard" and false picks "ui".
        String contentType = show ? "keyboard" : "ui";
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        analyticsEventSender.send("onCommuneSendMessageClicked", bundle, bundle);
    }

    @Override
    public void logEtaTap() {
        analyticsEventSender.send("contributeTabAddMissingClicked", null, null);
    }

    @Override
    public void logSpeedSample(int legIndex, float remainingLegDistance, double startDistanceAlongGeometry,
                               double endDistanceAlongGeometry, long routeDuration) {
        // Reuses createRouteBundle, so the bundle is already decorated; it goes only in the second
        // position and the first is null.
        Bundle bundle = createRouteBundle(legIndex, remainingLegDistance, startDistanceAlongGeometry,
                endDistanceAlongGeometry, routeDuration);
        analyticsEventSender.send("FetchTrafficStory", null, bundle);

    }


    @Override
    public void logEtaShown() {
        // Sent through sendClickEvent, giving "ClickOnNegativeFeedback".
        sendClickEvent("NegativeFeedback");
    }

    @Override
    public void logHistoryTap(String sourceId) {
        Bundle bundle = new Bundle();
        // The source id is logged as ITEM_ID.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, sourceId);
        analyticsEventSender.send("openAddReviewFromDeepLink", bundle, bundle);
    }

    @Override
    public void logHistoryClear() {
        analyticsEventSender.send("onExploreFeedBottomSheetCollapsed", null, null);
    }

    @Override
    public void logPlanStart() {
        analyticsEventSender.send("selectedGeometryNavigateClicked", null, null);
    }

    @Override
    public void logPlanSelect(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        analyticsEventSender.send("onCommuneMessagePageOpenWithDeepLink", bundle, bundle);
    }

    @Override
    public void logPlanType(String a) {
        Bundle bundle = new Bundle();
        // The argument is logged as ITEM_NAME, not ITEM_ID.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, a);
        analyticsEventSender.send("StartDownloadOffline", bundle, bundle);
    }

    @Override
    public void logPlanShown() {
        analyticsEventSender.send("onLiveLocationCancelLinkClickedFromNotification", null, null);
    }

    @Override
    public void logPlanTap(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        analyticsEventSender.send("CommentAdded", bundle, bundle);
    }

    @Override
    public void logPlanClose() {
        analyticsEventSender.send("onImageCopyRightClicked", null, null);
    }

    @Override
    public void logPlanCancel() {
        analyticsEventSender.send("onAddMissingSuccess", null, null);
    }

    @Override
    public void logPlanDetail(String id) {
        Bundle bundle = new Bundle();
        // A single ITEM_ID key shared by both positions.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        analyticsEventSender.send("SharePoiUrl", bundle, bundle);
    }

    @Override
    public void logPlanFull(String destinationSessionId, Integer durationDiffPercent, Double durationDiffInSeconds, Double currentFirstStepRemaining, Double newFirstStepRemaining, Integer firstVoiceAssistantId) {
        Bundle bundle = new Bundle();
        bundle.putString("destinationSessionId", destinationSessionId);
        // durationDiffPercent and the three Double arguments are unboxed by putInt and putDouble,
        // so each must be non-null or the call throws before sending.
        bundle.putInt("durationDiffPercent", durationDiffPercent);
        bundle.putDouble("durationDiffInSeconds", durationDiffInSeconds);
        bundle.putDouble("currentFirstStepRemaining", currentFirstStepRemaining);
        bundle.putDouble("newFirstStepRemaining", newFirstStepRemaining);
        // Only the voice assistant id has a fallback: null is logged as -1, while 7 is logged as
        // 7.
        bundle.putInt("voiceAssistantId", firstVoiceAssistantId != null ? firstVoiceAssistantId : -1);
        analyticsEventSender.send("onRejectAutomaticallyFasterRoute", null, bundle);
    }


    @Override
    public void logDetailOpen2() {
        // Expands to the event "ClickOnMenuItemBusinessDashboard".
        logMenuItemEvent("BusinessDashboard");
    }

    @Override
    public void logSubmitQuestionOpen() {
        analyticsEventSender.send("onPoiSubmitQuestionOpened", null, null);
    }

    @Override
    public void logAirPollutionFlag(boolean enabled) {
        Bundle bundle = new Bundle();
        // The boolean goes under "enabled" in one bundle used for both positions.
        bundle.putBoolean("enabled", enabled);
        analyticsEventSender.send("MapShowAirPollutionSettingsChanged", bundle, bundle);
    }

    @Override
    public void logDynamiteAction(DynamiteActionEntity action, Boolean success, String source, String sourceSession, String contentType) {
        Bundle bundle = new Bundle();
        Bundle bundle1 = new Bundle();
        // action must be non-null; its runtime simple class name, not a field, becomes ITEM_NAME
        // in both bundles.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, action.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SOURCE, source);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        bundle.putString("sourceSession", sourceSession);

        bundle1.putString(FirebaseAnalytics.Param.ITEM_NAME, action.getClass().getSimpleName());
        bundle1.putString(FirebaseAnalytics.Param.SOURCE, source);
        // Only the first bundle gets the full action.toString() under "content"; the second gets
        // type-specific fields instead.
        bundle1.putString("content", action.toString());
        bundle1.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        // success is a boxed Boolean, unboxed here and again below, so a null value throws before
        // anything is sent; true becomes 1 and false 0.
        bundle1.putInt(FirebaseAnalytics.Param.SUCCESS, success ? 1 : 0);


        bundle.putInt(FirebaseAnalytics.Param.SUCCESS, success ? 1 : 0);
        // The instanceof chain stops at the first matching type; an action of none of these types
        // leaves the second bundle with only the common keys.
        if (action instanceof DynamiteNavigationActionEntity) {
            DynamiteNavigationActionEntity dynamiteNavigationAction = (DynamiteNavigationActionEntity) action;
            // getPoint must return non-null, since both coordinates are read from it without a
            // check.
            bundle.putDouble("lat", dynamiteNavigationAction.getPoint().latitude());
            bundle.putDouble("lng", dynamiteNavigationAction.getPoint().longitude());
        } else if (action instanceof DynamiteDeepLinkActionEntity) {
            DynamiteDeepLinkActionEntity dynamiteDeepLinkAction = (DynamiteDeepLinkActionEntity) action;
            bundle.putString("url", dynamiteDeepLinkAction.getUrl());
        } else if (action instanceof DynamiteOpenUrlActionEntity) {
            DynamiteOpenUrlActionEntity dynamiteOpenUrlAction = (DynamiteOpenUrlActionEntity) action;
            bundle.putString("url", dynamiteOpenUrlAction.getUrl());
        } else if (action instanceof DynamiteShareActionEntity) {
            DynamiteShareActionEntity dynamiteShareActionEntity = (DynamiteShareActionEntity) action;
            bundle.putString("title", dynamiteShareActionEntity.getTitle());
            bundle.putString("content_to_share", dynamiteShareActionEntity.getContentToShare());
        } else if (action instanceof DynamiteCallActionEntity) {
            DynamiteCallActionEntity dynamiteCallActionEntity = (DynamiteCallActionEntity) action;
            bundle.putString("phone_number", dynamiteCallActionEntity.getPhone());
            bundle.putString("token", dynamiteCallActionEntity.getToken());
        } else if (action instanceof DynamiteProductMenuActionEntity) {
            DynamiteProductMenuActionEntity dynamiteProductMenuAction = (DynamiteProductMenuActionEntity) action;
            bundle.putString("token", dynamiteProductMenuAction.getToken());
        } else if (action instanceof DynamiteOpenPageActionEntity) {
            DynamiteOpenPageActionEntity dynamiteOpenPageAction = (DynamiteOpenPageActionEntity) action;
            // The destination's runtime simple class name is logged, so getDestination must return
            // non-null.
            bundle.putString("page", dynamiteOpenPageAction.getDestination().getClass().getSimpleName());
        }

        // bundle1, with the toString content, is the first argument; the type-specific bundle is
        // the second.
        analyticsEventSender.send("onDynamiteActionPerformed", bundle1, bundle);

    }


    @Override
    public void logDynamiteShown() {
        analyticsEventSender.send("contributeTabShowProfileClicked", null, null);
    }

    @Override
    public void logDynamiteTap(String advertisementId) {
        Bundle bundle = new Bundle();
        // The advertisement id is logged as ITEM_ID.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, advertisementId);
        analyticsEventSender.send("onCommunePageOpen", bundle, bundle);
    }

    @Override
    public void logDynamiteClose() {
        analyticsEventSender.send("editProfileOpened", null, null);
    }

    @Override
    public void logDynamitePair(String advertisementId, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString("advertisementId", advertisementId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        analyticsEventSender.send("onJalnoMexBannerSeen", bundle, bundle);
    }

    @Override
    public void logCategoryPair(String advertisementId, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, advertisementId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        // advertisementId becomes ITEM_ID and name becomes ITEM_NAME.
        analyticsEventSender.send("PoiDetailsTabClicked", bundle, bundle);

    }

    @Override
    public void logCategoryIndex(int advertType) {
        Bundle bundle = new Bundle();
        // The int goes under "processId"; logEventIndex uses the same key under another event
        // name.
        bundle.putInt("processId", advertType);
        analyticsEventSender.send("Maximize", bundle, bundle);
    }

    @Override
    public void logCategoryLocation(boolean state, LatLngEntity location) {
        Bundle bundle = new Bundle();
        // Same shape as logLocationToggle: optional lat and lng, then the flag as a "true"/"false"
        // string.
        if (location != null) {
            bundle.putDouble("lat", location.getLatitude());
            bundle.putDouble("lng", location.getLongitude());
        }
        bundle.putString("has_location_permission_and_service", Boolean.toString(state));
        analyticsEventSender.send("clickOnMenuItemLiveLocation", bundle, bundle);

    }

    @Override
    public void logCategoryFlag(boolean length) {
    }

    @Override
    public void logCategoryClose(String requestType) {
        Bundle bundle = new Bundle();
        // The request type is logged under "mode".
        bundle.putString("mode", requestType);
        analyticsEventSender.send("MapDrivingBackgroundSettingsChanged", bundle, bundle);
    }

    @Override
    public void logCategoryShown() {
        analyticsEventSender.send("OnViewPortDeepLink", null, null);
    }

    @Override
    public void logCategoryPick(String requestType) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, requestType);
        analyticsEventSender.send("DownloadOfflineCompleted", bundle, bundle);

    }

    @Override
    public void logRouteClose() {
        analyticsEventSender.send("SearchThisAreaClicked", null, null);
    }

    @Override
    public void logMissingMenuItem() {
        // Expands to the event "ClickOnMenuItemMissing".
        logMenuItemEvent("Missing");
    }

    @Override
    public void logRoutePair(String advertisementId, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, advertisementId);
        // itemId is logged as CONTENT_TYPE, not ITEM_ID.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, itemId);
        analyticsEventSender.send("onGeneralProfilePoiClicked", bundle, bundle);
    }

    @Override
    public void logRouteShown() {
        analyticsEventSender.send("OpenScreenRestrictionSettingsDialog", null, null);

    }


    @Override
    public void logRouteTap(String errorMessage) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, errorMessage);
        Bundle bundle2 = new Bundle(bundle);
        // The copy is decorated, so the first argument holds only the ITEM_ID value.
        firebaseAnalyticsBundleDecorator.onRestoreState(bundle2);
        analyticsEventSender.send("ClickedLanraToNotFound", bundle, bundle2);
    }


    @Override
    public void logRouteSwap() {
        Bundle bundle = new Bundle();
        // An empty non-null bundle fills both positions.
        analyticsEventSender.send("onClickNoRouteFoundRetry", bundle, bundle);
    }


    @Override
    public void logRouteStep(String poiId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        analyticsEventSender.send("onPoiDeeplinkOpened", bundle, bundle);

    }

    @Override
    public void logRouteEnd() {
        analyticsEventSender.send("ContributeTutorialOpened", null, null);
    }


    @Override
    public void logStatusPair(String id, String a) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        // The first bundle uses library keys ITEM_ID and CONTENT; the second repeats the same two
        // values under "id" and "uri".
        bundle.putString(FirebaseAnalytics.Param.CONTENT, a);
        Bundle bundle2 = new Bundle();
        bundle2.putString("id", id);
        bundle2.putString("uri", a);
        analyticsEventSender.send("EvriTraNotificationClicked", bundle, bundle2);
    }


    @Override
    public void logStatusTap(String errorMessage) {
        Bundle bundle = new Bundle();
        // The error message is stored under "integrityState".
        bundle.putString("integrityState", errorMessage);
        analyticsEventSender.send("onGetLocationEngine", bundle, bundle);
    }


    @Override
    public void logStatusChange(String a) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, a);
        analyticsEventSender.send("onExplorePoiListImageClicked", bundle, bundle);
    }

    @Override
    public void logStatusDetail(String referrerHost, String dataHost) {
        Bundle bundle = new Bundle();
        // Either host may be null and is then omitted, so with both null an empty bundle is sent
        // in both positions.
        if (referrerHost != null) {
            bundle.putString("referrerHost", referrerHost);
        }
        if (dataHost != null) {
            bundle.putString("dataHost", dataHost);
        }
        analyticsEventSender.send("baladStartFromURI", bundle, bundle);
    }


    @Override
    public void logReportBanner(ReportBannerEntity bannerData) {
        Bundle bundle = new Bundle();
        // bannerData must be non-null; slug and button count are read from it directly.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, bannerData.getSlug());
        bundle.putString(FirebaseAnalytics.Param.INDEX, String.valueOf(bannerData.getButtons().size()));
        Bundle bundle2 = new Bundle(bundle);
        // Only the decorated copy goes second; the first keeps just slug and button count.
        firebaseAnalyticsBundleDecorator.onRestoreState(bundle2);
        analyticsEventSender.send("QuestionnaireBannerShow", bundle, bundle2);
    }

    @Override
    public void logStoryShown() {
        analyticsEventSender.send("selectedPointShareClicked", null, null);
    }


    @Override
    public void logStoryTap(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        analyticsEventSender.send("OnPoiMenuDeepLink", bundle, bundle);
    }


    @Override
    public void logStoryQuad(String advertisementId, String itemId, String itemName, String contentType) {
        Bundle bundle = new Bundle();
        // The four strings map to ITEM_ID, ITEM_NAME, ITEM_VARIANT and CONTENT in that order.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, advertisementId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, itemName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT, contentType);
        analyticsEventSender.send("onPoiPostsPreviewItemClicked", bundle, bundle);
    }

    @Override
    public void logTutorialStart() {
        analyticsEventSender.send("CyvaNoReviewClicked", null, null);
    }

    @Override
    public void logStoryClosed(String storyId, CloseViewCauseEntity cause,
                               Boolean isLandscape, NavigationStoryClosedAnalyticEntity info) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, storyId);
        // cause must be non-null; its getValue int goes under GROUP_ID in the first bundle and
        // under "Cause" in the second.
        bundle.putInt(FirebaseAnalytics.Param.GROUP_ID, cause.getValue());

        Bundle bundle2 = new Bundle();
        bundle2.putString("id", storyId);
        bundle2.putInt("Cause", cause.getValue());
        // isLandscape is a boxed Boolean unboxed only inside the null check, so null simply leaves
        // the key out.
        if (isLandscape != null) {
            bundle2.putBoolean("isLandscape", isLandscape);
        }

        // When info is null none of its fourteen size, position, touch and density keys are added.
        if (info != null) {
            bundle2.putInt("screenWidth", info.getScreenWidth());
            bundle2.putInt("screenHeight", info.getScreenHeight());
            bundle2.putInt("storyWidth", info.getStoryWidth());
            bundle2.putInt("storyHeight", info.getStoryHeight());
            bundle2.putInt("storyLocationOnScreenX", info.getStoryLocationOnScreenX());
            bundle2.putInt("storyLocationOnScreenY", info.getStoryLocationOnScreenY());
            bundle2.putInt("closeButtonWidth", info.getCloseButtonWidth());
            bundle2.putInt("closeButtonHeight", info.getCloseButtonHeight());
            bundle2.putInt("closeButtonLocationOnScreenX", info.getCloseButtonLocationOnScreenX());
            bundle2.putInt("closeButtonLocationOnScreenY", info.getCloseButtonLocationOnScreenY());
            bundle2.putFloat("touchOnScreenX", info.getTouchOnScreenX());
            bundle2.putFloat("touchOnScreenY", info.getTouchOnScreenY());
            bundle2.putFloat("screenDensity", info.getScreenDensity());
            bundle2.putFloat("screenDensityDpi", info.getScreenDensityDpi());
        }
        // The short bundle carries only id and cause; all geometry stays in the second position.
        analyticsEventSender.send("EvriTraClose", bundle, bundle2);
    }


    @Override
    public void logTutorialNext() {
        analyticsEventSender.send("clickOnTaxiTab", null, null);
    }

    @Override
    public void logTutorialQuad(String itemName, String itemId, String content, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        // content is stored under VALUE as a string.
        bundle.putString(FirebaseAnalytics.Param.VALUE, content);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, contentType);
        analyticsEventSender.send("onExploreFeedPostTextClick", bundle, bundle);
    }

    @Override
    public void logTutorialSkip() {
        Bundle bundle = new Bundle();
        // An empty non-null bundle fills both positions.
        analyticsEventSender.send("ExitBaladPTObriNix", bundle, bundle);
    }


    @Override
    public void logTutorialDetail(String advertisementId, String itemId, String itemVarient, String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString("advertisementId", advertisementId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, itemVarient);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        // Same four keys as logSearchDetails and logDetailQuad, under another event name.
        analyticsEventSender.send("clickOnJalnoMexButtonBannerBadge", bundle, bundle);

    }

    @Override
    public void logTutorialTap(String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        analyticsEventSender.send("onExplorePoiListNavigateClicked", bundle, bundle);
    }

    @Override
    public void logTutorialEnd() {
        Bundle bundle = new Bundle();
        // The fresh bundle is decorated before sending, so the second argument carries only what
        // onRestoreState puts in; the first is null.
        firebaseAnalyticsBundleDecorator.onRestoreState(bundle);
        analyticsEventSender.send("onShowGpsReconnectingMessage", null, bundle);
    }

    @Override
    public void logTutorialShown() {
    }

    @Override
    public void logUpdatePair(String id, String a) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        // A null second argument becomes "none", so SOURCE is always present.
        String contentType = a != null ? a : "none";
        bundle.putString(FirebaseAnalytics.Param.SOURCE, contentType);
        analyticsEventSender.send("PoiShowMenuClicked", bundle, bundle);

    }

    @Override
    public void logUpdateTap() {
        analyticsEventSender.send("saveEditProfileClicked", null, null);
    }

    @Override
    public void logUpdateFull(String storyId, String storyTitle, String storySubtitle,
                              String storyImageUrl, String storyUrl, long showTime) {
        Bundle bundle = new Bundle();
        // The first bundle gets only the story id; title, subtitle, links and delay go in the
        // second.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, storyId);

        Bundle bundle2 = new Bundle();
        bundle2.putString("id", storyId);
        bundle2.putString("title", storyTitle);
        bundle2.putString("subtitle", storySubtitle);
        bundle2.putString("description", storyImageUrl);
        bundle2.putString("uri", storyUrl);
        // showTime is stored as a long under "delay".
        bundle2.putLong("delay", showTime);
        analyticsEventSender.send("EvriTraNotificationShow", bundle, bundle2);
    }

    @Override
    public void logLegacyUpdate() {
        analyticsEventSender.send("onSuggestMeFavoritePlaceLaterClicked", null, null);
    }

    @Override
    public void logUpdateType(String method) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, method);
        analyticsEventSender.send("onExploreFeedLoadMore", bundle, bundle);
    }


    @Override
    public void logUpdateTiming(long second, int tile, long time) {
        Bundle bundle = new Bundle();
        // second, tile and time map to VALUE, SCORE and "medium".
        bundle.putLong(FirebaseAnalytics.Param.VALUE, second);
        bundle.putInt(FirebaseAnalytics.Param.SCORE, tile);
        bundle.putLong("medium", time);
        analyticsEventSender.send("previewRouteRenderingDuration", bundle, bundle);

    }

    @Override
    public void logUpdateShown() {
        analyticsEventSender.send("onGeneralProfileLogoutClicked", null, null);
    }

    @Override
    public void logLegacyUpdateTap() {
        analyticsEventSender.send("onCloseSuggestDestinationDialog", null, null);
    }


    @Override
    public void logVoiceStart() {
        analyticsEventSender.send("OnNotificationDeepLink", null, null);
    }

    @Override
    public void logVoicePair(String content, String id) {
        // Delegates with a null groupId, so the GROUP_ID key is omitted and the dispatch in
        // logMenuTriple still happens.
        logMenuTriple(content, id, null);
    }

    @Override
    public void logVoiceIndexed(String id, int downloadPercentage, int installPercentage) {
        Bundle bundle = new Bundle();
        String state;
        // Download below 100 always wins; once it reaches 100 the install value picks the stage,
        // e.g. download 100 with install 3 gives "EXTRACTING", install 50 gives the preview-style
        // stage, install 85 the day style and install 95 the night style.
        if (downloadPercentage < 100) {
            state = "DOWNLOADING";
        } else if (installPercentage <= 5) {
            state = "EXTRACTING";
        } else if (installPercentage <= 80) {
            state = "INSTALLING PREVIEW STYLE";
        } else if (installPercentage <= 90) {
            state = "INSTALLING NAVIGATION_DAY STYLE";
        } else {
            state = "INSTALLING NAVIGATION_NIGHT STYLE";
        }
        // The id is logged as ITEM_NAME next to the computed stage.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, id);
        bundle.putString("stage", state);

        // bundle2 copies id and stage, then adds both raw percentages, so only the second position
        // carries the numbers.
        Bundle bundle2 = new Bundle(bundle);
        bundle2.putInt("DownloadPercentage", downloadPercentage);
        bundle2.putInt("InstallPercentage", installPercentage);
        analyticsEventSender.send("CancelDownload", bundle, bundle2);
    }

    @Override
    public void logVoiceStop() {
        analyticsEventSender.send("CloseSearch", null, null);
    }

    @Override
    public void logVoiceTiming(long activeTime, int routeCompletionPercentage, long direct,
                               long totalDistanceTraveled, boolean changeDestination, int alertCount) {
        Bundle bundle = new Bundle();
        // activeTime appears both here and under VALUE in the short bundle.
        bundle.putLong("ScreenTimeInSec", activeTime);
        bundle.putLong("RouteTotalDistance", direct);
        bundle.putLong("TotalDistanceTraveled", totalDistanceTraveled);
        bundle.putInt("RouteTravelledPercentage", routeCompletionPercentage);
        bundle.putInt("TotalAlerts", alertCount);
        bundle.putBoolean("IsRouteChanged", changeDestination);


        Bundle bundle2 = new Bundle();
        bundle2.putLong(FirebaseAnalytics.Param.VALUE, activeTime);
        // The decorator is applied to the detailed bundle, which is sent second; the first holds
        // only activeTime under VALUE.
        firebaseAnalyticsBundleDecorator.onRestoreState(bundle);
        analyticsEventSender.send("NavigationScreenTime", bundle2, bundle);

    }

    @Override
    public void logVoiceShown() {
        analyticsEventSender.send("CyvaNoQuestionAnswered", null, null);
    }


    @Override
    public void logVoiceHidden() {
        analyticsEventSender.send("profileBackPressed", null, null);
    }


    @Override
    public void logWarning() {
        analyticsEventSender.send("onClosePoiPhoneFeedback", null, null);
    }


    @Override
    public void logWarningTap() {
        // Expands to the event "ClickOnMenuItemTermsAndConditionDrawer".
        logMenuItemEvent("TermsAndConditionDrawer");
    }


    @Override
    public void logWarningShown() {
        analyticsEventSender.send("onLiveLocationLinkExpired", null, null);
    }


    @Override
    public void logWarningQuad(String itemId, String itemName, String itemVarient, String source) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, itemVarient);
        params.putString(FirebaseAnalytics.Param.SOURCE, source);
        // One bundle named params fills both positions.
        analyticsEventSender.send("onExploreFeedAdBadgeClick", params, params);
    }


    @Override
    public void logWarningFlag(boolean poiId) {
    }

    @Override
    public void logWarningPair(String a, String poiId, Boolean warning) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, a);
        bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, poiId);
        // warning is a boxed Boolean unboxed by putBoolean, so a null value throws before sending.
        bundle.putBoolean("content", warning);
        analyticsEventSender.send("onFeatureFilterClicked", bundle, bundle);
    }

    @Override
    public void logWarningClose(String id) {
        Bundle bundle = new Bundle();
        // The id goes under GROUP_ID rather than ITEM_ID.
        bundle.putString(FirebaseAnalytics.Param.GROUP_ID, id);
        analyticsEventSender.send("onPublicPlaceCategoryPageOpen", bundle, bundle);
    }

    @Override
    public void logWarningToggle(String content, boolean method) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        // The boolean is stored under VALUE with putBoolean.
        bundle.putBoolean(FirebaseAnalytics.Param.VALUE, method);
        analyticsEventSender.send("trafficRestrictionSettingsChanged", bundle, bundle);

    }

    @Override
    public void logAlertTriple(String id, String poiId, String requestId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.GROUP_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        // requestId is stored under "location_id" and, unlike logNoticeTripleAlt, is added even
        // when null.
        bundle.putString("location_id", requestId);
        analyticsEventSender.send("onPublicPlaceCategoryInnerItemCallClick", bundle, bundle);

    }

    @Override
    public void logLocationLabel(LatLngEntity latLng, String text) {
        Bundle bundle = new Bundle();
        // latLng must be non-null; both coordinates are read unconditionally.
        bundle.putDouble("lat", latLng.getLatitude());
        bundle.putDouble("lng", latLng.getLongitude());
        bundle.putString("source_page", text);
        analyticsEventSender.send("OnSearchLatLngItemClick", bundle, bundle);

    }


    @Override
    public void logLabelPair(String poiId, String template) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, poiId);
        bundle.putString(FirebaseAnalytics.Param.GROUP_ID, template);
        analyticsEventSender.send("onExploreViewAllPoisClick", bundle, bundle);
    }

    @Override
    public void logLabelSource(String search, AdImageBannerItem location) {
        Bundle bundle = new Bundle();
        bundle.putString("name", search);
        // The AdImageBannerItem must be non-null since getSource is called on it.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, location.getSource());
        analyticsEventSender.send("SelectedPoi", bundle, bundle);
    }

    @Override
    public void logLabelCleared() {
        analyticsEventSender.send("ProfileContributeUploadImageClicked", null, null);
    }


    @Override
    public void logLocationLabelShown(LatLngEntity latLng, String text) {
        Bundle bundle = new Bundle();
        // Same keys as logLocationLabel but a different event name; latLng must be non-null.
        bundle.putDouble("lat", latLng.getLatitude());
        bundle.putDouble("lng", latLng.getLongitude());
        bundle.putString("source_page", text);
        analyticsEventSender.send("OnSearchLatLngQuery", bundle, bundle);
    }


    @Override
    public void logLabelTap(String poiId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        analyticsEventSender.send("onPoiChartPageChanged", bundle, bundle);
    }

    @Override
    public void logLabelHidden() {
        analyticsEventSender.send("clickOnWalkOverview", null, null);
    }

    @Override
    public void logShareOpen() {
        analyticsEventSender.send("updateAppPopupClickedForceUpdateButton", null, null);
    }

    @Override
    public void logShareIndex(int indexId) {
        Bundle bundle = new Bundle();
        // The int is converted to its decimal string for ITEM_ID.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(indexId));
        analyticsEventSender.send("lastSeenBundlePosition", bundle, bundle);
    }


    @Override
    public void logBannerCloseCause(ReportBannerEntity bannerData, CloseViewCauseEntity whoTriggeredClose, boolean canceled) {
        Bundle bundle = new Bundle();
        // bannerData must be non-null; slug and button count are read without checks.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, bannerData.getSlug());
        bundle.putString(FirebaseAnalytics.Param.INDEX, String.valueOf(bannerData.getButtons().size()));
        int value;
        // Switching on a null enum throws, so whoTriggeredClose must be non-null; USER maps to 5,
        // PRIORITY to 6, AUTOMATICALLY to 4 and any other constant to -1.
        switch (whoTriggeredClose) {
            case USER:
                value = 5;
                break;
            case PRIORITY:
                value = 6;
                break;
            case AUTOMATICALLY:
                value = 4;
                break;
            default:
                value = -1;
                break;
        }
        // These values 4 to 6 (or -1) do not overlap the 1 to 3 that logHomeBanner sends under the
        // same event name, so the two close paths stay distinguishable by VALUE.
        bundle.putInt(FirebaseAnalytics.Param.VALUE, value);
        Bundle bundle2 = new Bundle(bundle);
        // The flag is added only to the copy, after VALUE was put in the original, so both bundles
        // carry VALUE but only the second carries "ShowedByUserClick".
        bundle2.putBoolean("ShowedByUserClick", canceled);
        firebaseAnalyticsBundleDecorator.onRestoreState(bundle2);
        analyticsEventSender.send("QuestionaryClose", bundle, bundle2);
    }


    @Override
    public void logShareIndexed(String carUUId, int currentSpeed, int maxSpeed) {
        // A speed equal to the limit counts as normal.
        boolean isSpeedNormal = currentSpeed <= maxSpeed;

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, carUUId);
        // At 72 against a limit of 60 VALUE is 12 and the group "Exceeded"; at 60 against 60 VALUE
        // is 0 and the group "Normal".
        bundle.putInt(FirebaseAnalytics.Param.VALUE, isSpeedNormal ? 0 : currentSpeed - maxSpeed);
        bundle.putString(FirebaseAnalytics.Param.GROUP_ID, isSpeedNormal ? "Normal" : "Exceeded");
        Bundle bundle2 = new Bundle();
        bundle2.putString("AlertId", carUUId);
        bundle2.putInt("CurrentSpeed", currentSpeed);
        bundle2.putInt("MaxSpeed", maxSpeed);
        bundle2.putBoolean("IsSpeedNormal", isSpeedNormal);
        // bundle2 is built separately, not copied, so it uses its own key names and is the only
        // one decorated.
        firebaseAnalyticsBundleDecorator.onRestoreState(bundle2);
        analyticsEventSender.send("Speedcamerapassed", bundle, bundle2);

    }

    @Override
    public void logLegacyShare() {
        analyticsEventSender.send("onSearchOtherDestinationFromSuggestionDialog", null, null);
    }

    @Override
    public void logSharePair(String a, String poiId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, a);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        analyticsEventSender.send("onReviewDislikeClicked", bundle, bundle);

    }

    @Override
    public void logShareTap(String latLng) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, latLng);
        analyticsEventSender.send("PlayPreviewVoice", bundle, bundle);
    }

    @Override
    public void logShareHidden() {
        // Expands to the event "ClickOnMenuItemSnapshots".
        logMenuItemEvent("Snapshots");
    }


    @Override
    public void logZoomIn() {
        analyticsEventSender.send("BottomNavigationMapTabClicked", null, null);

    }


    @Override
    public void logZoomPair(String advertisementId, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString("advertisementId", advertisementId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        analyticsEventSender.send("onJalnoMexButtonBannerSeen", bundle, bundle);

    }

    @Override
    public void logZoomOut() {
        // Expands to the event "ClickOnMenuItemHeader".
        logMenuItemEvent("Header");
    }


    @Override
    public void logZoomIndexed(String id, int index) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        // The int goes under "index" next to ITEM_ID.
        bundle.putInt("index", index);
        analyticsEventSender.send("onExplorePoiListItemSeenInScrollIdle", bundle, bundle);
    }


    @Override
    public void logZoomHistory(NavigationHistoryEntity navigationHistory) {
        analyticsEventSender.send("clickOnNavigatePinedHistoryItem", null, null);
    }


    @Override
    public void logZoomReset() {
        Bundle bundle = new Bundle();
        analyticsEventSender.send("onClickLocationWaitTimeoutUseLastKnown", bundle, bundle);
    }


    @Override
    public void logZoomPoi(String poiId, LocationSource source, LatLngEntity poiLocation) {
        // Delegates with category "WorkAddress", giving event "ClickOnWorkAddress" and coordinate
        // keys "WorkAddressLatitude" and "WorkAddressLongitude" when a location is given.
        logAddressEvent(poiId, "WorkAddress", source, poiLocation);

    }

    @Override
    public void logAppLink(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        analyticsEventSender.send("PoiCostShowAllClicked", bundle, bundle);
    }

    @Override
    public void logAppAction(String dialog) {
        Bundle bundle = new Bundle();
        // The dialog argument is stored under "type".
        bundle.putString("type", dialog);
        analyticsEventSender.send("CyvaNoOpened", bundle, bundle);
    }

    @Override
    public void logAppShown() {
        analyticsEventSender.send("PoiReviewsPageOpened", null, null);
    }

    @Override
    public void logAppFull(String source, Boolean poi, Boolean poiStatus, String userName, String poiId, String userProfileId, String carUUId, String appVersion) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, source);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, userName);
        // bundle2 starts as a copy of source and userName, then adds the POI and GPS fields, so
        // the first argument keeps only those two keys.
        Bundle bundle2 = new Bundle(bundle);
        bundle2.putString("PoiName", poiId);
        bundle2.putString("PoiCategory", userProfileId);
        bundle2.putString(FirebaseAnalytics.Param.CONTENT_TYPE, carUUId);
        // poi and poiStatus are boxed Booleans unboxed by putBoolean, so neither may be null.
        bundle2.putBoolean("GpsPermission", poi);
        bundle2.putBoolean("GpsStatus", poiStatus);
        bundle2.putString("sourceSession", appVersion);
        analyticsEventSender.send("NavigatePoi", bundle, bundle2);
    }

    @Override
    public void logAppTap(String content) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, content);
        analyticsEventSender.send("OnContributesDeepLink", bundle, bundle);

    }

    @Override
    public void logAppPair(String poiId, String version) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, version);
        analyticsEventSender.send("onExploreFeedPostSeenInScroll", bundle, bundle);

    }

    @Override
    public void logAppClose() {
        analyticsEventSender.send("poiExpandedByTap", null, null);
    }


    @Override
    public void logAppSelect(String a) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, a);
        analyticsEventSender.send("onImageDislikeClicked", bundle, bundle);
    }


    @Override
    public void logAppEnd() {
        analyticsEventSender.send("onImageGalleryOpened", null, null);
    }

    @Override
    public void logBackTap() {
        analyticsEventSender.send("ClickPreview", null, null);
        // Two tokens are dispatched in this order, after the event has been sent.
        eventLogger.dispatch("cntwa");
        eventLogger.dispatch("sieed");
    }


    @Override
    public void logLegacyBack() {
        analyticsEventSender.send("onCloseSuggestQuickAccessDialog", null, null);
    }

    @Override
    public void logBackShown() {
        // Expands to the event "ClickOnMenuItemInstagram".
        logMenuItemEvent("Instagram");
    }


    @Override
    public void logBackFlag(boolean poiId) {
    }


    @Override
    public void logBackClose() {
        analyticsEventSender.send("ClickOnTurningOnGps", null, null);
    }

    @Override
    public void logBackCancel() {
        Bundle bundle = new Bundle();
        // An empty non-null bundle fills both positions.
        analyticsEventSender.send("oldLocationBubbleShown", bundle, bundle);
    }


    @Override
    public void logBackEnd() {
        analyticsEventSender.send("search", null, null);
    }


    @Override
    public void logCardTap(String a) {
        Bundle bundle = new Bundle();
        // The argument is logged as CONTENT_TYPE.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, a);
        analyticsEventSender.send("onSearchAlertActionClicked", bundle, bundle);
    }

    @Override
    public void logCardShown() {
        analyticsEventSender.send("BundlePoiItemsLoadMore", null, null);
    }

    @Override
    public void logCardClose() {
        analyticsEventSender.send("VoiceSearchClicked", null, null);
    }

    @Override
    public void logCardSelect(String source) {
        Bundle bundle = new Bundle();
        // The source string is logged under SOURCE.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, source);
        analyticsEventSender.send("onEditPoiSuccess", bundle, bundle);
    }


    @Override
    public void logLegacyCard() {
        analyticsEventSender.send("onRejectFavoritePlaceSuggestion", null, null);

    }

    @Override
    public void logCardEnd() {
        analyticsEventSender.send("OpenLoginEnterPhoneBottomSheet", null, null);
    }


    @Override
    public void logCardFull(String locationId, String locationName, String query, String itemId, String resultId, String returnResult) {
        Bundle bundle = new Bundle();
        // Six strings map to "id" and five library Param keys; none are defaulted when null.
        bundle.putString("id", locationId);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, locationName);
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, query);
        bundle.putString(FirebaseAnalytics.Param.CONTENT, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, resultId);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, returnResult);
        analyticsEventSender.send("clickOnSearchSubmitResult", bundle, bundle);

    }

    @Override
    public void logCardType(String line) {
        Bundle bundle = new Bundle();
        bundle.putString("uri", line);
        // The line argument is stored under "uri".
        analyticsEventSender.send("OnOpenBaladDeepLink", bundle, bundle);
    }


    @Override
    public void logDetailPair(String poiType, String coordinate) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, poiType);
        // The coordinate string is logged as ITEM_ID; logFeatureTap sends the same event name with
        // ITEM_NAME only.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, coordinate);
        analyticsEventSender.send("ClickOnTrend", bundle, bundle);
    }

    @Override
    public void logDetailShown() {
        analyticsEventSender.send("onCloseFiltersPage", null, null);
    }


    @Override
    public void logDetailHidden() {
        analyticsEventSender.send("contributionEditReviewClicked", null, null);
    }

    @Override
    public void logDetailTap(String a) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, a);
        analyticsEventSender.send("onExploreListingPageOpen", bundle, bundle);
    }


    @Override
    public void logDetailEnd() {
        analyticsEventSender.send("GotPTRouteFromServer", null, null);
    }

    @Override
    public void logDetailFlagPair(String advertisementId, String itemId, boolean itemName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, advertisementId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemId);
        // The boolean is stored under "go_active".
        bundle.putBoolean("go_active", itemName);
        analyticsEventSender.send("ToggleLayer", bundle, bundle);

    }


    @Override
    public void logDetailCancel() {
        analyticsEventSender.send("onDismissFiltersFromFilterPage", null, null);
    }

    @Override
    public void logEventStart() {
        analyticsEventSender.send("CommentPageOpened", null, null);
    }


    @Override
    public void logEventShown() {
        analyticsEventSender.send("contributionsOpened", null, null);
    }


    @Override
    public void logEventIndex(int processId) {
        Bundle bundle = new Bundle();
        // Same key as logCategoryIndex, under another event name.
        bundle.putInt("processId", processId);
        analyticsEventSender.send("Minimize", bundle, bundle);
    }


    @Override
    public void logEventEnd() {
        analyticsEventSender.send("CloseApp", null, null);
    }
    @Override
    public void logEventPair(String advertisementId, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, advertisementId);
        bundle.putString(FirebaseAnalytics.Param.CONTENT, itemId);
        Bundle bundle2 = new Bundle();
        bundle2.putString("id", advertisementId);
        bundle2.putString("uri", itemId);
        // Same two-bundle shape as logStatusPair: library keys first, "id" and "uri" second.
        analyticsEventSender.send("EvriTraNotificationDismissed", bundle, bundle2);
    }

    @Override
    public void logEventHidden() {
        analyticsEventSender.send("contributeTabMyContributesClicked", null, null);
    }


    @Override
    public void logEventTarget(String id, String text) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        Bundle bundle2 = new Bundle();
        bundle2.putString("id", id);
        bundle2.putString("title", text);
        // The first bundle carries only ITEM_ID; the second adds the text under "title".
        analyticsEventSender.send("EvriTraCloseClicked", bundle, bundle2);
    }

    @Override
    public void logFeaturePair(String id, String labelId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, id);
        // id goes under SOURCE and labelId under ITEM_ID.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, labelId);
        analyticsEventSender.send("clickOnProductMenu", bundle, bundle);
    }


    @Override
    public void logFeatureTap(String statusId) {
        Bundle bundle = new Bundle();
        // Shares its event name with logDetailPair but sends only ITEM_NAME.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, statusId);
        analyticsEventSender.send("ClickOnTrend", bundle, bundle);

    }


    @Override
    public void logFeatureShown() {
        analyticsEventSender.send("walkingNavigationStart", null, null);
    }


    @Override
    public void logFeatureEnd() {
        analyticsEventSender.send("removeProfileImageClicked", null, null);
    }


    @Override
    public void logFeatureTriple(String id, String itemCategory, String category) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory);
        // The category argument is logged as SOURCE and itemCategory as ITEM_CATEGORY.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, category);
        analyticsEventSender.send("onExploreFeedSubmitSuggestion", bundle, bundle);
    }

    @Override
    public void logFeatureTripleAlt(String poiId, String a, String provider) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        // The second argument goes under GROUP_ID and provider under SOURCE.
        bundle.putString(FirebaseAnalytics.Param.GROUP_ID, a);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, provider);
        analyticsEventSender.send("onExploreFeedPhoneClicked", bundle, bundle);
    }


    @Override
    public void logFeatureCancel() {
        analyticsEventSender.send("ProfileContributeItemClicked", null, null);
    }


    @Override
    public void logLocationSample(int legIndex, float remainingLegDistance, double startDistanceAlongGeometry,
                                  double endDistanceAlongGeometry, long routeDuration, long realRouteDuration) {
        // Shares logTrafficEvent with logWaitSample; only the event name differs.
        logTrafficEvent("HideTrafficStory", legIndex, remainingLegDistance, startDistanceAlongGeometry,
                endDistanceAlongGeometry, routeDuration, realRouteDuration);
    }

    @Override
    public void logGroupPair(String advertisementId, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, advertisementId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contentType);
        analyticsEventSender.send("onPoiPostsPreviewShowAllClicked", bundle, bundle);
    }


    @Override
    public void logGroupTap(String selectedIndex) {
        Bundle bundle = new Bundle();
        // The selected index string is stored under "positive_action".
        bundle.putString("positive_action", selectedIndex);
        analyticsEventSender.send("onShowLocationWaitTimeoutDialog", bundle, bundle);
    }


    @Override
    public void logGroupShown() {
        analyticsEventSender.send("contributionSeeOnMap", null, null);
    }


    @Override
    public void logGroupEnd() {
        analyticsEventSender.send("onYesNoQuestionAnswerSubmitted", null, null);
    }


    @Override
    public void logGroupHidden() {
        // Expands to the event "ClickOnMenuItemObvoTo".
        logMenuItemEvent("ObvoTo");
    }


    @Override
    public void logGroupTarget(String a, String content) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, a);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, content);
        analyticsEventSender.send("PhoneCallPoi", bundle, bundle);
        // Two tokens are dispatched in this order, after the event has been sent.
        eventLogger.dispatch("zgdeo");
        eventLogger.dispatch("nlrwu");
    }


    @Override
    public void logGroupChange(String advertisementId, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, advertisementId);
        // itemId is logged as SOURCE, not ITEM_ID.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, itemId);
        analyticsEventSender.send("onShowPoiPhoneFeedback", bundle, bundle);

    }

    @Override
    public void logHintTap(String a) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, a);
        analyticsEventSender.send("onPoiChartBarClicked", bundle, bundle);
    }

    @Override
    public void logHintQuad(String advertisementId, String itemId, String itemName, String itemType) {
        Bundle bundle = new Bundle();
        // Same four keys as logSearchDetails, with itemName as the variant and itemType as the
        // name.
        bundle.putString("advertisementId", advertisementId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, itemName);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemType);
        analyticsEventSender.send("clickOnJalnoMexButtonBanner", bundle, bundle);
    }

    @Override
    public void logHintTriple(String method, String metadata, String location) {
        Bundle bundle = new Bundle();
        // method goes under VALUE, metadata under ITEM_ID and location under ITEM_NAME.
        bundle.putString(FirebaseAnalytics.Param.VALUE, method);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, metadata);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, location);
        analyticsEventSender.send("reviewSourceTabClicked", bundle, bundle);

    }

    @Override
    public void logHintSource(AdImageBannerItem bundle) {
        Bundle bundle1 = new Bundle();
        // The AdImageBannerItem must be non-null since its source is read directly.
        bundle1.putString(FirebaseAnalytics.Param.SOURCE, bundle.getSource());
        analyticsEventSender.send("OpenBundleMoreCategories", bundle1, bundle1);

    }

    @Override
    public void logHintShown(String source) {
        // Writes a debug line with the source before the event is sent.
        Log.d(TAG, "sendClickBackEvent() called with: statePage = [" + source + "]");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, source);
        analyticsEventSender.send("BackPressed", bundle, bundle);
    }

    @Override
    public void logHintDetail(String selectedChoice, String question, String button) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, selectedChoice);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, question);
        // button is stored under "value" and question under SOURCE.
        bundle.putString("value", button);
        analyticsEventSender.send("onSelectChoicePoiPhoneFeedback", bundle, bundle);
    }


    @Override
    public void logHintClose(String poiId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        analyticsEventSender.send("onImageLikeClicked", bundle, bundle);
    }

    @Override
    public void logHintFull(String itemId, String itemName, String itemVarient, String itemType, String itemSource) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        // The five strings map to ITEM_ID, ITEM_VARIANT, CONTENT, ITEM_CATEGORY and SOURCE in that
        // order.
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, itemName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT, itemVarient);
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemType);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, itemSource);
        analyticsEventSender.send("PoiCatalogItemClicked", bundle, bundle);

    }


    @Override
    public void logDrawerClose() {
        analyticsEventSender.send("onGeneralProfileEditClicked", null, null);
    }


    @Override
    public void logDrawerTap() {
        analyticsEventSender.send("onDeleteRaldaTia", null, null);
    }


    @Override
    public void logDrawerFlag(boolean poiId) {
        Bundle bundle = new Bundle();
        // The boolean goes under "enabled" in one bundle used for both positions.
        bundle.putBoolean("enabled", poiId);
        analyticsEventSender.send("MapShowLiveTrafficSettingsChanged", bundle, bundle);

    }


    @Override
    public void logDrawerFull(String locationId, String category, String query, String itemId, String resultId, SelectSource returnResult) {
        Bundle bundle = new Bundle();
        bundle.putString("id", locationId);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, category);
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, query);
        bundle.putString(FirebaseAnalytics.Param.CONTENT, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, resultId);
        // returnResult must be non-null because getValue is called on it.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, returnResult.getValue());
        analyticsEventSender.send("select_content", bundle, bundle);
        // Two tokens are dispatched in this order, after the event has been sent.
        eventLogger.dispatch("ctuio");
        eventLogger.dispatch("wlfix");
    }


    @Override
    public void logDrawerToggle(String method, boolean type) {
        Bundle bundle = new Bundle();
        // The boolean goes under "checked" and the method string under "type"; logRatingFlag and
        // logViewIndex send the same event name with other types.
        bundle.putBoolean("checked", type);
        bundle.putString("type", method);
        analyticsEventSender.send("VoiceAssistant", bundle, bundle);
    }

    @Override
    public void logDrawerShown() {
        Bundle bundle = new Bundle();
        // The fresh bundle is decorated and sent only in the second position.
        firebaseAnalyticsBundleDecorator.onRestoreState(bundle);
        analyticsEventSender.send("onShowGpsConnectingMessage", null, bundle);
    }

    @Override
    public void logDrawerHidden() {
        analyticsEventSender.send("CloseRestrictionsDialog", null, null);
    }

    @Override
    public void logDrawerEnd() {
        analyticsEventSender.send("tapAndHoldOnMap", null, null);
    }

    @Override
    public void logMapEvent(String id, String title, String method, Map<String, Object> data) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);

        Bundle bundle2 = new Bundle();
        // The first bundle holds only ITEM_ID; the second holds the fixed keys plus every map
        // entry.
        bundle2.putString("id", id);
        bundle2.putString("title", method);
        bundle2.putString("type", title);
        // Entries are added after the fixed keys, so an entry named "id", "title" or "type"
        // replaces the fixed value; each value is stored via toString, so a null map or a null
        // value throws.
        for (Map.Entry<String, Object> dynamicEntry : data.entrySet()) {
            bundle2.putString(dynamicEntry.getKey(), dynamicEntry.getValue().toString());
        }

        analyticsEventSender.send("EvriTraActionClicked", bundle, bundle2);

    }


    @Override
    public void logMapTap(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        analyticsEventSender.send("onExplorePoiListPhoneClicked", bundle, bundle);
    }

    @Override
    public void logMapShown() {
        analyticsEventSender.send("CloseHamburgerMenu", null, null);
    }


    @Override
    public void logMapPair(String a, String content) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, a);
        // content is stored under the plain key "content".
        bundle.putString("content", content);
        analyticsEventSender.send("onTasterVideoSourceClicked", bundle, bundle);
    }


    @Override
    public void logMapHidden() {
        analyticsEventSender.send("contributionDeleteReviewClicked", null, null);

    }


    @Override
    public void logMapEnd() {
        analyticsEventSender.send("contributionSubmitReviewClicked", null, null);
    }


    @Override
    public void logMapCancel() {
        analyticsEventSender.send("onLiveLocationShareLinkClickedFromBottomSheet", null, null);
    }


    @Override
    public void logMapClose() {
        analyticsEventSender.send("contributeTabFixRoadClicked", null, null);
    }


    @Override
    public void logKeyTap(String id) {
        Bundle bundle = new Bundle();
        // The id argument is logged as SOURCE.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, id);
        analyticsEventSender.send("onProfileEditPoiClicked", bundle, bundle);
    }


    @Override
    public void logKeySource(PageMode bundle) {
        Bundle bundle1 = new Bundle();
        // The PageMode must be non-null since getSource is called on it.
        bundle1.putString(FirebaseAnalytics.Param.SOURCE, bundle.getSource());
        analyticsEventSender.send("onExploreRegionStatusClick", bundle1, bundle1);
    }


    @Override
    public void logKeyFlag(boolean data) {
    }

    @Override
    public void logLegacyKey() {
        analyticsEventSender.send("onAddSuggestedPlaceToHomeFavorite", null, null);
    }

    @Override
    public void logKeyShown() {
        analyticsEventSender.send("onLiveLocationCancelLinkClickedFromBottomSheet", null, null);
    }

    @Override
    public void logKeyEnd() {
        analyticsEventSender.send("openFavoritePage", null, null);
    }


    @Override
    public void logKeyFlags(Map<String, Boolean> flag) {
        Bundle bundle = new Bundle();
        // Each value is a boxed Boolean unboxed by putBoolean, so a null value throws; an empty
        // map sends an empty bundle.
        for (Map.Entry<String, Boolean> dynamicFlag : flag.entrySet()) {
            bundle.putBoolean(dynamicFlag.getKey(), dynamicFlag.getValue());
        }
        // The only call to sendWithSource in this class: it passes the fixed source "app" and the
        // flag bundle instead of two bundles.
        analyticsEventSender.sendWithSource("BaladIsInstalled", "app", bundle);
    }


    @Override
    public void logKeyCancel() {
        analyticsEventSender.send("toolbarDestinationFieldClicked", null, null);
    }

    @Override
    public void logKeySelect(String window) {
        // Delegates to logScreenOpen, so the event name is "OpenScreen" plus the window string
        // with no parameters.
        logScreenOpen(window);
    }


    @Override
    public void logKeyHidden() {
        analyticsEventSender.send("onCyvaNoUploadImageClicked", null, null);
    }

    @Override
    public void logLayerToggle() {
        analyticsEventSender.send("ShowDriving", null, null);
    }


    @Override
    public void logLayerTap(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        // One ITEM_ID key shared by both positions.
        analyticsEventSender.send("poiQuestionFlagged", bundle, bundle);
    }


    @Override
    public void logLayerShown() {
        analyticsEventSender.send("selectDestinationOnMapClicked", null, null);
    }

    @Override
    public void logLayerHidden() {
        analyticsEventSender.send("editProfileBackPressed", null, null);
    }


    @Override
    public void logLayerEnd() {
        analyticsEventSender.send("SubmitSearchQuery", null, null);
    }


    @Override
    public void logLayerSelect(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        // One ITEM_ID key shared by both positions.
        analyticsEventSender.send("PoiFacilitiesShowAllClicked", bundle, bundle);
    }


    @Override
    public void logLayerCancel() {
        analyticsEventSender.send("OnProfileDeepLink", null, null);
    }


    @Override
    public void logLayerType(String a) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, a);
        analyticsEventSender.send("onGeneralProfileShareClicked", bundle, bundle);
    }


    @Override
    public void logMenuTap(String poiId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        // The POI id is logged as ITEM_ID.
        analyticsEventSender.send("onOpenGallery", bundle, bundle);
    }


    @Override
    public void logMenuFull(String errorMessage, Long duration, boolean isConnected, boolean isFast, String connectionType) {
        Bundle bundle = new Bundle();
        bundle.putString("errorMessage", errorMessage);
        // duration is a boxed Long unboxed by putLong, so a null value throws before sending.
        bundle.putLong("duration", duration);
        bundle.putBoolean("isConnected", isConnected);
        bundle.putBoolean("isFastConnection", isFast);
        bundle.putString("networkType", connectionType);
        // Only the second position carries the network details; the first is null.
        analyticsEventSender.send("onExploreFeedNetworkError", null, bundle);
    }


    @Override
    public void logMenuSelect(String a) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, a);
        analyticsEventSender.send("onTasterDetailOpened", bundle, bundle);

    }

    @Override
    public void logMenuType(String id) {
        Bundle bundle = new Bundle();
        // The id argument is logged as SOURCE.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, id);
        analyticsEventSender.send("onExploreFeedBottomSheetClickOnHeader", bundle, bundle);
    }


    @Override
    public void logMenuShown() {
        analyticsEventSender.send("onReportRaldaTia", null, null);
    }

    @Override
    public void logMenuTriple(String id, String category, String groupId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, category);
        // groupId is optional; without it GROUP_ID is absent, which is the case logVoicePair
        // relies on.
        if (groupId != null) {
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, groupId);
        }

        analyticsEventSender.send("PoiPreview", bundle, bundle);
        // The token is dispatched after the event has been sent.
        eventLogger.dispatch("fjtvb");

    }


    @Override
    public void logMenuHidden() {
        analyticsEventSender.send("BottomNavigationContributeTabClicked", null, null);
    }


    @Override
    public void logMenuEnd() {
        // Expands to the event "ClickOnMenuItemNotification".
        logMenuItemEvent("Notification");
    }


    @Override
    public void logNoticeSource(AdImageBannerItem bundle) {
        Bundle bundle1 = new Bundle();
        // The AdImageBannerItem must be non-null since its source is read directly.
        bundle1.putString(FirebaseAnalytics.Param.SOURCE, bundle.getSource());
        analyticsEventSender.send("AddHomeShortcutClicked", bundle1, bundle1);
    }

    @Override
    public void logNoticeTap() {
        analyticsEventSender.send("OnlineTaxiTabExist", null, null);
    }

    @Override
    public void logNoticeTiming(long time, String method) {
        Bundle bundle = new Bundle();
        // time goes under VALUE as a long and method under SOURCE.
        bundle.putLong(FirebaseAnalytics.Param.VALUE, time);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, method);
        analyticsEventSender.send("onExploreFeedSubmittingAdapterTime", bundle, bundle);
    }


    @Override
    public void logNoticeTriple2(String category, String query, String resultId) {
        Bundle bundle = new Bundle();
        // query goes under CONTENT and category under SEARCH_TERM.
        bundle.putString(FirebaseAnalytics.Param.CONTENT, query);
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, category);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, resultId);
        analyticsEventSender.send("clickOnSecondStageSearchResult", bundle, bundle);
    }


    @Override
    public void logLegacyNotice() {
        analyticsEventSender.send("onSuggestMeQuickAccessPlaceLaterClicked", null, null);
    }


    @Override
    public void logNoticePoi(String poiId, LocationSource source, LatLngEntity poiLocation) {
        // Delegates with category "HomeAddress", giving event "ClickOnHomeAddress" with optional
        // prefixed coordinate keys.
        logAddressEvent(poiId, "HomeAddress", source, poiLocation);

    }
    @Override
    public void logNoticeCount(Integer viewMode, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        // viewMode is a boxed Integer unboxed by putInt, so a null value throws.
        bundle.putInt("index", viewMode);

        analyticsEventSender.send("lastSeenBundleSuggestedRestaurantsItem", bundle, bundle);

    }

    @Override
    public void logNoticeTripleAlt(String resultId, String provider, String returnResult) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.GROUP_ID, resultId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, provider);
        // returnResult is optional here; without it "location_id" is absent.
        if (returnResult != null) {
            bundle.putString("location_id", returnResult);
        }
        analyticsEventSender.send("onPublicPlaceCategoryInnerItemNavigateClick", bundle, bundle);
    }


    @Override
    public void logNoticeEnd() {
        analyticsEventSender.send("onPoiQuestionListOpened", null, null);
    }

    /**
     * Send a traffic event with the difference between the estimated and the elapsed duration
     *
     * @param eventTag event tag
     */
    public void logTrafficEvent(String eventTag, int legIndex, float remainingLegDistance,
                                double startDistanceAlongGeometry, double endDistanceAlongGeometry,
                                long routeDuration, long realRouteDuration) {

        // The route bundle arrives already decorated and becomes the second argument.
        Bundle bundle = createRouteBundle(legIndex, remainingLegDistance,
                startDistanceAlongGeometry, endDistanceAlongGeometry, routeDuration);
        // Positive when the real duration exceeds the estimate, which selects the "Underestimated"
        // label below.
        long etaDifference = realRouteDuration - routeDuration;

        String etaGroup;
        // Integer division drops partial minutes, so any difference under 60000 in either
        // direction gives 0 and the group "Normal"; a difference of -90000 gives 1 and
        // "Overestimated_1m".
        long etaDifferenceInMinute = Math.abs(etaDifference) / (60 * 1000L);
        if (etaDifferenceInMinute == 0) {

            etaGroup = "Normal";
        } else {
            String underOverEstimate = etaDifference > 0 ? "Underestimated" : "Overestimated";
            // With routeDuration 600000 and realRouteDuration 750000 the label is
            // Underestimated_2m; with the two swapped it is Overestimated_2m. String.format uses
            // Locale.US, so the digits are always Latin.
            etaGroup = String.format(Locale.US, "%s_%dm", underOverEstimate, etaDifferenceInMinute);
        }
        Bundle bundle2 = new Bundle();
        // VALUE keeps the signed raw difference, not the rounded minutes.
        bundle2.putLong(FirebaseAnalytics.Param.VALUE, etaDifference);
        bundle2.putString(FirebaseAnalytics.Param.GROUP_ID, etaGroup);
        // elapsedDuration is added after decoration, so only the second argument has it, and the
        // first holds just VALUE and GROUP_ID.
        bundle.putLong("elapsedDuration", realRouteDuration);
        analyticsEventSender.send(eventTag, bundle2, bundle);
    }


    @Override
    public void logOptionTap() {
        analyticsEventSender.send("ClickOnAddFavorite", null, null);
    }


    @Override
    public void logOptionPair(String a, String poiId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, a);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        analyticsEventSender.send("onReviewLikeClicked", bundle, bundle);
    }


    @Override
    public void logOptionFull(String destinationSessionId, Integer durationDiffPercent, Double durationDiffInSeconds, Double currentFirstStepRemaining, Double newFirstStepRemaining, Integer firstVoiceAssistantId) {
        Bundle bundle = new Bundle();
        bundle.putString("destinationSessionId", destinationSessionId);
        // Same shape as logPlanFull under another event name: every boxed argument but the
        // assistant id must be non-null.
        bundle.putInt("durationDiffPercent", durationDiffPercent);
        bundle.putDouble("durationDiffInSeconds", durationDiffInSeconds);
        bundle.putDouble("currentFirstStepRemaining", currentFirstStepRemaining);
        bundle.putDouble("newFirstStepRemaining", newFirstStepRemaining);
        // A null assistant id is logged as -1.
        bundle.putInt("voiceAssistantId", firstVoiceAssistantId != null ? firstVoiceAssistantId : -1);
        analyticsEventSender.send("onRejectManuallyFasterRoute", null, bundle);
    }


    @Override
    public void logOptionFlag(boolean data) {
    }

    @Override
    public void logOptionSelect(String poiId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        // One ITEM_ID key shared by both positions.
        analyticsEventSender.send("poiAnswerSubmitted", bundle, bundle);

    }

    @Override
    public void logOptionShown() {
        // Sent through sendClickEvent, giving "ClickOnCloseRateDialog".
        sendClickEvent("CloseRateDialog");
    }

    @Override
    public void logOptionHidden() {
        analyticsEventSender.send("onSyncPlacesReachedMaxLimitCount", null, null);
    }

    @Override
    public void logOptionIndexed(String sessionId, String slug, String id, int index) {
        Bundle params = new Bundle();
        // Four values go into one params bundle used for both positions.
        params.putString("sessionId", sessionId);
        params.putString("bundleSlug", slug);
        params.putString("poiId", id);
        params.putInt("cardPosition", index);
        analyticsEventSender.send("bundleCardViewed", params, params);

    }

    @Override
    public void logPageShown() {
        Bundle bundle = new Bundle();
        // An empty non-null bundle fills both positions.
        analyticsEventSender.send("onClickNoRouteFoundEditRoute", bundle, bundle);
    }


    @Override
    public void logPageTap(String method) {
        Bundle bundle = null;
        // With a null method no bundle is created, so send receives null in both positions instead
        // of an empty bundle.
        if (method != null) {
            bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, method);
        }
        analyticsEventSender.send("onTaxiIntentClicked", bundle, bundle);
    }


    @Override
    public void logPageHidden() {
        analyticsEventSender.send("contributionsBackPressed", null, null);
    }

    @Override
    public void logPageCount(Integer viewMode, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        // viewMode is a boxed Integer unboxed by putInt, so a null value throws.
        bundle.putInt("index", viewMode);
        analyticsEventSender.send("lastSeenSuggestedRestaurantsItem", bundle, bundle);
    }

    @Override
    public void logPageEnd() {
        analyticsEventSender.send("poiCollapsedByTap", null, null);
    }


    @Override
    public void logPageCancel() {
        analyticsEventSender.send("offlineDownloadInfoCloseButtonClicked", null, null);
    }


    @Override
    public void logPageTriple(String id, String a, String source) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        // The second argument is logged under VALUE as a string.
        bundle.putString(FirebaseAnalytics.Param.VALUE, a);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, source);
        analyticsEventSender.send("onExploreFeedPostImageClick", bundle, bundle);
    }

    @Override
    public void logPageFlag(boolean data) {
        Bundle bundle = new Bundle();
        // Same "enabled" key as the other settings methods, under its own event name.
        bundle.putBoolean("enabled", data);
        analyticsEventSender.send("MapShowFavoritePlacesSettingsChanged", bundle, bundle);
    }

    @Override
    public void logQueryFull(String destinationSessionId, Integer durationDiffPercent, Double durationDiffInSeconds, Double currentFirstStepRemaining, Double newFirstStepRemaining, Long timeDelayOffRoute) {
        Bundle bundle = new Bundle();
        bundle.putString("destinationSessionId", destinationSessionId);
        // timeDelayOffRoute is unboxed here and again for VALUE, and the other boxed arguments are
        // unboxed too, so all must be non-null.
        bundle.putLong("timeDelayOffRoute", timeDelayOffRoute);
        bundle.putInt("durationDiffPercent", durationDiffPercent);
        bundle.putDouble("durationDiffInSeconds", durationDiffInSeconds);
        bundle.putDouble("currentFirstStepRemaining", currentFirstStepRemaining);
        bundle.putDouble("newFirstStepRemaining", newFirstStepRemaining);
        Bundle bundle2 = new Bundle();
        bundle2.putLong(FirebaseAnalytics.Param.VALUE, timeDelayOffRoute);
        // The short bundle holds only the delay; the detailed one is the second argument.
        analyticsEventSender.send("onUserOffRouteAfterAcceptFasterRoute", bundle2, bundle);
    }


    @Override
    public void logQueryPair(String poiId, String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        // poiId goes under ITEM_ID and itemName under ITEM_NAME.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        analyticsEventSender.send("ChangeMapRepresentation", bundle, bundle);

    }

    @Override
    public void logQueryTarget(String advertisementId, String itemId) {
        Bundle bundle = new Bundle();
        // Same two keys as logPoiPair, under another event name.
        bundle.putString("advertisementId", advertisementId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        analyticsEventSender.send("clickOnJalnoMexButtonBannerClose", bundle, bundle);
    }

    @Override
    public void logQueryCancel() {
        analyticsEventSender.send("BottomNavigationSavedTabClicked", null, null);
    }

    @Override
    public void logQueryShown() {
        Bundle bundle = new Bundle();
        // An empty non-null bundle fills both positions.
        analyticsEventSender.send("onShowAllSuggestedRestaurantsClicked", bundle, bundle);
    }


    @Override
    public void logQueryFlag(boolean data) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("enabled", data);
        analyticsEventSender.send("MapScaleSettingsChanged", bundle, bundle);
    }

    @Override
    public void logQueryTap(String a) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, a);
        analyticsEventSender.send("onPoiChartDropDownClicked", bundle, bundle);
    }

    @Override
    public void logRatingFlag(boolean time) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("checked", time);
        // The type is fixed to "InCall"; the boolean goes under "checked".
        bundle.putString("type", "InCall");
        analyticsEventSender.send("VoiceAssistant", bundle, bundle);
    }

    @Override
    public void logRatingMap(int routeCompletionPercentage, long direct, long totalDistanceTraveled,
                             boolean changeDestination, Map<String, Integer> extraData) {

        Bundle bundle = new Bundle();
        bundle.putLong("RouteTotalDistance", direct);
        bundle.putLong("TotalDistanceTraveled", totalDistanceTraveled);
        bundle.putInt("RouteTravelledPercentage", routeCompletionPercentage);
        bundle.putBoolean("IsRouteChanged", changeDestination);
        // Starts at zero, so an empty map gives a total of 0.
        int totalAlerts = 0;
        for (Map.Entry<String, Integer> dynamicAlert : extraData.entrySet()) {
            // Each entry becomes an int key and adds to the total; with {"a": 2, "b": 3} the total
            // is 5; a null value throws on unboxing, and a very large sum wraps as int arithmetic
            // does.
            bundle.putInt(dynamicAlert.getKey(), dynamicAlert.getValue());
            totalAlerts += dynamicAlert.getValue();
        }
        Bundle bundle2 = new Bundle();
        bundle2.putInt(FirebaseAnalytics.Param.VALUE, totalAlerts);
        // Put after the loop, so a map entry named "TotalAlerts" is replaced by the sum.
        bundle.putInt("TotalAlerts", totalAlerts);
        // Decoration happens after all keys are in, and the decorated bundle is the second
        // argument; the first holds only the total under VALUE.
        firebaseAnalyticsBundleDecorator.onRestoreState(bundle);
        analyticsEventSender.send("NavigationAlerts", bundle2, bundle);
    }



    @Override
    public void logRatingFull(String id, String title, String subtitle, Integer duration, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);

        Bundle bundle2 = new Bundle();
        bundle2.putString("id", id);
        bundle2.putString("title", title);
        bundle2.putString("subtitle", subtitle);
        // duration is a boxed Integer unboxed by putInt, so a null value throws.
        bundle2.putInt("duration", duration);
        bundle2.putString("imageUrl", url);


        // The first bundle has only ITEM_ID; the details go second.
        analyticsEventSender.send("EvriTraBannerClicked", bundle, bundle2);
    }

    @Override
    public void logRatingTriple(String id, String method, String location) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        // method is logged under VALUE as a string and location under SOURCE.
        bundle.putString(FirebaseAnalytics.Param.VALUE, method);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, location);
        analyticsEventSender.send("onExploreFeedRemoveBookmarkClicked", bundle, bundle);
    }


    @Override
    public void logRatingShown() {
        analyticsEventSender.send("onSearchPoiQuestionDetailOpened", null, null);
    }


    @Override
    public void logRatingTap(String a) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, a);
        analyticsEventSender.send("poiQuestionSubmitted", bundle, bundle);
    }


    @Override
    public void logSearchOpen() {
        analyticsEventSender.send("GotWalkingRouteFromServer", null, null);
    }


    @Override
    public void logSearchTap(String a) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, a);
        analyticsEventSender.send("onGeneralProfileOpened", bundle, bundle);
    }

    @Override
    public void logSearchShown() {
        analyticsEventSender.send("onExploreFeedBottomSheetExpanded", null, null);
    }

    @Override
    public void logSearchPair(String poiId, String slug) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        // slug is logged as SOURCE next to the POI id.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, slug);
        analyticsEventSender.send("onExploreFeedBundleClicked", bundle, bundle);
    }


    @Override
    public void logSearchSelect(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        analyticsEventSender.send("openPoiQuestionDeepLink", bundle, bundle);
    }


    @Override
    public void logSearchFlag(String alertType, String searchTerm, Boolean length) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, searchTerm);
        // length is a boxed Boolean unboxed by the ternary, so null throws; true gives
        // "isLoggedIn" and false "notLoggedIn".
        String varaint = length ? "isLoggedIn" : "notLoggedIn";
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, varaint);
        // alertType is logged as SOURCE and searchTerm as ITEM_ID.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, alertType);
        analyticsEventSender.send("PoiAddImageClicked", bundle, bundle);

    }


    @Override
    public void logSearchType(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        analyticsEventSender.send("onPoiWithTasterSeen", bundle, bundle);

    }

    @Override
    public void logSearchClear(String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        analyticsEventSender.send("exploreRegionListingNavigate", bundle, bundle);
    }

    @Override
    public void logTrackSample(int legIndex, float remainingLegDistance, double startDistanceAlongGeometry, double endDistanceAlongGeometry, long routeDuration) {
        // Same decorated route bundle as logSpeedSample, sent only in the second position under
        // another event name.
        Bundle bundle = createRouteBundle(legIndex, remainingLegDistance,
                startDistanceAlongGeometry, endDistanceAlongGeometry, routeDuration);

        analyticsEventSender.send("ShowTrafficJam", null, bundle);
    }


    @Override
    public void logTrackFlags(boolean foundFasterRoute, int timeDifference, int firstStepRemainDuration,
                              int firstDuration, boolean hasStepChanged) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("fasterRouteFound", foundFasterRoute);
        // The five values keep their own key names in the detailed bundle.
        bundle.putInt("durationDifferencePercent", timeDifference);
        bundle.putInt("currentStepDurationRemaining", firstStepRemainDuration);
        bundle.putInt("firstStepDuration", firstDuration);
        bundle.putBoolean("areSecondStepsEqual", hasStepChanged);


        Bundle bundle2 = new Bundle();
        // The short bundle re-encodes the boolean as 1 or 0 and repeats the percent under VALUE.
        bundle2.putInt(FirebaseAnalytics.Param.SUCCESS, foundFasterRoute ? 1 : 0);
        bundle2.putInt(FirebaseAnalytics.Param.VALUE, timeDifference);
        analyticsEventSender.send("fasterRouteEventOccurred", bundle2, bundle);
    }

    @Override
    public void logTrackShown() {
        analyticsEventSender.send("DeleteSearchHistory", null, null);
    }


    @Override
    public void logTrackBanner(ReportBannerEntity bannerData) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, bannerData.getSlug());
        // bannerData must be non-null; the button count is stored as a string.
        bundle.putString(FirebaseAnalytics.Param.INDEX, String.valueOf(bannerData.getButtons().size()));
        Bundle bundle2 = new Bundle(bundle);
        // Only the decorated copy goes second.
        firebaseAnalyticsBundleDecorator.onRestoreState(bundle2);
        analyticsEventSender.send("QuestionaryOpen", bundle, bundle2);
    }

    @Override
    public void logTrackTap(String errorMessage) {
        Bundle bundle = new Bundle();
        // The error message is logged as CONTENT_TYPE.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, errorMessage);
        analyticsEventSender.send("onSearchAlertCloseClicked", bundle, bundle);

    }


    @Override
    public void logTrackHidden() {
        analyticsEventSender.send("profileOpened", null, null);
    }


    @Override
    public void logTrackEnd() {
        // Expands to the event "ClickOnMenuItemDownloadNewUpdate".
        logMenuItemEvent("DownloadNewUpdate");
    }

    @Override
    public void logTrackIndex(int accuracy) {
    }

    @Override
    public void logTrackCancel() {
        analyticsEventSender.send("OnBundleDeepLink", null, null);
    }

    @Override
    public void logUserTriple(String method, String day, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, method);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, day);
        // method, day and type map to ITEM_ID, CONTENT_TYPE and VALUE.
        bundle.putString(FirebaseAnalytics.Param.VALUE, type);
        analyticsEventSender.send("onGeneralProfileActionClicked", bundle, bundle);
    }

    @Override
    public void logUserTap(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        analyticsEventSender.send("onExploreListingPageExpand", bundle, bundle);

    }


    @Override
    public void logUserShown() {
        // Expands to the event "ClickOnMenuItemSupport".
        logMenuItemEvent("Support");
    }


    @Override
    public void logUserSelect(String a) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, a);
        analyticsEventSender.send("onReviewImageClicked", bundle, bundle);
    }


    @Override
    public void logUserType(String id) {
    }

    @Override
    public void logUserTripleAlt(String address, String id, String source) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT, address);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        // A null source becomes "none"; address and id are stored as given.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, source != null ? source : "none");
        analyticsEventSender.send("PoiFieldPhoneCallOpened", bundle, bundle);

    }


    @Override
    public void logUserIndex(int type, int size) {
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.INDEX, type);
        // The two ints go under INDEX and QUANTITY.
        bundle.putInt(FirebaseAnalytics.Param.QUANTITY, size);
        analyticsEventSender.send("SelectPtRoute", bundle, bundle);
        // Two tokens are dispatched in this order, after the event has been sent.
        eventLogger.dispatch("oydjt");
        eventLogger.dispatch("ldbyn");
    }


    @Override
    public void logUserHistory(NavigationHistoryEntity a) {
        analyticsEventSender.send("clickOnUnPinNavHistoryItem", null, null);
    }


    @Override
    public void logViewTap(String filterQuery) {
        Bundle bundle = new Bundle();
        bundle.putString("filter_query", filterQuery);
        // The filter query is sent only in the second position.
        analyticsEventSender.send("onSubmitFiltersFromFilterPage", null, bundle);
    }


    @Override
    public void logViewQuad(String page, String poiId, String poiName, String poiCategory) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, page);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        // poiName and poiCategory use plain keys beside the library SOURCE and ITEM_ID.
        bundle.putString("PoiName", poiName);
        bundle.putString("PoiCategory", poiCategory);
        analyticsEventSender.send("PoiDetails", bundle, bundle);
        // The token is dispatched after the event has been sent.
        eventLogger.dispatch("uiszk");
    }


    @Override
    public void logViewPair(String method, String coordinates) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT, method);
        // The coordinates string is logged as CONTENT_TYPE and method as CONTENT.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, coordinates);
        analyticsEventSender.send("ShowSearchSubmitResult", bundle, bundle);
    }


    @Override
    public void logViewShown() {
        analyticsEventSender.send("offlineDownloadInfoDismissed", null, null);
    }


    @Override
    public void logViewFull(String destinationSessionId, Integer durationDiffPercent, Double durationDiffInSeconds, Double currentFirstStepRemaining, Double newFirstStepRemaining, Integer firstVoiceAssistantId) {
        Bundle bundle = new Bundle();
        bundle.putString("destinationSessionId", destinationSessionId);
        // Same shape as logPlanFull and logOptionFull under another event name: every boxed
        // argument but the assistant id must be non-null.
        bundle.putInt("durationDiffPercent", durationDiffPercent);
        bundle.putDouble("durationDiffInSeconds", durationDiffInSeconds);
        bundle.putDouble("currentFirstStepRemaining", currentFirstStepRemaining);
        bundle.putDouble("newFirstStepRemaining", newFirstStepRemaining);
        // A null assistant id is logged as -1.
        bundle.putInt("voiceAssistantId", firstVoiceAssistantId != null ? firstVoiceAssistantId : -1);
        analyticsEventSender.send("onAcceptFasterRoute", null, bundle);
    }

    @Override
    public void logViewHidden() {
        analyticsEventSender.send("selectedPointNavigateClicked", null, null);

    }


    @Override
    public void logViewEnd() {
        // Expands to the event "ClickOnMenuItemRate".
        logMenuItemEvent("Rate");
    }

    @Override
    public void logViewFlag(boolean time) {
        Bundle bundle = new Bundle();
        // Same "enabled" key as the other settings methods.
        bundle.putBoolean("enabled", time);
        analyticsEventSender.send("MapShowTrafficPlanSettingsChanged", bundle, bundle);
    }

    @Override
    public void logViewFlagPair(String time, String group, Boolean itemName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.GROUP_ID, time);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, group);
        // itemName.toString throws on null; otherwise the value is "true" or "false".
        bundle.putString("content", itemName.toString());
        analyticsEventSender.send("onPublicPlaceCategoryBookmarkClick", bundle, bundle);

    }


    @Override
    public void logViewIndex(int volume) {
        Bundle bundle = new Bundle();
        // The type is fixed to "VolumeChange" alongside the volume int.
        bundle.putInt("volume", volume);
        bundle.putString("type", "VolumeChange");
        analyticsEventSender.send("VoiceAssistant", bundle, bundle);
    }


    @Override
    public void logLegacyView() {
        analyticsEventSender.send("onCloseSuggestFavoriteDialog", null, null);
    }

    @Override
    public void logWaitShown() {
        Bundle bundle = new Bundle();
        // An empty non-null bundle fills both positions.
        analyticsEventSender.send("onClickLocationWaitTimeoutRetry", bundle, bundle);
    }

    @Override
    public void logWaitEnd() {
        // Expands to the event "ClickOnMenuItemCarServices".
        logMenuItemEvent("CarServices");
    }

    @Override
    public void logWaitCancel() {
        Bundle bundle = new Bundle();
        // An empty non-null bundle fills both positions.
        analyticsEventSender.send("onShowNoRouteFoundDialog", bundle, bundle);
    }


    @Override
    public void logWaitSample(int legIndex, float remainingLegDistance, double startDistanceAlongGeometry, double endDistanceAlongGeometry, long routeDuration, long realRouteDuration) {
        // Uses the same ETA grouping as logLocationSample, under its own event name.
        logTrafficEvent("HideTrafficJam", legIndex, remainingLegDistance, startDistanceAlongGeometry,
                endDistanceAlongGeometry, routeDuration, realRouteDuration);
    }


    @Override
    public void logWaitTyped(CommuneSource source, String method) {
        Bundle bundle = new Bundle();
        // source must be non-null since getSource is called on it.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, source.getSource());
        bundle.putString("value", method);
        analyticsEventSender.send("onCommuneChipsItemClicked", bundle, bundle);

    }


    @Override
    public void logWaitHidden() {
        analyticsEventSender.send("onDeleteAllNotifications", null, null);
    }

    @Override
    public void logWaitPoi(PtPoiInfoEntity selectedPoi, String poiId, LatLngEntity poiPoint) {
        Bundle bundle = new Bundle();
        Bundle bundle2 = new Bundle();
        // Third variant of the two-bundle POI shape, with the category "MoreSchedule" in both
        // bundles.
        String itemCategory = "MoreSchedule";
        bundle2.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory);
        bundle.putString("eventType", itemCategory);
        // selectedPoi must be non-null; poiPoint below is optional.
        bundle.putString("name", selectedPoi.getName());
        bundle.putString("poiId", poiId);
        if (poiPoint != null) {
            bundle.putDouble("lat", poiPoint.getLatitude());
            bundle.putDouble("lng", poiPoint.getLongitude());
        }

        analyticsEventSender.send("PoiWithProvider", bundle2, bundle);

    }


    @Override
    public void logExitTap(String advertisementId) {
        Bundle bundle = new Bundle();
        // The advertisement id is logged as ITEM_ID.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, advertisementId);
        analyticsEventSender.send("SharedPoiUrlOpened", bundle, bundle);
    }

    @Override
    public void logExitIndexed(String type, int percentage, long time) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, type);
        Bundle bundle2 = new Bundle();
        bundle2.putString("id", type);
        // time goes under "TotalDistanceTraveled" and the percentage under
        // "RouteTravelledPercentage"; only this second bundle is decorated.
        bundle2.putLong("TotalDistanceTraveled", time);
        bundle2.putInt("RouteTravelledPercentage", percentage);
        firebaseAnalyticsBundleDecorator.onRestoreState(bundle2);
        analyticsEventSender.send("EvriTraShow", bundle, bundle2);
    }

    @Override
    public void logExitFlag(boolean data) {
        Bundle  bundle = new Bundle();
        // Same "enabled" key as the other settings methods.
        bundle.putBoolean("enabled", data);
        analyticsEventSender.send("PathSimulationSettingsChanged", bundle, bundle);

    }

    @Override
    public void logExitShown() {
        analyticsEventSender.send("submitImagesClickedInAddImagePage", null, null);
    }


    @Override
    public void logExitType(String a) {
        Bundle bundle = new Bundle();
        // One ITEM_ID key shared by both positions.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, a);
        analyticsEventSender.send("openPoiFacilitiesDeepLink", bundle, bundle);
    }

    @Override
    public void logExitTiming(long duration) {
        Bundle bundle = new Bundle();
        bundle.putLong(FirebaseAnalytics.Param.VALUE, duration);
        Bundle bundle2 = new Bundle();
        // duration appears under VALUE in the first bundle and under "duration" in the decorated
        // second bundle.
        bundle2.putLong("duration", duration);
        firebaseAnalyticsBundleDecorator.onRestoreState(bundle2);
        analyticsEventSender.send("onHideGpsConnectingMessage", bundle, bundle2);
    }


    @Override
    public void logExitHidden() {
        analyticsEventSender.send("ShowPreview", null, null);
    }


    @Override
    public void logExitEnd() {
        analyticsEventSender.send("OpenScreenAddFavoriteDialog", null, null);
    }


    @Override
    public void logHomeTap() {
        analyticsEventSender.send("onLiveLocationServiceCreated", null, null);
    }


    @Override
    public void logHomeTriple(String poiId, String content, String metadata) {
        Bundle bundle = new Bundle();
        // poiId is logged as SOURCE and content as ITEM_ID.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, poiId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, content);
        bundle.putString(FirebaseAnalytics.Param.CONTENT, metadata);
        analyticsEventSender.send("onClickOpenAdditionalSourcesReviews", bundle, bundle);
    }

    @Override
    public void logHomeBanner(ReportBannerEntity bannerData, String userSelection, long duration, boolean canceled) {
        Bundle bundle = new Bundle();
        // bannerData must be non-null; its slug and button count are read directly.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, bannerData.getSlug());
        bundle.putString(FirebaseAnalytics.Param.INDEX, String.valueOf(bannerData.getButtons().size()));
        // The current version code is read from appVersionInfo at each call.
        bundle.putInt("VersionCode", appVersionInfo.getCurrentVersionCode());
        bundle.putLong("DurationMillis", duration);
        int valueParam;
        // userSelection must be non-null, since equals is called on it; "t" maps to 1, "f" to 2
        // and any other string, such as "x", to 3.
        if (userSelection.equals("t")) {
            valueParam = 1;
        } else if (userSelection.equals("f")) {
            valueParam = 2;
        } else {
            valueParam = 3;
        }
        bundle.putInt(FirebaseAnalytics.Param.VALUE, valueParam);
        Bundle bundle2 = new Bundle(bundle);
        // As in logBannerCloseCause, the flag is added only to the decorated copy, so the first
        // argument lacks "ShowedByUserClick".
        bundle2.putBoolean("ShowedByUserClick", canceled);
        firebaseAnalyticsBundleDecorator.onRestoreState(bundle2);
        analyticsEventSender.send("QuestionaryClose", bundle, bundle2);

    }


    @Override
    public void logHomeShown() {
        analyticsEventSender.send("LogoutCalledFromSettings", null, null);
    }


    @Override
    public void logHomeHidden() {
        // Sent through sendClickEvent, giving "ClickOnCompass".
        sendClickEvent("Compass");
    }


    @Override
    public void logHomePlace(HistoryPlaceEntity historyPlace) {
        Bundle bundle = new Bundle();
        // historyPlace must be non-null; its runtime simple class name is logged as "type" with
        // its rank.
        bundle.putString("type", historyPlace.getClass().getSimpleName());
        bundle.putInt("rank", historyPlace.getRank());
        analyticsEventSender.send("HistoryItemClicked", bundle, bundle);

    }

    @Override
    public void logHomeEnd() {
        analyticsEventSender.send("onProfileYesNoQuestionTempAnswered", null, null);
    }


    @Override
    public void logHomeSelect(String a) {
        Bundle bundle = new Bundle();
        // The argument is logged as SOURCE.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, a);
        analyticsEventSender.send("onExploreFeedBottomSheetOpened", bundle, bundle);

    }

    @Override
    public void logHomeCancel() {
        // Sent through sendClickEvent, giving "ClickOnRecenter".
        sendClickEvent("Recenter");
    }


    @Override
    public void logHomeClose() {
        analyticsEventSender.send("onLiveLocationServiceDestroyed", null, null);
    }


    @Override
    public void logSelectTap(String cause) {
        Bundle bundle = new Bundle();
        // The cause is logged as ITEM_NAME.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, cause);
        analyticsEventSender.send("searchSuggestClicked", bundle, bundle);
    }

    @Override
    public void logSelectQuad(String itemVarient, String itemName, String itemId, String itemSource) {
        Bundle params = new Bundle();
        // A null variant or source becomes "none"; itemName and itemId are stored as given.
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, itemVarient == null ? "none" : itemVarient);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        params.putString(FirebaseAnalytics.Param.SOURCE, itemSource == null ? "none" : itemSource);
        analyticsEventSender.send("PoiFieldClicked", params, params);
    }


    @Override
    public void logSelectFull(String provider, double latitude, double longitude, float accuracy, Double altitude, Float verticalAccuracy, Float bearing, Float bearingAccuracy, Float speed, Float speedAccuracy, boolean data) {
        Bundle bundle = new Bundle();
        // The provider, coordinates and horizontal accuracy are always present.
        bundle.putString("provider", provider);
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        bundle.putFloat("accuracyMeters", accuracy);
        // Each boxed optional reading adds its key only when non-null, so the bundle holds between
        // six and twelve keys.
        if (altitude != null) {
            bundle.putDouble("altitudeMeters", altitude);
        }

        if (verticalAccuracy != null) {
            bundle.putFloat("verticalAccuracyMeters", verticalAccuracy);
        }

        if (bearing != null) {
            bundle.putFloat("bearingDegree", bearing);
        }

        if (bearingAccuracy != null) {
            bundle.putFloat("bearingAccuracyDegrees", bearingAccuracy);
        }

        if (speed != null) {
            bundle.putFloat("speedMetersPerSecond", speed);
        }

        if (speedAccuracy != null) {
            bundle.putFloat("speedAccuracyMetersPerSecond", speedAccuracy);
        }
        // The final boolean is stored under "isMock".
        bundle.putBoolean("isMock", data);
        analyticsEventSender.send("onBraneNorAwareLocationEngineReceivedNewLocation", bundle, bundle);
    }

    @Override
    public void logSelectTyped(int index, String providerName, PoiBundleSource poiBundleSource) {
        Bundle bundle = new Bundle();
        // index is stored as its decimal string under ACHIEVEMENT_ID.
        bundle.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, String.valueOf(index));
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, providerName);
        // poiBundleSource must be non-null since getSource is called on it.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, poiBundleSource.getSource());
        analyticsEventSender.send("PoiBundlePreview", bundle, bundle);
    }


    @Override
    public void logSelectSource(String id, String category, String query, String resultId, SearchAdvertSource returnResult) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, category);
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, query);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, resultId);
        // returnResult must be non-null because getValue is called on it.
        bundle.putString(FirebaseAnalytics.Param.SOURCE, returnResult.getValue());
        analyticsEventSender.send("onSearchAdvertSeen", bundle, bundle);

    }

    @Override
    public void logSelectShown() {
        analyticsEventSender.send("goNavigateClicked",null, null);
    }


    @Override
    public void logSelectTriple(String id, String itemName, String itemSource) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        // itemName is stored under "content" and itemSource under ITEM_NAME.
        params.putString("content", itemName);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemSource);
        analyticsEventSender.send("PoiCatalogExternalMenuClicked", params, params);
    }


    @Override
    public void logSelectHistory(NavigationHistoryEntity a) {
        analyticsEventSender.send("clickOnNavigationHistoryItem", null, null);
    }


    @Override
    public void logSelectHidden(String selectedPoiId) {
        Bundle extra = new Bundle();
        // The selected id is stored under "filter_id" and sent only in the second position.
        extra.putString("filter_id", selectedPoiId);
        analyticsEventSender.send("onFilterShortcutClicked" , null, extra);

    }


}
