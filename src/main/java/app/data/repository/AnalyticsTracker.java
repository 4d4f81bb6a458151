/*
 * Declares a contract of void methods that callers invoke with plain values (ids, strings, flags,
 * counts, coordinates) and domain entities such as LatLngEntity, NavigationHistoryEntity,
 * ReportBannerEntity and PtPoiInfoEntity. Nothing is returned, so data flows one way, from the
 * call site into whatever class implements the contract. No state is declared, and no call order
 * is imposed. Many methods share the same parameter shape and differ only by name, so the method
 * name alone decides which record an implementation receives. Boxed parameters (Integer, Long,
 * Double, Boolean, Float) can carry null, while primitives always carry a value.
 */
package app.data.repository;

import app.analytics.BundleSource;
import app.analytics.ChatSource;
import app.analytics.ListingSource;
import app.analytics.SearchActionType;
import app.analytics.SearchBundleItemSource;
import app.analytics.SearchTab;
import app.analytics.Shortcut;
import ir.obredex.domain.entity.CloseViewCauseEntity;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.NavigationHistoryEntity;
import ir.obredex.domain.entity.history.HistoryPlaceEntity;
import ir.obredex.domain.entity.lanrato.ReportBannerEntity;
import ir.obredex.domain.entity.lanrato.StepReportEntity;
import ir.obredex.domain.entity.evritra.NavigationStoryClosedAnalyticEntity;
import ir.obredex.domain.entity.poi.DynamiteActionEntity;
import ir.obredex.domain.entity.pt.poi.PtPoiInfoEntity;

import java.util.Map;

public interface AnalyticsTracker {

    /**
     * Takes a primitive int position, so a caller cannot pass null here, unlike the boxed Integer
     * positions in logCrashId or logSessionMeta. logTripCount declares the same parameter list.
     */
    void setCount(String itemId, int position);

    /**
     * Has the same (String, Shortcut, LatLngEntity) list as logStoryPlace and logCouponPlace, so
     * only the method chosen tells an implementation which of the three it is handling.
     */
    void logPlaceAt(String query, Shortcut actionType, LatLngEntity location);

    void logSearch(String poiId);

    void logBackPressed();

    void logMapLoaded();

    void logShareLink(String bundleId, String itemId);

    void logSessionStart();

    void logSessionEnd();

    void logTabOpened();

    void logTabClosed();

    /**
     * Same (boolean, LatLngEntity) list as logPinToggled. The flag is primitive and always
     * present, while the location is an object reference.
     */
    void logLocationToggle(boolean granted, LatLngEntity location);

    void logRatingGiven(int tabIndex);

    void logOnboardingShown();

    void logTimerToggle(boolean coldStart, long durationMs);

    @Deprecated
    void logLegacyEvent();

    /**
     * Shares its full parameter list with logTransitPoiDetail. logTransitStop takes the same three
     * values after a leading lineId string.
     */
    void logTransitPoi(PtPoiInfoEntity poiInfo, String source, LatLngEntity location);

    void logFilterReset();

    void logSearchResult(String poiId, String action, String source);

    void logBannerShown();

    void logBannerDismissed();

    void logPageIndex(int rating);

    void logCategorySelected(String link);

    void logFlush();

    void logDirectionSet(String poiId, String reviewId, String source);

    void logPromptShown(String category);

    void logPromptAnswered(String poiId);

    void logTransitStop(String lineId, PtPoiInfoEntity poiInfo, String source, LatLngEntity location);

    void logDrawerOpened();

    void logDrawerClosed();

    void logSettingChanged(String placeId, String source);

    void logCallAction(String poiId, String photoId, String source, String type);

    void logPairEvent(String placeId, String source);

    void logAppResumed();

    void logTripShared(String poiId, String questionId, String answer);

    void logAppPaused();

    void logNetworkLost();

    void logErrorCode(String poiId);

    void logRetry();

    void logCancel();

    void logConfirm();

    void logOfflineMode(boolean enabled);

    void logRefresh();

    void logScrollEnd();

    void logSwipe();

    void logGestureEnd();

    void logRouteRequest(String poiId, String commentId, String reason, String source);

    void logRouteResult(String itemId, String type, String source);

    void logAudioStarted();

    void logAudioStopped();

    void logVehicleSelected(String poiId, String commentId, String userId, String source);

    void logTollShown(String poiId);

    /**
     * Its Integer and Double parameters are boxed, so a caller can pass null for any of them.
     * logSessionLocation and logRouteLocation declare the same list, and logLocationSample differs
     * only by ending in a Long.
     */
    void logCarLocation(String query, Integer position, Double latitude, Double longitude, Double zoom,
            Integer resultCount);

    /**
     * Mixes nullable boxed values (Long duration, Double distance) with a primitive long
     * timestamp, which must always be supplied, and takes three separate LatLngEntity points.
     */
    void logTripDetails(String routeId, String source, LatLngEntity origin, LatLngEntity destination,
            LatLngEntity userLocation, Long duration, long timestamp, Double distance);

    void logSearchOpened();

    void logSuggestionTapped(String storyId, String title, String source);

    void logAdsEnabled(boolean enabled);

    void logBadgeShown(String storyId);

    void logCompassTapped();

    void logHintShown(String bannerId);

    void logFeatureUsed(String bannerId, String source);

    void logCheckpoint();

    void logPauseTimer();

    void logResumeTimer();

    void logUserProperty(String notificationId, String type);

    void logAlertShown();

    void logAlertTapped(String notificationId, String type);

    void logAlertDismissed();

    void logContentViewed(String notificationId);

    void logFinish();

    void logSkip();

    void logSearchFiltered(String placeId, String field);

    void logMapTapped();

    void logMapLongPressed();

    void logEventObject(BundleSource source);

    void logNextStep();

    void logPreviousStep(String placeName);

    void logStepsShown();

    void logStepTapped(String badgeId);

    void logLanguageChanged();

    void logThemeChanged(String challengeId);

    void logFontChanged();

    void logReportSubmitted(String channel, String code, String source, String type);

    void logEnterScreen();

    void logExitScreen();

    /**
     * Takes only primitives, so every value must be supplied. logTrafficJamShown has the same
     * list, and the matching Hidden methods append one extra long.
     */
    void logTrafficStoryShown(int provider, float accuracy, double latitude, double longitude, long timestamp);

    void logGpsLost();

    void logTrackingStarted();

    void logTrackingStopped(String error);

    void logSyncStarted(String result);

    void logSyncFinished(String error);

    void logSyncFailed();

    void logNotificationShown();

    void logNotificationTapped(String query);

    void logNotificationDismissed(String query);

    /**
     * isPrimary is a boxed Boolean, so it can be true, false or null, a third state that a
     * primitive boolean could not express.
     */
    void logDynamiteAction(DynamiteActionEntity action, Boolean isPrimary, String poiId, String source,
            String type);

    void logLayerToggled();

    void logLayerReset();

    @Deprecated
    void logLegacyLayer();

    /**
     * logLocationSource also takes a ChatSource, but pairs it with a chat id string instead of a
     * boolean.
     */
    void logPermission(ChatSource source, boolean hasUnread);

    void logPermissionGranted();

    void logPermissionDenied(boolean enabled);

    void logNotifyToggle(boolean enabled);

    void logPhoneCall(String chatId);

    void logEmailSent();

    void logLinkOpened(String query);

    void logLinkClosed();

    void logAccountAction();

    void logLogin();

    void logLogout(int position);

    /**
     * Same (boolean, LatLngEntity) list as logLocationToggle.
     */
    void logPinToggled(boolean hasResult, LatLngEntity location);

    void logPinCleared();

    /**
     * Same single-ReportBannerEntity list as logLocationBanner. logBannerClosed and logTripBanner
     * pass the same entity type along with extra values.
     */
    void logReportBanner(ReportBannerEntity banner);

    /**
     * Takes two long values and an int between them, so the positions of the arguments matter: the
     * two longs can be swapped with no compile error.
     */
    void logRoutePlanned(long downloadedBytes, int percent, long totalBytes);

    void logFavoriteToggled(String regionId, boolean success);

    void logFavoriteAdded();

    void logFavoriteRemoved();

    void logHistoryAdded(String regionId, String version);

    void logHistoryCleared(String regionId, String version);

    void logHistoryShown();

    void logHomeSet(String orderId, String amount, String method, String source);

    void logWorkSet();

    void logHomeTapped(String reason);

    void logWorkTapped();

    void logQuit();

    void logHelpOpened(String ticketId);

    void logHelpClosed(String ticketId);

    void logSupportRequest(String ticketId, String type, String channel, String source);

    @Deprecated
    void logLegacySupport();

    void logPromoShown(String provider);

    /**
     * The ride id and the boxed Boolean scheduled follow the provider, and scheduled may be null.
     */
    void logPromoTapped(String provider, String rideId, Boolean scheduled);

    void logPromoDismissed(String rideId);

    void logPromoExpired();

    void logStoryNotificationClicked(String routeId, String source);

    /**
     * completed is a boxed Boolean and may be null. The cause and the analytic record arrive as
     * entity objects.
     */
    void logStoryClosed(String storyId, CloseViewCauseEntity cause, Boolean completed,
            NavigationStoryClosedAnalyticEntity analytic);

    void logStoryOpened();

    void logStoryShared(String storyId, String title, String type, String source, String sessionId,
            long durationMs);

    /**
     * Takes only primitives (long, int, long, long, boolean, int), so every value must be given,
     * and none can be marked as absent with null.
     */
    void logStoryProgress(long sessionId, int rerouteCount, long durationMs, long distanceMeters,
            boolean arrived, int reportCount);

    void logStoryMuted(boolean enabled);

    void logStoryLocation(LatLngEntity destination, String source);

    void logStoryTapped(String voiceId);

    void logStoryPlace(String query, Shortcut actionType, LatLngEntity location);

    void logStorySkipped();

    void logStoryNext();

    void logStoryPrevious();

    void logStoryAction(String option, String oldValue, String newValue, String source);

    void logStoryReplay();

    void logStoryTag(String oldMode, String newMode);

    void logStoryEnd();

    void logTagAdded(String routeId, String source);

    void logTagRemoved(String reportType, String source);

    void logTagCount(String poiId, int fromIndex, int toIndex);

    /**
     * Pairs a bundle id with a BundleSource. logEventObject, logFeedbackObject, logBreadcrumb and
     * logTripObject take the BundleSource alone.
     */
    void logTagObject(String bundleId, BundleSource source);

    @Deprecated
    void logLegacyTag();

    void logTagsCleared();

    void logTagTapped(String reportType);

    void logTagsShown();

    void logInputCleared();

    void logInputFocused();

    void logInputBlurred();

    void logInputChanged(String reportId, String answer);

    /**
     * logCrashHistory, logLocationHistory and logAppHistory declare the same single
     * NavigationHistoryEntity parameter.
     */
    void logHistoryEntry(NavigationHistoryEntity history);

    void logHistoryEntryOpened();

    void logHistoryEntryDeleted();

    void logHistoryFiltered(String query);

    void logVoiceStarted();

    void logVoiceLocation(LatLngEntity location, String name);

    void logVoiceCommand(String poiId, int position, int total);

    void logVoiceError(String poiId, int position);

    void logVoiceResult(String favoriteId, String source);

    void logVoiceStopped();

    void logVoiceFull(String placeId, String reason, String description, String source, String type,
            String sessionId);

    void logVoiceCancelled();

    void logAccessibility(String poiId, String status, String source);

    void logFontSize(int page);

    /**
     * Carries a ReportBannerEntity and a CloseViewCauseEntity, the same cause type that
     * logStoryClosed takes, along with a primitive answered flag.
     */
    void logBannerClosed(ReportBannerEntity banner, CloseViewCauseEntity cause, boolean answered);

    void logBannerTapped();

    void logBannerAction(String reviewId);

    void logDarkMode(boolean followed);

    void logWidgetAdded(String poiId, String item);

    void logWidgetRemoved();

    void logWidgetTapped();

    void logWidgetUpdated(String poiId, String tab);

    /**
     * hasImage and isOpen are boxed Booleans and may be null. The remaining six parameters are all
     * strings, so their order must match the declaration, because the compiler cannot catch a
     * swap.
     */
    void logWidgetFull(String poiId, Boolean hasImage, Boolean isOpen, String category, String source, String type,
            String query, String sessionId);

    void logShortcutAdded();

    void logShortcutTapped();

    void logShortcutRemoved(String query, String source, boolean empty);

    void logBackgroundEntered();

    void logBackgroundExited();

    void logPushReceived(String filter);

    void logPushOpened();

    @Deprecated
    void logLegacyPush();

    @Deprecated
    void logLegacyPushClosed();

    void logPushDismissed(String poiId, String attribute);

    void logPushAction(String poiId, String section, String source);

    void logPushDelivered(String poiId, String imageId);

    void logSyncSuccess();

    void logSyncPending(String method);

    void logSyncRetry();

    void logSyncCancelled();

    void logSyncDetail(String method, String reason);

    void logDownloadStarted(String method);

    void logDownloadPaused();

    void logDownloadFinished();

    void logDownloadFailed(String source);

    void logDownloadProgress(int count);

    void logDownloadDetail(String contributionId, String type, String source);

    void logUnzipped();

    void logCacheCleared();

    void logCacheHit();

    void logCacheMiss();

    void logMapDownloaded();

    void logMapDeleted(String language);

    void logMapUpdated();

    void logMapShared();

    void logMapSaved();

    void logMapRenamed();

    void logMapExported();

    void logMapImported(String theme);

    void logMapClosed();

    void logEventPair(String key, String value);

    void logEventName(String unit);

    void logEventDetail(String voicePackId, String name, String source);

    void logEventEnd();

    void logEventTag(String voicePackId);

    void logEventMeta(String voicePackId, String name);

    void logEventSource(String style);

    void logEventStart();

    void logEventTarget(String permission);

    void logEventDone();

    void logEventSkipped();

    void logEventFailed();

    void logEventRetry();

    void logEventCanceled();

    void logFeedbackPair(String experiment, String variant);

    void logFeedbackFull(String campaignId, String source, String medium, String content);

    void logFeedbackDetail(String messageId, String type, String source);

    void logFeedbackObject(BundleSource source);

    void logFeedbackFlag(String messageId, boolean primary);

    void logFeedbackSent();

    /**
     * Values are boxed Boolean, so a map handed in can hold null values, depending on the map type
     * the caller uses.
     */
    void logFlags(Map<String, Boolean> flags);

    void logFeedbackShown();

    void logFeedbackHidden();

    /**
     * Matches logTrafficStoryShown with one extra trailing long. logTrafficJamHidden has this same
     * list.
     */
    void logTrafficStoryHidden(int provider, float accuracy, double latitude, double longitude, long timestamp,
            long elapsedMs);

    void logSensorOn();

    void logSensorOff(boolean fromNotification);

    /**
     * Five strings followed by a SearchTab. As with the other all-string lists, argument order is
     * not type-checked among the strings.
     */
    void logSensorConfig(String query, String resultId, String type, String source, String sessionId,
            SearchTab tab);

    void logSensorReset();

    void logSensorError();

    void logSensorDetail(String endpoint, String code, String message);

    void logSensorCalibrated();

    void logSensorSample(String listingId, String itemId, String source, int position);

    void logAttribute(String listingId);

    void logAttributeRemoved(String listingId);

    void logAttributesCleared();

    void logAttributeSet(String listingId, String filter);

    void logExperimentJoined();

    void logExperimentLeft();

    void logExperiment(Integer sortIndex, String sortType);

    void logExperimentDetail(String offerId, String poiId, String source);

    void logExperimentVariant(String offerId, String poiId, String source);

    void logExperimentFlag(boolean saved);

    void logRevenue();

    void logRevenueObject(ListingSource source);

    void logPurchaseFlag(boolean enabled);

    @Deprecated
    void logLegacyPurchase();

    void logPurchaseStarted();

    void logPurchaseEnded();

    void logPurchaseItem(String category);

    void logPurchaseCanceled();

    void logPurchaseRestored(boolean showMap);

    void logPurchaseError(String item);

    /**
     * params is typed Map<String, Object>, so any value type can reach an implementation, which
     * must cope with whatever objects callers put in.
     */
    void logPurchaseDetails(String eventName, String category, String label, Map<String, Object> params);

    void logCouponApplied(String poiId);

    void logCouponRemoved();

    void logCouponError(String channel);

    void logCouponPlace(String query, Shortcut actionType, LatLngEntity location);

    void logCouponShown();

    void logCouponHidden();

    void logCouponCode(String source);

    void logUserId(String eventId);

    void logUserName(String eventId);

    /**
     * sizeBytes is a boxed Long and may be null. The two flags are primitive booleans and are
     * always present.
     */
    void logUserEvent(String mediaId, Long sizeBytes, boolean isVideo, boolean success, String source);

    void logUserTag(String mediaId);

    @Deprecated
    void logLegacyUser();

    void logUserOptIn(boolean enabled);

    void logUserOptOut();

    void logUserDeleted();

    void logUserUpdated(String videoId);

    void logUserLocale(String guideId);

    void logSessionRestored();

    void logSessionLost();

    /**
     * Takes a primitive long followed by a string.
     */
    void logSessionTimeout(long timestamp, String content);

    void logSessionDetail(String menuId, String itemId, String source);

    void logSessionLocation(String query, Integer position, Double latitude, Double longitude, Double zoom,
            Integer resultCount);

    void logSessionExported();

    void logSessionMeta(String suggestionId, String query, String type, Integer position, String source);

    void logSessionTag(String suggestionId, String query, String type);

    void logSessionIndex(int count);

    void logSessionReset();

    void logCrash();

    void logCrashDetail(String shortcutId, String name);

    void logCrashId(Integer position, String shortcutId);

    void logCrashSource(String shortcutId, String name);

    /**
     * isDefault is a boxed Boolean that may be null.
     */
    void logCrashFlag(String addressId, String name, Boolean isDefault);

    void logCrashHistory(NavigationHistoryEntity history);

    void logBreadcrumb(BundleSource source);

    void logBreadcrumbText(String category);

    void logBreadcrumbCleared();

    void logErrorDismissed();

    void logErrorRetried();

    /**
     * toWork is a boxed Boolean that may be null.
     */
    void logErrorDetail(String notificationId, String type, Boolean toWork);

    void logErrorCount(int minutes);

    void logWarning(String channel, String source);

    /**
     * Combines primitive counters with a Map<String, Integer>, whose values are boxed Integer.
     */
    void logMetrics(int routeCount, long durationMs, long distanceMeters, boolean fromCache,
            Map<String, Integer> counts);

    void logMetric(String reason);

    void logMetricPair(int fromIndex, int toIndex);

    void logTransitPoiDetail(PtPoiInfoEntity poiInfo, String source, LatLngEntity location);

    void logTimingStart();

    void logTimingPair(String stopId, String source);

    void logTimingEnd(String lineId);

    void logTimingReset();

    void logTimingFlag(boolean enabled);

    void logTimingDone();

    /**
     * Same leading values as logCarLocation, but ends in a Long instead of an Integer.
     */
    void logLocationSample(String query, Integer position, Double latitude, Double longitude, Double zoom,
            Long durationMs);

    void logLocationCleared(String stationId);

    void logLocationPaused();

    void logLocationResumed();

    void logLocationBanner(ReportBannerEntity banner);

    void logLocationDetail(String reportId, String vote, String source);

    void logLocationSource(ChatSource source, String chatId);

    void logLocationStarted();

    void logLocationStopped();

    void logLocationError();

    void logLocationFlag(boolean muted);

    void logTrafficJamShown(int provider, float accuracy, double latitude, double longitude, long timestamp);

    /**
     * Takes only primitives: two booleans around three ints.
     */
    void logLocationAccuracy(boolean onRoute, int stepIndex, int remainingMeters, int remainingSeconds,
            boolean rerouted);

    void logLocationProvider(String routeId);

    void logLocationName(String routeId);

    void logLocationShared();

    void logLocationTime(long routeId);

    void logLocationSaved();

    void logLocationHistory(NavigationHistoryEntity history);

    /**
     * Implementers must override it under exactly this spelling, or the class fails to compile as
     * an implementation.
     */
    void loglLocationTas(String hashtag);

    void logRouteStarted();

    void logRouteStep(String postId);

    void logRouteEnded();

    void logRouteCancelled();

    void logRouteLocation(String query, Integer position, Double latitude, Double longitude, Double zoom,
            Integer resultCount);

    void logTrafficJamHidden(int provider, float accuracy, double latitude, double longitude, long timestamp,
            long elapsedMs);

    void logRouteReset();

    void logRouteTag(String deviceName);

    void logRouteSaved();

    void logRouteFlag(boolean enabled);

    void logRouteFull(String adId, String placement, String type, String source);

    void logRouteMeta(String adId, String placement);

    void logRouteAlternate();

    void logRouteRefresh();

    void logRouteWarning(String planId);

    void logRouteNote();

    void logRouteToSavedPlace();

    void logNavigateWalking();

    /**
     * Declared with an on- prefix among log- methods, but it is just as abstract and must be
     * implemented like the rest.
     */
    void onStoreOpened(String store, boolean isCustomTab, boolean isSupported);

    void onCompassClicked();

    void onLocateClicked();

    void logNoRouteDialogShown();

    void logNoRouteDialogConfirmed();

    void logNoRouteDialogDismissed();

    @Deprecated
    void logLegacyRoute();

    void logRouteDone();

    void logTripStart(String code, String planId, String source);

    void logTripEnd();

    void logTripFlag(boolean success);

    void logTripCancel();

    void logTripPlace(HistoryPlaceEntity place);

    void logTripOpened();

    void logTripClosed();

    void logTripExported();

    void logTripCount(String itemId, int position);

    void logTripTag(String number);

    void logTripTiming(String page, int depth, long durationMs);

    void logTripPaused();

    void logTripResumed();

    /**
     * The only method here that takes a SearchActionType, which follows four strings.
     */
    void logTripDetailed(String shortcutId, String name, String type, String source, SearchActionType shortcut);

    void logTripLabel(String step);

    void logTripMerged();

    void logTripSplit(String itemId);

    void logTripObject(BundleSource source);

    @Deprecated
    void logLegacyTripEnd();

    void logTripDetailsFull(String surveyId, String questionId, String answer);

    void logTripBanner(ReportBannerEntity banner, String answer, long durationMs, boolean confirmed);

    /**
     * Takes a SearchBundleItemSource, after a primitive int position and an item id.
     */
    void logTripSource(int position, String itemId, SearchBundleItemSource source);

    void logTripDeleted();

    void logTripRenamed();

    void logTripRenamedTo(String surveyId);

    void logTripImported();

    void logTripNote(String link);

    void logTripExtra(String link, String host, String path, String source);

    /**
     * The provider, coordinates, accuracy and isMock are primitives or a string that callers
     * always supply. Altitude, bearing, speed and the three extra accuracies are boxed and may be
     * null.
     */
    void logTripMetrics(String provider, double latitude, double longitude, float accuracy, Double altitude,
            Float bearing, Float speed, Float bearingAccuracy, Float speedAccuracy, Float verticalAccuracy,
            boolean isMock);

    void logTripSummary(String name, String category, String address, String source);

    /**
     * The only method here that takes a StepReportEntity.
     */
    void logTripStep(StepReportEntity report);

    void logTripPair(String placeId, String duplicateId);

    void logTripSnapshot();

    void logTripRestored();

    void logTripReset();

    void logAppStart();

    void logAppOpened(String layer);

    void logAppClosed();

    void logAppSession(String poiId, String poiType, String poiName);

    void logAppCrash(String label);

    /**
     * Deprecated, yet it is still an abstract member that every implementer must supply.
     */
    @Deprecated
    void logLegacyAppLocation(LatLngEntity location);

    void logAppUpdated();

    void logAppHistory(NavigationHistoryEntity history);

    void logAppLaunch(String styleUrl);

    void logAppPair(String errorCode, String errorMessage);

    void logAppTag(String tileId);

    void logAppMeta(String regionId, String source);

    void logAppQuit();

    void logAppBackground();

    void logAppForeground();

    void logAppIdle();

    void logExploreFeedOpened(String source);

    void logLocationClick();

    void logExitConfirmed();

    void logPermissionResult(String screen, String result);

    void logContributeTabOpened();

    /**
     * Takes a single slug string, like the many single-string methods above, so nothing but the
     * name tells these calls apart.
     */
    void logContributionFilterSelected(String slug);
}
