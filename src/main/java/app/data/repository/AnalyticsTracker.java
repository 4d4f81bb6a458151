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
import ir.obredex.domain.entity.evritra.EvriTraClosedAnalyticEntity;
import ir.obredex.domain.entity.poi.DynamiteActionEntity;
import ir.obredex.domain.entity.pt.poi.PtPoiInfoEntity;

import java.util.Map;

/**
 * Analytics sink for app events. Every method, deprecated ones included, is abstract, so each
 * tracker must implement all of them. Renaming or removing one breaks callers and implementers
 * together.
 */
public interface AnalyticsTracker {

    /**
     * The id comes before the position. logSearchBundleItemClicked and logShortcutRemoved take the
     * position first.
     */
    void logListItemClicked(String itemId, int position);

    /**
     * logSearchSuggestionClicked and logSearchResultAction share this signature. Only the method
     * name tells the three events apart.
     */
    void logSearchAction(String query, SearchActionType actionType, LatLngEntity location);

    void logPoiOpened(String poiId);

    void logMenuOpened();

    void logMenuClosed();

    void logBundleItemClicked(String bundleId, String itemId);

    void logSettingsOpened();

    void logSettingsClosed();

    void logProfileOpened();

    void logProfileClosed();

    void logLocationPermissionResult(boolean granted, LatLngEntity location);

    void logTabSelected(int tabIndex);

    void logLoginStarted();

    void logAppLaunched(boolean coldStart, long durationMs);

    /**
     * This method is deprecated but still abstract, so every implementation must keep providing
     * it. New call sites should not use it.
     */
    @Deprecated
    void logLegacyMapOpened();

    void logPtPoiOpened(PtPoiInfoEntity poiInfo, String source, LatLngEntity location);

    void logLoginCompleted();

    void logPoiActionClicked(String poiId, String action, String source);

    void logLogoutClicked();

    void logFeedbackOpened();

    void logRatingSubmitted(int rating);

    void logDeepLinkOpened(String link);

    void logFeedbackClosed();

    void logReviewSubmitted(String poiId, String reviewId, String source);

    void logCategoryClicked(String category);

    void logPhoneCallClicked(String poiId);

    void logPtLineClicked(String lineId, PtPoiInfoEntity poiInfo, String source, LatLngEntity location);

    void logSavedPlacesOpened();

    void logSavedPlacesClosed();

    void logPlaceSaved(String placeId, String source);

    void logPhotoUploaded(String poiId, String photoId, String source, String type);

    void logPlaceUnsaved(String placeId, String source);

    void logHomeSet();

    void logQuestionAnswered(String poiId, String questionId, String answer);

    void logWorkSet();

    void logHomeRemoved();

    void logWebsiteClicked(String poiId);

    void logWorkRemoved();

    void logLayersOpened();

    void logLayersClosed();

    void logTrafficLayerToggled(boolean enabled);

    void logCompassClicked();

    void logMyLocationClicked();

    void logZoomInClicked();

    void logZoomOutClicked();

    void logCommentReported(String poiId, String commentId, String reason, String source);

    void logShareClicked(String itemId, String type, String source);

    void logOnboardingStarted();

    void logOnboardingSkipped();

    void logCommentLiked(String poiId, String commentId, String userId, String source);

    void logInstagramClicked(String poiId);

    /**
     * Every numeric argument after the query is boxed and may be null. logSearchResultShown and
     * logSearchSuggestionShown share this exact shape, and logSearchResultImpression has a Long
     * duration in place of the count.
     */
    void logSearchResultClicked(String query, Integer position, Double latitude, Double longitude, Double zoom,
            Integer resultCount);

    /**
     * duration and distance are boxed and may be null. timestamp is primitive and always carries a
     * value.
     */
    void logRouteRequested(String routeId, String source, LatLngEntity origin, LatLngEntity destination,
            LatLngEntity userLocation, Long duration, long timestamp, Double distance);

    void logOnboardingCompleted();

    void logStoryViewed(String storyId, String title, String source);

    void logNightModeToggled(boolean enabled);

    void logStoryOpened(String storyId);

    void logStoryClosed();

    void logBannerClicked(String bannerId);

    void logBannerShown(String bannerId, String source);

    void logUpdateDialogShown();

    void logUpdateAccepted();

    void logUpdateDismissed();

    void logNotificationReceived(String notificationId, String type);

    void logNotificationsOpened();

    void logNotificationClicked(String notificationId, String type);

    void logNotificationsCleared();

    void logNotificationDismissed(String notificationId);

    void logContributeOpened();

    void logContributeClosed();

    void logPlaceEditSubmitted(String placeId, String field);

    void logAddPlaceStarted();

    void logAddPlaceCancelled();

    void logBundlesOpened(BundleSource source);

    void logAddPlaceCompleted();

    void logMissingPlaceReported(String placeName);

    void logPointsOpened();

    void logBadgeClicked(String badgeId);

    void logLeaderboardOpened();

    void logChallengeClicked(String challengeId);

    void logInviteFriendsClicked();

    void logInviteSent(String channel, String code, String source, String type);

    void logCameraOpened();

    void logCameraClosed();

    /**
     * provider is an int here but a String in logLocationReported.
     */
    void logLocationUpdateReceived(int provider, float accuracy, double latitude, double longitude, long timestamp);

    void logGpsDisabledDialogShown();

    void logGpsEnabled();

    void logGpsError(String error);

    void logVoiceSearchResult(String result);

    void logVoiceSearchError(String error);

    void logVoiceSearchStarted();

    void logVoiceSearchCancelled();

    void logSearchHistoryItemClicked(String query);

    void logSearchHistoryItemRemoved(String query);

    void logDynamiteActionClicked(DynamiteActionEntity action, Boolean isPrimary, String poiId, String source,
            String type);

    void logSearchHistoryCleared();

    void logSearchOpened();

    /**
     * Deprecated, but every implementation must still provide it.
     */
    @Deprecated
    void logLegacySearchOpened();

    void logChatOpened(ChatSource source, boolean hasUnread);

    void logChatClosed();

    void logChatNotificationToggled(boolean enabled);

    void logLocationSharingToggled(boolean enabled);

    void logChatMessageSent(String chatId);

    void logSearchClosed();

    void logSearchQueryTyped(String query);

    void logSearchCleared();

    void logExploreOpened();

    void logExploreClosed();

    void logExploreItemClicked(int position);

    void logMapLongPressed(boolean hasResult, LatLngEntity location);

    void logMapClicked();

    void logReportBannerShown(ReportBannerEntity banner);

    /**
     * The order is downloaded bytes, percent, total bytes, with the int percent between the two
     * long byte counts.
     */
    void logDownloadProgress(long downloadedBytes, int percent, long totalBytes);

    void logOfflineMapDownloaded(String regionId, boolean success);

    void logOfflineMapsOpened();

    void logOfflineMapsClosed();

    void logOfflineMapDeleted(String regionId, String version);

    void logOfflineMapUpdated(String regionId, String version);

    void logOfflineMapDownloadCancelled();

    void logPaymentStarted(String orderId, String amount, String method, String source);

    void logPaymentCancelled();

    void logPaymentFailed(String reason);

    void logPaymentSucceeded();

    void logWalletOpened();

    void logTicketBought(String ticketId);

    void logTicketViewed(String ticketId);

    void logTicketShared(String ticketId, String type, String channel, String source);

    /**
     * Deprecated, but every implementation must still provide it.
     */
    @Deprecated
    void logLegacyTicketOpened();

    void logTaxiRequested(String provider);

    /**
     * scheduled is boxed and may be null.
     */
    void logTaxiRideBooked(String provider, String rideId, Boolean scheduled);

    void logTaxiCancelled(String rideId);

    void logTaxiOpened();

    void logTransitRouteSelected(String routeId, String source);

    /**
     * completed is boxed and may be null, unlike the primitive flags elsewhere.
     */
    void logEvriTraClosed(String storyId, CloseViewCauseEntity cause, Boolean completed,
            EvriTraClosedAnalyticEntity analytic);

    void logEvriTraOpened();

    void logEvriTraViewed(String storyId, String title, String type, String source, String sessionId,
            long durationMs);

    /**
     * sessionId is a long here but a String in logEvriTraViewed, logPoiShown,
     * logPlaceReported and logSearchTabResultClicked.
     */
    void logNavigationSessionSummary(long sessionId, int rerouteCount, long durationMs, long distanceMeters,
            boolean arrived, int reportCount);

    void logVoiceGuidanceToggled(boolean enabled);

    void logDestinationSelected(LatLngEntity destination, String source);

    void logNavigationVoiceChanged(String voiceId);

    void logSearchSuggestionClicked(String query, SearchActionType actionType, LatLngEntity location);

    void logRoutePreviewOpened();

    void logRoutePreviewClosed();

    void logRouteOptionsOpened();

    void logRouteOptionChanged(String option, String oldValue, String newValue, String source);

    void logNavigationStartClicked();

    void logTransportModeChanged(String oldMode, String newMode);

    void logNavigationExitClicked();

    void logRouteAlternativeClicked(String routeId, String source);

    void logTrafficReportSubmitted(String reportType, String source);

    void logImageGalleryScrolled(String poiId, int fromIndex, int toIndex);

    void logBundleClicked(String bundleId, BundleSource source);

    /**
     * Deprecated, but every implementation must still provide it.
     */
    @Deprecated
    void logLegacyNavigationStarted();

    void logTrafficReportOpened();

    void logTrafficReportTypeSelected(String reportType);

    void logTrafficReportCancelled();

    void logSpeedCameraAlertShown();

    void logSpeedLimitAlertShown();

    void logOverSpeedAlertShown();

    void logReportConfirmed(String reportId, String answer);

    void logNavigationHistoryClicked(NavigationHistoryEntity history);

    void logNavigationHistoryOpened();

    void logNavigationHistoryCleared();

    void logRecentSearchClicked(String query);

    void logFavoritesOpened();

    void logFavoriteAdded(LatLngEntity location, String name);

    void logPhotoViewed(String poiId, int position, int total);

    void logPhotoSwiped(String poiId, int position);

    void logFavoriteRemoved(String favoriteId, String source);

    void logFavoritesClosed();

    void logPlaceReported(String placeId, String reason, String description, String source, String type,
            String sessionId);

    void logReportPlaceOpened();

    void logOpeningHoursClicked(String poiId, String status, String source);

    void logReviewsPageLoaded(int page);

    void logReportBannerClosed(ReportBannerEntity banner, CloseViewCauseEntity cause, boolean answered);

    void logReviewsOpened();

    void logReviewClicked(String reviewId);

    void logPoiFollowToggled(boolean followed);

    void logPoiMenuClicked(String poiId, String item);

    void logPoiClosed();

    void logPoiExpanded();

    void logPoiTabSelected(String poiId, String tab);

    /**
     * hasImage and isOpen are boxed and may be null.
     */
    void logPoiShown(String poiId, Boolean hasImage, Boolean isOpen, String category, String source, String type,
            String query, String sessionId);

    void logPoiCollapsed();

    void logDirectionsClicked();

    void logSearchResultsLoaded(String query, String source, boolean empty);

    void logSearchFilterOpened();

    void logSearchFilterCleared();

    void logSearchFilterApplied(String filter);

    void logSearchMapToggled();

    /**
     * Deprecated, but every implementation must still provide it.
     */
    @Deprecated
    void logLegacySearchResultsOpened();

    /**
     * Deprecated, but every implementation must still provide it.
     */
    @Deprecated
    void logLegacyPoiOpened();

    void logPoiAttributeClicked(String poiId, String attribute);

    void logPoiSectionViewed(String poiId, String section, String source);

    void logPoiImageClicked(String poiId, String imageId);

    void logAccountOpened();

    void logLoginMethodSelected(String method);

    void logOtpRequested();

    void logOtpVerified();

    void logLoginFailed(String method, String reason);

    void logSignUpCompleted(String method);

    void logEditProfileOpened();

    void logEditProfileSaved();

    void logProfilePhotoChanged(String source);

    void logContributionCountShown(int count);

    void logContributionClicked(String contributionId, String type, String source);

    void logContributionsOpened();

    void logSupportOpened();

    void logAboutOpened();

    void logTermsOpened();

    void logPrivacyOpened();

    void logLanguageChanged(String language);

    void logClearCacheClicked();

    void logShareAppClicked();

    void logRateAppClicked();

    void logRateDialogShown();

    void logRateDialogDismissed();

    void logThemeChanged(String theme);

    void logSoundSettingsOpened();

    void logSettingChanged(String key, String value);

    void logUnitChanged(String unit);

    void logVoicePackDownloaded(String voicePackId, String name, String source);

    void logVoicePacksOpened();

    void logVoicePackSelected(String voicePackId);

    void logVoicePackPreviewed(String voicePackId, String name);

    void logMapStyleSelected(String style);

    void logMapSettingsOpened();

    void logPermissionDenied(String permission);

    void logBackgroundLocationRequested();

    void logBatteryOptimizationShown();

    void logBatteryOptimizationDisabled();

    void logWidgetAdded();

    void logShortcutAdded();

    void logExperimentAssigned(String experiment, String variant);

    void logCampaignOpened(String campaignId, String source, String medium, String content);

    void logInAppMessageShown(String messageId, String type, String source);

    void logBundlesClosed(BundleSource source);

    void logInAppMessageClicked(String messageId, boolean primary);

    void logInAppMessageDismissed();

    /**
     * Each entry pairs a flag name with a Boolean. Being boxed, a value may be null.
     */
    void logFeatureFlags(Map<String, Boolean> flags);

    void logSessionStarted();

    void logSessionEnded();

    /**
     * Same fields as logLocationUpdateReceived plus elapsedMs. logLocationFixRejected has an
     * identical signature, so only the method name separates accepted fixes from rejected ones.
     */
    void logLocationFixReceived(int provider, float accuracy, double latitude, double longitude, long timestamp,
            long elapsedMs);

    void logAppBackgrounded();

    void logAppForegrounded(boolean fromNotification);

    void logSearchTabResultClicked(String query, String resultId, String type, String source, String sessionId,
            SearchTab tab);

    void logAppRestarted();

    void logNetworkErrorShown();

    void logApiErrorReceived(String endpoint, String code, String message);

    void logRetryClicked();

    void logListingItemClicked(String listingId, String itemId, String source, int position);

    void logListingOpened(String listingId);

    void logListingClosed(String listingId);

    void logListingFilterOpened();

    void logListingFilterApplied(String listingId, String filter);

    void logListingSortOpened();

    void logListingLoadMore();

    /**
     * sortIndex is boxed and may be null.
     */
    void logListingSortSelected(Integer sortIndex, String sortType);

    void logOfferClicked(String offerId, String poiId, String source);

    void logOfferShown(String offerId, String poiId, String source);

    void logOfferSaved(boolean saved);

    void logOffersOpened();

    void logListingShown(ListingSource source);

    void logOpenNowFilterToggled(boolean enabled);

    /**
     * Deprecated, but every implementation must still provide it.
     */
    @Deprecated
    void logLegacyListingOpened();

    void logNearbyOpened();

    void logNearbyClosed();

    void logNearbyCategoryClicked(String category);

    void logNearbyRefreshed();

    void logNearbyMapToggled(boolean showMap);

    void logQuickAccessClicked(String item);

    /**
     * Parameter values are typed Object, so implementations must accept any value type a caller
     * puts in.
     */
    void logCustomEvent(String eventName, String category, String label, Map<String, Object> params);

    void logCopyAddressClicked(String poiId);

    void logShareLocationClicked();

    void logLocationShared(String channel);

    void logSearchResultAction(String query, SearchActionType actionType, LatLngEntity location);

    void logCoordinatesCopied();

    void logParkingSaved();

    void logParkingCleared(String source);

    void logEventOpened(String eventId);

    void logEventShared(String eventId);

    /**
     * sizeBytes is boxed and may be null. isVideo and success are primitive and always set.
     */
    void logMediaUploaded(String mediaId, Long sizeBytes, boolean isVideo, boolean success, String source);

    void logMediaDeleted(String mediaId);

    /**
     * Deprecated, but every implementation must still provide it.
     */
    @Deprecated
    void logLegacyMediaOpened();

    void logAutoPlayToggled(boolean enabled);

    void logVideoPlayed();

    void logVideoPaused();

    void logVideoCompleted(String videoId);

    void logAudioGuidePlayed(String guideId);

    void logAudioGuideStopped();

    void logQrScannerOpened();

    /**
     * The timestamp comes before the scanned content.
     */
    void logQrCodeScanned(long timestamp, String content);

    void logMenuItemClicked(String menuId, String itemId, String source);

    void logSearchResultShown(String query, Integer position, Double latitude, Double longitude, Double zoom,
            Integer resultCount);

    void logDrawerOpened();

    void logSuggestionShown(String suggestionId, String query, String type, Integer position, String source);

    void logSuggestionClicked(String suggestionId, String query, String type);

    void logSuggestionsLoaded(int count);

    void logSuggestionsDismissed();

    void logShortcutsOpened();

    void logShortcutEdited(String shortcutId, String name);

    /**
     * The position is the first argument and is boxed, so it may be null. The id comes second.
     */
    void logShortcutRemoved(Integer position, String shortcutId);

    void logShortcutCreated(String shortcutId, String name);

    /**
     * isDefault is boxed and may be null.
     */
    void logAddressSaved(String addressId, String name, Boolean isDefault);

    void logNavigationHistoryRemoved(NavigationHistoryEntity history);

    void logBundleShown(BundleSource source);

    void logBundleCategoryClicked(String category);

    void logBundleScrolled();

    void logCommuteSettingsOpened();

    void logCommuteSettingsSaved();

    /**
     * toWork is boxed and may be null.
     */
    void logCommuteNotificationClicked(String notificationId, String type, Boolean toWork);

    void logCommuteTimeChanged(int minutes);

    void logEtaShared(String channel, String source);

    void logRouteFetched(int routeCount, long durationMs, long distanceMeters, boolean fromCache,
            Map<String, Integer> counts);

    void logRouteFetchFailed(String reason);

    void logRouteListScrolled(int fromIndex, int toIndex);

    void logPtPoiRouteClicked(PtPoiInfoEntity poiInfo, String source, LatLngEntity location);

    void logTransitOpened();

    void logTransitStopClicked(String stopId, String source);

    void logTransitLineClicked(String lineId);

    void logTransitClosed();

    void logTransitRealtimeToggled(boolean enabled);

    void logTransitScheduleOpened();

    void logSearchResultImpression(String query, Integer position, Double latitude, Double longitude, Double zoom,
            Long durationMs);

    void logStationOpened(String stationId);

    void logStationClosed();

    void logBikeLayerOpened();

    void logReportBannerClicked(ReportBannerEntity banner);

    void logReportVoted(String reportId, String vote, String source);

    void logChatStarted(ChatSource source, String chatId);

    void logChatListOpened();

    void logChatListClosed();

    void logChatBlocked();

    void logChatMuted(boolean muted);

    void logLocationJumpDetected(int provider, float accuracy, double latitude, double longitude, long timestamp);

    /**
     * remainingMeters and remainingSeconds are ints, while logNavigationSessionSummary takes
     * distance and duration as longs.
     */
    void logRouteProgressUpdated(boolean onRoute, int stepIndex, int remainingMeters, int remainingSeconds,
            boolean rerouted);

    void logRouteShared(String routeId);

    void logRouteSaved(String routeId);

    void logSavedRoutesOpened();

    /**
     * routeId is a long here but a String in logRouteSaved and logRouteShared.
     */
    void logSavedRouteDeleted(long routeId);

    void logSavedRoutesClosed();

    void logNavigationHistoryShared(NavigationHistoryEntity history);

    void logHashtagClicked(String hashtag);

    void logFeedOpened();

    void logFeedPostClicked(String postId);

    void logFeedClosed();

    void logFeedRefreshed();

    void logSearchSuggestionShown(String query, Integer position, Double latitude, Double longitude, Double zoom,
            Integer resultCount);

    void logLocationFixRejected(int provider, float accuracy, double latitude, double longitude, long timestamp,
            long elapsedMs);

    void logCarModeOpened();

    void logCarModeConnected(String deviceName);

    void logCarModeClosed();

    void logDrivingModeToggled(boolean enabled);

    void logAdClicked(String adId, String placement, String type, String source);

    void logAdShown(String adId, String placement);

    void logAdClosed();

    void logPremiumOpened();

    void logPremiumPlanSelected(String planId);

    void logPremiumClosed();

    /**
     * Deprecated, but every implementation must still provide it.
     */
    @Deprecated
    void logLegacyPremiumOpened();

    void logPremiumPurchased();

    void logCouponApplied(String code, String planId, String source);

    void logGiftOpened();

    void logGiftClaimed(boolean success);

    void logReferralOpened();

    void logHistoryPlaceClicked(HistoryPlaceEntity place);

    void logHistoryOpened();

    void logHistoryClosed();

    void logHistoryCleared();

    void logHistoryItemRemoved(String itemId, int position);

    void logEmergencyCallClicked(String number);

    void logPageViewed(String page, int depth, long durationMs);

    void logTutorialShown();

    void logTutorialClosed();

    void logShortcutClicked(String shortcutId, String name, String type, String source, Shortcut shortcut);

    void logTutorialStepViewed(String step);

    void logWhatsNewShown();

    void logWhatsNewClicked(String itemId);

    void logBundleDismissed(BundleSource source);

    /**
     * Deprecated, but every implementation must still provide it.
     */
    @Deprecated
    void logLegacyWhatsNewOpened();

    void logSurveyAnswered(String surveyId, String questionId, String answer);

    void logReportBannerAnswered(ReportBannerEntity banner, String answer, long durationMs, boolean confirmed);

    /**
     * The position comes before the item id here, the reverse of logListItemClicked and
     * logHistoryItemRemoved.
     */
    void logSearchBundleItemClicked(int position, String itemId, SearchBundleItemSource source);

    void logSurveyShown();

    void logSurveyDismissed();

    void logSurveyCompleted(String surveyId);

    void logFloatingButtonClicked();

    void logLinkOpened(String link);

    void logDeepLinkHandled(String link, String host, String path, String source);

    /**
     * Only provider, coordinates, accuracy and isMock are primitive. Altitude, bearing, speed and
     * the three extra accuracy values are boxed and may be null.
     */
    void logLocationReported(String provider, double latitude, double longitude, float accuracy, Double altitude,
            Float bearing, Float speed, Float bearingAccuracy, Float speedAccuracy, Float verticalAccuracy,
            boolean isMock);

    void logPlaceSuggested(String name, String category, String address, String source);

    void logStepReported(StepReportEntity report);

    void logPlaceDuplicateReported(String placeId, String duplicateId);

    void logStepReportOpened();

    void logStepReportClosed();

    void logStepReportCancelled();

    void logMapRotated();

    void logMapLayerSelected(String layer);

    void logMapTilted();

    void logMapPoiClicked(String poiId, String poiType, String poiName);

    void logMapLabelClicked(String label);

    /**
     * Deprecated, but every implementation must still provide it.
     */
    @Deprecated
    void logLegacyLocationSelected(LatLngEntity location);

    void logMapLoaded();

    void logNavigationHistoryRestarted(NavigationHistoryEntity history);

    void logMapStyleLoaded(String styleUrl);

    void logMapError(String errorCode, String errorMessage);

    void logMapTileError(String tileId);

    void logMapDownloadStarted(String regionId, String source);

    void logMapMoved();

    void logMapZoomed();

    void logMapReady();

    void logBackPressed();
}
