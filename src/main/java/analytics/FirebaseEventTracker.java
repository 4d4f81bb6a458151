/*
 * Turns each analytics tracker callback into a named event with parameter bundles and forwards it
 * to the injected AnalyticsLogger, almost always through logEventWithParams, which takes the event
 * name plus two bundle arguments that may be the same instance, separate instances, or null. Some
 * calls first hand their bundle to MapViewCallbacks.logEvent, and a few also send fixed codes
 * through MetrixTracker.trackEvent. Private helpers build the repeated shapes: ClickOn and
 * MenuItem click names, address bundles, and a leg bundle for traffic events, whose hide variants
 * add a minute-grouped estimate error. Fields are set once in the constructor and never
 * reassigned, so methods can be called in any order.
 */
package analytics;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.BundleSource;
import app.analytics.ChatSource;
import app.analytics.ListingSource;
import app.analytics.SearchActionType;
import app.analytics.SearchBundleItemSource;
import app.analytics.SearchTab;
import app.analytics.Shortcut;
import app.data.repository.AnalyticsLogger;
import app.data.repository.AnalyticsTracker;
import app.data.repository.MapViewCallbacks;
import app.eventlog2.EventLogger;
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

/**
 * Most overrides take one of three shapes: a bare event name with null bundles, a click routed
 * through trackClick or trackMenuItem, or bundles filled from the arguments. Where two distinct
 * bundles are built, the third argument of logEventWithParams usually carries the detailed keys
 * and the second a few summary keys such as value, group_id or item_id. The event string, not the
 * method name, is what reaches the logger, so trace a report back by that string.
 */
public class FirebaseEventTracker implements AnalyticsTracker {

    /**
     * Log tag for the single Log.d call, in logEventTarget.
     */
    private static final String TAG = "e";
    private FirebaseAnalytics firebaseAnalytics;
    private EventLogger appEventLogger;
    /**
     * Source of version codes and first-run and upgrade flags; read only by logTripBanner and
     * logAppClosed.
     */
    private AnalyticsVersionTracker versionTracker;
    /**
     * Supplies platform, model, locale, density and installer strings; read only by logAppClosed.
     */
    private DeviceInfo deviceInfo;
    /**
     * Receives one or two fixed short codes from logBannerShown, logSyncSuccess, logSyncDetail,
     * logSensorConfig, logSensorDetail (and so logTagRemoved), logMetricPair and logRouteFull,
     * each time after the main event has been passed to eventLogger.
     */
    private MetrixTracker metrixTracker;
    /**
     * Handed a bundle before it reaches eventLogger in the methods that carry navigation, banner
     * and timing data. Because the same instance is logged afterwards, any key this callback puts
     * into it also reaches eventLogger; methods that first copy with new Bundle(ew) keep such keys
     * out of the second-argument bundle.
     */
    private MapViewCallbacks mapViewCallbacks;
    /**
     * Sink for nearly every event. logFlags is the only caller of its logEvent method; every other
     * method uses logEventWithParams with an event name and two bundle arguments.
     */
    private AnalyticsLogger eventLogger;

    /**
     * Stores the seven collaborators as given, with no null checks: a null eventLogger surfaces as
     * a NullPointerException on the first event, and a null mapViewCallbacks, metrixTracker,
     * versionTracker or deviceInfo only in the methods that use them.
     */
    public FirebaseEventTracker(FirebaseAnalytics firebaseAnalytics, EventLogger appEventLogger,
            AnalyticsVersionTracker versionTracker, DeviceInfo deviceInfo,
            MetrixTracker metrixTracker, MapViewCallbacks mapViewCallbacks,
            AnalyticsLogger eventLogger) {
        this.firebaseAnalytics = firebaseAnalytics;
        this.appEventLogger = appEventLogger;
        this.versionTracker = versionTracker;
        this.deviceInfo = deviceInfo;
        this.metrixTracker = metrixTracker;
        this.mapViewCallbacks = mapViewCallbacks;
        this.eventLogger = eventLogger;
    }

    /**
     * Click with no parameters, so logEventWithParams receives null in both bundle positions; for
     * example trackClick("Compass") logs "ClickOnCompass".
     */
    private void trackClick(final String buttonName) {
        trackClick(buttonName, null);
    }

    /**
     * Prefixes "ClickOn" to the name and passes the one bundle in both positions, so whatever the
     * caller supplies, null or filled, is seen identically in each.
     */
    private void trackClick(String buttonName, Bundle bundle) {
        eventLogger.logEventWithParams("ClickOn" + buttonName,
                bundle, bundle);
    }

    /**
     * The name serves twice, as the event suffix and as the coordinate key prefix: "HomeAddress"
     * logs "ClickOnHomeAddress" with keys "HomeAddressLatitude" and "HomeAddressLongitude".
     * shortcut is dereferenced without a check, so it must be non-null.
     */
    private void trackAddress(String itemId, String name, Shortcut shortcut, LatLngEntity vehiclePosition) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString("source", shortcut.getSource());
        // Coordinates are optional; with a null position only the item name, item id and source
        // are sent.
        if (vehiclePosition != null) {
            bundle.putDouble(name + "Latitude", vehiclePosition.getLatitude());
            bundle.putDouble(name + "Longitude", vehiclePosition.getLongitude());
        }
        trackClick(name, bundle);
    }

    /**
     * Builds a two-level click name with no parameters: "Faq" becomes "MenuItemFaq" and then,
     * through trackClick, "ClickOnMenuItemFaq".
     */
    private void trackMenuItem(String menuItemName) {
        trackClick("MenuItem" + menuItemName);
    }

    /**
     * Shared body of logTrafficStoryHidden and logTrafficJamHidden, which differ only in
     * eventName. estimated and duration are treated as milliseconds, since whole minutes come from
     * dividing their difference by 60000; delta is positive when the actual duration exceeded the
     * estimate.
     */
    public void trackTrafficEvent(String eventName, int legIndex, float remainingLegDistance, double startDistanceAlongGeometry, double endDistanceAlongGeometry, long estimated, long duration) {
        Bundle fbBundle = buildLegBundle(legIndex, remainingLegDistance, startDistanceAlongGeometry, endDistanceAlongGeometry, estimated);
        long delta = duration - estimated;
        // Integer division truncates to whole minutes: duration 210000 with estimated 90000 gives
        // delta 120000, minutes 2 and group "Underestimated_2m"; delta -150000 gives
        // "Overestimated_2m"; any gap under 60000 either way gives minutes 0 and group "Normal".
        long minutes = Math.abs(delta) / 60000;
        // Group by how far the estimate was off, in whole minutes
        String group = minutes == 0 ? "Normal" : String.format(Locale.US, "%s_%dm", (delta > 0) ? "Underestimated" : "Overestimated", minutes);
        // Summary bundle holding only the signed delta in milliseconds and its group label; the
        // leg fields stay in fbBundle.
        Bundle ew = new Bundle();
        ew.putLong("value", delta);
        ew.putString("group_id", group);
        // Put after buildLegBundle has already handed fbBundle to mapViewCallbacks, so at the time
        // of that call this key was absent. The estimate stays under "duration" and the actual
        // time goes here.
        fbBundle.putLong("elapsedDuration", duration);
        eventLogger.logEventWithParams(eventName, ew, fbBundle);
    }

    /**
     * Packs the leg position and the estimate, under "duration", and passes the bundle to
     * mapViewCallbacks.logEvent before returning it, so each caller's bundle has gone through that
     * callback once, inside this method, before it is logged.
     */
    private Bundle buildLegBundle(int legIndex, float remainingLegDistance, double startDistanceAlongGeometry, double endDistanceAlongGeometry, long estimated) {
        final Bundle bundle = new Bundle();
        bundle.putInt("legIndex", legIndex);
        bundle.putFloat("remainingLegDistance", remainingLegDistance);
        bundle.putDouble("startDistanceAlongGeometry", startDistanceAlongGeometry);
        bundle.putDouble("endDistanceAlongGeometry", endDistanceAlongGeometry);
        bundle.putLong("duration", estimated);
        mapViewCallbacks.logEvent(bundle);
        return bundle;
    }

    /**
     * Screen event with no parameters. The name is built by concatenation, so logMapImported(null)
     * yields "OpenScreennull".
     */
    private void trackScreenOpen(String pageName) {
        eventLogger.logEventWithParams("OpenScreen" + pageName,
                null, null);
    }

    /**
     * Logs "RouteChange" with the string under "source" and the int under "index".
     */
    @Override
    public void setCount(String recipe, int count) {
        Bundle ew = new Bundle();
        ew.putString("source", recipe);
        ew.putInt("index", count);
        // The copy gives fb its own key map, so both bundles start with the same two keys but
        // anything mapViewCallbacks adds to fb stays out of ew.
        Bundle fb = new Bundle(ew);
        mapViewCallbacks.logEvent(fb);
        eventLogger.logEventWithParams("RouteChange",
                ew, fb);
    }

    /**
     * Favorite-address click; through trackAddress it logs "ClickOnFavoriteAddress" with
     * "FavoriteAddressLatitude" and "FavoriteAddressLongitude" when a position is given.
     */
    @Override
    public void logPlaceAt(String itemId, Shortcut shortcut, LatLngEntity latLngEntity) {
        trackAddress(itemId, "FavoriteAddress", shortcut, latLngEntity);
    }

    /**
     * Single source string; a null argument is stored as a null value under "source" rather than
     * omitted.
     */
    @Override
    public void logSearch(String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        eventLogger.logEventWithParams("cyvaNoEditPoiClicked",
                bundle, bundle);
    }

    /**
     * Both bundle positions get null here, whereas logTabOpened passes an empty Bundle instance; a
     * consumer that tests for null sees these two differently.
     */
    @Override
    public void logBackPressed() {
        eventLogger.logEventWithParams("openContributeTabDeepLink",
                null, null);
    }

    /**
     * Routes through trackClick, so the logged name is "ClickOnCopyDeviceInfo" with no parameters.
     */
    @Override
    public void logMapLoaded() {
        trackClick("CopyDeviceInfo");
    }

    /**
     * Item id plus an origin string; neither is checked, so a null from is stored as a null
     * "source" value.
     */
    @Override
    public void logShareLink(String itemId, String from) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString("source", from);
        eventLogger.logEventWithParams("onExploreFeedAdImageBannerSeenInScroll",
                bundle, bundle);
    }

    /**
     * Logs "ClickOnPositiveFeedback" through trackClick, with no parameters.
     */
    @Override
    public void logSessionStart() {
        trackClick("PositiveFeedback");
    }

    /**
     * Logs "ClickOnMenuItemPrivacy" through trackMenuItem.
     */
    @Override
    public void logSessionEnd() {
        trackMenuItem("Privacy");
    }

    /**
     * Sends a fresh empty Bundle in both positions instead of null, the same pattern as
     * logEnterScreen, logEmailSent and logUserDeleted.
     */
    @Override
    public void logTabOpened() {
        Bundle bundle = new Bundle();
        eventLogger.logEventWithParams("airPollutionTapped",
                bundle, bundle);
    }

    @Override
    public void logTabClosed() {
        eventLogger.logEventWithParams("onExploreFeedBottomSheetHalfExpanded",
                null, null);
    }

    /**
     * Coordinates are attached only when a location is known. The flag goes out as the string
     * "true" or "false" through Boolean.toString, not as a boolean value, matching logPinToggled.
     */
    @Override
    public void logLocationToggle(boolean locationToggle, LatLngEntity location) {
        Bundle bundle = new Bundle();
        if (location != null) {
            bundle.putDouble("lat", location.getLatitude());
            bundle.putDouble("lng", location.getLongitude());
        }
        bundle.putString("has_location_permission_and_service", Boolean.toString(locationToggle));
        eventLogger.logEventWithParams("onLiveLocationFabClickedFromMap",
                bundle, bundle);
    }

    /**
     * The int argument is stored under "percent" and only in the third argument; the second
     * argument is null, so this event has no summary bundle.
     */
    @Override
    public void logRatingGiven(int legIndex) {

        Bundle bundle = new Bundle();
        bundle.putInt("percent", legIndex);
        eventLogger.logEventWithParams("WalkNavigationProgress",
                null, bundle);
    }

    @Override
    public void logOnboardingShown() {
        eventLogger.logEventWithParams("changeProfileImageClicked",
                null, null);
    }

    /**
     * Two views of the same toggle: bundle keeps the boolean and the full long, while ew flattens
     * them into a 1 or 0 "success" and an int "value".
     */
    @Override
    public void logTimerToggle(boolean on, long hasStarted) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("offRouteReported", on);
        bundle.putLong("trackDuration", hasStarted);
        Bundle ew = new Bundle();
        ew.putInt("success", on ? 1 : 0);
        // The narrowing cast keeps only the low 32 bits, so 2147483648L becomes -2147483648 here
        // while "trackDuration" in the other bundle keeps the exact long.
        ew.putInt("value", (int) hasStarted);
        eventLogger.logEventWithParams("onOffRouteTrackingEnded",
                ew, bundle);
    }

    @Override
    public void logLegacyEvent() {
        eventLogger.logEventWithParams("onAddSuggestedPlaceToCustomFavorite",
                null, null);
    }

    /**
     * Tap on a transit place: ew carries only the category "Tap", bundle carries the name, id and
     * optional position. ptPoiInfoEntity is dereferenced for its name, so it must be non-null,
     * while vehiclePosition may be null.
     */
    @Override
    public void logTransitPoi(PtPoiInfoEntity ptPoiInfoEntity, String itemId, LatLngEntity vehiclePosition) {
        Bundle bundle = new Bundle();
        Bundle ew = new Bundle();

        ew.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Tap");


        bundle.putString("eventType", "Tap");
        bundle.putString("name", ptPoiInfoEntity.getName());
        bundle.putString("poiId", itemId);

        if (vehiclePosition != null) {
            bundle.putDouble("lat", vehiclePosition.getLatitude());
            bundle.putDouble("lng", vehiclePosition.getLongitude());
        }

        // "PoiWithProvider" is also logged by logTransitStop and logTransitPoiDetail; the
        // "eventType" key, "Tap", "ScheduleFilter" or "MoreSchedule", is what tells them apart.
        eventLogger.logEventWithParams("PoiWithProvider",
                ew, bundle);
    }

    @Override
    public void logFilterReset() {
        eventLogger.logEventWithParams("reportImageOpened",
                null, null);
    }

    /**
     * name goes under ITEM_ID, key under VALUE and type under "source"; logTripShared and
     * logRouteResult use the same three-key layout under other event names.
     */
    @Override
    public void logSearchResult(String name, String key, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, name);
        bundle.putString(FirebaseAnalytics.Param.VALUE, key);
        bundle.putString("source", type);
        eventLogger.logEventWithParams("onExploreFeedPostProfileNameClicked",
                bundle, bundle);
    }

    /**
     * Logs the event with no parameters and then sends one fixed code to metrixTracker; if the
     * first call throws, the second never runs.
     */
    @Override
    public void logBannerShown() {
        eventLogger.logEventWithParams("ShowPublicTransport",
                null, null);
        metrixTracker.trackEvent("swoot");
    }

    @Override
    public void logBannerDismissed() {
        eventLogger.logEventWithParams("onPoiQuestionDetailOpened",
                null, null);
    }

    /**
     * The index is sent as its decimal string under VALUE, so 3 becomes "3", not an int value.
     */
    @Override
    public void logPageIndex(int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.VALUE, Integer.toString(pageIndex));
        eventLogger.logEventWithParams("onLiveLocationCreateLinkClicked",
                bundle, bundle);
    }

    /**
     * The category name is stored under "source", not under a category key.
     */
    @Override
    public void logCategorySelected(String categoryName) {
        Bundle bundle = new Bundle();
        bundle.putString("source", categoryName);
        eventLogger.logEventWithParams("CyvaNoClicked",
                bundle, bundle);
    }

    @Override
    public void logFlush() {
        eventLogger.logEventWithParams("reportImageConfirmClicked",
                null, null);
    }

    /**
     * A null location is replaced by the literal "none", so "source" is always a non-null string;
     * type and title pass through unchecked.
     */
    @Override
    public void logDirectionSet(String type, String title, String location) {
        Bundle bundle = new Bundle();
        bundle.putString("content", type);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, title);
        bundle.putString("source", location == null ? "none" : location);
        eventLogger.logEventWithParams("PoiChromeTabOpened",
                bundle, bundle);
    }

    /**
     * The title is stored under "tabName" and the single bundle fills both positions.
     */
    @Override
    public void logPromptShown(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("tabName", title);
        eventLogger.logEventWithParams("ContributionTabClicked", bundle, bundle);
    }

    /**
     * The prompt text is recorded as SEARCH_TERM.
     */
    @Override
    public void logPromptAnswered(String propmpText) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, propmpText);
        eventLogger.logEventWithParams("OnSearchSubmitDeepLink",
                bundle, bundle);
    }

    /**
     * ScheduleFilter variant of the transit event. Here the variable named fb holds the category
     * and item id and is passed second, while ew holds the details and is passed third. stopName
     * goes under "lineName"; ptPoiInfoEntity must be non-null.
     */
    @Override
    public void logTransitStop(String stopName, PtPoiInfoEntity ptPoiInfoEntity, String itemId, LatLngEntity vehiclePosition) {
        Bundle ew = new Bundle();
        Bundle fb = new Bundle();
        fb.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "ScheduleFilter");


        ew.putString("eventType", "ScheduleFilter");
        ew.putString("lineName", stopName);
        ew.putString("name", ptPoiInfoEntity.getName());
        ew.putString("poiId", itemId);


        // The id is written into both bundles, as "poiId" in ew and ITEM_ID in fb, so the two
        // views can be joined on it.
        fb.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);

        if (vehiclePosition != null) {
            ew.putDouble("lat", vehiclePosition.getLatitude());
            ew.putDouble("lng", vehiclePosition.getLongitude());
        }

        eventLogger.logEventWithParams("PoiWithProvider",
                fb, ew);
    }

    /**
     * Logs "ClickOnMenuItemShare" through trackMenuItem.
     */
    @Override
    public void logDrawerOpened() {
        trackMenuItem("Share");
    }

    /**
     * Logs "ClickOnLayers" through trackClick.
     */
    @Override
    public void logDrawerClosed() {
        trackClick("Layers");
    }

    /**
     * The property name is stored under "advertisementId" and the value under ITEM_ID.
     */
    @Override
    public void logSettingChanged(String propertyName, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("advertisementId", propertyName);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, value);
        eventLogger.logEventWithParams("clickOnJalnoMexBannerClose",
                bundle, bundle);
    }

    /**
     * The four strings map in order to CONTENT_TYPE, ITEM_NAME, ITEM_VARIANT and SOURCE, with no
     * null substitution.
     */
    @Override
    public void logCallAction(String action, String screen, String advertisementId, String poi) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, action);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, screen);
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, advertisementId);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, poi);
        eventLogger.logEventWithParams("onExploreFeedBannerClicked",
                bundle, bundle);
    }

    /**
     * screen goes under ITEM_ID and key under "source".
     */
    @Override
    public void logPairEvent(String screen, String key) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, screen);
        bundle.putString("source", key);
        eventLogger.logEventWithParams("onClickedTagsGallery",
                bundle, bundle);
    }

    @Override
    public void logAppResumed() {
        eventLogger.logEventWithParams("onUserCurrentLocationClick",
                null, null);
    }

    /**
     * Same three-key layout as logSearchResult: itemId as ITEM_ID, key as VALUE, location as
     * "source".
     */
    @Override
    public void logTripShared(String itemId, String key, String location) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.VALUE, key);
        bundle.putString("source", location);
        eventLogger.logEventWithParams("onExploreFeedPostProfileImageClicked",
                bundle, bundle);
    }

    @Override
    public void logAppPaused() {
        eventLogger.logEventWithParams("ProfileContributeSkipClicked",
                null, null);
    }

    @Override
    public void logNetworkLost() {
        eventLogger.logEventWithParams("deleteImageClicked",
                null, null);
    }

    /**
     * The type string is stored under CONTENT_TYPE.
     */
    @Override
    public void logErrorCode(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);
        eventLogger.logEventWithParams("OpenLatLngDeepLink",
                bundle, bundle);
    }

    /**
     * Logs "ClickOnMenuItemReportBug" through trackMenuItem.
     */
    @Override
    public void logRetry() {
        trackMenuItem("ReportBug");
    }

    @Override
    public void logCancel() {
        eventLogger.logEventWithParams("tryToLoginByGoogle",
                null, null);
    }

    @Override
    public void logConfirm() {
        eventLogger.logEventWithParams("ProfileContributeRateClicked",
                null, null);
    }

    /**
     * The flag is stored as a Bundle boolean under "enabled"; logPermissionDenied, logSensorOff,
     * logExperimentFlag, logPurchaseRestored, logTimingFlag and logTripFlag use the same key under
     * other event names.
     */
    @Override
    public void logOfflineMode(boolean enabled) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("enabled", enabled);
        eventLogger.logEventWithParams("MapRotateSettingsChanged",
                bundle, bundle);
    }

    @Override
    public void logRefresh() {
        eventLogger.logEventWithParams("goNavigateFavoritePageClicked",
                null, null);
    }

    @Override
    public void logScrollEnd() {
        eventLogger.logEventWithParams("updateAppPopupClickedDismissButton",
                null, null);
    }

    /**
     * Logs "ClickOnMenuItemSettings" through trackMenuItem.
     */
    @Override
    public void logSwipe() {
        trackMenuItem("Settings");
    }

    @Override
    public void logGestureEnd() {
        eventLogger.logEventWithParams("onExploreFeedBottomSheetCollapsed",
                null, null);
    }

    /**
     * Four strings under "advertisementId", ITEM_ID, ITEM_VARIANT and ITEM_NAME; logHomeSet,
     * logFeedbackFull and logTripSummary build the identical layout and differ only in the event
     * name.
     */
    @Override
    public void logRouteRequest(String advertisementId, String poiId, String screen, String className) {

        Bundle bundle = new Bundle();
        bundle.putString("advertisementId", advertisementId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, screen);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, className);
        eventLogger.logEventWithParams("clickOnJalnoMexBannerBadge",
                bundle, bundle);
    }

    /**
     * Same three-key layout as logSearchResult: name as ITEM_ID, key as VALUE, value as "source".
     */
    @Override
    public void logRouteResult(String name, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, name);
        bundle.putString(FirebaseAnalytics.Param.VALUE, key);
        bundle.putString("source", value);
        eventLogger.logEventWithParams("onExploreFeedAddBookmarkClicked",
                bundle, bundle);
    }

    @Override
    public void logAudioStarted() {
        eventLogger.logEventWithParams("ProfileContributeGuideClicked",
                null, null);
    }

    /**
     * Logs "ClickOnMenuItemMyContributions" through trackMenuItem.
     */
    @Override
    public void logAudioStopped() {
        trackMenuItem("MyContributions");
    }

    /**
     * Keys follow argument order: the first argument under "poiId", the second under "title", the
     * third under "actionType", the fourth under "actionData". Only the third argument of
     * logEventWithParams gets the bundle.
     */
    @Override
    public void logVehicleSelected(String text, String poiId, String event, String clickAction) {
        Bundle bundle = new Bundle();
        bundle.putString("poiId", text);
        bundle.putString("title", poiId);
        bundle.putString("actionType", event);
        bundle.putString("actionData", clickAction);
        eventLogger.logEventWithParams("onDynamicBottomOptionClicked",
                null, bundle);
    }

    /**
     * The single string goes under ITEM_ID.
     */
    @Override
    public void logTollShown(String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, name);
        eventLogger.logEventWithParams("openAddReviewFromDeepLink",
                bundle, bundle);
    }

    /**
     * The Integer and Double arguments are auto-unboxed by putInt and putDouble, so a null
     * voiceMuted or any null Double throws NullPointerException. Only category has a fallback.
     * logSessionLocation and logRouteLocation build the same keys under other event names.
     */
    @Override
    public void logCarLocation(String uuid,
                               Integer voiceMuted,
                               final Double distanceToDestination,
                               final Double currentFirstStepRemainingDuration,
                               final Double newFirstStepStepRemainingDuration,
                               Integer category) {
        Bundle bundle = new Bundle();
        bundle.putString("destinationSessionId", uuid);
        bundle.putInt("durationDiffPercent", voiceMuted);
        bundle.putDouble("durationDiffInSeconds", distanceToDestination);
        bundle.putDouble("currentFirstStepRemaining", currentFirstStepRemainingDuration);
        bundle.putDouble("newFirstStepRemaining", newFirstStepStepRemainingDuration);
        // A null category becomes -1, so "voiceAssistantId" is always present; for example null
        // gives -1 and 7 gives 7.
        bundle.putInt("voiceAssistantId", category != null ? category : -1);

        eventLogger.logEventWithParams("onRejectAutomaticallyFasterRoute",
                null, bundle);
    }

    /**
     * currentLocation is required, since it is dereferenced without a check. The last trusted fix,
     * last network fix, trusted age and distance are each written only when non-null, so their
     * keys may be absent; currentLocationAge is a primitive and always present.
     */
    @Override
    public void logTripDetails(String currentState,
                           String newState,
                           LatLngEntity lastTrustedLocation,
                           LatLngEntity currentLocation,
                           LatLngEntity lastNetworkLocation,
                           Long lastTrustedAge,
                           long currentLocationAge,
                           Double lastTrustedToCurrentDistanceM) {
        Bundle bundle = new Bundle();
        bundle.putString("currentState", currentState);
        bundle.putString("newState", newState);

        if (lastTrustedLocation != null) {
            bundle.putDouble("lastPublishedTrustedFusedLocationLat", lastTrustedLocation.getLatitude());
            bundle.putDouble("lastPublishedTrustedFusedLocationLng", lastTrustedLocation.getLongitude());
        }

        bundle.putDouble("currentEvaluatedFusedLocationLat", currentLocation.getLatitude());
        bundle.putDouble("currentEvaluatedFusedLocationLng", currentLocation.getLongitude());

        if (lastNetworkLocation != null) {
            bundle.putDouble("lastNetworkFixLat", lastNetworkLocation.getLatitude());
            bundle.putDouble("lastNetworkFixLng", lastNetworkLocation.getLongitude());
        }

        // The Long is unboxed only inside this check, so a null age just leaves the key out.
        if (lastTrustedAge != null) {
            bundle.putLong("lastPublishedTrustedFusedAgeMillis", lastTrustedAge);
        }
        bundle.putLong("currentEvaluatedFusedLocationAgeMillis", currentLocationAge);

        if (lastTrustedToCurrentDistanceM != null) {
            bundle.putDouble("trustedToCurrentDistanceMeters", lastTrustedToCurrentDistanceM);
        }

        eventLogger.logEventWithParams("onLocationSpoofingChangeState",
                bundle, bundle);
    }

    @Override
    public void logSearchOpened() {

        eventLogger.logEventWithParams("OpenHamburgerMenu",
                null, null);
    }

    /**
     * slug is stored under "label", content under SOURCE and title under ITEM_ID.
     */
    @Override
    public void logSuggestionTapped(String slug, String content, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("label", slug);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, content);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, title);
        eventLogger.logEventWithParams("clickOnPoiBadge",
                bundle, bundle);
    }

    @Override
    public void logAdsEnabled(boolean enabled) {
    }

    /**
     * The id string is stored under ITEM_ID, and the single bundle fills both positions.
     */
    @Override
    public void logBadgeShown(String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        eventLogger.logEventWithParams("onReportGeneralProfileClicked",
                bundle, bundle);
    }

    @Override
    public void logCompassTapped() {
        eventLogger.logEventWithParams("BottomNavigationBusinessDashboardTabClicked",
                null, null);
    }

    /**
     * The name string is stored under ITEM_ID, not ITEM_NAME.
     */
    @Override
    public void logHintShown(String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, name);
        eventLogger.logEventWithParams("SharePoiUrl",
                bundle, bundle);
    }

    /**
     * advertisementId and feature map to "advertisementId" and ITEM_ID, the two-key form of the
     * banner-seen events.
     */
    @Override
    public void logFeatureUsed(String advertisementId, String feature) {
        Bundle bundle = new Bundle();
        bundle.putString("advertisementId", advertisementId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, feature);
        eventLogger.logEventWithParams("onJalnoMexBannerSeen",
                bundle, bundle);
    }

    @Override
    public void logCheckpoint() {
        eventLogger.logEventWithParams("updateAppPopupDismissed",
                null, null);
    }

    @Override
    public void logPauseTimer() {
        eventLogger.logEventWithParams("contributionsImageClicked",
                null, null);
    }

    @Override
    public void logResumeTimer() {
        eventLogger.logEventWithParams("toolbarOriginFieldClicked",
                null, null);
    }

    /**
     * prop is stored under "source" and key under "destination".
     */
    @Override
    public void logUserProperty(final String prop, String key) {
        Bundle bundle = new Bundle();
        bundle.putString("source", prop);
        bundle.putString("destination", key);
        eventLogger.logEventWithParams("ChangeSelectedVoice",
                bundle, bundle);
    }

    /**
     * Logs "ClickOnResendCode" through trackClick.
     */
    @Override
    public void logAlertShown() {

        trackClick("ResendCode");
    }

    /**
     * itemId under ITEM_ID and content under CONTENT.
     */
    @Override
    public void logAlertTapped(String itemId, String content) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.CONTENT, content);
        eventLogger.logEventWithParams("onTasterMediaOpened",
                bundle, bundle);
    }

    @Override
    public void logAlertDismissed() {

        eventLogger.logEventWithParams("onAddMissingSuccess",
                null, null);
    }

    /**
     * The id goes under ITEM_NAME rather than ITEM_ID, as in logNotificationDismissed.
     */
    @Override
    public void logContentViewed(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, id);
        eventLogger.logEventWithParams("DownloadOfflineCompleted",
                bundle, bundle);
    }

    /**
     * Logs "ClickOnMenuItemFaq" through trackMenuItem.
     */
    @Override
    public void logFinish() {
        trackMenuItem("Faq");
    }

    @Override
    public void logSkip() {
        eventLogger.logEventWithParams("CyvaNoRateClicked",
                null, null);
    }

    /**
     * categoryName is stored under SOURCE.
     */
    @Override
    public void logSearchFiltered(String itemId, String categoryName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, categoryName);
        eventLogger.logEventWithParams("onExploreFeedNavigateClicked",
                bundle, bundle);
    }

    @Override
    public void logMapTapped() {
        eventLogger.logEventWithParams("editProfileOpened",
                null, null);
    }

    @Override
    public void logMapLongPressed() {
        eventLogger.logEventWithParams("OnViewPortDeepLink",
                null, null);
    }

    /**
     * shortcut must be non-null; its source string goes under "source". logFeedbackObject,
     * logBreadcrumb and logTripObject follow the same pattern with other event names.
     */
    @Override
    public void logEventObject(BundleSource shortcut) {
        Bundle bundle = new Bundle();
        bundle.putString("source", shortcut.getSource());
        eventLogger.logEventWithParams("AddWorkShortcutClicked",
                bundle, bundle);
    }

    @Override
    public void logNextStep() {
        eventLogger.logEventWithParams("HistoryShowAll",
                null, null);
    }

    /**
     * One id under two key names: ITEM_ID in the second-argument bundle and "id" in the third. The
     * same pairing appears in logTripRenamedTo, logWidgetAdded, logStoryNotificationClicked,
     * logStoryClosed, logStoryShared, logPushDismissed, logPurchaseDetails, logSessionMeta and
     * logTripTiming.
     */
    @Override
    public void logPreviousStep(String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);

        Bundle fb = new Bundle();
        fb.putString("id", itemId);
        eventLogger.logEventWithParams("EvriTraNext",
                bundle, fb);
    }

    /**
     * Logs "ClickOnNegativeFeedback" through trackClick.
     */
    @Override
    public void logStepsShown() {

        trackClick("NegativeFeedback");
    }

    /**
     * The id string is stored under ITEM_ID.
     */
    @Override
    public void logStepTapped(String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        eventLogger.logEventWithParams("CommentAdded",
                bundle, bundle);
    }

    @Override
    public void logLanguageChanged() {
        eventLogger.logEventWithParams("onImageCopyRightClicked",
                null, null);
    }

    /**
     * The theme string is stored under "mode".
     */
    @Override
    public void logThemeChanged(final String themeModeValue) {
        Bundle bundle = new Bundle();
        bundle.putString("mode", themeModeValue);
        eventLogger.logEventWithParams("MapDrivingBackgroundSettingsChanged",
                bundle, bundle);
    }

    @Override
    public void logFontChanged() {
        eventLogger.logEventWithParams("ContributeTutorialOpened",
                null, null);
    }

    /**
     * The four strings go in order under ITEM_ID, ITEM_NAME, ITEM_VARIANT and CONTENT.
     */
    @Override
    public void logReportSubmitted(String name, String key, String type, String location) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, name);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, key);
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, type);
        bundle.putString(FirebaseAnalytics.Param.CONTENT, location);
        eventLogger.logEventWithParams("onPoiPostsPreviewItemClicked",
                bundle, bundle);
    }

    /**
     * Empty Bundle in both positions, not null.
     */
    @Override
    public void logEnterScreen() {

        Bundle bundle = new Bundle();
        eventLogger.logEventWithParams("onClickLocationWaitTimeoutChooseOrigin",
                bundle, bundle);
    }

    @Override
    public void logExitScreen() {
        eventLogger.logEventWithParams("contributeTabAddMissingClicked",
                null, null);
    }

    /**
     * Only the leg fields are logged, in the third argument, with null as the second; unlike the
     * hide variant there is no elapsed time or group. The bundle has already gone through
     * mapViewCallbacks inside buildLegBundle.
     */
    @Override
    public void logTrafficStoryShown(final int index, float remainingDistanceInLeg, double startDistanceAlongGeometry, double endDistanceAlongGeometry, long estimatedTime) {
        Bundle bundle = buildLegBundle(index, remainingDistanceInLeg, startDistanceAlongGeometry, endDistanceAlongGeometry, estimatedTime);
        eventLogger.logEventWithParams("FetchTrafficStory",
                null, bundle);
    }

    @Override
    public void logGpsLost() {
        eventLogger.logEventWithParams("onLiveLocationCancelLinkClickedFromNotification",
                null, null);
    }

    @Override
    public void logTrackingStarted() {
        eventLogger.logEventWithParams("contributeTabShowProfileClicked",
                null, null);
    }

    /**
     * The string argument is stored under ITEM_ID.
     */
    @Override
    public void logTrackingStopped(String distanceKm) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, distanceKm);
        eventLogger.logEventWithParams("onCommunePageOpen",
                bundle, bundle);
    }

    /**
     * The reason string is stored under ITEM_ID.
     */
    @Override
    public void logSyncStarted(String reason) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, reason);
        eventLogger.logEventWithParams("onPoiDeeplinkOpened",
                bundle, bundle);
    }

    /**
     * The error string is stored under ITEM_ID.
     */
    @Override
    public void logSyncFinished(String error) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, error);
        eventLogger.logEventWithParams("OnPoiMenuDeepLink",
                bundle, bundle);
    }

    @Override
    public void logSyncFailed() {

    }

    @Override
    public void logNotificationShown() {

        eventLogger.logEventWithParams("onClickImageGallery",
                null, null);
    }

    /**
     * The title is stored under ITEM_ID.
     */
    @Override
    public void logNotificationTapped(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, title);
        eventLogger.logEventWithParams("onCommuneMessagePageOpenWithDeepLink",
                bundle, bundle);
    }

    /**
     * The id is stored under ITEM_NAME.
     */
    @Override
    public void logNotificationDismissed(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, id);
        eventLogger.logEventWithParams("StartDownloadOffline",
                bundle, bundle);
    }

    /**
     * dynamiteActionEntity and isSuccessful must be non-null, since the entity's class and
     * toString are read and the Boolean is unboxed. The second argument, ew, gets the common
     * fields plus the entity's toString under CONTENT; the third, bundle, gets the common fields
     * plus fields specific to the action's subtype.
     */
    @Override
    public void logDynamiteAction(DynamiteActionEntity dynamiteActionEntity,
                                  Boolean isSuccessful, String source, String uniqueIdentifier, String key) {
        Bundle bundle = new Bundle();
        Bundle ew = new Bundle();
        // getSimpleName reads the runtime class, so a share action reports
        // "DynamiteShareActionEntity" even though the parameter type is the base entity.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, dynamiteActionEntity.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SOURCE, source);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, key);
        bundle.putString("sourceSession", uniqueIdentifier);
        ew.putString(FirebaseAnalytics.Param.ITEM_NAME, dynamiteActionEntity.getClass().getSimpleName());
        ew.putString(FirebaseAnalytics.Param.SOURCE, source);
        ew.putString(FirebaseAnalytics.Param.CONTENT, dynamiteActionEntity.toString());
        ew.putString(FirebaseAnalytics.Param.CONTENT_TYPE, key);
        // The Boolean is unboxed by the ternary, so null throws NullPointerException; true gives 1
        // and false gives 0, the same in both bundles.
        ew.putInt(FirebaseAnalytics.Param.SUCCESS, isSuccessful ? 1 : 0);

        bundle.putInt(FirebaseAnalytics.Param.SUCCESS, isSuccessful ? 1 : 0);
        // The instanceof chain stops at the first match. An action whose type is none of the seven
        // checked adds no extra keys, and bundle keeps only the common fields.
        if (dynamiteActionEntity instanceof DynamiteNavigationActionEntity) {
            DynamiteNavigationActionEntity nav = (DynamiteNavigationActionEntity) dynamiteActionEntity;
            // getPoint must return non-null; its latitude and longitude feed "lat" and "lng".
            bundle.putDouble("lat", nav.getPoint().latitude());
            bundle.putDouble("lng", nav.getPoint().longitude());

        } else if (dynamiteActionEntity instanceof DynamiteDeepLinkActionEntity) {
            DynamiteDeepLinkActionEntity deepLink = (DynamiteDeepLinkActionEntity) dynamiteActionEntity;

            // Deep-link and open-url actions both write "url"; ITEM_NAME, holding the class name,
            // is what tells them apart.
            bundle.putString("url", deepLink.getUrl());

        } else if (dynamiteActionEntity instanceof DynamiteOpenUrlActionEntity) {
            DynamiteOpenUrlActionEntity browser = (DynamiteOpenUrlActionEntity) dynamiteActionEntity;
            bundle.putString("url", browser.getUrl());

        } else if (dynamiteActionEntity instanceof DynamiteShareActionEntity) {
            DynamiteShareActionEntity share = (DynamiteShareActionEntity) dynamiteActionEntity;
            bundle.putString("title", share.getTitle());
            bundle.putString("content_to_share", share.getContentToShare());

        } else if (dynamiteActionEntity instanceof DynamiteCallActionEntity) {
            DynamiteCallActionEntity call = (DynamiteCallActionEntity) dynamiteActionEntity;

            // Call actions record both the phone number and a token; product-menu actions record
            // only the token.
            bundle.putString("phone_number", call.getPhone());
            bundle.putString("token", call.getToken());

        } else if (dynamiteActionEntity instanceof DynamiteProductMenuActionEntity) {
            DynamiteProductMenuActionEntity options = (DynamiteProductMenuActionEntity) dynamiteActionEntity;
            bundle.putString("token", options.getToken());

        } else if (dynamiteActionEntity instanceof DynamiteOpenPageActionEntity) {
            DynamiteOpenPageActionEntity page = (DynamiteOpenPageActionEntity) dynamiteActionEntity;
            // Records only the simple class name of the destination, not its contents;
            // getDestination must return non-null.
            bundle.putString("page", page.getDestination().getClass().getSimpleName());
        }

        eventLogger.logEventWithParams("onDynamiteActionPerformed",
                ew, bundle);
    }

    @Override
    public void logLayerToggled() {

        eventLogger.logEventWithParams("selectedPointShareClicked",
                null, null);
    }

    /**
     * The empty bundle is handed to mapViewCallbacks first, so whatever that callback puts into it
     * is what reaches the logger; the second argument is null.
     */
    @Override
    public void logLayerReset() {

        Bundle bundle = new Bundle();

        mapViewCallbacks.logEvent(bundle);
        eventLogger.logEventWithParams("onShowGpsReconnectingMessage",
                null, bundle);
    }

    @Override
    public void logLegacyLayer() {
        eventLogger.logEventWithParams("onCloseSuggestDestinationDialog",
                null, null);
    }

    /**
     * type must be non-null. fromKeyboard becomes the string "keyboard" or "ui" under
     * CONTENT_TYPE.
     */
    @Override
    public void logPermission(ChatSource type, boolean fromKeyboard) {
        Bundle bundle = new Bundle();
        bundle.putString("source", type.getSource());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, fromKeyboard ? "keyboard" : "ui");
        eventLogger.logEventWithParams("onCommuneSendMessageClicked",
                bundle, bundle);
    }

    @Override
    public void logPermissionGranted() {

        eventLogger.logEventWithParams("onPoiSubmitQuestionOpened",
                null, null);
    }

    /**
     * The boolean goes under "enabled", the key shared with the other settings toggles.
     */
    @Override
    public void logPermissionDenied(boolean enabled) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("enabled", enabled);
        eventLogger.logEventWithParams("MapShowAirPollutionSettingsChanged",
                bundle, bundle);
    }

    @Override
    public void logNotifyToggle(boolean notifyToggle) {
    }

    /**
     * bundle holds only ITEM_ID; fb is a copy made before the callback, so keys mapViewCallbacks
     * adds appear only in the third argument.
     */
    @Override
    public void logPhoneCall(String buttonName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, buttonName);

        Bundle fb = new Bundle(bundle);
        mapViewCallbacks.logEvent(fb);
        eventLogger.logEventWithParams("ClickedLanraToNotFound",
                bundle, fb);
    }

    /**
     * Empty Bundle in both positions, not null.
     */
    @Override
    public void logEmailSent() {
        Bundle bundle = new Bundle();
        eventLogger.logEventWithParams("onClickNoRouteFoundRetry",
                bundle, bundle);
    }

    /**
     * The button name is stored under ITEM_ID.
     */
    @Override
    public void logLinkOpened(String buttonName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, buttonName);
        eventLogger.logEventWithParams("onExplorePoiListNavigateClicked",
                bundle, bundle);
    }

    @Override
    public void logLinkClosed() {
        eventLogger.logEventWithParams("onGeneralProfileLogoutClicked",
                null, null);
    }

    @Override
    public void logAccountAction() {

        eventLogger.logEventWithParams("profileBackPressed",
                null, null);
    }

    @Override
    public void logLogin() {

        eventLogger.logEventWithParams("selectedGeometryNavigateClicked",
                null, null);
    }

    /**
     * The int goes under "processId"; logDownloadProgress writes the same key for the "Minimize"
     * event.
     */
    @Override
    public void logLogout(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("processId", id);
        eventLogger.logEventWithParams("Maximize",
                bundle, bundle);
    }

    /**
     * Same shape as logLocationToggle: optional "lat" and "lng", and the flag as the string "true"
     * or "false".
     */
    @Override
    public void logPinToggled(boolean pinToggle, LatLngEntity location) {
        Bundle bundle = new Bundle();
        if (location != null) {
            bundle.putDouble("lat", location.getLatitude());
            bundle.putDouble("lng", location.getLongitude());
        }
        bundle.putString("has_location_permission_and_service", Boolean.toString(pinToggle));
        eventLogger.logEventWithParams("clickOnMenuItemLiveLocation",
                bundle, bundle);
    }

    @Override
    public void logPinCleared() {

        eventLogger.logEventWithParams("OpenScreenRestrictionSettingsDialog",
                null, null);
    }

    /**
     * reportBannerEntity and its getButtons() must be non-null. The button count is sent as a
     * string under INDEX, so three buttons give "3". The copy before the callback keeps anything
     * it adds out of ew; logLocationBanner builds the same keys under another event.
     */
    @Override
    public void logReportBanner(ReportBannerEntity reportBannerEntity) {
        Bundle ew = new Bundle();
        ew.putString(FirebaseAnalytics.Param.CONTENT_TYPE, reportBannerEntity.getSlug());
        ew.putString(FirebaseAnalytics.Param.INDEX, String.valueOf(reportBannerEntity.getButtons().size()));
        Bundle fb = new Bundle(ew);
        mapViewCallbacks.logEvent(fb);
        eventLogger.logEventWithParams("QuestionnaireBannerShow",
                ew, fb);
    }

    /**
     * VALUE carries the first long, "score" the int and "medium" the second long.
     */
    @Override
    public void logRoutePlanned(long renderDurationMs, int id, long expectedRenderTimeMs) {
        Bundle bundle = new Bundle();
        bundle.putLong(FirebaseAnalytics.Param.VALUE, renderDurationMs);
        bundle.putInt("score", id);
        bundle.putLong("medium", expectedRenderTimeMs);
        eventLogger.logEventWithParams("previewRouteRenderingDuration",
                bundle, bundle);
    }

    /**
     * uuid goes under CONTENT and the boolean under VALUE as a Bundle boolean.
     */
    @Override
    public void logFavoriteToggled(String uuid, boolean isFavorite) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT, uuid);
        bundle.putBoolean(FirebaseAnalytics.Param.VALUE, isFavorite);
        eventLogger.logEventWithParams("trafficRestrictionSettingsChanged",
                bundle, bundle);
    }

    /**
     * Logs "ClickOnMenuItemBusinessDashboard" through trackMenuItem.
     */
    @Override
    public void logFavoriteAdded() {

        trackMenuItem("BusinessDashboard");
    }

    /**
     * Logs "ClickOnMenuItemMissing" through trackMenuItem.
     */
    @Override
    public void logFavoriteRemoved() {

        trackMenuItem("Missing");
    }

    /**
     * The first argument goes under ITEM_ID and the second under CONTENT_TYPE.
     */
    @Override
    public void logHistoryAdded(String contentType, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, contentType);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, id);

        eventLogger.logEventWithParams("onGeneralProfilePoiClicked",
                bundle, bundle);
    }

    /**
     * Each string is written only when non-null, the first under "referrerHost" and the second
     * under "dataHost"; with both null the logger still gets an empty, non-null bundle.
     */
    @Override
    public void logHistoryCleared(String lat, String lng) {
        Bundle bundle = new Bundle();
        if (lat != null) {
            bundle.putString("referrerHost", lat);
        }
        if (lng != null) {
            bundle.putString("dataHost", lng);
        }

        eventLogger.logEventWithParams("baladStartFromURI",
                bundle, bundle);
    }

    @Override
    public void logHistoryShown() {

        Bundle bundle = new Bundle();
        eventLogger.logEventWithParams("ExitBaladPTObriNix",
                bundle, bundle);
    }

    /**
     * Same four-key layout as logRouteRequest under a different event name.
     */
    @Override
    public void logHomeSet(String advertisementId, String poiId, String screen, String className) {
        Bundle bundle = new Bundle();
        bundle.putString("advertisementId", advertisementId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, screen);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, className);
        eventLogger.logEventWithParams("clickOnJalnoMexButtonBannerBadge",
                bundle, bundle);
    }

    @Override
    public void logWorkSet() {

        eventLogger.logEventWithParams("CyvaNoQuestionAnswered",
                null, null);
    }

    /**
     * The service name is stored under GROUP_ID.
     */
    @Override
    public void logHomeTapped(String serviceName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.GROUP_ID, serviceName);
        eventLogger.logEventWithParams("onPublicPlaceCategoryPageOpen",
                bundle, bundle);
    }

    @Override
    public void logWorkTapped() {

        eventLogger.logEventWithParams("clickOnWalkOverview",
                null, null);
    }

    @Override
    public void logQuit() {
        eventLogger.logEventWithParams("SearchThisAreaClicked",
                null, null);
    }

    /**
     * The argument is stored under "integrityState".
     */
    @Override
    public void logHelpOpened(String category) {

        Bundle bundle = new Bundle();
        bundle.putString("integrityState", category);
        eventLogger.logEventWithParams("onGetLocationEngine",
                bundle, bundle);
    }

    @Override
    public void logHelpClosed(String itemId) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        eventLogger.logEventWithParams("onExplorePoiListImageClicked",
                bundle, bundle);
    }

    /**
     * The name is written under the literal key "item_name", while the others use
     * FirebaseAnalytics constants: ITEM_ID, VALUE, and the literal "source".
     */
    @Override
    public void logSupportRequest(String name, String id, String key, String location) {

        Bundle bundle = new Bundle();
        bundle.putString("item_name", name);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.VALUE, key);
        bundle.putString("source", location);
        eventLogger.logEventWithParams("onExploreFeedPostTextClick",
                bundle, bundle);
    }

    @Override
    public void logLegacySupport() {
        eventLogger.logEventWithParams("onSuggestMeFavoritePlaceLaterClicked",
                null, null);
    }

    /**
     * The location string is stored under "source".
     */
    @Override
    public void logPromoShown(String location) {
        Bundle bundle = new Bundle();
        bundle.putString("source", location);
        eventLogger.logEventWithParams("onExploreFeedLoadMore",
                bundle, bundle);
    }

    /**
     * screen is a Boolean unboxed by putBoolean, so null throws NullPointerException; recipe goes
     * under ITEM_LIST_NAME.
     */
    @Override
    public void logPromoTapped(String id, String recipe, Boolean screen) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, recipe);
        bundle.putBoolean(FirebaseAnalytics.Param.CONTENT, screen);
        eventLogger.logEventWithParams("onFeatureFilterClicked",
                bundle, bundle);
    }

    /**
     * The id is stored under ITEM_ID.
     */
    @Override
    public void logPromoDismissed(String id) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        eventLogger.logEventWithParams("onPoiChartPageChanged",
                bundle, bundle);
    }

    /**
     * Logs "ClickOnMenuItemSnapshots" through trackMenuItem.
     */
    @Override
    public void logPromoExpired() {

        trackMenuItem("Snapshots");
    }

    /**
     * id and uri appear in both bundles, as ITEM_ID and CONTENT in the second argument and "id"
     * and "uri" in the third.
     */
    @Override
    public void logStoryNotificationClicked(String id, String uri) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.CONTENT, uri);

        Bundle fb = new Bundle();
        fb.putString("id", id);
        fb.putString("uri", uri);
        eventLogger.logEventWithParams("EvriTraNotificationClicked", bundle, fb);
    }

    /**
     * cause must be non-null; its int code goes under "group_id" in the second argument and under
     * "Cause" in the third. isLandscape and analytics are optional, and analytics adds fourteen
     * geometry keys, ten ints and four floats.
     */
    @Override
    public void logStoryClosed(String id, CloseViewCauseEntity cause, Boolean isLandscape, NavigationStoryClosedAnalyticEntity analytics) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putInt("group_id", cause.getValue());

        Bundle fb = new Bundle();
        fb.putString("id", id);
        fb.putInt("Cause", cause.getValue());

        // The Boolean is unboxed only inside this check, so null just leaves "isLandscape" out.
        if (isLandscape != null) {
            fb.putBoolean("isLandscape", isLandscape);
        }

        // All fourteen geometry keys come together from the one analytics object, so either all
        // are present or none is.
        if (analytics != null) {
            fb.putInt("screenWidth", analytics.getScreenWidth());
            fb.putInt("screenHeight", analytics.getScreenHeight());
            fb.putInt("storyWidth", analytics.getStoryWidth());
            fb.putInt("storyHeight", analytics.getStoryHeight());
            fb.putInt("storyLocationOnScreenX", analytics.getStoryLocationOnScreenX());
            fb.putInt("storyLocationOnScreenY", analytics.getStoryLocationOnScreenY());
            fb.putInt("closeButtonWidth", analytics.getCloseButtonWidth());
            fb.putInt("closeButtonHeight", analytics.getCloseButtonHeight());
            fb.putInt("closeButtonLocationOnScreenX", analytics.getCloseButtonLocationOnScreenX());
            fb.putInt("closeButtonLocationOnScreenY", analytics.getCloseButtonLocationOnScreenY());
            fb.putFloat("touchOnScreenX", analytics.getTouchOnScreenX());
            fb.putFloat("touchOnScreenY", analytics.getTouchOnScreenY());
            fb.putFloat("screenDensity", analytics.getScreenDensity());
            fb.putFloat("screenDensityDpi", analytics.getScreenDensityDpi());

        }

        eventLogger.logEventWithParams("EvriTraClose", bundle, fb);
    }

    @Override
    public void logStoryOpened() {

        eventLogger.logEventWithParams("clickOnTaxiTab", null, null);
    }

    /**
     * Keys follow argument order: previewMessage under "title", uri under "subtitle", startUri
     * under "description", endUri under "uri", durationMillis under "delay". The second argument
     * carries only ITEM_ID.
     */
    @Override
    public void logStoryShared(String id, String previewMessage, String uri, String startUri, String endUri, long durationMillis) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);

        Bundle fb = new Bundle();
        fb.putString("id", id);
        fb.putString("title", previewMessage);
        fb.putString("subtitle", uri);
        fb.putString("description", startUri);
        fb.putString("uri", endUri);
        fb.putLong("delay", durationMillis);
        eventLogger.logEventWithParams("EvriTraNotificationShow", bundle, fb);
    }

    /**
     * Keys follow argument order: navigationDurationSec as ScreenTimeInSec, distanceKm as
     * RouteTotalDistance, distanceRemaining as TotalDistanceTraveled, stepsTotalCount as
     * RouteTravelledPercentage, tag_id as TotalAlerts, isFirstGoAfterRefresh as IsRouteChanged.
     * logMetrics uses the same key names but computes TotalAlerts itself.
     */
    @Override
    public void logStoryProgress(long navigationDurationSec, int stepsTotalCount, long distanceKm, long distanceRemaining, boolean isFirstGoAfterRefresh, int tag_id) {
        Bundle eventBundle = new Bundle();
        eventBundle.putLong("ScreenTimeInSec", navigationDurationSec);
        eventBundle.putLong("RouteTotalDistance", distanceKm);
        eventBundle.putLong("TotalDistanceTraveled", distanceRemaining);
        eventBundle.putInt("RouteTravelledPercentage", stepsTotalCount);
        eventBundle.putInt("TotalAlerts", tag_id);
        eventBundle.putBoolean("IsRouteChanged", isFirstGoAfterRefresh);

        Bundle ew = new Bundle();
        // The summary bundle holds only the screen time, under "value".
        ew.putLong("value", navigationDurationSec);

        mapViewCallbacks.logEvent(eventBundle);
        eventLogger.logEventWithParams("NavigationScreenTime", ew, eventBundle);
    }

    @Override
    public void logStoryMuted(boolean soundBtn) {
    }

    /**
     * latLngEntity must be non-null; logVoiceLocation builds the same keys under another event.
     */
    @Override
    public void logStoryLocation(LatLngEntity latLngEntity, String sourcePage) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", latLngEntity.getLatitude());
        bundle.putDouble("lng", latLngEntity.getLongitude());
        bundle.putString("source_page", sourcePage);
        eventLogger.logEventWithParams("OnSearchLatLngQuery",
                bundle, bundle);
    }

    @Override
    public void logStoryTapped(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        eventLogger.logEventWithParams("PlayPreviewVoice",
                bundle, bundle);
    }

    /**
     * Work-address click; through trackAddress it logs "ClickOnWorkAddress" with
     * "WorkAddressLatitude" and "WorkAddressLongitude" when a position is given.
     */
    @Override
    public void logStoryPlace(String itemId, Shortcut shortcut, LatLngEntity address) {
        trackAddress(itemId, "WorkAddress", shortcut, address);
    }

    @Override
    public void logStorySkipped() {
        eventLogger.logEventWithParams("CyvaNoReviewClicked",
                null, null);
    }

    @Override
    public void logStoryNext() {

        eventLogger.logEventWithParams("saveEditProfileClicked",
                null, null);
    }

    @Override
    public void logStoryPrevious() {

        eventLogger.logEventWithParams("CloseSearch",
                null, null);
    }

    /**
     * The four strings go in order under ITEM_ID, ITEM_NAME, ITEM_VARIANT and SOURCE.
     */
    @Override
    public void logStoryAction(String id, String uuid, String screen, String text) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, uuid);
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, screen);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, text);
        eventLogger.logEventWithParams("onExploreFeedAdBadgeClick",
                bundle, bundle);
    }

    @Override
    public void logStoryReplay() {
        eventLogger.logEventWithParams("ProfileContributeUploadImageClicked",
                null, null);
    }

    /**
     * The first argument goes under SOURCE and the second under ITEM_ID.
     */
    @Override
    public void logStoryTag(String uuid, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, uuid);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, message);

        eventLogger.logEventWithParams("onReviewDislikeClicked",
                bundle, bundle);
    }

    @Override
    public void logStoryEnd() {
        eventLogger.logEventWithParams("onImageGalleryOpened",
                null, null);
    }

    /**
     * A null value is replaced by "none", so "source" is always a string.
     */
    @Override
    public void logTagAdded(String from, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, from);
        bundle.putString("source", value == null ? "none" : value);

        eventLogger.logEventWithParams("PoiShowMenuClicked",
                bundle, bundle);
    }

    /**
     * Delegates to logSensorDetail with a null group id, so this logs "PoiPreview" and also sends
     * that method's fixed metrixTracker code.
     */
    @Override
    public void logTagRemoved(String from, String value) {
        logSensorDetail(from, value, null);
    }

    /**
     * The two ints pick a stage label; the second argument goes under ITEM_NAME and the stage
     * under "stage" in both bundles, and only the third argument also gets the raw percentages.
     */
    @Override
    public void logTagCount(String uuid, int id, int value) {
        Bundle bundle = new Bundle();


        String status = "";

        // Download percentage below 100 wins regardless of value. Only at 100 or above does the
        // install percentage choose: up to 5 extracting, up to 80 preview style, up to 90 day
        // style, above that night style. So id 100 and value 85 give "INSTALLING NAVIGATION_DAY
        // STYLE", while id 40 and value 85 give "DOWNLOADING".
        if (id < 100) {
            status = "DOWNLOADING";
        } else if (value <= 5) {
            status = "EXTRACTING";
        } else if (value <= 80) {
            status = "INSTALLING PREVIEW STYLE";
        } else if (value <= 90) {
            status = "INSTALLING NAVIGATION_DAY STYLE";
        } else {
            status = "INSTALLING NAVIGATION_NIGHT STYLE";
        }
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, uuid);
        bundle.putString("stage", status);

        // Copied after the shared keys are set, so the two percentages added next appear only in
        // fb.
        Bundle fb = new Bundle(bundle);

        fb.putInt("DownloadPercentage", id);
        fb.putInt("InstallPercentage", value);
        eventLogger.logEventWithParams("CancelDownload",
                bundle, fb);
    }

    /**
     * value goes under "name"; shortcut must be non-null for its source string.
     */
    @Override
    public void logTagObject(String value, BundleSource shortcut) {

        Bundle bundle = new Bundle();
        bundle.putString("name", value);
        bundle.putString("source", shortcut.getSource());
        eventLogger.logEventWithParams("SelectedPoi",
                bundle, bundle);
    }

    @Override
    public void logLegacyTag() {
        eventLogger.logEventWithParams("onSearchOtherDestinationFromSuggestionDialog",
                null, null);
    }

    @Override
    public void logTagsCleared() {

        Bundle bundle = new Bundle();
        eventLogger.logEventWithParams("onClickLocationWaitTimeoutUseLastKnown",
                bundle, bundle);
    }

    /**
     * The string is stored under ITEM_ID.
     */
    @Override
    public void logTagTapped(String s) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, s);
        eventLogger.logEventWithParams("onImageDislikeClicked",
                bundle, bundle);
    }

    @Override
    public void logTagsShown() {

        // The event name here is the literal "search", with no parameters.
        eventLogger.logEventWithParams("search",
                null, null);
    }

    @Override
    public void logInputCleared() {
        eventLogger.logEventWithParams("OnNotificationDeepLink",
                null, null);
    }

    /**
     * Logs "ClickOnMenuItemTermsAndConditionDrawer" through trackMenuItem.
     */
    @Override
    public void logInputFocused() {
        trackMenuItem("TermsAndConditionDrawer");
    }

    @Override
    public void logInputBlurred() {

        eventLogger.logEventWithParams("onLiveLocationLinkExpired",
                null, null);
    }

    /**
     * value goes under SOURCE and id under GROUP_ID.
     */
    @Override
    public void logInputChanged(String value, String id) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, value);
        bundle.putString(FirebaseAnalytics.Param.GROUP_ID, id);
        eventLogger.logEventWithParams("onExploreViewAllPoisClick",
                bundle, bundle);
    }

    @Override
    public void logHistoryEntry(NavigationHistoryEntity historyEntity) {

        eventLogger.logEventWithParams("clickOnNavigatePinedHistoryItem",
                null, null);
    }

    @Override
    public void logHistoryEntryOpened() {

        eventLogger.logEventWithParams("poiExpandedByTap",
                null, null);
    }

    @Override
    public void logHistoryEntryDeleted() {
        Bundle bundle = new Bundle();
        eventLogger.logEventWithParams("oldLocationBubbleShown",
                bundle, bundle);
    }

    /**
     * The uri string is stored under "uri".
     */
    @Override
    public void logHistoryFiltered(String uri) {
        Bundle bundle = new Bundle();
        bundle.putString("uri", uri);
        eventLogger.logEventWithParams("OnOpenBaladDeepLink",
                bundle, bundle);
    }

    @Override
    public void logVoiceStarted() {

        eventLogger.logEventWithParams("onClosePoiPhoneFeedback",
                null, null);
    }

    /**
     * latLngEntity must be non-null; the layout matches logStoryLocation, which logs a different
     * event.
     */
    @Override
    public void logVoiceLocation(LatLngEntity latLngEntity, String sourcePage) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", latLngEntity.getLatitude());
        bundle.putDouble("lng", latLngEntity.getLongitude());
        bundle.putString("source_page", sourcePage);
        eventLogger.logEventWithParams("OnSearchLatLngItemClick",
                bundle, bundle);
    }

    /**
     * The first int is compared with the second; the summary bundle gets the excess and a label,
     * and the third argument gets the raw numbers and the boolean.
     */
    @Override
    public void logVoiceCommand(String alertId, int id, int value) {

        // Equal values count as normal: 60 and 60 give VALUE 0 and "Normal", while 72 and 60 give
        // VALUE 12 and "Exceeded". The excess is computed only when the first is larger, so it is
        // never negative.
        boolean isSpeedNormal = id <= value;
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, alertId);
        bundle.putInt(FirebaseAnalytics.Param.VALUE, isSpeedNormal ? 0 : id - value);
        bundle.putString(FirebaseAnalytics.Param.GROUP_ID, isSpeedNormal ? "Normal" : "Exceeded");
        Bundle fb = new Bundle();
        fb.putString("AlertId", alertId);
        fb.putInt("CurrentSpeed", id);
        fb.putInt("MaxSpeed", value);
        fb.putBoolean("IsSpeedNormal", isSpeedNormal);
        // The detailed bundle goes through mapViewCallbacks before logging; bundle is not passed
        // to it.
        mapViewCallbacks.logEvent(fb);
        eventLogger.logEventWithParams("Speedcamerapassed", bundle, fb);

    }

    /**
     * The id goes under ITEM_ID and the int under INDEX.
     */
    @Override
    public void logVoiceError(String id, int value) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putInt(FirebaseAnalytics.Param.INDEX, value);
        eventLogger.logEventWithParams("onExplorePoiListItemSeenInScrollIdle",
                bundle, bundle);
    }

    /**
     * id under ITEM_ID and key under "source".
     */
    @Override
    public void logVoiceResult(String id, String key) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString("source", key);
        eventLogger.logEventWithParams("onExploreFeedPostSeenInScroll",
                bundle, bundle);
    }

    @Override
    public void logVoiceStopped() {

        eventLogger.logEventWithParams("ClickOnTurningOnGps",
                null, null);
    }

    /**
     * Six strings: uuid under the literal "id", then CONTENT_TYPE, SEARCH_TERM, CONTENT, ITEM_ID
     * and SOURCE in argument order.
     */
    @Override
    public void logVoiceFull(String uuid, String id, String key, String location, String id_post, String searchText) {
        Bundle bundle = new Bundle();
        bundle.putString("id", uuid);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, id);
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, key);
        bundle.putString(FirebaseAnalytics.Param.CONTENT, location);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id_post);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, searchText);

        eventLogger.logEventWithParams("clickOnSearchSubmitResult",
                bundle, bundle);
    }

    @Override
    public void logVoiceCancelled() {

        eventLogger.logEventWithParams("onDismissFiltersFromFilterPage",
                null, null);
    }

    /**
     * slug under GROUP_ID, key under ITEM_ID, recipe under "location_id".
     */
    @Override
    public void logAccessibility(String slug, String key, String recipe) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.GROUP_ID, slug);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, key);
        bundle.putString("location_id", recipe);
        eventLogger.logEventWithParams("onPublicPlaceCategoryInnerItemCallClick",
                bundle, bundle);
    }

    /**
     * The size is sent as a decimal string under ITEM_ID, so 16 becomes "16".
     */
    @Override
    public void logFontSize(int fontSize) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(fontSize));
        eventLogger.logEventWithParams("lastSeenBundlePosition",
                bundle, bundle);
    }

    /**
     * reportBannerEntity and its button list must be non-null. ew gets the slug, the button count
     * as a string and a close-cause code; fb copies ew and adds the click flag before the
     * callback.
     */
    @Override
    public void logBannerClosed(ReportBannerEntity reportBannerEntity, CloseViewCauseEntity closeViewCauseEntity, boolean showedByUserClick) {

        Bundle ew = new Bundle();
        ew.putString(FirebaseAnalytics.Param.CONTENT_TYPE, reportBannerEntity.getSlug());
        ew.putString(FirebaseAnalytics.Param.INDEX, String.valueOf(reportBannerEntity.getButtons().size()));
        // Close cause codes reported as the event value
        int cause = -1;
        // Switching on a null enum throws NullPointerException. USER gives 5, AUTOMATICALLY 4,
        // PRIORITY 6, and any other constant leaves -1.
        switch (closeViewCauseEntity) {
            case USER:
                cause = 5;
                break;
            case AUTOMATICALLY:
                cause = 4;
                break;
            case PRIORITY:
                cause = 6;
                break;
        }
        ew.putInt("value", cause);

        // Copied after "value" is set so both bundles share it, while ShowedByUserClick lands only
        // in fb.
        Bundle fb = new Bundle(ew);
        fb.putBoolean("ShowedByUserClick", showedByUserClick);
        mapViewCallbacks.logEvent(fb);
        eventLogger.logEventWithParams("QuestionaryClose", ew, fb);
    }

    /**
     * Logs "ClickOnMenuItemHeader" through trackMenuItem.
     */
    @Override
    public void logBannerTapped() {

        trackMenuItem("Header");
    }

    /**
     * The id is stored under "source".
     */
    @Override
    public void logBannerAction(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("source", id);
        eventLogger.logEventWithParams("OnContributesDeepLink",
                bundle, bundle);
    }

    @Override
    public void logDarkMode(boolean nightModeToggle) {
    }

    /**
     * alertId appears as ITEM_ID in the second argument and as "id" in the third, which also
     * carries cityName under "title".
     */
    @Override
    public void logWidgetAdded(String alertId, String cityName) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, alertId);

        Bundle fb = new Bundle();
        fb.putString("id", alertId);
        fb.putString("title", cityName);
        eventLogger.logEventWithParams("EvriTraCloseClicked", bundle, fb);
    }

    @Override
    public void logWidgetRemoved() {

        eventLogger.logEventWithParams("updateAppPopupClickedForceUpdateButton",
                null, null);
    }

    @Override
    public void logWidgetTapped() {

        eventLogger.logEventWithParams("BottomNavigationMapTabClicked",
                null, null);
    }

    /**
     * advertisementId and button go under "advertisementId" and ITEM_ID.
     */
    @Override
    public void logWidgetUpdated(String advertisementId, String button) {
        Bundle bundle = new Bundle();
        bundle.putString("advertisementId", advertisementId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, button);
        eventLogger.logEventWithParams("onJalnoMexButtonBannerSeen",
                bundle, bundle);
    }

    /**
     * id goes under SOURCE and username under ITEM_ID in both bundles; fb copies those and adds
     * the rest. The two Boolean flags are unboxed by putBoolean, so a null one throws.
     */
    @Override
    public void logWidgetFull(String id, Boolean id_votes, Boolean id_comments, String username, String title, String button, String discussion, String subject) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, username);

        Bundle fb = new Bundle(bundle);
        fb.putString("PoiName", title);
        fb.putString("PoiCategory", button);
        fb.putString(FirebaseAnalytics.Param.CONTENT_TYPE, discussion);
        fb.putBoolean("GpsPermission", id_votes);
        fb.putBoolean("GpsStatus", id_comments);
        fb.putString("sourceSession", subject);
        eventLogger.logEventWithParams("NavigatePoi",
                bundle, fb);
    }

    /**
     * Logs "ClickOnMenuItemInstagram" through trackMenuItem.
     */
    @Override
    public void logShortcutAdded() {

        trackMenuItem("Instagram");
    }

    @Override
    public void logShortcutTapped() {
        eventLogger.logEventWithParams("OpenLoginEnterPhoneBottomSheet",
                null, null);
    }

    /**
     * The boolean is stored under "go_active" alongside ITEM_ID and ITEM_NAME.
     */
    @Override
    public void logShortcutRemoved(String id, String name, boolean isActive) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        bundle.putBoolean("go_active", isActive);
        eventLogger.logEventWithParams("ToggleLayer",
                bundle, bundle);
    }

    @Override
    public void logBackgroundEntered() {

        eventLogger.logEventWithParams("contributeTabMyContributesClicked",
                null, null);
    }

    @Override
    public void logBackgroundExited() {

        eventLogger.logEventWithParams("ProfileContributeItemClicked",
                null, null);
    }

    /**
     * The id is stored under "type".
     */
    @Override
    public void logPushReceived(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("type", id);
        eventLogger.logEventWithParams("CyvaNoOpened",
                bundle, bundle);
    }

    @Override
    public void logPushOpened() {

        eventLogger.logEventWithParams("PoiReviewsPageOpened",
                null, null);
    }

    @Override
    public void logLegacyPush() {
        eventLogger.logEventWithParams("onCloseSuggestQuickAccessDialog",
                null, null);
    }

    @Override
    public void logLegacyPushClosed() {
        eventLogger.logEventWithParams("onRejectFavoritePlaceSuggestion",
                null, null);
    }

    /**
     * id and uuid appear as ITEM_ID and CONTENT in the second argument and as "id" and "uri" in
     * the third.
     */
    @Override
    public void logPushDismissed(String id, String uuid) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.CONTENT, uuid);

        Bundle fb = new Bundle();
        fb.putString("id", id);
        fb.putString("uri", uuid);
        eventLogger.logEventWithParams("EvriTraNotificationDismissed", bundle, fb);
    }

    /**
     * category under ITEM_ID, id under GROUP_ID, action under SOURCE.
     */
    @Override
    public void logPushAction(String category, String id, String action) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, category);
        bundle.putString(FirebaseAnalytics.Param.GROUP_ID, id);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, action);
        eventLogger.logEventWithParams("onExploreFeedPhoneClicked",
                bundle, bundle);
    }

    /**
     * uuid under ITEM_ID and id under SOURCE.
     */
    @Override
    public void logPushDelivered(String uuid, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, uuid);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, id);
        eventLogger.logEventWithParams("onShowPoiPhoneFeedback",
                bundle, bundle);
    }

    /**
     * Logs the event with no parameters, then sends two fixed codes to metrixTracker in order.
     */
    @Override
    public void logSyncSuccess() {

        eventLogger.logEventWithParams("ClickPreview",
                null, null);

        metrixTracker.trackEvent("cntwa");
        metrixTracker.trackEvent("sieed");
    }

    /**
     * The recipe string is stored under SOURCE.
     */
    @Override
    public void logSyncPending(String recipe) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, recipe);
        eventLogger.logEventWithParams("onEditPoiSuccess",
                bundle, bundle);
    }

    @Override
    public void logSyncRetry() {

        eventLogger.logEventWithParams("GotPTRouteFromServer",
                null, null);
    }

    @Override
    public void logSyncCancelled() {

        eventLogger.logEventWithParams("CloseApp",
                null, null);
    }

    /**
     * id goes under "source" and location under ITEM_ID; two fixed codes then follow on
     * metrixTracker.
     */
    @Override
    public void logSyncDetail(String id, String location) {
        Bundle bundle = new Bundle();
        bundle.putString("source", id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, location);
        eventLogger.logEventWithParams("PhoneCallPoi",
                bundle, bundle);
        metrixTracker.trackEvent("zgdeo");
        metrixTracker.trackEvent("nlrwu");
    }

    /**
     * The id is stored under CONTENT_TYPE.
     */
    @Override
    public void logDownloadStarted(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, id);
        eventLogger.logEventWithParams("onSearchAlertActionClicked",
                bundle, bundle);
    }

    @Override
    public void logDownloadPaused() {

        eventLogger.logEventWithParams("BundlePoiItemsLoadMore",
                null, null);
    }

    @Override
    public void logDownloadFinished() {

        eventLogger.logEventWithParams("VoiceSearchClicked",
                null, null);
    }

    /**
     * The id is stored under ITEM_ID.
     */
    @Override
    public void logDownloadFailed(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        eventLogger.logEventWithParams("onExploreListingPageOpen",
                bundle, bundle);
    }

    /**
     * Same "processId" key as logLogout but the "Minimize" event.
     */
    @Override
    public void logDownloadProgress(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("processId", id);
        eventLogger.logEventWithParams("Minimize",
                bundle, bundle);
    }

    /**
     * id under ITEM_ID, key under ITEM_CATEGORY, location under "source".
     */
    @Override
    public void logDownloadDetail(String id, String key, String location) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, key);
        bundle.putString("source", location);
        eventLogger.logEventWithParams("onExploreFeedSubmitSuggestion",
                bundle, bundle);
    }

    @Override
    public void logUnzipped() {

        eventLogger.logEventWithParams("tapAndHoldOnMap",
                null, null);
    }

    @Override
    public void logCacheCleared() {

        eventLogger.logEventWithParams("onCloseFiltersPage",
                null, null);
    }

    @Override
    public void logCacheHit() {
        eventLogger.logEventWithParams("contributionEditReviewClicked",
                null, null);
    }

    @Override
    public void logCacheMiss() {
        eventLogger.logEventWithParams("removeProfileImageClicked",
                null, null);
    }

    /**
     * Logs "ClickOnMenuItemObvoTo" through trackMenuItem.
     */
    @Override
    public void logMapDownloaded() {

        trackMenuItem("ObvoTo");
    }

    /**
     * The id is stored under ITEM_ID.
     */
    @Override
    public void logMapDeleted(String id) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        eventLogger.logEventWithParams("onImageLikeClicked",
                bundle, bundle);
    }

    @Override
    public void logMapUpdated() {
        eventLogger.logEventWithParams("contributeTabFixRoadClicked",
                null, null);
    }

    @Override
    public void logMapShared() {
        eventLogger.logEventWithParams("CommentPageOpened",
                null, null);
    }

    @Override
    public void logMapSaved() {
        eventLogger.logEventWithParams("contributionsOpened",
                null, null);
    }

    @Override
    public void logMapRenamed() {

        eventLogger.logEventWithParams("walkingNavigationStart",
                null, null);
    }

    @Override
    public void logMapExported() {
        eventLogger.logEventWithParams("onYesNoQuestionAnswerSubmitted",
                null, null);
    }

    /**
     * The argument becomes part of the event name through trackScreenOpen, so "Map" logs
     * "OpenScreenMap" with no parameters.
     */
    @Override
    public void logMapImported(String from) {

        trackScreenOpen(from);
    }

    @Override
    public void logMapClosed() {
        eventLogger.logEventWithParams("onCyvaNoUploadImageClicked",
                null, null);
    }

    /**
     * logEventName logs the same "ClickOnTrend" event with only ITEM_NAME; this one adds title
     * under ITEM_ID.
     */
    @Override
    public void logEventPair(String state, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, state);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, title);
        eventLogger.logEventWithParams("ClickOnTrend",
                bundle, bundle);
    }

    @Override
    public void logEventName(String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);

        eventLogger.logEventWithParams("ClickOnTrend",
                bundle, bundle);
    }

    /**
     * location under ITEM_ID, category under SOURCE, name under VALUE.
     */
    @Override
    public void logEventDetail(String location, String category, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, location);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, category);
        bundle.putString(FirebaseAnalytics.Param.VALUE, name);
        eventLogger.logEventWithParams("onSelectChoicePoiPhoneFeedback",
                bundle, bundle);
    }

    @Override
    public void logEventEnd() {

        eventLogger.logEventWithParams("CloseRestrictionsDialog",
                null, null);
    }

    /**
     * The token string is stored under ITEM_ID.
     */
    @Override
    public void logEventTag(String token) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, token);
        eventLogger.logEventWithParams("onGeneralProfileShareClicked",
                bundle, bundle);
    }

    /**
     * id under ITEM_ID and screen under ITEM_NAME.
     */
    @Override
    public void logEventMeta(String id, String screen) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, screen);
        eventLogger.logEventWithParams("onPoiPostsPreviewShowAllClicked",
                bundle, bundle);
    }

    /**
     * The text is stored under "positive_action".
     */
    @Override
    public void logEventSource(String positiveText) {
        Bundle bundle = new Bundle();

        bundle.putString("positive_action", positiveText);
        eventLogger.logEventWithParams("onShowLocationWaitTimeoutDialog",
                bundle, bundle);
    }

    @Override
    public void logEventStart() {
        eventLogger.logEventWithParams("contributionSeeOnMap",
                null, null);
    }

    /**
     * Writes a debug log line before the event; string concatenation prints a null category as
     * "null", and the event stores it under "source".
     */
    @Override
    public void logEventTarget(String category) {
        Log.d(TAG, "sendClickBackEvent() called with: statePage = [" + category + "]");
        Bundle bundle = new Bundle();
        bundle.putString("source", category);
        eventLogger.logEventWithParams("BackPressed",
                bundle, bundle);
    }

    /**
     * Same pattern as logLayerReset: an empty bundle goes to mapViewCallbacks and then into the
     * third argument, with null as the second.
     */
    @Override
    public void logEventDone() {
        Bundle bundle = new Bundle();
        mapViewCallbacks.logEvent(bundle);
        eventLogger.logEventWithParams("onShowGpsConnectingMessage",
                null, bundle);
    }

    @Override
    public void logEventSkipped() {
        eventLogger.logEventWithParams("onLiveLocationShareLinkClickedFromBottomSheet",
                null, null);
    }

    @Override
    public void logEventFailed() {
        eventLogger.logEventWithParams("toolbarDestinationFieldClicked",
                null, null);
    }

    @Override
    public void logEventRetry() {
        eventLogger.logEventWithParams("BottomNavigationContributeTabClicked",
                null, null);
    }

    /**
     * Logs "ClickOnMenuItemNotification" through trackMenuItem.
     */
    @Override
    public void logEventCanceled() {

        trackMenuItem("Notification");
    }

    /**
     * categoryName under "source" and poiId under ITEM_ID.
     */
    @Override
    public void logFeedbackPair(String categoryName, String poiId) {
        Bundle bundle = new Bundle();
        bundle.putString("source", categoryName);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        eventLogger.logEventWithParams("clickOnProductMenu",
                bundle, bundle);
    }

    /**
     * Same four-key layout as logRouteRequest under a different event name.
     */
    @Override
    public void logFeedbackFull(String advertisementId, String poiId, String screen, String className) {
        Bundle bundle = new Bundle();
        bundle.putString("advertisementId", advertisementId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, screen);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, className);

        eventLogger.logEventWithParams("clickOnJalnoMexButtonBanner",
                bundle, bundle);
    }

    /**
     * screen goes under VALUE, poiId under ITEM_ID, className under ITEM_NAME.
     */
    @Override
    public void logFeedbackDetail(String screen, String poiId, String className) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.VALUE, screen);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, className);
        eventLogger.logEventWithParams("reviewSourceTabClicked",
                bundle, bundle);
    }

    /**
     * shortcut must be non-null; its source string goes under "source".
     */
    @Override
    public void logFeedbackObject(BundleSource shortcut) {
        Bundle bundle = new Bundle();
        bundle.putString("source", shortcut.getSource());
        eventLogger.logEventWithParams("OpenBundleMoreCategories",
                bundle, bundle);
    }

    /**
     * "VoiceAssistant" is also logged by logErrorCount and logLocationFlag; the "type" key,
     * caller-supplied here and fixed as "VolumeChange" or "InCall" there, separates them.
     */
    @Override
    public void logFeedbackFlag(String type, boolean enabled) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("checked", enabled);
        bundle.putString("type", type);
        eventLogger.logEventWithParams("VoiceAssistant",
                bundle, bundle);
    }

    @Override
    public void logFeedbackSent() {

        eventLogger.logEventWithParams("contributionSubmitReviewClicked",
                null, null);
    }

    /**
     * Copies each flag into a bundle and logs it through logEvent with the category "app". An
     * empty map gives an empty bundle; a null map throws, and a null value throws when unboxed by
     * putBoolean.
     */
    @Override
    public void logFlags(Map<String, Boolean> flags) {
        Bundle b = new Bundle();
        for (Map.Entry<String, Boolean> entry : flags.entrySet()) {
            b.putBoolean(entry.getKey(), entry.getValue());
        }
        eventLogger.logEvent("BaladIsInstalled", "app", b);
    }

    @Override
    public void logFeedbackShown() {

        eventLogger.logEventWithParams("OnProfileDeepLink",
                null, null);
    }

    @Override
    public void logFeedbackHidden() {

        eventLogger.logEventWithParams("onPoiQuestionListOpened",
                null, null);
    }

    /**
     * Delegates to trackTrafficEvent, with skippedTime playing the actual-duration role:
     * skippedTime 150000 against estimatedTime 30000 gives group "Underestimated_2m".
     */
    @Override
    public void logTrafficStoryHidden(final int legIndex, float remainingDistanceInLeg, double startDistanceAlongGeometry, double endDistanceAlongGeometry, long estimatedTime, long skippedTime) {
        trackTrafficEvent("HideTrafficStory", legIndex, remainingDistanceInLeg, startDistanceAlongGeometry, endDistanceAlongGeometry, estimatedTime, skippedTime);
    }

    @Override
    public void logSensorOn() {

        eventLogger.logEventWithParams("onDeleteRaldaTia",
                null, null);
    }

    /**
     * The boolean goes under "enabled".
     */
    @Override
    public void logSensorOff(boolean sensor) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("enabled", sensor);
        eventLogger.logEventWithParams("MapShowLiveTrafficSettingsChanged",
                bundle, bundle);
    }

    /**
     * searchBannerTabActiveMode must be non-null for its value string. Logs "select_content" and
     * then two fixed codes on metrixTracker.
     */
    @Override
    public void logSensorConfig(String uuid, String id, String key, String location, String subject, SearchTab searchBannerTabActiveMode) {
        Bundle bundle = new Bundle();
        bundle.putString("id", uuid);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, id);
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, key);
        bundle.putString(FirebaseAnalytics.Param.CONTENT, location);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, subject);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, searchBannerTabActiveMode.getValue());
        eventLogger.logEventWithParams("select_content",
                bundle, bundle);
        metrixTracker.trackEvent("ctuio");
        metrixTracker.trackEvent("wlfix");
    }

    @Override
    public void logSensorReset() {

        eventLogger.logEventWithParams("contributionDeleteReviewClicked",
                null, null);
    }

    @Override
    public void logSensorError() {

        eventLogger.logEventWithParams("openFavoritePage",
                null, null);
    }

    /**
     * groupId is optional and omitted when null. After the event, one fixed code goes to
     * metrixTracker; logTagRemoved also reaches this path.
     */
    @Override
    public void logSensorDetail(String subject, String location, String groupId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, subject);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, location);

        if (groupId != null) {
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, groupId);
        }

        eventLogger.logEventWithParams("PoiPreview",
                bundle, bundle);
        metrixTracker.trackEvent("fjtvb");
    }

    @Override
    public void logSensorCalibrated() {

        eventLogger.logEventWithParams("onSyncPlacesReachedMaxLimitCount",
                null, null);
    }

    /**
     * Keys follow argument order: subject as "sessionId", sourceSessionId as "bundleSlug",
     * location as "poiId", the int as "cardPosition".
     */
    @Override
    public void logSensorSample(String subject, String sourceSessionId, String location, int recipe) {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", subject);
        bundle.putString("bundleSlug", sourceSessionId);
        bundle.putString("poiId", location);
        bundle.putInt("cardPosition", recipe);
        eventLogger.logEventWithParams("bundleCardViewed",
                bundle, bundle);
    }

    /**
     * The value is stored under ITEM_ID.
     */
    @Override
    public void logAttribute(String value) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, value);
        eventLogger.logEventWithParams("onPoiChartBarClicked",
                bundle, bundle);
    }

    /**
     * The value is stored under ITEM_ID.
     */
    @Override
    public void logAttributeRemoved(String value) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, value);
        eventLogger.logEventWithParams("onExplorePoiListPhoneClicked",
                bundle, bundle);
    }

    @Override
    public void logAttributesCleared() {

        eventLogger.logEventWithParams("CloseHamburgerMenu",
                null, null);
    }

    /**
     * nm under ITEM_ID and v under CONTENT.
     */
    @Override
    public void logAttributeSet(String nm, String v) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, nm);
        bundle.putString(FirebaseAnalytics.Param.CONTENT, v);
        eventLogger.logEventWithParams("onTasterVideoSourceClicked",
                bundle, bundle);
    }

    @Override
    public void logExperimentJoined() {

        eventLogger.logEventWithParams("onLiveLocationCancelLinkClickedFromBottomSheet",
                null, null);
    }

    @Override
    public void logExperimentLeft() {

        eventLogger.logEventWithParams("SubmitSearchQuery",
                null, null);
    }

    /**
     * groupId is unboxed by putInt, so null throws NullPointerException; logCrashId builds the
     * same layout under another event.
     */
    @Override
    public void logExperiment(Integer groupId, String name) {
        Bundle bundle = new Bundle();


        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, name);
        bundle.putInt(FirebaseAnalytics.Param.INDEX, groupId);
        eventLogger.logEventWithParams("lastSeenBundleSuggestedRestaurantsItem",
                bundle, bundle);
    }

    /**
     * location is optional and written under "location_id" only when non-null.
     */
    @Override
    public void logExperimentDetail(String slug, String value, String location) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.GROUP_ID, slug);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, value);

        if (location != null) {
            bundle.putString("location_id", location);
        }
        eventLogger.logEventWithParams("onPublicPlaceCategoryInnerItemNavigateClick",
                bundle, bundle);
    }

    /**
     * name under ITEM_ID, c under VALUE, nid under SOURCE.
     */
    @Override
    public void logExperimentVariant(String name, String c, String nid) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, name);
        bundle.putString(FirebaseAnalytics.Param.VALUE, c);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, nid);
        eventLogger.logEventWithParams("onExploreFeedPostImageClick",
                bundle, bundle);
    }

    /**
     * The boolean goes under "enabled".
     */
    @Override
    public void logExperimentFlag(boolean isExperimental) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("enabled", isExperimental);
        eventLogger.logEventWithParams("MapShowFavoritePlacesSettingsChanged",
                bundle, bundle);
    }

    @Override
    public void logRevenue() {

        eventLogger.logEventWithParams("onGeneralProfileEditClicked",
                null, null);
    }

    /**
     * source must be non-null for its source string.
     */
    @Override
    public void logRevenueObject(ListingSource source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source.getSource());
        eventLogger.logEventWithParams("onExploreRegionStatusClick",
                bundle, bundle);
    }

    @Override
    public void logPurchaseFlag(boolean isExperimental) {
    }

    @Override
    public void logLegacyPurchase() {
        eventLogger.logEventWithParams("onAddSuggestedPlaceToHomeFavorite",
                null, null);
    }

    @Override
    public void logPurchaseStarted() {
        eventLogger.logEventWithParams("editProfileBackPressed",
                null, null);
    }

    @Override
    public void logPurchaseEnded() {

        eventLogger.logEventWithParams("onReportRaldaTia",
                null, null);
    }

    /**
     * The sku is stored under ITEM_ID.
     */
    @Override
    public void logPurchaseItem(String sku) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, sku);
        eventLogger.logEventWithParams("poiAnswerSubmitted",
                bundle, bundle);

    }

    /**
     * Logs "ClickOnCloseRateDialog" through trackClick.
     */
    @Override
    public void logPurchaseCanceled() {
        trackClick("CloseRateDialog");
    }

    /**
     * The boolean goes under "enabled".
     */
    @Override
    public void logPurchaseRestored(boolean isRestored) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("enabled", isRestored);
        eventLogger.logEventWithParams("MapScaleSettingsChanged",
                bundle, bundle);
    }

    /**
     * The type string is stored under ITEM_ID.
     */
    @Override
    public void logPurchaseError(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, type);
        eventLogger.logEventWithParams("onPoiChartDropDownClicked",
                bundle, bundle);
    }

    /**
     * The second argument carries only ITEM_ID. fb takes id, name and types, then every map entry
     * as a string. event must be non-null, and a null value throws on toString.
     */
    @Override
    public void logPurchaseDetails(String id, String types, String name, Map<String, Object> event) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);

        Bundle fb = new Bundle();
        fb.putString("id", id);
        fb.putString("title", name);
        fb.putString("type", types);
        // The loop runs after the fixed keys, so a map key "id", "title" or "type" replaces them;
        // for example {"title": 5} leaves "title" as "5".
        for (Map.Entry<String, Object> entry : event.entrySet()) {
            fb.putString(entry.getKey(), entry.getValue().toString());
        }
        eventLogger.logEventWithParams("EvriTraActionClicked", bundle, fb);

    }

    /**
     * The sku is stored under ITEM_ID.
     */
    @Override
    public void logCouponApplied(String sku) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, sku);
        eventLogger.logEventWithParams("poiQuestionFlagged",
                bundle, bundle);
    }

    @Override
    public void logCouponRemoved() {

        eventLogger.logEventWithParams("selectDestinationOnMapClicked",
                null, null);
    }

    /**
     * The id is stored under SOURCE.
     */
    @Override
    public void logCouponError(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, id);
        eventLogger.logEventWithParams("onExploreFeedBottomSheetClickOnHeader",
                bundle, bundle);
    }

    /**
     * Home-address click; the first argument is the item id, and through trackAddress it logs
     * "ClickOnHomeAddress".
     */
    @Override
    public void logCouponPlace(String name, Shortcut shortcut, LatLngEntity address) {
        trackAddress(name, "HomeAddress", shortcut, address);
    }

    @Override
    public void logCouponShown() {

        eventLogger.logEventWithParams("offlineDownloadInfoCloseButtonClicked",
                null, null);
    }

    @Override
    public void logCouponHidden() {

        eventLogger.logEventWithParams("onSearchPoiQuestionDetailOpened",
                null, null);
    }

    /**
     * The code string is stored under ITEM_ID.
     */
    @Override
    public void logCouponCode(String c) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, c);
        eventLogger.logEventWithParams("poiQuestionSubmitted",
                bundle, bundle);
    }

    /**
     * The value is stored under "source".
     */
    @Override
    public void logUserId(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("source", value);
        eventLogger.logEventWithParams("onProfileEditPoiClicked",
                bundle, bundle);
    }

    /**
     * The location string is stored under ITEM_ID.
     */
    @Override
    public void logUserName(String location) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, location);

        eventLogger.logEventWithParams("onOpenGallery",
                bundle, bundle);
    }

    /**
     * Keys follow argument order: category as "errorMessage", the Long as "duration" (unboxed, so
     * null throws), the two booleans as "isConnected" and "isFastConnection", flag as
     * "networkType". Only the third argument gets the bundle.
     */
    @Override
    public void logUserEvent(String category, Long currentNetworkType, boolean id, boolean isN, String flag) {

        Bundle bundle = new Bundle();
        bundle.putString("errorMessage", category);
        bundle.putLong("duration", currentNetworkType);
        bundle.putBoolean("isConnected", id);
        bundle.putBoolean("isFastConnection", isN);
        bundle.putString("networkType", flag);
        eventLogger.logEventWithParams("onExploreFeedNetworkError",
                null, bundle);
    }

    /**
     * The nid string is stored under ITEM_ID.
     */
    @Override
    public void logUserTag(String nid) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, nid);
        eventLogger.logEventWithParams("onTasterDetailOpened",
                bundle, bundle);
    }

    @Override
    public void logLegacyUser() {
        eventLogger.logEventWithParams("onSuggestMeQuickAccessPlaceLaterClicked",
                null, null);
    }

    @Override
    public void logUserOptIn(boolean enabled) {
    }

    @Override
    public void logUserOptOut() {
        eventLogger.logEventWithParams("BottomNavigationSavedTabClicked",
                null, null);
    }

    @Override
    public void logUserDeleted() {

        Bundle bundle = new Bundle();
        eventLogger.logEventWithParams("onShowAllSuggestedRestaurantsClicked",
                bundle, bundle);
    }

    /**
     * The identifier is stored under ITEM_ID.
     */
    @Override
    public void logUserUpdated(String identifier) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, identifier);
        eventLogger.logEventWithParams("onPoiWithTasterSeen",
                bundle, bundle);
    }

    /**
     * The id is stored under ITEM_ID.
     */
    @Override
    public void logUserLocale(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        eventLogger.logEventWithParams("exploreRegionListingNavigate",
                bundle, bundle);
    }

    @Override
    public void logSessionRestored() {

        eventLogger.logEventWithParams("ShowDriving",
                null, null);
    }

    @Override
    public void logSessionLost() {

        eventLogger.logEventWithParams("OnlineTaxiTabExist",
                null, null);
    }

    /**
     * The long goes under VALUE and the source under SOURCE.
     */
    @Override
    public void logSessionTimeout(long value, String source) {
        Bundle bundle = new Bundle();
        bundle.putLong(FirebaseAnalytics.Param.VALUE, value);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, source);
        eventLogger.logEventWithParams("onExploreFeedSubmittingAdapterTime",
                bundle, bundle);
    }

    /**
     * location goes under SEARCH_TERM, category under CONTENT, title under ITEM_ID.
     */
    @Override
    public void logSessionDetail(String location, String category, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT, category);
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, location);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, title);
        eventLogger.logEventWithParams("clickOnSecondStageSearchResult",
                bundle, bundle);
    }

    /**
     * Same keys and null rules as logCarLocation, including the -1 fallback for category, under a
     * different event name.
     */
    @Override
    public void logSessionLocation(String uuid, Integer voiceMuted, Double distanceToDestination, Double currentFirstStepRemainingDuration, Double newFirstStepStepRemainingDuration, Integer category) {
        Bundle bundle = new Bundle();
        bundle.putString("destinationSessionId", uuid);
        bundle.putInt("durationDiffPercent", voiceMuted);
        bundle.putDouble("durationDiffInSeconds", distanceToDestination);
        bundle.putDouble("currentFirstStepRemaining", currentFirstStepRemainingDuration);
        bundle.putDouble("newFirstStepRemaining", newFirstStepStepRemainingDuration);
        bundle.putInt("voiceAssistantId", category != null ? category : -1);

        eventLogger.logEventWithParams("onRejectManuallyFasterRoute",
                null, bundle);
    }

    @Override
    public void logSessionExported() {
        eventLogger.logEventWithParams("poiCollapsedByTap",
                null, null);
    }

    /**
     * category is unboxed by putInt under "duration", so null throws; the second argument carries
     * only ITEM_ID.
     */
    @Override
    public void logSessionMeta(String id, String title, String body, Integer category, String image) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);

        Bundle fb = new Bundle();
        fb.putString("id", id);
        fb.putString("title", title);
        fb.putString("subtitle", body);
        fb.putInt("duration", category);
        fb.putString("imageUrl", image);
        eventLogger.logEventWithParams("EvriTraBannerClicked", bundle, fb);
    }

    /**
     * id under ITEM_ID, key under VALUE, location under SOURCE.
     */
    @Override
    public void logSessionTag(String id, String key, String location) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.VALUE, key);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, location);

        eventLogger.logEventWithParams("onExploreFeedRemoveBookmarkClicked",
                bundle, bundle);
    }

    @Override
    public void logSessionIndex(int i) {
    }

    @Override
    public void logSessionReset() {
        eventLogger.logEventWithParams("OnBundleDeepLink",
                null, null);
    }

    @Override
    public void logCrash() {
        eventLogger.logEventWithParams("ClickOnAddFavorite",
                null, null);

    }

    /**
     * distance under SOURCE and mode under ITEM_ID.
     */
    @Override
    public void logCrashDetail(String distance, String mode) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, distance);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, mode);
        eventLogger.logEventWithParams("onReviewLikeClicked",
                bundle, bundle);
    }

    /**
     * index is unboxed by putInt, so null throws NullPointerException.
     */
    @Override
    public void logCrashId(Integer index, String id) {
        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putInt(FirebaseAnalytics.Param.INDEX, index);
        eventLogger.logEventWithParams("lastSeenSuggestedRestaurantsItem",
                bundle, bundle);
    }

    /**
     * uuid under "advertisementId" and id under ITEM_ID, one bundle in both positions.
     */
    @Override
    public void logCrashSource(String uuid, String id) {
        Bundle b = new Bundle();
        b.putString("advertisementId", uuid);
        b.putString(FirebaseAnalytics.Param.ITEM_ID, id);

        eventLogger.logEventWithParams("clickOnJalnoMexButtonBannerClose",
                b, b);
    }

    /**
     * location is a Boolean unboxed by the ternary, so null throws; true gives "isLoggedIn" and
     * false gives "notLoggedIn".
     */
    @Override
    public void logCrashFlag(String itemName, String id, Boolean location) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, location ? "isLoggedIn" : "notLoggedIn");
        bundle.putString(FirebaseAnalytics.Param.SOURCE, itemName);
        eventLogger.logEventWithParams("PoiAddImageClicked",
                bundle, bundle);
    }

    @Override
    public void logCrashHistory(NavigationHistoryEntity nav) {

        eventLogger.logEventWithParams("clickOnUnPinNavHistoryItem",
                null, null);
    }

    /**
     * shortcut must be non-null; its source string goes under "source".
     */
    @Override
    public void logBreadcrumb(BundleSource shortcut) {
        Bundle bundle = new Bundle();
        bundle.putString("source", shortcut.getSource());
        eventLogger.logEventWithParams("AddHomeShortcutClicked",
                bundle, bundle);
    }

    /**
     * With a null id both positions get null; otherwise one bundle holding ITEM_ID fills both.
     */
    @Override
    public void logBreadcrumbText(String activeSystemId) {
        Bundle ew = null;
        if (activeSystemId != null) {
            ew = new Bundle();
            ew.putString(FirebaseAnalytics.Param.ITEM_ID, activeSystemId);
        }
        eventLogger.logEventWithParams("onTaxiIntentClicked",
                ew, ew);
    }

    @Override
    public void logBreadcrumbCleared() {
        eventLogger.logEventWithParams("contributionsBackPressed",
                null, null);
    }

    @Override
    public void logErrorDismissed() {
        eventLogger.logEventWithParams("profileOpened",
                null, null);
    }

    /**
     * Logs "ClickOnMenuItemDownloadNewUpdate" through trackMenuItem.
     */
    @Override
    public void logErrorRetried() {
        trackMenuItem("DownloadNewUpdate");
    }

    /**
     * id.toString() throws on a null Boolean; true is stored as the string "true" under CONTENT.
     */
    @Override
    public void logErrorDetail(String recipe, String value, Boolean id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.GROUP_ID, recipe);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, value);
        bundle.putString(FirebaseAnalytics.Param.CONTENT, id.toString());
        eventLogger.logEventWithParams("onPublicPlaceCategoryBookmarkClick",
                bundle, bundle);
    }

    /**
     * The int goes under "volume" with a fixed type "VolumeChange".
     */
    @Override
    public void logErrorCount(int checkedItem) {
        Bundle bundle = new Bundle();

        bundle.putInt("volume", checkedItem);
        bundle.putString("type", "VolumeChange");
        eventLogger.logEventWithParams("VoiceAssistant",
                bundle, bundle);
    }

    /**
     * itemId under ITEM_ID and name under ITEM_NAME.
     */
    @Override
    public void logWarning(String itemId, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        eventLogger.logEventWithParams("ChangeMapRepresentation",
                bundle, bundle);
    }

    /**
     * Builds the route bundle from the four fixed values, adds every alert count under its own
     * key, and sums them into TotalAlerts. The summed total is also sent as "value" in ew, and
     * eventBundle goes through mapViewCallbacks first.
     */
    @Override
    public void logMetrics(int routeTravelledPercentage, long routeTotalDistance, long totalDistanceTraveled, boolean isRouteChanged, Map<String, Integer> alerts) {
        Bundle eventBundle = new Bundle();
        eventBundle.putLong("RouteTotalDistance", routeTotalDistance);
        eventBundle.putLong("TotalDistanceTraveled", totalDistanceTraveled);
        eventBundle.putInt("RouteTravelledPercentage", routeTravelledPercentage);
        eventBundle.putBoolean("IsRouteChanged", isRouteChanged);

        int totalAlerts = 0;
        // Each count is written under its own key and added to the total: {"A": 2, "B": 3} gives
        // keys A=2 and B=3 and a total of 5, and an empty map gives 0. A null count throws when
        // unboxed.
        for (Map.Entry<String, Integer> entry : alerts.entrySet()) {
            eventBundle.putInt(entry.getKey(), entry.getValue());
            totalAlerts += entry.getValue();
        }

        Bundle ew = new Bundle();

        ew.putInt("value", totalAlerts);
        // Written after the loop, so a map key named "TotalAlerts" is replaced by the sum, while a
        // key matching one of the four earlier names replaces that value instead.
        eventBundle.putInt("TotalAlerts", totalAlerts);

        mapViewCallbacks.logEvent(eventBundle);

        eventLogger.logEventWithParams("NavigationAlerts", ew, eventBundle);

    }

    /**
     * The item id is stored under ITEM_ID.
     */
    @Override
    public void logMetric(String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);

        eventLogger.logEventWithParams("openPoiQuestionDeepLink", bundle, bundle);
    }


    /**
     * The first int goes under INDEX and the second under "quantity"; two fixed codes then follow
     * on metrixTracker.
     */
    @Override
    public void logMetricPair(final int fabItem, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.INDEX, fabItem);
        bundle.putInt("quantity", position);
        eventLogger.logEventWithParams("SelectPtRoute", bundle, bundle);
        metrixTracker.trackEvent("oydjt");
        metrixTracker.trackEvent("ldbyn");
    }

    /**
     * MoreSchedule variant of logTransitPoi, with the same bundle roles: ew holds only the
     * category, and bundle holds the details and optional position.
     */
    @Override
    public void logTransitPoiDetail(PtPoiInfoEntity ptPoiInfoEntity, String itemId, LatLngEntity vehiclePosition) {
        Bundle bundle = new Bundle();
        Bundle ew = new Bundle();

        ew.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "MoreSchedule");


        bundle.putString("eventType", "MoreSchedule");
        bundle.putString("name", ptPoiInfoEntity.getName());
        bundle.putString("poiId", itemId);

        if (vehiclePosition != null) {
            bundle.putDouble("lat", vehiclePosition.getLatitude());
            bundle.putDouble("lng", vehiclePosition.getLongitude());
        }

        eventLogger.logEventWithParams("PoiWithProvider",
                ew, bundle);
    }

    /**
     * Empty Bundle in both positions, not null.
     */
    @Override
    public void logTimingStart() {
        Bundle bundle = new Bundle();
        eventLogger.logEventWithParams("onClickNoRouteFoundEditRoute",
                bundle, bundle);

    }

    /**
     * id under ITEM_ID and value under SOURCE.
     */
    @Override
    public void logTimingPair(String id, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, value);
        eventLogger.logEventWithParams("onExploreFeedBundleClicked",
                bundle, bundle);
    }

    /**
     * The value string is stored under CONTENT_TYPE.
     */
    @Override
    public void logTimingEnd(String value) {
        Bundle b = new Bundle();
        b.putString(FirebaseAnalytics.Param.CONTENT_TYPE, value);
        eventLogger.logEventWithParams("onSearchAlertCloseClicked",
                b, b);
    }

    /**
     * Logs "ClickOnMenuItemRate" through trackMenuItem.
     */
    @Override
    public void logTimingReset() {
        trackMenuItem("Rate");
    }

    @Override
    public void logTimingFlag(boolean speedometer) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("enabled", speedometer);
        eventLogger.logEventWithParams("MapShowTrafficPlanSettingsChanged",
                bundle, bundle);
    }

    @Override
    public void logTimingDone() {

        eventLogger.logEventWithParams("OpenScreenAddFavoriteDialog",
                null, null);
    }

    /**
     * The Long and Integer and Double arguments are unboxed by the put calls, so any null among
     * them throws at its put. timeDelayOffRoute appears twice, as a key in bundle and as "value"
     * in ew.
     */
    @Override
    public void logLocationSample(String uuid, Integer voiceMuted, Double distanceToDestination, Double currentFirstStepRemainingDuration, Double newFirstStepStepRemainingDuration, Long timeDelayOffRoute) {
        Bundle bundle = new Bundle();
        bundle.putString("destinationSessionId", uuid);
        bundle.putLong("timeDelayOffRoute", timeDelayOffRoute);
        bundle.putInt("durationDiffPercent", voiceMuted);
        bundle.putDouble("durationDiffInSeconds", distanceToDestination);
        bundle.putDouble("currentFirstStepRemaining", currentFirstStepRemainingDuration);
        bundle.putDouble("newFirstStepRemaining", newFirstStepStepRemainingDuration);
        Bundle ew = new Bundle();
        ew.putLong("value", timeDelayOffRoute);

        eventLogger.logEventWithParams("onUserOffRouteAfterAcceptFasterRoute",
                ew, bundle);

    }

    @Override
    public void logLocationCleared(String value) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, value);
        eventLogger.logEventWithParams("onGeneralProfileOpened",
                bundle, bundle);
    }

    @Override
    public void logLocationPaused() {
        eventLogger.logEventWithParams("onExploreFeedBottomSheetExpanded",
                null, null);
    }

    @Override
    public void logLocationResumed() {

        eventLogger.logEventWithParams("DeleteSearchHistory",
                null, null);
    }

    /**
     * Same keys as logReportBanner under a different event; reportBannerEntity and its button list
     * must be non-null.
     */
    @Override
    public void logLocationBanner(ReportBannerEntity reportBannerEntity) {
        Bundle ew = new Bundle();
        ew.putString(FirebaseAnalytics.Param.CONTENT_TYPE, reportBannerEntity.getSlug());
        ew.putString(FirebaseAnalytics.Param.INDEX, String.valueOf(reportBannerEntity.getButtons().size()));
        Bundle fb = new Bundle(ew);

        mapViewCallbacks.logEvent(fb);
        eventLogger.logEventWithParams("QuestionaryOpen",
                ew, fb);
    }

    /**
     * A null mode is replaced by "none"; distance goes under CONTENT and value under ITEM_ID.
     */
    @Override
    public void logLocationDetail(String distance, String value, String mode) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT, distance);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, value);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, mode == null ? "none" : mode);

        eventLogger.logEventWithParams("PoiFieldPhoneCallOpened",
                bundle, bundle);
    }

    /**
     * event must be non-null for its source string; id goes under VALUE.
     */
    @Override
    public void logLocationSource(ChatSource event, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, event.getSource());
        bundle.putString(FirebaseAnalytics.Param.VALUE, id);
        eventLogger.logEventWithParams("onCommuneChipsItemClicked",
                bundle, bundle);
    }

    @Override
    public void logLocationStarted() {

        eventLogger.logEventWithParams("onDeleteAllNotifications",
                null, null);
    }

    /**
     * Logs "ClickOnRecenter" through trackClick.
     */
    @Override
    public void logLocationStopped() {

        trackClick("Recenter");
    }

    @Override
    public void logLocationError() {

        eventLogger.logEventWithParams("onLiveLocationServiceDestroyed",
                null, null);
    }

    /**
     * Same event as logFeedbackFlag, with the fixed type "InCall".
     */
    @Override
    public void logLocationFlag(boolean rotate) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("checked", rotate);
        bundle.putString("type", "InCall");
        eventLogger.logEventWithParams("VoiceAssistant",
                bundle, bundle);
    }

    /**
     * Same leg-only fields as logTrafficStoryShown, under "ShowTrafficJam".
     */
    @Override
    public void logTrafficJamShown(final int index, float remainingDistanceInLeg, double startDistanceAlongGeometry, double endDistanceAlongGeometry, long estimatedTime) {
        Bundle bundle = buildLegBundle(index, remainingDistanceInLeg, startDistanceAlongGeometry, endDistanceAlongGeometry, estimatedTime);
        eventLogger.logEventWithParams("ShowTrafficJam",
                null, bundle);

    }

    /**
     * Keys follow argument order into the detailed bundle. The summary ew repeats the first flag
     * as a 1 or 0 "success" and the percentage as "value".
     */
    @Override
    public void logLocationAccuracy(boolean isShortestDurationAcceptable, int durationLowerBoundPercentage, int currentAnticipatedNextDuration, int newAnticipatedNextDuration, boolean areSecondStepsEqual) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("fasterRouteFound", isShortestDurationAcceptable);
        bundle.putInt("durationDifferencePercent", durationLowerBoundPercentage);
        bundle.putInt("currentStepDurationRemaining", currentAnticipatedNextDuration);
        bundle.putInt("firstStepDuration", newAnticipatedNextDuration);
        bundle.putBoolean("areSecondStepsEqual", areSecondStepsEqual);
        Bundle ew = new Bundle();
        ew.putInt("success", isShortestDurationAcceptable ? 1 : 0);
        ew.putInt("value", durationLowerBoundPercentage);

        eventLogger.logEventWithParams("fasterRouteEventOccurred", ew, bundle);

    }

    /**
     * The string is stored under SOURCE.
     */
    @Override
    public void logLocationProvider(String x) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, x);

        eventLogger.logEventWithParams("onReviewImageClicked",
                bundle, bundle);
    }

    @Override
    public void logLocationName(String name) {
    }

    @Override
    public void logLocationShared() {
        eventLogger.logEventWithParams("selectedPointNavigateClicked",
                null, null);
    }

    /**
     * The same number goes out twice, as "value" in ew and "duration" in fb; only fb passes
     * through mapViewCallbacks.
     */
    @Override
    public void logLocationTime(long renderDurationMs) {

        Bundle ew = new Bundle();
        ew.putLong("value", renderDurationMs);
        Bundle fb = new Bundle();
        fb.putLong("duration", renderDurationMs);

        mapViewCallbacks.logEvent(fb);
        eventLogger.logEventWithParams("onHideGpsConnectingMessage",
                ew, fb);
    }

    @Override
    public void logLocationSaved() {
        eventLogger.logEventWithParams("ShowPreview",
                null, null);

    }

    @Override
    public void logLocationHistory(NavigationHistoryEntity nav) {

        eventLogger.logEventWithParams("clickOnNavigationHistoryItem",
                null, null);

    }

    /**
     * The filter id goes under "filter_id" in the third argument only.
     */
    @Override
    public void loglLocationTas(String filterId) {
        Bundle bundle = new Bundle();
        bundle.putString("filter_id", filterId);
        eventLogger.logEventWithParams("onFilterShortcutClicked",
                null, bundle);
    }

    @Override
    public void logRouteStarted() {

        eventLogger.logEventWithParams("GotWalkingRouteFromServer",
                null, null);
    }

    /**
     * The key string is stored under ITEM_ID.
     */
    @Override
    public void logRouteStep(String key) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, key);
        eventLogger.logEventWithParams("onExploreListingPageExpand",
                bundle, bundle);
    }

    /**
     * Logs "ClickOnMenuItemSupport" through trackMenuItem.
     */
    @Override
    public void logRouteEnded() {

        trackMenuItem("Support");
    }

    @Override
    public void logRouteCancelled() {

        eventLogger.logEventWithParams("offlineDownloadInfoDismissed",
                null, null);
    }

    /**
     * Same keys and null rules as logCarLocation under a different event name.
     */
    @Override
    public void logRouteLocation(String uuid, Integer voiceMuted, Double distanceToDestination, Double currentFirstStepRemainingDuration, Double newFirstStepStepRemainingDuration, Integer category) {
        Bundle bundle = new Bundle();
        bundle.putString("destinationSessionId", uuid);
        bundle.putInt("durationDiffPercent", voiceMuted);
        bundle.putDouble("durationDiffInSeconds", distanceToDestination);
        bundle.putDouble("currentFirstStepRemaining", currentFirstStepRemainingDuration);
        bundle.putDouble("newFirstStepRemaining", newFirstStepStepRemainingDuration);
        bundle.putInt("voiceAssistantId", category != null ? category : -1);

        eventLogger.logEventWithParams("onAcceptFasterRoute",
                null, bundle);
    }

    /**
     * Same computation as logTrafficStoryHidden but under "HideTrafficJam". skippedTime minus estimatedTime
     * sets the group.
     */
    @Override
    public void logTrafficJamHidden(final int index, float remainingDistanceInLeg, double startDistanceAlongGeometry, double endDistanceAlongGeometry, long estimatedTime, long skippedTime) {
        trackTrafficEvent("HideTrafficJam", index, remainingDistanceInLeg, startDistanceAlongGeometry, endDistanceAlongGeometry, estimatedTime, skippedTime);

    }

    @Override
    public void logRouteReset() {

        eventLogger.logEventWithParams("onProfileYesNoQuestionTempAnswered",
                null, null);
    }

    /**
     * The poiId is stored under SOURCE, not ITEM_ID.
     */
    @Override
    public void logRouteTag(String poiId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, poiId);
        eventLogger.logEventWithParams("onExploreFeedBottomSheetOpened",
                bundle, bundle);
    }

    @Override
    public void logRouteSaved() {

        eventLogger.logEventWithParams("clickOnWalkTab",
                null, null);
    }

    @Override
    public void logRouteFlag(boolean isMapRotationEnabled) {
    }

    /**
     * slug goes under SOURCE, source under ITEM_ID, title and excerpt under "PoiName" and
     * "PoiCategory"; one bundle fills both positions, then one fixed code goes to metrixTracker.
     */
    @Override
    public void logRouteFull(String slug, String source, String title, String excerpt) {
        Bundle ew = new Bundle();

        ew.putString(FirebaseAnalytics.Param.SOURCE, slug);
        ew.putString(FirebaseAnalytics.Param.ITEM_ID, source);
        ew.putString("PoiName", title);
        ew.putString("PoiCategory", excerpt);
        eventLogger.logEventWithParams("PoiDetails",
                ew, ew);

        metrixTracker.trackEvent("uiszk");
    }

    /**
     * msg under CONTENT and id under CONTENT_TYPE.
     */
    @Override
    public void logRouteMeta(String msg, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT, msg);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, id);
        eventLogger.logEventWithParams("ShowSearchSubmitResult",
                bundle, bundle);
    }

    /**
     * Logs "ClickOnMenuItemCarServices" through trackMenuItem.
     */
    @Override
    public void logRouteAlternate() {
        trackMenuItem("CarServices");
    }

    @Override
    public void logRouteRefresh() {
        Bundle bundle = new Bundle();
        eventLogger.logEventWithParams("onShowNoRouteFoundDialog",
                bundle, bundle);
    }

    /**
     * The poiId is stored under ITEM_ID.
     */
    @Override
    public void logRouteWarning(String poiId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);
        eventLogger.logEventWithParams("openPoiFacilitiesDeepLink",
                bundle, bundle);
    }

    @Override
    public void logRouteNote() {

        eventLogger.logEventWithParams("goNavigateClicked",
                null, null);
    }

    @Override
    public void logRouteToSavedPlace() {
        eventLogger.logEventWithParams("routeToSavedPlaceClicked",
                null, null);
    }

    @Override
    public void logNavigateWalking() {
        eventLogger.logEventWithParams("navigateWalkingClicked",
                null, null);
    }

    /**
     * The store name and both flags go into one bundle used for both positions.
     */
    @Override
    public void onStoreOpened(String store, boolean isCustomTab, boolean isSupported) {
        Bundle bundle = new Bundle();
        bundle.putString("store", store);
        bundle.putBoolean("isCustomTab", isCustomTab);
        bundle.putBoolean("isSupported", isSupported);
        eventLogger.logEventWithParams("storeOpened", bundle, bundle);
    }

    @Override
    public void onCompassClicked() {
        eventLogger.logEventWithParams("compassClicked",
                null, null);
    }

    @Override
    public void onLocateClicked() {
        eventLogger.logEventWithParams("locateClicked",
                null, null);
    }

    @Override
    public void logNoRouteDialogShown() {
        eventLogger.logEventWithParams("noRouteDialogShown",
                null, null);
    }

    @Override
    public void logNoRouteDialogConfirmed() {
        eventLogger.logEventWithParams("noRouteDialogConfirmed",
                null, null);
    }

    @Override
    public void logNoRouteDialogDismissed() {
        eventLogger.logEventWithParams("noRouteDialogDismissed",
                null, null);
    }

    @Override
    public void logLegacyRoute() {
        eventLogger.logEventWithParams("onAddSuggestedPlaceToWorkFavorite",
                null, null);
    }

    /**
     * Logs "ClickOnChangePhoneNumber" through trackClick.
     */
    @Override
    public void logRouteDone() {

        trackClick("ChangePhoneNumber");
    }

    /**
     * subject under ITEM_ID, label under CONTENT_TYPE, mode under VALUE.
     */
    @Override
    public void logTripStart(final String subject, String label, String mode) {
        final Bundle ew = new Bundle();
        ew.putString(FirebaseAnalytics.Param.ITEM_ID, subject);
        ew.putString(FirebaseAnalytics.Param.CONTENT_TYPE, label);
        ew.putString(FirebaseAnalytics.Param.VALUE, mode);
        eventLogger.logEventWithParams("onGeneralProfileActionClicked",
                ew, ew);
    }

    @Override
    public void logTripEnd() {
        Bundle bundle = new Bundle();
        eventLogger.logEventWithParams("onClickLocationWaitTimeoutRetry",
                bundle, bundle);
    }

    @Override
    public void logTripFlag(boolean rotate) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("enabled", rotate);
        eventLogger.logEventWithParams("PathSimulationSettingsChanged",
                bundle, bundle);
    }

    @Override
    public void logTripCancel() {
        eventLogger.logEventWithParams("submitImagesClickedInAddImagePage",
                null, null);
    }

    /**
     * historyPlaceEntity must be non-null; its runtime simple class name goes under "type" and its
     * rank under "rank".
     */
    @Override
    public void logTripPlace(HistoryPlaceEntity historyPlaceEntity) {
        Bundle bundle = new Bundle();
        bundle.putString("type", historyPlaceEntity.getClass().getSimpleName());
        bundle.putInt("rank", historyPlaceEntity.getRank());

        eventLogger.logEventWithParams("HistoryItemClicked",
                bundle, bundle);
    }

    @Override
    public void logTripOpened() {

        eventLogger.logEventWithParams("onPublicPlaceCategoriesPageOpen",
                null, null);
    }

    @Override
    public void logTripClosed() {
        eventLogger.logEventWithParams("selectedPointAddMissingClicked",
                null, null);
    }

    @Override
    public void logTripExported() {

        eventLogger.logEventWithParams("OpenLoginEnterCodeStateBottomSheet",
                null, null);
    }

    /**
     * The string goes under "state" and the int under "percent", in the third argument only, like
     * logRatingGiven.
     */
    @Override
    public void logTripCount(String value, int state) {
        Bundle bundle = new Bundle();
        bundle.putString("state", value);
        bundle.putInt("percent", state);
        eventLogger.logEventWithParams("PtNavigationProgress",
                null, bundle);
    }

    /**
     * The tag string goes under "filter_query" in the third argument only.
     */
    @Override
    public void logTripTag(String tags) {
        Bundle bundle = new Bundle();
        bundle.putString("filter_query", tags);
        eventLogger.logEventWithParams("onSubmitFiltersFromFilterPage",
                null, bundle);
    }

    /**
     * safetyMillis is written under TotalDistanceTraveled and j under RouteTravelledPercentage; fb
     * goes through mapViewCallbacks before logging.
     */
    @Override
    public void logTripTiming(final String navigationSessionId, int j, long safetyMillis) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, navigationSessionId);

        Bundle fb = new Bundle();
        fb.putString("id", navigationSessionId);
        fb.putLong("TotalDistanceTraveled", safetyMillis);
        fb.putInt("RouteTravelledPercentage", j);
        mapViewCallbacks.logEvent(fb);
        eventLogger.logEventWithParams("EvriTraShow", bundle, fb);
    }

    @Override
    public void logTripPaused() {

        eventLogger.logEventWithParams("LogoutCalledFromSettings",
                null, null);
    }

    /**
     * Logs "ClickOnCompass" through trackClick.
     */
    @Override
    public void logTripResumed() {
        trackClick("Compass");
    }

    /**
     * searchBannerTabActiveMode must be non-null for its value string; the other four strings go
     * under "id", CONTENT_TYPE, SEARCH_TERM and ITEM_ID.
     */
    @Override
    public void logTripDetailed(String uuid, String id, String key, String location, SearchActionType searchBannerTabActiveMode) {
        Bundle bundle = new Bundle();
        bundle.putString("id", uuid);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, id);
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, key);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, location);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, searchBannerTabActiveMode.getValue());
        eventLogger.logEventWithParams("onSearchAdvertSeen",
                bundle, bundle);
    }

    /**
     * The source string is stored under SOURCE.
     */
    @Override
    public void logTripLabel(String source) {
        Bundle b = new Bundle();
        b.putString(FirebaseAnalytics.Param.SOURCE, source);
        eventLogger.logEventWithParams("addImagePageOpened",
                b, b);
    }

    /**
     * The source string is stored under SOURCE.
     */
    @Override
    public void logExploreFeedOpened(String source) {
        Bundle b = new Bundle();
        b.putString(FirebaseAnalytics.Param.SOURCE, source);
        eventLogger.logEventWithParams("onExploreFeedOpened",
                b, b);
    }

    @Override
    public void logTripMerged() {

        eventLogger.logEventWithParams("ProfileContributeCommentClicked",
                null, null);
    }

    /**
     * The poiId is stored under ITEM_ID.
     */
    @Override
    public void logTripSplit(String poiId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, poiId);

        eventLogger.logEventWithParams("onPoiBottomOptionProductMenuClicked",
                bundle, bundle);
    }

    @Override
    public void logTripObject(BundleSource shortcut) {
        Bundle bundle = new Bundle();

        bundle.putString("source", shortcut.getSource());
        eventLogger.logEventWithParams("AskBaladShortcutClicked",
                bundle, bundle);
    }

    @Override
    public void logLegacyTripEnd() {
        eventLogger.logEventWithParams("onCloseSuggestFavoriteDialog",
                null, null);
    }

    /**
     * recipe under SOURCE, value under ITEM_ID, message under CONTENT.
     */
    @Override
    public void logTripDetailsFull(String recipe, String value, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, recipe);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, value);
        bundle.putString(FirebaseAnalytics.Param.CONTENT, message);
        eventLogger.logEventWithParams("onClickOpenAdditionalSourcesReviews",
                bundle, bundle);
    }

    /**
     * Another "QuestionaryClose" event, alongside logBannerClosed, but with a version code, a
     * duration and a code derived from a string. reportBannerEntity and its button list must be
     * non-null.
     */
    @Override
    public void logTripBanner(ReportBannerEntity reportBannerEntity, String value, long l, boolean isAppClosed) {
        Bundle ew = new Bundle();
        ew.putString(FirebaseAnalytics.Param.CONTENT_TYPE, reportBannerEntity.getSlug());
        ew.putString(FirebaseAnalytics.Param.INDEX, String.valueOf(reportBannerEntity.getButtons().size()));
        ew.putInt("VersionCode", versionTracker.getCurrentVersion());
        // The next statement calls value.equals, so a null value throws NullPointerException; "t"
        // gives 1, "f" gives 2, and "x" gives 3.
        ew.putLong("DurationMillis", l);
        // "t" -> 1, "f" -> 2, anything else -> 3
        ew.putInt("value", value.equals("t") ? 1
                : value.equals("f") ? 2 : 3);

        // Copied before the flag is added, so ShowedByUserClick, taken from isAppClosed, lives
        // only in fb.
        Bundle fb = new Bundle(ew);
        fb.putBoolean("ShowedByUserClick", isAppClosed);

        mapViewCallbacks.logEvent(fb);
        eventLogger.logEventWithParams("QuestionaryClose",
                ew, fb);
    }

    /**
     * The int is sent as a decimal string under "achievement_id"; type must be non-null for its
     * source string.
     */
    @Override
    public void logTripSource(int start, String key, SearchBundleItemSource type) {
        Bundle bundle = new Bundle();
        bundle.putString("achievement_id", String.valueOf(start));
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, key);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, type.getSource());

        eventLogger.logEventWithParams("PoiBundlePreview", bundle, bundle);
    }

    @Override
    public void logTripDeleted() {

        eventLogger.logEventWithParams("onCommuneSendMessageSuccess",
                null, null);
    }

    @Override
    public void logTripRenamed() {

        eventLogger.logEventWithParams("ContributeTutorialLoginClicked",
                null, null);
    }

    /**
     * The recipe string appears as ITEM_ID in the second argument and as "id" in the third.
     */
    @Override
    public void logTripRenamedTo(String recipe) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, recipe);

        Bundle fb = new Bundle();
        fb.putString("id", recipe);

        eventLogger.logEventWithParams("EvriTraPrevious", bundle, fb);
    }

    @Override
    public void logTripImported() {

        eventLogger.logEventWithParams("onLiveLocationServiceStarted",
                null, null);
    }

    /**
     * The key string is stored under ITEM_ID.
     */
    @Override
    public void logTripNote(String key) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, key);
        eventLogger.logEventWithParams("SharedPoiUrlOpened",
                bundle, bundle);
    }

    /**
     * A null message or type becomes "none"; screen and mode pass through unchecked.
     */
    @Override
    public void logTripExtra(String message, String screen, String mode, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, message == null ? "none" : message);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, screen);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, mode);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, type == null ? "none" : type);

        eventLogger.logEventWithParams("PoiFieldClicked",
                bundle, bundle);
    }

    /**
     * Keys follow position: the first argument as "provider", the next two doubles as "latitude"
     * and "longitude", the float as "accuracyMeters". Each of the six boxed values is written only
     * when non-null, and the final boolean always goes under "isMock".
     */
    @Override
    public void logTripMetrics(String mPreviousLocation, double tripWayPoints, double latestMeasureTimeInMilliSecond, float distanceTraveledInMeters, Double accuracy, Float altitude, Float speed, Float bearingAccuracy, Float verticalAccuracy, Float speedAccuracy, boolean b) {
        Bundle bundle = new Bundle();

        bundle.putString("provider", mPreviousLocation);
        bundle.putDouble("latitude", tripWayPoints);
        bundle.putDouble("longitude", latestMeasureTimeInMilliSecond);
        bundle.putFloat("accuracyMeters", distanceTraveledInMeters);

        // Null boxed values leave their keys out entirely, so the number of keys in this event
        // ranges from five to eleven.
        if (accuracy != null) {
            bundle.putDouble("altitudeMeters", accuracy);
        }

        if (altitude != null) {
            bundle.putFloat("verticalAccuracyMeters", altitude);
        }

        if (speed != null) {
            bundle.putFloat("bearingDegree", speed);
        }

        if (bearingAccuracy != null) {
            bundle.putFloat("bearingAccuracyDegrees", bearingAccuracy);
        }

        if (verticalAccuracy != null) {
            bundle.putFloat("speedMetersPerSecond", verticalAccuracy);
        }

        if (speedAccuracy != null) {
            bundle.putFloat("speedAccuracyMetersPerSecond", speedAccuracy);
        }

        bundle.putBoolean("isMock", b);


        eventLogger.logEventWithParams("onBraneNorAwareLocationEngineReceivedNewLocation",
                bundle, bundle);
    }

    /**
     * Same four-key layout as logRouteRequest: name under "advertisementId", then ITEM_ID,
     * ITEM_VARIANT, ITEM_NAME.
     */
    @Override
    public void logTripSummary(String name, String latitude, String longitude, String b) {
        Bundle bundle = new Bundle();
        bundle.putString("advertisementId", name);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, latitude);
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, longitude);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, b);
        eventLogger.logEventWithParams("clickOnJalnoMexBanner",
                bundle, bundle);
    }

    /**
     * nav and its banner must be non-null; the cluster id goes under ITEM_ID, and the copy before
     * the callback keeps anything it adds out of ew.
     */
    @Override
    public void logTripStep(StepReportEntity nav) {
        ReportBannerEntity reportBannerEntity = nav.getBanner();
        Bundle ew = new Bundle();
        ew.putString(FirebaseAnalytics.Param.ITEM_ID, nav.getClusterId());
        ew.putString(FirebaseAnalytics.Param.CONTENT_TYPE, reportBannerEntity.getSlug());
        ew.putString(FirebaseAnalytics.Param.INDEX, String.valueOf(reportBannerEntity.getButtons().size()));
        Bundle fb = new Bundle(ew);

        mapViewCallbacks.logEvent(fb);
        eventLogger.logEventWithParams("ClickOnLanraTo",
                ew, fb);
    }

    @Override
    public void logTripPair(String id, String key) {
        Bundle b = new Bundle();
        b.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        b.putString(FirebaseAnalytics.Param.SOURCE, key);
        eventLogger.logEventWithParams("onExploreFeedPoiImageClicked",
                b, b);
    }

    @Override
    public void logTripSnapshot() {

        eventLogger.logEventWithParams("onPoiFacilitiesOpened",
                null, null);
    }

    @Override
    public void logTripRestored() {

        eventLogger.logEventWithParams("selectOriginOnMapClicked",
                null, null);
    }

    @Override
    public void logTripReset() {

        trackMenuItem("SystemDesign");
    }

    @Override
    public void logAppStart() {
        eventLogger.logEventWithParams("onLiveLocationServiceCreated",
                null, null);
    }

    /**
     * The session id goes under "destinationSessionId" in the third argument only.
     */
    @Override
    public void logAppOpened(final String destinationSessionId) {
        Bundle b = new Bundle();
        b.putString("destinationSessionId", destinationSessionId);
        eventLogger.logEventWithParams("onShowFasterRouteAlert",
                null, b);
    }

    /**
     * Snapshots version and device details at call time into one bundle and logs it as "app_open"
     * in the third argument, with null as the second.
     */
    @Override
    public void logAppClosed() {
        Bundle b = new Bundle();
        b.putBoolean("FirstOpen", versionTracker.isFirstRun());
        b.putBoolean("IsUpdated", versionTracker.isUpgrade());
        b.putInt("PreviousVersionCode", versionTracker.getSavedVersion());
        b.putInt("CurrentVersionCode", versionTracker.getCurrentVersion());
        b.putString("OS", deviceInfo.getPlatform());
        b.putString("OSVersion", deviceInfo.getOsVersion());
        b.putString("Model", deviceInfo.getDeviceModel());
        b.putString("Manufacturer", deviceInfo.getManufacturer());
        b.putString("ABI", deviceInfo.getSupportedAbis());
        b.putString("Resolution", deviceInfo.getScreenResolutionString());
        b.putString("Density", deviceInfo.getDensityBucket());
        b.putString("Locale", deviceInfo.getLocale());
        b.putString("Installer", deviceInfo.getInstallerPackageName2());

        eventLogger.logEventWithParams("app_open",
                null, b);
    }

    /**
     * uuid goes under "url" and id under "token"; a null key becomes "none".
     */
    @Override
    public void logAppSession(String uuid, String id, String key) {
        Bundle bundle = new Bundle();
        bundle.putString("url", uuid);
        bundle.putString("token", id);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, key == null ? "none" : key);
        eventLogger.logEventWithParams("PoiWebsiteClicked",
                bundle, bundle);
    }

    @Override
    public void logAppCrash(String message) {
        Bundle b = new Bundle();
        b.putString(FirebaseAnalytics.Param.ITEM_ID, message);
        eventLogger.logEventWithParams("onTasterVideoPlayClicked",
                b, b);
    }

    /**
     * The point must be non-null; its coordinates are sent as strings through String.valueOf, so
     * 35.7 becomes "35.7".
     */
    @Override
    public void logLegacyAppLocation(LatLngEntity suggestedDestinationPoint) {
        Bundle bundle = new Bundle();
        bundle.putString("suggested_destination_lat", String.valueOf(suggestedDestinationPoint.getLatitude()));
        bundle.putString("suggested_destination_lng", String.valueOf(suggestedDestinationPoint.getLongitude()));
        eventLogger.logEventWithParams("onNavigateToSuggestedDestination",
                null, bundle);
    }

    @Override
    public void logAppUpdated() {

        eventLogger.logEventWithParams("onFiltersPageOpen",
                null, null);
    }

    @Override
    public void logAppHistory(NavigationHistoryEntity nav) {

        eventLogger.logEventWithParams("clickOnPinNavHistoryItem",
                null, null);
    }

    /**
     * The location string is stored under ITEM_NAME.
     */
    @Override
    public void logAppLaunch(String location) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, location);

        eventLogger.logEventWithParams("searchSuggestClicked",
                bundle, bundle);
    }

    /**
     * message under ITEM_ID and value under CONTENT.
     */
    @Override
    public void logAppPair(String message, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, message);
        bundle.putString(FirebaseAnalytics.Param.CONTENT, value);
        eventLogger.logEventWithParams("onTasterMenuClicked",
                bundle, bundle);
    }

    /**
     * The nid string is stored under ITEM_ID.
     */
    @Override
    public void logAppTag(String nid) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, nid);
        eventLogger.logEventWithParams("poiAnswerFlagged",
                bundle, bundle);
    }

    /**
     * recipe under "sourceActivity" and category under "result".
     */
    @Override
    public void logAppMeta(String recipe, String category) {
        Bundle bundle = new Bundle();
        bundle.putString("sourceActivity", recipe);
        bundle.putString("result", category);
        eventLogger.logEventWithParams("onLocationPermissionsResult",
                bundle, bundle);
    }

    /**
     * Empty Bundle in both positions, not null.
     */
    @Override
    public void logAppQuit() {
        Bundle ew = new Bundle();

        eventLogger.logEventWithParams("RestrictionDialogShow",
                ew, ew);
    }

    @Override
    public void logAppBackground() {
        eventLogger.logEventWithParams("offlineDownloadInfoCancelButtonClicked",
                null, null);
    }

    @Override
    public void logAppForeground() {

        eventLogger.logEventWithParams("updateAppPopupClickedUpdateButton",
                null, null);
    }

    @Override
    public void logAppIdle() {

        eventLogger.logEventWithParams("onPoiSubmitAnswerOpened",
                null, null);
    }

    @Override
    public void logLocationClick() {
        eventLogger.logEventWithParams("MapLocationClicked", null, null);
    }

    @Override
    public void logExitConfirmed() {
        eventLogger.logEventWithParams("ExitConfirmed", null, null);
    }

    /**
     * screen and result are stored under keys of the same names.
     */
    @Override
    public void logPermissionResult(String screen, String result) {
        Bundle bundle = new Bundle();
        bundle.putString("screen", screen);
        bundle.putString("result", result);
        eventLogger.logEventWithParams("PermissionResult", bundle, bundle);
    }

    @Override
    public void logContributeTabOpened() {
        eventLogger.logEventWithParams("ContributeTabOpened", null, null);
    }

    /**
     * The slug is stored under "slug", and one bundle fills both positions.
     */
    @Override
    public void logContributionFilterSelected(String slug) {
        Bundle bundle = new Bundle();
        bundle.putString("slug", slug);
        eventLogger.logEventWithParams("ContributionFilterSelected", bundle, bundle);
    }
}
