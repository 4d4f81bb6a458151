/*
 * Declares analytics callbacks for show, hide, tap, select, close and error events across
 * navigation, bookmarks, feedback, login, camera, permissions, notifications, offline maps,
 * traffic, payments, reviews, photos, comments and other features. It also covers location
 * samples, route requests and sensor readings. Callers pass plain values or domain entities, and
 * the implementation decides how each becomes a logged event; the interface holds no state and
 * requires no call order. Parameters typed with boxed classes such as Integer, Double or Boolean
 * may be passed null, while primitive ones always carry a value.
 */
package analytics;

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

import eventtypes.ActorScope;
import eventtypes.DrawerMode;
import eventtypes.Fitter;
import eventtypes.PageMode;
import eventtypes.PoiCategory;
import eventtypes.SelectionType;
import eventtypes.SourceType;

public interface NavigationAnalytics {

    /**
     * Takes the event name from the caller, so one method records a count for any event. count is
     * a primitive int and cannot be null.
     */
    void logCountEvent(String eventName, int count);

    void logNavigationSelected(String id);

    void logNavigationShown();

    /**
     * All four arguments are Strings, so the compiler cannot catch swapped positions; callers must
     * keep the type, source, target, extra order.
     */
    void logNavigationDetails(String type, String source, String target, String extra);

    /**
     * Receives the whole StepReportEntity; which of its fields get recorded is left to the
     * implementation.
     */
    void logStepReport(StepReportEntity report);

    void logNavigationHidden();

    void logNavigationTap();

    void logAutoMode(boolean autoEnabled);

    void logNavigationClose();

    void logNavigationPair(String first, String second);

    void logBookmarkSelected(String id);

    void logBookmarkDetails(String id, String type, String source);

    void logBookmarkOpened(String id);

    void logBookmarkPair(String id, String type);

    void logBookmarkRemoved(String id);

    void logBookmarkShown();

    @Deprecated
    void logBookmarkLegacy();

    void logBookmarkHidden();

    /**
     * Pairs the transit POI entity with a source String and a location. logTransitPoiTap has the
     * same three-part shape, and logTransitPoiSelect puts an id in front.
     */
    void logTransitPoiShown(PtPoiInfoEntity poi, String source, LatLngEntity location);

    /**
     * The category is a PoiCategory from eventtypes rather than a free String, so only values of
     * that type can be passed.
     */
    void logNoticePoi(String noticeId, PoiCategory category, LatLngEntity location);

    void logBookmarkAdded(String id);

    void logBookmarkEdited(String id, String name);

    @Deprecated
    void logLegacyLocation(LatLngEntity location);

    void logBookmarkTap();

    void logBookmarkClose();

    void logBookmarkCancel();

    void logZoomIndexed(String zoomId, int index);

    void logFeedbackShown();

    void logFeedbackHidden();

    void logFeedbackTap();

    void logFeedbackSelected(String id);

    void logFeedbackSend();

    void logFeedbackCancel();

    void logFeedbackClose();

    void logFeedbackType(String type);

    /**
     * SourceType limits the source to that type's values, unlike the String source parameters used
     * elsewhere in this interface.
     */
    void logSourceBack(SourceType source);

    void logFeedbackDetails(String id, String type, String source, String target);

    void logFeedbackOpen();

    void logFeedbackSkip();

    void logFeedbackDone();

    void logFeedbackRetry();

    void logFeedbackExpand();

    void logFeedbackError(String error);

    void logFeedbackCollapse();

    void logProfileShown();

    void logProfileDetails(String id, String type, String source);

    void logProfileSelected(String id);

    void logProfileChanged(String id, String field, String value);

    /**
     * enabled is primitive and always given, while location is a LatLngEntity reference.
     */
    void logLocationToggle(boolean enabled, LatLngEntity location);

    void logImpressionCount(int count);

    void logProfileHidden();

    void logProfileTap();

    void logProfileClose();

    void logProfileAction(String id, String action, String source, String target);

    void logProfilePair(String id, String type);

    void logProfileOpen();

    void logProfileEdit();

    void logProfileCancel();

    void logHistoryItem(NavigationHistoryEntity item);

    /**
     * Takes three LatLngEntity points: origin, destination and current. duration and distance are
     * boxed and may be null, while timestamp is a primitive long that must always be supplied.
     */
    void logRouteRequest(String id, String mode, LatLngEntity origin, LatLngEntity destination, LatLngEntity current,
            Long duration, long timestamp, Double distance);

    void logLoginShown();

    void logLoginSelected(String method);

    void logTransitPoiSelect(String id, PtPoiInfoEntity poi, String source, LatLngEntity location);

    void logLoginHidden();

    void logLoginTap();

    void logLoginSuccess();

    void logLoginDetails(String method, String source, String result);

    void logLoginCancel();

    void logVisibilityFlag(boolean enabled);

    void logLoginError(String method, String error, String source);

    void logLoginRetry();

    void logLoginClose();

    /**
     * Carries the flag together with a timeout given as a primitive long.
     */
    void logTimedFlag(boolean enabled, long timeoutMs);

    void logLoginPair(String method, String source);

    void logCameraShown();

    void logCameraHidden();

    void logCameraDetails(String id, String mode, String source);

    void logCameraTap();

    void logCameraClose();

    void logCameraOpen();

    void logBannerIndex(int position);

    @Deprecated
    void logCameraLegacy();

    /**
     * Shares its SourceType parameter type with logSourceBack, logSourceSelect, logHintSource and
     * logLabelSource.
     */
    void logSourceEvent(SourceType source);

    void logCameraCancel();

    void logCameraConfirm();

    void logExitFlag(boolean enabled);

    void logCameraAction(String id, String action, String source, String target);

    void logCameraRetry();

    void logCameraSkip();

    void logCameraSelected(String id);

    void logPermissionShown();

    void logPermissionHidden();

    void logPermissionPair(String name, String result);

    void logPermissionSelected(String name);

    void logPermissionGranted();

    void logPermissionDenied();

    void logPermissionRequested(String name);

    void logPermissionResult(String name, String result);

    void logPermissionTap();

    void logPermissionClose();

    void logPermissionError(String error);

    void logPermissionChanged(String name, String value);

    void logPermissionCancel();

    void logPermissionSource(String name, String source);

    void logPermissionRetry();

    void logPermissionSkip();

    /**
     * The scope is an ActorScope value; logWaitTyped pairs the same type with an item id.
     */
    void logTypedFlag(ActorScope scope, boolean value);

    void logNotificationShown();

    /**
     * Has exactly the parameter list of logLocationTick: accuracy as int, speed as float, latitude
     * and longitude as double, and duration as long.
     */
    void logSpeedSample(int accuracy, float speed, double latitude, double longitude, long duration);

    void logNotificationHidden();

    void logNotificationSelected(String id);

    void logNotificationTap();

    void logNotificationClose();

    void logNotificationOpened(String id);

    void logNotificationReceived(String id);

    void logNotificationClear();

    void logNotificationDismissed(String id);

    void logNotificationCancel();

    void logNotificationOpen();

    void logNotificationError(String error);

    /**
     * Only optionId is a String; the other five are boxed numbers, so any of them may be null.
     */
    void logOptionFull(String optionId, Integer visibility, Double favorite, Double collected, Double liked, Integer distance);

    void logOfflineShown();

    void logOfflineHidden();

    void logDetailFlag(boolean enabled);

    /**
     * isPositive is a Boolean, so it may be true, false or null. It is followed by three String
     * ids.
     */
    void logDynamiteAction(DynamiteActionEntity action, Boolean isPositive, String itemId, String subjectId, String correlationId);

    void logOfflineTap();

    void logOfflineSelected(String id);

    void logOfflineClose();

    void logOfflinePair(String id, String state);

    /**
     * Takes two Strings in id, state order, the same shape as logOfflinePair.
     */
    void logOfflineDownload(String id, String state);

    /**
     * tabIndex is a primitive int; logTabIndexed pairs an index with a String id instead.
     */
    void logTabIndex(int tabIndex);

    void logCategoryLocation(boolean isHint, LatLngEntity location);

    void logErrorFlag(boolean enabled);

    void logOfflineError(String error);

    void logOfflineCancel();

    void logOfflineRemoved(String id);

    void logTrafficShown();

    void logTrafficHidden();

    void logTrafficPair(String id, String state);

    void logTrafficTap();

    void logTrafficSelected(String id);

    void logTrafficClose();

    void logTrafficReported(String id);

    void logTrafficCancel();

    void logTrafficChanged(String id, String state);

    void logTrafficError(String error);

    void logTrafficLayer(String id);

    void logTrafficSource(String id, String source);

    /**
     * One of four methods taking a ReportBannerEntity; the others are logBannerCloseCause,
     * logReportBannerTap and logHomeBanner.
     */
    void logReportBannerShown(ReportBannerEntity banner);

    void logTrafficOpen();

    void logTrafficConfirmed(String id);

    void logTrafficDetails(String id, String type, String source, String target);

    void logTicketShown();

    /**
     * Combines a CloseViewCauseEntity, a nullable Boolean isStateful and a
     * NavigationStoryClosedAnalyticEntity. logBannerCloseCause takes the same cause type with a
     * primitive success flag.
     */
    void logStoryClosed(String storyId, CloseViewCauseEntity cause, Boolean isStateful, NavigationStoryClosedAnalyticEntity closedAnalytic);

    void logTicketHidden();

    void logTicketDetails(String id, String type, String source, String target);

    void logTicketTap();

    void logTicketAction(String id, String action, String source, String target);

    void logTicketSelected(String id);

    void logTicketClose();

    void logTicketCancel();

    void logTicketPair(String id, String type);

    void logTicketOpen();

    /**
     * versionCode is a primitive long here, whereas logAppFull receives its versionCode as a
     * String.
     */
    void logUpdateFull(String updateId, String type, String description, String newVersion, String packageName, long versionCode);

    @Deprecated
    void logTicketLegacy();

    void logTicketError(String error);

    /**
     * startTime and duration are primitive longs and count is an int, so none of them can be null.
     */
    void logSessionStats(long startTime, int count, long duration);

    void logTicketConfirm();

    @Deprecated
    void logTicketLegacyTap();

    void logPaymentShown();

    void logPaymentPair(String id, String method);

    /**
     * Two int limits follow the String event id; both are primitive and therefore never null.
     */
    void logShareIndexed(String shareEventId, int maxRefreshPerSession, int refreshTimeSec);

    void logPaymentHidden();

    /**
     * Six primitive parameters, so none can be null. The longs endTime, firstParam and durationMs
     * are interleaved with the int count, so their positions must be kept.
     */
    void logVoiceTiming(long endTime, int count, long firstParam, long durationMs, boolean hasAvailableVoucher, int lastStatus);

    void logPaymentTap();

    void logPaymentClose();

    void logPaymentCancel();

    void logPaymentConfirm();

    void logPaymentRetry();

    void logPaymentDetails(String id, String method, String amount, String result);

    void logOptionFlag(boolean enabled);

    /**
     * fromSearch is a boxed Boolean and may be null, unlike primitive flags such as the open
     * parameter of logDrawerToggle.
     */
    void logWarningPair(String level, String groupId, Boolean fromSearch);

    void logPaymentSelected(String id);

    void logDrawerToggle(String toggleId, boolean open);

    void logPaymentResult(String id, String result, String source);

    /**
     * Same location-then-type shape as logMarkerLocation.
     */
    void logLocationLabel(LatLngEntity location, String type);

    void logPaymentError(String id, String error);

    void logLabelSource(String property, SourceType endEventTrigger);

    void logPaymentOpen();

    void logMarkerLocation(LatLngEntity location, String type);

    void logPaymentMethod(String method);

    void logPaymentSkip();

    void logExploreShown();

    void logViewIndex(int index);

    void logBannerCloseCause(ReportBannerEntity banner, CloseViewCauseEntity cause, boolean success);

    void logVoiceIndexed(String voiceId, int index, int count);

    @Deprecated
    void logExploreLegacy();

    void logExplorePair(String id, String type);

    void logExploreSelected(String id);

    void logExploreHidden();

    void logExploreTap();

    void logExploreCategory(String id, String category);

    void logExploreClose();

    void logTabIndexed(String id, int index);

    /**
     * logHistoryItem, logUserHistory, logZoomHistory and logHistoryOpen each take a single
     * NavigationHistoryEntity, so they differ only in the event they stand for.
     */
    void logUserHistory(NavigationHistoryEntity item);

    void logExploreRefresh();

    void logZoomPoi(String id, PoiCategory category, LatLngEntity location);

    void logReviewSelected(String id);

    void logReviewOpened(String id);

    void logReviewShown();

    /**
     * Takes eight values: an id, two nullable Booleans, then five Strings that include versionName
     * and versionCode as text.
     */
    void logAppFull(String id, Boolean status, Boolean isNew, String versionName, String versionCode, String product, String title, String brand);

    void logReviewSubmitted(String id);

    void logReviewPair(String id, String rating);

    void logReviewHidden();

    void logReviewError(String error);

    void logReviewTap();

    void logReviewClose();

    @Deprecated
    void logReviewLegacy();

    void logReviewCancel();

    void logPageFlag(boolean enabled);

    void logReviewSubmit();

    void logReviewSkip();

    void logReviewOpen();

    void logPhotoSelected(String id);

    void logPhotoShown();

    void logPhotoHidden();

    void logPhotoOpened(String id);

    @Deprecated
    void logPhotoLegacy();

    void logPhotoTap();

    /**
     * Six String parameters in a row. Argument order is the only thing that ties each value to its
     * field, so a swapped pair still compiles.
     */
    void logCardEnd(String pageName, String source, String enterStrategy, String pageNameOfReferrer, String actionId, String referrer);

    void logPhotoUploaded(String id);

    void logPhotoPair(String id, String source);

    void logPhotoClose();

    void logPhotoCancel();

    void logPhotoError(String error);

    void logPhotoUpload();

    /**
     * Extends logDrawerToggle with a state String between the id and the open flag.
     */
    void logDrawerToggleState(String id, String state, boolean open);

    void logPhotoRetry();

    void logCommentShown();

    void logCommentHidden();

    void logCategoryIndex(int index);

    void logCommentTap();

    void logCommentPair(String id, String text);

    void logCommentClose();

    void logCommentSubmitted(String id, String text);

    void logCommentReported(String id, String reason);

    void logCommentSelected(String id);

    void logCommentCancel();

    void logCommentOpen();

    void logCommentDetails(String id, String type, String source);

    void logCommentAction(String id, String action, String source);

    void logCommentRetry();

    /**
     * Identical parameter list to logWaitSample: an int, a float, two doubles for the pivotal
     * point, and two longs.
     */
    void logLocationSample(int maxAvalongSpeedToUpdateProcess, float bufferToExit, double pivotalPointLatitude, double pivotalPointLongitude, long minBufferToExit, long period);

    void logQuestionPair(String id, String answer);

    void logQuestionSelected(String id);

    void logQuestionShown();

    void logQuestionHidden();

    void logQuestionTap();

    void logQuestionAnswered(String id, String answer);

    void logQuestionSkipped(String id, String reason);

    void logQuestionOpened(String id);

    void logQuestionDetails(String id, String type, String source, String target);

    void logQuestionAction(String id, String action, String source);

    void logHintSource(SourceType eventTrigger);

    void logQuestionError(String error);

    void logQuestionResult(String id, String result, String source);

    void logQuestionSubmitted(String id);

    /**
     * Five Strings in value, panelId, labelId, distance, from order; distance is a String here,
     * not a number.
     */
    void logHintFull(String value, String panelId, String labelId, String distance, String from);

    void logContributionShown();

    void logContributionHidden();

    void logQueryFlag(boolean enabled);

    /**
     * Five Strings followed by a DrawerMode, the only place this interface uses that type.
     */
    void logDrawerFull(String appearance, String ticketType, String ticketId, String city, String level, DrawerMode drawerMode);

    void logWarningToggle(String itemId, boolean hidden);

    void logContributionTap();

    void logContributionClose();

    void logContributionCancel();

    /**
     * extras is an open Map<String, Object>, so any number of extra keys and value types can
     * travel with the three fixed Strings.
     */
    void logMapEvent(String action, String flaggedCause, String mode, Map<String, Object> extras);

    void logContributionSelected(String id);

    void logContributionSubmit();

    void logContributionPair(String id, String type);

    void logContributionOpen();

    void logContributionRetry();

    void logContributionSkip();

    void logContributionDone();

    void logBadgeSelected(String id);

    void logKeySource(PageMode pageMode);

    void logRatingFlag(boolean isValid);

    @Deprecated
    void logBadgeLegacy();

    void logBadgeShown();

    void logBadgeHidden();

    /**
     * Records several named on/off states in one call; each map value is a Boolean and may itself
     * be null.
     */
    void logToggleStates(Map<String, Boolean> states);

    void logBadgeTap();

    void logBadgeEarned(String id);

    void logBadgeClose();

    void logBadgeOpen();

    void logBadgeOpened(String id);

    void logBadgeCancel();

    void logBadgeRefresh();

    void logBadgeExpand();

    void logBadgeError(String error);

    void logBadgeCollapse();

    void logBadgeShared(String id);

    void logGpsProvider(String provider);

    /**
     * currentVersionCode is a nullable Long, while both update flags are primitive and always
     * present.
     */
    void logMenuFull(String menuType, Long currentVersionCode, boolean isUpdateDefinitelyRequired, boolean isUpdateAvailable, String updateAvailabilityLabel);

    void logGpsError(String error);

    void logGpsStatus(String status);

    void logGpsShown();

    void logGpsDetails(String provider, String status, String source);

    void logGpsHidden();

    void logGpsTap();

    void logSourceSelect(SourceType source);

    void logGpsClose();

    /**
     * startTs is a primitive long; logNoticeCount sends the same message String with a nullable
     * Integer limit instead.
     */
    void logNoticeTiming(long startTs, String message);

    void logGpsResult(String provider, String result, String source);

    @Deprecated
    void logGpsLegacy();

    void logPoiCategoryTap(String id, PoiCategory category, LatLngEntity location);

    void logNoticeCount(Integer maxAllowed, String message);

    void logGpsAction(String provider, String action, String source);

    void logGpsCancel();

    void logAlertShown();

    void logAlertPair(String id, String type);

    /**
     * Every parameter after viewId is boxed, so each numeric field may be null.
     */
    void logViewFull(String viewId, Integer orderId, Double time, Double duration, Double mainClass, Integer mainCategory);

    void logKeyFlag(boolean isSelected);

    void logAlertSelected(String id);

    void logAlertHidden();

    void logAlertTap();

    /**
     * imageIndex is a primitive int that follows three Strings.
     */
    void logOptionIndexed(String placeId, String placeType, String categoryName, int imageIndex);

    void logAlertClose();

    void logAlertReceived(String id);

    void logAlertCancel();

    void logPageCount(Integer level, String pageName);

    void logAlertConfirm();

    void logAlertOpen();

    void logAlertDetails(String id, String type, String source);

    void logWarningFlag(boolean enabled);

    /**
     * Mixes a nullable Integer, three nullable Doubles and a nullable Long after the target object
     * id.
     */
    void logQueryFull(String targetObjectId, Integer refreshNumberInSession, Double x, Double y, Double distance, Long rotation);

    void logDialogPair(String id, String action);

    void logDialogResult(String id, String result);

    void logDialogShown();

    void logDialogHidden();

    void logThemeChange(boolean darkMode);

    void logDialogSelected(String id);

    void logDrawerFlag(boolean enabled);

    /**
     * Takes primitives for the selected rating, the two long values and validity, plus a map from
     * String keys to Integer values.
     */
    void logRatingMap(int selectedRating, long nameAppearOrder, long ratingSubmitTs, boolean isValid, Map<String, Integer> toRate);

    /**
     * storeValue is the only non-String parameter and may be null.
     */
    void logRatingFull(String categorySlug, String value, String currentPageValue, Integer storeValue, String path);

    void logDialogDetails(String id, String type, String source);

    void logDialogTap();

    void logDialogOpened(String id);

    void logSheetShown();

    void logSheetSelected(String id);

    void logSheetHidden();

    void logSheetPair(String id, String state);

    void logSheetOpened(String id);

    /**
     * Two texts and a nullable Boolean isOnline; logCategoryOnline takes a primitive isOnline
     * instead.
     */
    void logViewFlagPair(String legalText, String topText, Boolean isOnline);

    void logSheetState(String state);

    void logSheetError(String error);

    void logLocationTick(int accuracy, float speed, double latitude, double longitude, long duration);

    /**
     * Five primitives: the started and completed booleans around three int counts, step, total and
     * skipped.
     */
    void logTutorialProgress(boolean started, int step, int total, int skipped, boolean completed);

    void logSheetTap();

    void logReportBannerTap(ReportBannerEntity banner);

    void logSheetClosed(String id);

    void logSheetClose();

    void logSheetExpand();

    void logLevelChange(int level);

    void logSheetCollapse();

    void logChipDetails(String id, String type, String source);

    void logChipSelected(String id);

    void logChipShown();

    void logChipRemoved(String id);

    void logChipAdded(String id);

    void logChipAction(String id, String action, String source);

    /**
     * Two int indexes in first, second order, both required.
     */
    void logUserIndex(int firstIndex, int secondIndex);

    void logZoomHistory(NavigationHistoryEntity item);

    void logChipError(String error);

    /**
     * Four Strings in id, from, to, source order; swapping from and to compiles silently.
     */
    void logChipPath(String id, String from, String to, String source);

    void logChipPair(String id, String type);

    void logChipHidden();

    /**
     * currentTrip is a String and the five trip figures are boxed, mixing Integer and Double, so
     * each may be null.
     */
    void logPlanFull(String currentTrip, Integer trips, Double tripsPercentage, Double totalTrips, Double totalTripsPercentage, Integer acceptedTrips);

    void logChipTap();

    void logChipClose();

    void logSettingFlag(boolean enabled);

    /**
     * isTagViewAvailable is a boxed Boolean and may be null.
     */
    void logSearchFlag(String resultId, String resultType, Boolean isTagViewAvailable);

    void logStepCount(int count);

    @Deprecated
    void logFilterLegacy();

    void logFilterShown();

    void logFilterHidden();

    void logFilterTap();

    /**
     * Same parameter list as logLocationSample.
     */
    void logWaitSample(int maxAvalongSpeedToUpdateProcess, float bufferToExit, double pivotalPointLatitude, double pivotalPointLongitude, long minBufferToExit, long period);

    void logWaitTyped(ActorScope scope, String itemId);

    void logFilterClose();

    void logTransitPoiTap(PtPoiInfoEntity poi, String source, LatLngEntity location);

    void logFilterSelected(String id);

    /**
     * Takes pageName, then a primitive count and a primitive long duration.
     */
    void logPageTimed(String pageName, int count, long durationMs);

    void logCategoryOnline(boolean isOnline);

    void logFilterClear();

    void logFilterRemoved(String id);

    /**
     * Takes a single primitive long, so a timestamp must always be given.
     */
    void logTimestamp(long startTs);

    void logFilterApply();

    void logFilterCancel();

    void logOnboardingShown();

    void logOnboardingDetails(String id, String step, String source);

    /**
     * Adds a card String, a primitive long extra and an isNew flag to the banner entity.
     */
    void logHomeBanner(ReportBannerEntity banner, String card, long extra, boolean isNew);

    void logOnboardingHidden();

    void logOnboardingTap();

    /**
     * The only method taking a HistoryPlaceEntity; the history events elsewhere use
     * NavigationHistoryEntity.
     */
    void logHomePlace(HistoryPlaceEntity place);

    void logOnboardingSkip();

    void logOnboardingStep(String step);

    void logOnboardingDone();

    void logOnboardingClose();

    void logOnboardingSelected(String id);

    void logOnboardingAction(String id, String action, String source, String target);

    /**
     * Latitude, longitude and accuracy are primitives and always present. Altitude, bearing, speed
     * and the three further accuracy values are boxed and may be null. isMock is a required flag.
     */
    void logSensorReading(String provider, double latitude, double longitude, float accuracy, Double altitude, Float bearing,
            Float speed, Float bearingAccuracy, Float speedAccuracy, Float verticalAccuracy, boolean isMock);

    /**
     * SelectionType limits the kind of selection to that type's values; index is a primitive int.
     */
    void logSelectionIndexed(int index, String id, SelectionType type);

    /**
     * Four Strings followed by a Fitter, the only use of that type in this interface.
     */
    void logSelectSource(String source, String position, String action, String topic, Fitter fitter);

    void logOnboardingCancel();

    /**
     * Shares the shape of logPaymentResult, logQuestionResult and logGpsResult: a leading String,
     * then a result and a source.
     */
    void logOnboardingResult(String id, String result, String source);

    void logHistoryOpen(NavigationHistoryEntity item);

    /**
     * Takes only the error String, like logGpsError and logChipError.
     */
    void logOnboardingError(String error);
}
