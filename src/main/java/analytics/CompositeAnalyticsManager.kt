/*
 * Forwards one very wide analytics and navigation-event API to four injected collaborators, adding
 * no logic of its own. Each override passes its arguments, unchanged and in the same order, to
 * exactly one delegate and returns whatever that delegate returns. Most calls go to the
 * AnalyticsTracker delegate. Navigation callbacks such as onRouteSelected, onArrived and the
 * reroute counters go to the NavigationEventListener delegate, three listener-registration calls
 * go to the NavigationListenerRegistry delegate, and five go to the MapViewCallbacks delegate.
 * Building the object also registers it through NavigationRepositories.setInstance, so it should
 * be built only once its four delegates exist.
 */
package analytics

import android.os.Bundle

import app.analytics.BundleSource
import app.analytics.ChatSource
import app.analytics.ListingSource
import app.analytics.SearchActionType
import app.analytics.SearchBundleItemSource
import app.analytics.SearchTab
import app.analytics.Shortcut
import app.data.repository.AnalyticsTracker
import app.data.repository.CarStateEvent
import app.data.repository.DeviceType
import app.data.repository.MapViewCallbacks
import app.data.repository.NavigationActionType
import app.data.repository.NavigationEventListener
import app.data.repository.NavigationListenerRegistry
import app.data.repository.NavigationRepositories
import app.data.repository.NavigationState

import ir.obredex.domain.entity.CloseViewCauseEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import ir.obredex.domain.entity.lanrato.ReportBannerEntity
import ir.obredex.domain.entity.lanrato.StepReportEntity
import ir.obredex.domain.entity.evritra.NavigationStoryClosedAnalyticEntity
import ir.obredex.domain.entity.poi.DynamiteActionEntity
import ir.obredex.domain.entity.pt.poi.PtPoiInfoEntity

/**
 * The class implements five interfaces but holds four delegates; no NavigationRepositories
 * delegate exists, because the composite registers itself in init. Every member is written out by
 * hand rather than with Kotlin's `by` delegation. A member added to any of these interfaces
 * without a default body therefore needs its own override here, or the class stops compiling.
 */
class CompositeAnalyticsManager(
    private val coreAnalyticsManager: MapViewCallbacks,
    private val navigationAnalyticsManager: NavigationEventListener,
    private val appAnalyticsManager: AnalyticsTracker,
    private val androidAutoAnalyticsManager: NavigationListenerRegistry
) : MapViewCallbacks, NavigationEventListener, AnalyticsTracker, NavigationRepositories, NavigationListenerRegistry {
    /**
     * Kotlin assigns the four constructor properties before any init block runs, so when
     * setInstance receives this object every delegate field is already set. Any call that
     * setInstance makes back into the composite reaches real delegates, not uninitialized fields.
     */
    init {
        NavigationRepositories.setInstance(this)
    }

    /**
     * The name may be null and count is passed through as is. Zero, negative or very large counts
     * are not filtered here, so any range rule has to live in the tracker.
     */
    override fun setCount(name: String?, count: Int) = appAnalyticsManager.setCount(name , count)

    /**
     * All three arguments are nullable and reach the tracker untouched. A null location is not
     * replaced with a default coordinate, and a null shortcut is not mapped to any fallback value.
     */
    override fun logPlaceAt(placeId: String?, shortcut: Shortcut?, location: LatLngEntity?) = appAnalyticsManager.logPlaceAt(placeId, shortcut, location)

    override fun logSearch(query: String?) = appAnalyticsManager.logSearch(query)

    /**
     * This is the first forward to the navigation delegate. The on- prefix does not decide
     * routing: onStoreOpened, onCompassClicked and onLocateClicked further down go to the tracker.
     * Check the target field rather than the method name before moving a call.
     */
    override fun onNavigationStarted() = navigationAnalyticsManager.onNavigationStarted()

    override fun logBackPressed() = appAnalyticsManager.logBackPressed()

    override fun logMapLoaded() = appAnalyticsManager.logMapLoaded()

    /**
     * isSameMarket and isSuccessful are adjacent Booleans, so a call site that swaps them still
     * compiles. The forward keeps the declared order, and any mistake made by the caller passes
     * straight through to the navigation delegate.
     */
    override fun onRouteChanged(market: String?, isSameMarket: Boolean, isSuccessful: Boolean) = navigationAnalyticsManager.onRouteChanged(market, isSameMarket, isSuccessful)

    /**
     * index is the position the caller chose, and routeId and routeName travel beside it without
     * any cross-check. For example, a call of (1, "r2", "Fastest", true) reaches the delegate with
     * exactly those four values.
     */
    override fun onRouteSelected(index: Int, routeId: String?, routeName: String?, isFastest: Boolean) = navigationAnalyticsManager.onRouteSelected(index, routeId, routeName, isFastest)

    override fun logShareLink(channel: String?, link: String?) = appAnalyticsManager.logShareLink(channel, link)

    override fun logSessionStart() = appAnalyticsManager.logSessionStart()

    override fun logSessionEnd() = appAnalyticsManager.logSessionEnd()

    override fun logTabOpened() = appAnalyticsManager.logTabOpened()

    override fun logTabClosed() = appAnalyticsManager.logTabClosed()

    override fun logLocationToggle(enabled: Boolean, location: LatLngEntity?) = appAnalyticsManager.logLocationToggle(enabled, location)

    override fun logRatingGiven(rating: Int) = appAnalyticsManager.logRatingGiven(rating)

    override fun logOnboardingShown() = appAnalyticsManager.logOnboardingShown()

    override fun logTimerToggle(enabled: Boolean, duration: Long) = appAnalyticsManager.logTimerToggle(enabled, duration)

    override fun logLegacyEvent() = appAnalyticsManager.logLegacyEvent()

    override fun logTransitPoi(poi: PtPoiInfoEntity?, type: String, location: LatLngEntity?) = appAnalyticsManager.logTransitPoi(poi, type, location)

    override fun logFilterReset() = appAnalyticsManager.logFilterReset()

    /**
     * placeId is non-null here, unlike most String parameters in this class. Kotlin callers cannot
     * pass null, and Java callers hit the compiler-generated parameter check before the forward
     * runs.
     */
    override fun onStopAdded(placeId: String) = navigationAnalyticsManager.onStopAdded(placeId)

    override fun logSearchResult(query: String?, resultId: String?, resultType: String?) = appAnalyticsManager.logSearchResult(query, resultId, resultType)

    /**
     * The muted flag goes to the navigation delegate. The story-muting call logStoryMuted has the
     * same Boolean shape but goes to the tracker, so the two must not be mixed up.
     */
    override fun onMuteChanged(muted: Boolean) = navigationAnalyticsManager.onMuteChanged(muted)

    override fun logBannerShown() = appAnalyticsManager.logBannerShown()

    override fun logBannerDismissed() = appAnalyticsManager.logBannerDismissed()

    override fun logPageIndex(index: Int) = appAnalyticsManager.logPageIndex(index)

    override fun logCategorySelected(category: String?) = appAnalyticsManager.logCategorySelected(category)

    override fun logFlush() = appAnalyticsManager.logFlush()

    override fun logDirectionSet(origin: String?, destination: String?, mode: String?) = appAnalyticsManager.logDirectionSet(origin, destination, mode)

    override fun logPromptShown(prompt: String?) = appAnalyticsManager.logPromptShown(prompt)

    override fun onShareTapped(link: String) = navigationAnalyticsManager.onShareTapped(link)

    override fun logPromptAnswered(answer: String?) = appAnalyticsManager.logPromptAnswered(answer)

    /**
     * routeName is the only non-null parameter among the four. stopId, poi and location may each
     * be null and are passed on unchanged.
     */
    override fun logTransitStop(
        stopId: String?,
        poi: PtPoiInfoEntity?,
        routeName: String,
        location: LatLngEntity?
    ) = appAnalyticsManager.logTransitStop(stopId, poi, routeName, location)

    override fun logDrawerOpened() = appAnalyticsManager.logDrawerOpened()

    override fun logDrawerClosed() = appAnalyticsManager.logDrawerClosed()

    override fun logSettingChanged(key: String?, value: String?) = appAnalyticsManager.logSettingChanged(key, value)

    override fun logCallAction(action: String?, phone: String?, name: String?, source: String?) = appAnalyticsManager.logCallAction(action, phone, name, source)

    override fun logPairEvent(key: String?, value: String?) = appAnalyticsManager.logPairEvent(key, value)

    override fun logAppResumed() = appAnalyticsManager.logAppResumed()

    override fun onNavigationExited() = navigationAnalyticsManager.onNavigationExited()

    override fun logTripShared(tripId: String?, channel: String?, method: String?) = appAnalyticsManager.logTripShared(tripId, channel, method)

    override fun logAppPaused() = appAnalyticsManager.logAppPaused()

    override fun logNetworkLost() = appAnalyticsManager.logNetworkLost()

    override fun logErrorCode(code: String?) = appAnalyticsManager.logErrorCode(code)

    override fun logRetry() = appAnalyticsManager.logRetry()

    override fun logCancel() = appAnalyticsManager.logCancel()

    override fun logConfirm() = appAnalyticsManager.logConfirm()

    /**
     * This is one of two onErrorShown overloads, and both go to the navigation delegate. This one
     * takes a single non-null message. The six-argument overload further down takes an id, a name,
     * an address and an optional position, and Kotlin picks between them by argument count and
     * type.
     */
    override fun onErrorShown(message: String) = navigationAnalyticsManager.onErrorShown(message)

    override fun logOfflineMode(enabled: Boolean) = appAnalyticsManager.logOfflineMode(enabled)

    override fun logRefresh() = appAnalyticsManager.logRefresh()

    override fun onNavigationResumed() = navigationAnalyticsManager.onNavigationResumed()

    override fun logScrollEnd() = appAnalyticsManager.logScrollEnd()

    override fun logSwipe() = appAnalyticsManager.logSwipe()

    override fun logGestureEnd() = appAnalyticsManager.logGestureEnd()

    /**
     * Four nullable Strings in a row means that origin, destination, mode and options can be
     * swapped at a call site without any compile error. The forward keeps the declared order.
     */
    override fun logRouteRequest(origin: String?, destination: String?, mode: String?, options: String?) = appAnalyticsManager.logRouteRequest(origin, destination, mode, options)

    override fun logRouteResult(routeId: String?, duration: String?, distance: String?) = appAnalyticsManager.logRouteResult(routeId, duration, distance)

    override fun logAudioStarted() = appAnalyticsManager.logAudioStarted()

    override fun logAudioStopped() = appAnalyticsManager.logAudioStopped()

    /**
     * The Boolean is passed straight to the navigation delegate. Whether the exit was allowed or
     * carried out is not checked or decided here.
     */
    override fun onExitNavigationClicked(enabled: Boolean) = navigationAnalyticsManager.onExitNavigationClicked(enabled)

    override fun logVehicleSelected(vehicleId: String?, type: String?, brand: String?, model: String?) = appAnalyticsManager.logVehicleSelected(vehicleId, type, brand, model)

    /**
     * setRouteId goes to the MapViewCallbacks delegate, as do moveCameraTo, setDestinationSessionId, logEvent and
     * clear. Those five are the only calls routed there.
     */
    override fun setRouteId(value: String?) = coreAnalyticsManager.setRouteId(value)

    override fun logTollShown(tollId: String) = appAnalyticsManager.logTollShown(tollId)

    /**
     * speed and heading are Int? while the three coordinates are Double?. logSessionLocation and
     * logRouteLocation share this exact shape. logLocationSample differs: its last parameter is a
     * Long? time.
     */
    override fun logCarLocation(carId: String?, speed: Int?, latitude: Double?, longitude: Double?, altitude: Double?, heading: Int?) = appAnalyticsManager.logCarLocation(carId, speed, latitude, longitude, altitude, heading)

    /**
     * startTime is Long? but duration is a non-null Long. A caller with no duration cannot pass
     * null and must supply a number itself. The three LatLngEntity parameters share one type, so
     * their order is what keeps origin, destination and waypoint apart.
     */
    override fun logTripDetails(
        tripId: String?,
        name: String?,
        origin: LatLngEntity?,
        destination: LatLngEntity?,
        waypoint: LatLngEntity?,
        startTime: Long?,
        duration: Long,
        distance: Double?
    ) = appAnalyticsManager.logTripDetails(tripId, name, origin, destination, waypoint, startTime, duration, distance)

    /**
     * The search-opened event takes no arguments, so it carries no context beyond its name. It
     * goes to the tracker like the other search events.
     */
    override fun logSearchOpened() = appAnalyticsManager.logSearchOpened()

    override fun logSuggestionTapped(query: String?, suggestion: String?, position: String?) = appAnalyticsManager.logSuggestionTapped(query, suggestion, position)

    override fun logAdsEnabled(enabled: Boolean) = appAnalyticsManager.logAdsEnabled(enabled)

    override fun logBadgeShown(badgeId: String) = appAnalyticsManager.logBadgeShown(badgeId)

    override fun logCompassTapped() = appAnalyticsManager.logCompassTapped()

    /**
     * The recalculation callback has no arguments and goes to the navigation delegate.
     * onRerouteStarted, further down, is a separate call to the same delegate, and neither one
     * triggers the other.
     */
    override fun onRecalculated() = navigationAnalyticsManager.onRecalculated()

    override fun logHintShown(hint: String?) = appAnalyticsManager.logHintShown(hint)

    override fun logFeatureUsed(feature: String?, source: String?) = appAnalyticsManager.logFeatureUsed(feature, source)

    override fun logCheckpoint() = appAnalyticsManager.logCheckpoint()

    override fun logPauseTimer() = appAnalyticsManager.logPauseTimer()

    override fun logResumeTimer() = appAnalyticsManager.logResumeTimer()

    override fun logUserProperty(key: String?, value: String?) = appAnalyticsManager.logUserProperty(key, value)

    override fun logAlertShown() = appAnalyticsManager.logAlertShown()

    override fun logAlertTapped(alertId: String, action: String) = appAnalyticsManager.logAlertTapped(alertId, action)

    override fun logAlertDismissed() = appAnalyticsManager.logAlertDismissed()

    /**
     * Arrival is reported to the navigation delegate only. onCompleted, onEnded and onStopped are
     * separate navigation calls, and none of them calls another from here.
     */
    override fun onArrived() = navigationAnalyticsManager.onArrived()

    override fun logContentViewed(contentId: String?) = appAnalyticsManager.logContentViewed(contentId)

    override fun logFinish() = appAnalyticsManager.logFinish()

    override fun logSkip() = appAnalyticsManager.logSkip()

    /**
     * distance and snapScore are both Double, so swapping them compiles silently.
     * logRerouteCountReset takes this same triple, and logRerouteDemanded, logEndNavigationChosen
     * and logFreeTrackingChosen take only the first two values. All of them go to the navigation
     * delegate.
     */
    override fun logRerouteOnDemandOffered(distance: Double, locationAcc: Float, snapScore: Double) = navigationAnalyticsManager.logRerouteOnDemandOffered(distance, locationAcc, snapScore)

    override fun logSearchFiltered(filter: String?, value: String?) = appAnalyticsManager.logSearchFiltered(filter, value)

    /**
     * All three strings may be null. Locale is passed as raw text and is not parsed or validated
     * here.
     */
    override fun onVoiceInstructionPlayed(instruction: String?, voice: String?, locale: String?) = navigationAnalyticsManager.onVoiceInstructionPlayed(instruction, voice, locale)

    override fun onSearchCleared(query: String) = navigationAnalyticsManager.onSearchCleared(query)

    override fun logMapTapped() = appAnalyticsManager.logMapTapped()

    override fun logMapLongPressed()  = appAnalyticsManager.logMapLongPressed()

    /**
     * seconds is a Long and goes to the navigation delegate. onTimeElapsed takes the same shape
     * and target, so the two differ only by method name.
     */
    override fun onDurationElapsed(seconds: Long) = navigationAnalyticsManager.onDurationElapsed(seconds)

    /**
     * BundleSource is forwarded as the same object reference. logTagObject, logFeedbackObject,
     * logBreadcrumb and logTripObject take it in the same way.
     */
    override fun logEventObject(source: BundleSource) = appAnalyticsManager.logEventObject(source)

    override fun logNextStep()  = appAnalyticsManager.logNextStep()

    override fun logPreviousStep(stepId: String) = appAnalyticsManager.logPreviousStep(stepId)

    override fun logStepsShown() = appAnalyticsManager.logStepsShown()

    override fun logStepTapped(stepId: String?) = appAnalyticsManager.logStepTapped(stepId)

    override fun logLanguageChanged() = appAnalyticsManager.logLanguageChanged()

    override fun logThemeChanged(theme: String?) = appAnalyticsManager.logThemeChanged(theme)

    override fun logFontChanged() = appAnalyticsManager.logFontChanged()

    /**
     * reportId and reason are non-null, while type and message may be null. With two nullable
     * Strings in the second and fourth slots, the order keeps them apart.
     */
    override fun logReportSubmitted(
        reportId: String,
        type: String?,
        reason: String,
        message: String?
    ) = appAnalyticsManager.logReportSubmitted(reportId, type, reason, message)

    override fun logEnterScreen() = appAnalyticsManager.logEnterScreen()

    override fun logExitScreen() = appAnalyticsManager.logExitScreen()

    /**
     * Same shape as logTrafficJamShown. No coordinate range or timestamp check happens here.
     */
    override fun logTrafficStoryShown(
        satellites: Int,
        accuracy: Float,
        latitude: Double,
        longitude: Double,
        timestamp: Long
    ) = appAnalyticsManager.logTrafficStoryShown(satellites, accuracy, latitude, longitude, timestamp)

    /**
     * GPS loss is reported to the tracker. The navigation-side GPS call is
     * onNavigationTrackingGps, which takes an event string and goes to the navigation delegate.
     */
    override fun logGpsLost() = appAnalyticsManager.logGpsLost()

    override fun logTrackingStarted() = appAnalyticsManager.logTrackingStarted()

    override fun logTrackingStopped(reason: String) = appAnalyticsManager.logTrackingStopped(reason)

    override fun logSyncStarted(syncId: String) = appAnalyticsManager.logSyncStarted(syncId)

    override fun logSyncFinished(syncId: String?) = appAnalyticsManager.logSyncFinished(syncId)

    override fun logSyncFailed() = appAnalyticsManager.logSyncFailed()

    override fun logNotificationShown() = appAnalyticsManager.logNotificationShown()

    override fun logNotificationTapped(id: String) = appAnalyticsManager.logNotificationTapped(id)

    override fun logNotificationDismissed(id: String?) = appAnalyticsManager.logNotificationDismissed(id)

    /**
     * action and source are non-null, and target and detail may be null. isSuccess is a plain
     * Boolean, so a missing outcome cannot be expressed through this call.
     */
    override fun logDynamiteAction(
        action: DynamiteActionEntity,
        isSuccess: Boolean,
        source: String,
        target: String?,
        detail: String?
    ) = appAnalyticsManager.logDynamiteAction(action, isSuccess, source, target, detail)

    /**
     * Both values are Int, and the first argument is the new level. For example, a zoom-in from 14
     * to 15 must be called as (15, 14); reversing them records a zoom-out, and nothing here
     * catches it.
     */
    override fun onZoomChanged(zoom: Int, previousZoom: Int) = navigationAnalyticsManager.onZoomChanged(zoom, previousZoom)

    /**
     * quantity goes to the navigation delegate unchecked. Zero or a negative number is passed on
     * exactly like a positive count.
     */
    override fun logRepeatedRerouteFailures(quantity: Int) = navigationAnalyticsManager.logRepeatedRerouteFailures(quantity)

    override fun logLayerToggled() = appAnalyticsManager.logLayerToggled()

    override fun logLayerReset() = appAnalyticsManager.logLayerReset()

    override fun logLegacyLayer() = appAnalyticsManager.logLegacyLayer()

    /**
     * The ChatSource may be null. logLocationSource takes the same source type with a name instead
     * of a flag.
     */
    override fun logPermission(source: ChatSource?, granted: Boolean) = appAnalyticsManager.logPermission(source, granted)

    override fun logPermissionGranted() = appAnalyticsManager.logPermissionGranted()

    override fun logPermissionDenied(permanent: Boolean) = appAnalyticsManager.logPermissionDenied(permanent)

    override fun logNotifyToggle(enabled: Boolean) = appAnalyticsManager.logNotifyToggle(enabled)

    override fun logPhoneCall(number: String?) = appAnalyticsManager.logPhoneCall(number)

    override fun logEmailSent() = appAnalyticsManager.logEmailSent()

    override fun logLinkOpened(url: String?) = appAnalyticsManager.logLinkOpened(url)

    override fun logLinkClosed() = appAnalyticsManager.logLinkClosed()

    override fun logAccountAction() = appAnalyticsManager.logAccountAction()

    override fun logLogin() = appAnalyticsManager.logLogin()

    /**
     * reason is a bare Int passed through. No mapping to a named cause happens here.
     */
    override fun logLogout(reason: Int) = appAnalyticsManager.logLogout(reason)

    override fun logPinToggled(pinned: Boolean, location: LatLngEntity?) = appAnalyticsManager.logPinToggled(pinned, location)

    override fun logPinCleared() = appAnalyticsManager.logPinCleared()

    override fun logReportBanner(banner: ReportBannerEntity?) = appAnalyticsManager.logReportBanner(banner)

    /**
     * ETA arrives as a Long in seconds, going by the parameter name. logRoutePlanned further down
     * carries its own eta value to the tracker instead.
     */
    override fun onEtaUpdated(etaSeconds: Long) = navigationAnalyticsManager.onEtaUpdated(etaSeconds)

    /**
     * duration and eta are both Long, with an Int distance between them. Swapping duration and eta
     * compiles silently, while swapping either one with distance does not.
     */
    override fun logRoutePlanned(duration: Long, distance: Int, eta: Long) = appAnalyticsManager.logRoutePlanned(duration, distance, eta)

    override fun onRouteOverview() = navigationAnalyticsManager.onRouteOverview()

    override fun logFavoriteToggled(id: String?, favorite: Boolean) = appAnalyticsManager.logFavoriteToggled(id, favorite)

    override fun logFavoriteAdded() = appAnalyticsManager.logFavoriteAdded()

    override fun logFavoriteRemoved() = appAnalyticsManager.logFavoriteRemoved()

    override fun logHistoryAdded(placeId: String, type: String) = appAnalyticsManager.logHistoryAdded(placeId, type)

    override fun logHistoryCleared(type: String?, source: String?) = appAnalyticsManager.logHistoryCleared(type, source)

    override fun logHistoryShown() = appAnalyticsManager.logHistoryShown()

    /**
     * Latitude and longitude are String? here, unlike the Double coordinates used elsewhere. They
     * are passed on as text with no parsing, so a malformed value reaches the tracker unchanged.
     */
    override fun logHomeSet(address: String?, latitude: String?, longitude: String?, source: String?) = appAnalyticsManager.logHomeSet(address, latitude, longitude, source)

    override fun logWorkSet() = appAnalyticsManager.logWorkSet()

    override fun logHomeTapped(source: String) = appAnalyticsManager.logHomeTapped(source)

    override fun logWorkTapped() = appAnalyticsManager.logWorkTapped()

    override fun logQuit() = appAnalyticsManager.logQuit()

    override fun logHelpOpened(topic: String?) = appAnalyticsManager.logHelpOpened(topic)

    override fun logHelpClosed(topic: String?) = appAnalyticsManager.logHelpClosed(topic)

    override fun logSupportRequest(
        subject: String?,
        category: String?,
        message: String?,
        contact: String?
    ) = appAnalyticsManager.logSupportRequest(subject, category, message, contact)

    override fun logLegacySupport() = appAnalyticsManager.logLegacySupport()

    override fun logPromoShown(promoId: String?) = appAnalyticsManager.logPromoShown(promoId)

    override fun logPromoTapped(promoId: String?, action: String?, isSuccess: Boolean?) = appAnalyticsManager.logPromoTapped(promoId, action, isSuccess)

    override fun logPromoDismissed(promoId: String) = appAnalyticsManager.logPromoDismissed(promoId)

    override fun logPromoExpired() = appAnalyticsManager.logPromoExpired()

    /**
     * storyId is required and tag is optional.
     */
    override fun logStoryNotificationClicked(
        storyId: String,
        tag: String?
    ) = appAnalyticsManager.logStoryNotificationClicked(storyId, tag)

    /**
     * closeCause is required while isCompleted may be null, unlike logBannerClosed, where
     * isCompleted is a non-null Boolean and the cause may be null.
     */
    override fun logStoryClosed(
        storyId: String,
        closeCause: CloseViewCauseEntity,
        isCompleted: Boolean?,
        analytic: NavigationStoryClosedAnalyticEntity?
    ) = appAnalyticsManager.logStoryClosed(storyId, closeCause, isCompleted, analytic)

    override fun logStoryOpened() = appAnalyticsManager.logStoryOpened()

    /**
     * Four nullable Strings sit between storyId and duration and are forwarded positionally in the
     * same order.
     */
    override fun logStoryShared(
        storyId: String,
        a: String?,
        b: String?,
        c: String?,
        d: String?,
        duration: Long
    ) = appAnalyticsManager.logStoryShared(storyId, a, b, c, d, duration)

    /**
     * position, duration and total are all Long, and index and count are both Int, so swaps within
     * each group compile. For example, (3000, 2, 15000, 60000, false, 5) reaches the tracker as
     * written.
     */
    override fun logStoryProgress(
        position: Long,
        index: Int,
        duration: Long,
        total: Long,
        isMuted: Boolean,
        count: Int
    ) = appAnalyticsManager.logStoryProgress(position, index, duration, total, isMuted, count)

    override fun logStoryMuted(muted: Boolean) = appAnalyticsManager.logStoryMuted(muted)

    override fun logStoryLocation(
        location: LatLngEntity?,
        name: String?
    ) = appAnalyticsManager.logStoryLocation(location, name)

    override fun logStoryTapped(storyId: String?) = appAnalyticsManager.logStoryTapped(storyId)

    override fun logStoryPlace(
        placeId: String?,
        shortcut: Shortcut?,
        location: LatLngEntity?
    ) = appAnalyticsManager.logStoryPlace(placeId, shortcut, location)

    override fun logStorySkipped() = appAnalyticsManager.logStorySkipped()

    override fun logStoryNext() = appAnalyticsManager.logStoryNext()

    /**
     * tripId is a Long here, while the tracker's trip calls such as logTripStart and logTripCount
     * take a String tripId. An id has to be converted by the caller when it moves between the two
     * kinds of call.
     */
    override fun onTripSaved(tripId: Long, isFavorite: Boolean, name: String?) = navigationAnalyticsManager.onTripSaved(tripId, isFavorite, name)

    override fun logStoryPrevious() = appAnalyticsManager.logStoryPrevious()

    override fun logStoryAction(a: String?, b: String?, c: String?, d: String?) = appAnalyticsManager.logStoryAction(a, b, c, d)

    override fun logStoryReplay() = appAnalyticsManager.logStoryReplay()

    override fun logStoryTag(key: String?, value: String?) = appAnalyticsManager.logStoryTag(key, value)

    /**
     * Camera moves go to the MapViewCallbacks delegate, not the tracker. A null location is passed
     * on as is.
     */
    override fun moveCameraTo(location: LatLngEntity?) = coreAnalyticsManager.moveCameraTo(location)

    override fun logStoryEnd() = appAnalyticsManager.logStoryEnd()

    override fun logTagAdded(tag: String?, value: String?) = appAnalyticsManager.logTagAdded(tag, value)

    override fun logTagRemoved(tag: String?, value: String?) = appAnalyticsManager.logTagRemoved(tag, value)

    override fun logTagCount(tag: String?, count: Int, total: Int) = appAnalyticsManager.logTagCount(tag, count, total)

    /**
     * The address must be non-null. It goes to the navigation delegate, not the tracker.
     */
    override fun onAddressCopied(address: String) = navigationAnalyticsManager.onAddressCopied(address)

    override fun logTagObject(tag: String, source: BundleSource) = appAnalyticsManager.logTagObject(tag, source)

    override fun logLegacyTag() = appAnalyticsManager.logLegacyTag()

    override fun logTagsCleared() = appAnalyticsManager.logTagsCleared()

    override fun logTagTapped(tag: String?) = appAnalyticsManager.logTagTapped(tag)

    override fun logTagsShown() = appAnalyticsManager.logTagsShown()

    override fun logInputCleared() = appAnalyticsManager.logInputCleared()

    override fun logInputFocused() = appAnalyticsManager.logInputFocused()

    override fun logInputBlurred() = appAnalyticsManager.logInputBlurred()

    override fun logInputChanged(
        text: String?,
        source: String?
    ) = appAnalyticsManager.logInputChanged(text, source)

    /**
     * The same three values as logRerouteOnDemandOffered go to the same delegate. Only the method
     * name tells the two events apart.
     */
    override fun logRerouteCountReset(
        distance: Double,
        locationAcc: Float,
        snapScore: Double
    ) = navigationAnalyticsManager.logRerouteCountReset(distance, locationAcc, snapScore)

    override fun logHistoryEntry(entry: NavigationHistoryEntity?) = appAnalyticsManager.logHistoryEntry(entry)

    override fun logHistoryEntryOpened() = appAnalyticsManager.logHistoryEntryOpened()

    override fun logHistoryEntryDeleted() = appAnalyticsManager.logHistoryEntryDeleted()

    override fun logHistoryFiltered(filter: String?) = appAnalyticsManager.logHistoryFiltered(filter)

    override fun logVoiceStarted() = appAnalyticsManager.logVoiceStarted()

    /**
     * width and height are both Int and order-sensitive. For example, a 1080 by 2340 portrait
     * viewport is passed as (1080, 2340).
     */
    override fun onViewportChanged(width: Int, height: Int) = navigationAnalyticsManager.onViewportChanged(width, height)

    override fun logVoiceLocation(location: LatLngEntity?, name: String?) = appAnalyticsManager.logVoiceLocation(location, name)

    override fun logVoiceCommand(command: String?, index: Int, count: Int) = appAnalyticsManager.logVoiceCommand(command, index, count)

    override fun logVoiceError(error: String?, code: Int) = appAnalyticsManager.logVoiceError(error, code)

    override fun logVoiceResult(
        text: String?,
        confidence: String?
    ) = appAnalyticsManager.logVoiceResult(text, confidence)

    override fun logVoiceStopped() = appAnalyticsManager.logVoiceStopped()

    /**
     * Six nullable Strings are forwarded positionally. Any reordering at a call site compiles
     * without complaint.
     */
    override fun logVoiceFull(
        a: String?,
        b: String?,
        c: String?,
        d: String?,
        e: String?,
        f: String?
    ) = appAnalyticsManager.logVoiceFull(a, b, c, d, e, f)

    override fun logVoiceCancelled() = appAnalyticsManager.logVoiceCancelled()

    override fun logAccessibility(feature: String, state: String, detail: String?) = appAnalyticsManager.logAccessibility(feature, state, detail)

    override fun logFontSize(size: Int) = appAnalyticsManager.logFontSize(size)

    /**
     * isCompleted is a required Boolean here, while banner and cause may both be null.
     */
    override fun logBannerClosed(
        banner: ReportBannerEntity?,
        cause: CloseViewCauseEntity?,
        isCompleted: Boolean
    ) = appAnalyticsManager.logBannerClosed(banner, cause, isCompleted)

    override fun logBannerTapped() = appAnalyticsManager.logBannerTapped()

    override fun logBannerAction(action: String?) = appAnalyticsManager.logBannerAction(action)

    override fun logDarkMode(enabled: Boolean) = appAnalyticsManager.logDarkMode(enabled)

    override fun onRerouteStarted() = navigationAnalyticsManager.onRerouteStarted()

    override fun onAlternativeRoutesListShown() = navigationAnalyticsManager.onAlternativeRoutesListShown()

    override fun logWidgetAdded(widgetId: String, type: String?) = appAnalyticsManager.logWidgetAdded(widgetId, type)

    override fun logWidgetRemoved() = appAnalyticsManager.logWidgetRemoved()

    override fun logWidgetTapped() = appAnalyticsManager.logWidgetTapped()

    override fun logWidgetUpdated(widgetId: String?, type: String?) = appAnalyticsManager.logWidgetUpdated(widgetId, type)

    /**
     * Of eight positional parameters, two are Boolean? and six are String?. The forward keeps the
     * declared order, with the two Booleans in the second and third slots.
     */
    override fun logWidgetFull(
        a: String?,
        b: Boolean?,
        c: Boolean?,
        d: String?,
        e: String?,
        f: String?,
        g: String?,
        h: String?
    ) = appAnalyticsManager.logWidgetFull(a, b, c, d, e, f, g, h)

    override fun logShortcutAdded() = appAnalyticsManager.logShortcutAdded()

    override fun logShortcutTapped() = appAnalyticsManager.logShortcutTapped()

    override fun logShortcutRemoved(id: String?, name: String?, isPinned: Boolean) = appAnalyticsManager.logShortcutRemoved(id, name, isPinned)

    override fun logBackgroundEntered() = appAnalyticsManager.logBackgroundEntered()

    override fun logBackgroundExited() = appAnalyticsManager.logBackgroundExited()

    /**
     * position is a Long, index an Int and isPlaying a Boolean, all sent to the navigation
     * delegate. logStoryProgress, which goes to the tracker, also carries a position and an index.
     */
    override fun onProgressReported(position: Long, index: Int, isPlaying: Boolean) = navigationAnalyticsManager.onProgressReported(position, index, isPlaying)

    override fun logPushReceived(pushId: String?) = appAnalyticsManager.logPushReceived(pushId)

    override fun logPushOpened() = appAnalyticsManager.logPushOpened()

    override fun logLegacyPush() = appAnalyticsManager.logLegacyPush()

    override fun logLegacyPushClosed() = appAnalyticsManager.logLegacyPushClosed()

    override fun onMapReady() = navigationAnalyticsManager.onMapReady()

    override fun logPushDismissed(id: String, reason: String?) = appAnalyticsManager.logPushDismissed(id, reason)

    override fun logPushAction(a: String?, b: String?, c: String?) = appAnalyticsManager.logPushAction(a, b, c)

    override fun logPushDelivered(id: String?, channel: String?) = appAnalyticsManager.logPushDelivered(id, channel)

    /**
     * The Boolean goes to the navigation delegate. onExitNavigationClicked has the same shape and
     * target.
     */
    override fun onReportPanelClosed(enabled: Boolean) = navigationAnalyticsManager.onReportPanelClosed(enabled)

    override fun logSyncSuccess() = appAnalyticsManager.logSyncSuccess()

    override fun onCameraFollowed() = navigationAnalyticsManager.onCameraFollowed()

    override fun logSyncPending(syncId: String?) = appAnalyticsManager.logSyncPending(syncId)

    override fun logSyncRetry() = appAnalyticsManager.logSyncRetry()

    override fun logSyncCancelled() = appAnalyticsManager.logSyncCancelled()

    /**
     * x and y are Int screen-style values and order-sensitive. onCameraChanged, by contrast,
     * carries geographic Doubles.
     */
    override fun onCameraMoved(x: Int, y: Int) = navigationAnalyticsManager.onCameraMoved(x, y)

    override fun logSyncDetail(a: String?, b: String?) = appAnalyticsManager.logSyncDetail(a, b)

    /**
     * This is one of the three calls routed to the NavigationListenerRegistry delegate, together
     * with addLocationListener and setRouteListeners.
     */
    override fun addNavigationListener(action: NavigationActionType) = androidAutoAnalyticsManager.addNavigationListener(action)

    /**
     * reportId is a Long, and isSilent and isAuto are adjacent Booleans. Swapping those two
     * compiles, and the forward keeps the declared order.
     */
    override fun onNavigationReport(
        reportId: Long,
        type: String?,
        isSilent: Boolean,
        isAuto: Boolean,
        message: String?
    ) = navigationAnalyticsManager.onNavigationReport(
        reportId,
        type,
        isSilent,
        isAuto,
        message
    )

    override fun logDownloadStarted(url: String) = appAnalyticsManager.logDownloadStarted(url)

    override fun logDownloadPaused() = appAnalyticsManager.logDownloadPaused()

    override fun logDownloadFinished() = appAnalyticsManager.logDownloadFinished()

    override fun logDownloadFailed(reason: String?) = appAnalyticsManager.logDownloadFailed(reason)

    override fun logDownloadProgress(percent: Int) = appAnalyticsManager.logDownloadProgress(percent)

    override fun logDownloadDetail(
        url: String?,
        path: String?,
        size: String?
    ) = appAnalyticsManager.logDownloadDetail(url, path, size)

    override fun onDetailsOpened() = navigationAnalyticsManager.onDetailsOpened()

    override fun logUnzipped() = appAnalyticsManager.logUnzipped()

    override fun onDetailsClosed() = navigationAnalyticsManager.onDetailsClosed()

    override fun onCancelled() = navigationAnalyticsManager.onCancelled()

    /**
     * The NavigationState goes to the registry delegate unchanged and is not stored by the
     * composite.
     */
    override fun addLocationListener(entryState: NavigationState) = androidAutoAnalyticsManager.addLocationListener(entryState)

    override fun logCacheCleared() = appAnalyticsManager.logCacheCleared()

    override fun logCacheHit() = appAnalyticsManager.logCacheHit()

    override fun onParkingBannerOffered(parkingCount: Int) = navigationAnalyticsManager.onParkingBannerOffered(parkingCount)

    override fun logCacheMiss() = appAnalyticsManager.logCacheMiss()

    override fun logMapDownloaded() = appAnalyticsManager.logMapDownloaded()

    override fun logMapDeleted(mapId: String?) = appAnalyticsManager.logMapDeleted(mapId)

    override fun logMapUpdated() = appAnalyticsManager.logMapUpdated()

    /**
     * latitude comes before longitude, and both are non-null Doubles. A caller passing (longitude,
     * latitude) compiles, and the reversed pair is forwarded as is.
     */
    override fun onDestinationSet(
        latitude: Double,
        longitude: Double,
        name: String?
    ) = navigationAnalyticsManager.onDestinationSet(latitude, longitude, name)

    override fun onStarted() = navigationAnalyticsManager.onStarted()

    override fun logMapShared() = appAnalyticsManager.logMapShared()

    override fun onLaneChanged(lane: Int) = navigationAnalyticsManager.onLaneChanged(lane)

    override fun logMapSaved() = appAnalyticsManager.logMapSaved()

    override fun logMapRenamed() = appAnalyticsManager.logMapRenamed()

    override fun logMapExported() = appAnalyticsManager.logMapExported()

    override fun onAlternativeRoutesClicked() = navigationAnalyticsManager.onAlternativeRoutesClicked()

    /**
     * avoidTolls comes first and avoidHighways second. For example, avoiding highways only is
     * (false, true).
     */
    override fun onOptionsChanged(avoidTolls: Boolean, avoidHighways: Boolean) = navigationAnalyticsManager.onOptionsChanged(avoidTolls, avoidHighways)

    override fun logMapImported(path: String?) = appAnalyticsManager.logMapImported(path)

    override fun logMapClosed() = appAnalyticsManager.logMapClosed()

    override fun logEventPair(key: String?, value: String?) = appAnalyticsManager.logEventPair(key, value)

    /**
     * This takes only distance and locationAcc, the first two values of the reroute-on-demand
     * triple, with no snapScore.
     */
    override fun logRerouteDemanded(distance: Double, locationAcc: Float) = navigationAnalyticsManager.logRerouteDemanded(distance, locationAcc)

    override fun logEventName(name: String?) = appAnalyticsManager.logEventName(name)

    override fun onSoundChanged(enabled: Boolean) = navigationAnalyticsManager.onSoundChanged(enabled)

    override fun onTimeElapsed(seconds: Long) = navigationAnalyticsManager.onTimeElapsed(seconds)

    override fun logEventDetail(a: String?, b: String?, c: String?) = appAnalyticsManager.logEventDetail(a, b, c)

    override fun logEventEnd() = appAnalyticsManager.logEventEnd()

    /**
     * Twelve parameters are forwarded in declared order. durationMinutes is Int? and eta is
     * String?, so they cannot be mixed up, but distance and speed are both Double? and isSuccess
     * is Boolean? next to a non-null isNight.
     */
    override fun onNavigationSummary(
        tripId: String?,
        name: String?,
        type: String?,
        durationMinutes: Int?,
        eta: String?,
        distance: Double?,
        speed: Double?,
        unit: String?,
        location: LatLngEntity?,
        isSuccess: Boolean?,
        note: String?,
        isNight: Boolean
    ) = navigationAnalyticsManager.onNavigationSummary(
        tripId,
        name,
        type,
        durationMinutes,
        eta,
        distance,
        speed,
        unit,
        location,
        isSuccess,
        note,
        isNight
    )

    override fun logEventTag(tag: String) = appAnalyticsManager.logEventTag(tag)

    override fun onNotificationTapped(id: String?) = navigationAnalyticsManager.onNotificationTapped(id)

    override fun onVisibilityChanged(visible: Boolean) = navigationAnalyticsManager.onVisibilityChanged(visible)

    override fun logEventMeta(key: String, value: String?) = appAnalyticsManager.logEventMeta(key, value)

    override fun logEventSource(source: String?) = appAnalyticsManager.logEventSource(source)

    override fun logEventStart() = appAnalyticsManager.logEventStart()

    override fun logEventTarget(target: String?) = appAnalyticsManager.logEventTarget(target)

    override fun logEventDone() = appAnalyticsManager.logEventDone()

    override fun logEventSkipped() = appAnalyticsManager.logEventSkipped()

    override fun logEventFailed() = appAnalyticsManager.logEventFailed()

    override fun logEventRetry() = appAnalyticsManager.logEventRetry()

    override fun logEventCanceled() = appAnalyticsManager.logEventCanceled()

    override fun logFeedbackPair(key: String?, value: String?) = appAnalyticsManager.logFeedbackPair(key, value)

    override fun logFeedbackFull(a: String?, b: String?, c: String?, d: String?) = appAnalyticsManager.logFeedbackFull(a, b, c, d)

    override fun logFeedbackDetail(a: String?, b: String?, c: String?) = appAnalyticsManager.logFeedbackDetail(a, b, c)

    override fun logFeedbackObject(source: BundleSource) = appAnalyticsManager.logFeedbackObject(source)

    override fun logFeedbackFlag(key: String, enabled: Boolean) = appAnalyticsManager.logFeedbackFlag(key, enabled)

    override fun logFeedbackSent() = appAnalyticsManager.logFeedbackSent()

    /**
     * The same Map reference is handed to the tracker. No copy is taken here, so whatever the
     * tracker does with the map applies to the caller's object.
     */
    override fun logFlags(flags: Map<String, Boolean>) = appAnalyticsManager.logFlags(flags)

    override fun logFeedbackShown() = appAnalyticsManager.logFeedbackShown()

    override fun logFeedbackHidden() = appAnalyticsManager.logFeedbackHidden()

    /**
     * feedbackId is non-null and goes to the navigation delegate, while the other feedback calls
     * go to the tracker.
     */
    override fun onFeedbackSent(feedbackId: String) = navigationAnalyticsManager.onFeedbackSent(feedbackId)

    /**
     * Same parameter shape as logTrafficJamHidden. x and y are both Double, and timestamp and elapsed
     * are both Long, so each pair can swap silently.
     */
    override fun logTrafficStoryHidden(
        type: Int,
        accuracy: Float,
        x: Double,
        y: Double,
        timestamp: Long,
        elapsed: Long
    ) = appAnalyticsManager.logTrafficStoryHidden(type, accuracy, x, y, timestamp, elapsed)

    override fun logSensorOn() = appAnalyticsManager.logSensorOn()

    override fun logSensorOff(forced: Boolean) = appAnalyticsManager.logSensorOff(forced)

    /**
     * Five nullable Strings are followed by a SearchTab?, and the order is kept as declared.
     */
    override fun logSensorConfig(
        a: String?,
        b: String?,
        c: String?,
        d: String?,
        e: String?,
        tab: SearchTab?
    ) = appAnalyticsManager.logSensorConfig(a, b, c, d, e, tab)

    override fun logSensorReset() = appAnalyticsManager.logSensorReset()

    override fun logSensorError() = appAnalyticsManager.logSensorError()

    override fun logSensorDetail(a: String?, b: String?, c: String?) = appAnalyticsManager.logSensorDetail(a, b, c)

    override fun onCompleted() = navigationAnalyticsManager.onCompleted()

    override fun logSensorCalibrated() = appAnalyticsManager.logSensorCalibrated()

    /**
     * Three nullable Strings are followed by an Int count. Zero and negative counts are not
     * checked here.
     */
    override fun logSensorSample(
        a: String?,
        b: String?,
        c: String?,
        count: Int
    ) = appAnalyticsManager.logSensorSample(a, b, c, count)

    override fun logAttribute(name: String) = appAnalyticsManager.logAttribute(name)

    override fun logAttributeRemoved(name: String?) = appAnalyticsManager.logAttributeRemoved(name)

    override fun logAttributesCleared() = appAnalyticsManager.logAttributesCleared()

    override fun logAttributeSet(name: String, value: String) = appAnalyticsManager.logAttributeSet(name, value)

    override fun logExperimentJoined() = appAnalyticsManager.logExperimentJoined()

    override fun logExperimentLeft() = appAnalyticsManager.logExperimentLeft()

    override fun logExperiment(id: Int?, name: String?) = appAnalyticsManager.logExperiment(id, name)

    override fun logExperimentDetail(a: String, b: String, c: String?) = appAnalyticsManager.logExperimentDetail(a, b, c)

    override fun logExperimentVariant(a: String?, b: String?, c: String?) = appAnalyticsManager.logExperimentVariant(a, b, c)

    override fun logExperimentFlag(enabled: Boolean) = appAnalyticsManager.logExperimentFlag(enabled)

    override fun logRevenue() = appAnalyticsManager.logRevenue()

    override fun logRevenueObject(source: ListingSource?) = appAnalyticsManager.logRevenueObject(source)

    override fun logPurchaseFlag(flag: Boolean) = appAnalyticsManager.logPurchaseFlag(flag)

    override fun logLegacyPurchase() = appAnalyticsManager.logLegacyPurchase()

    override fun logPurchaseStarted() = appAnalyticsManager.logPurchaseStarted()

    override fun logPurchaseEnded() = appAnalyticsManager.logPurchaseEnded()

    override fun logPurchaseItem(item: String) = appAnalyticsManager.logPurchaseItem(item)

    override fun logPurchaseCanceled() = appAnalyticsManager.logPurchaseCanceled()

    override fun logPurchaseRestored(restored: Boolean) = appAnalyticsManager.logPurchaseRestored(restored)

    override fun logPurchaseError(error: String) = appAnalyticsManager.logPurchaseError(error)

    /**
     * The first three Strings are non-null, and the details map is forwarded as the same reference
     * with no copy made here.
     */
    override fun logPurchaseDetails(a: String, b: String, c: String, details: Map<String, Any>) = appAnalyticsManager.logPurchaseDetails(a, b, c, details)

    override fun logCouponApplied(code: String) = appAnalyticsManager.logCouponApplied(code)

    /**
     * Every parameter is nullable, so a recording with no start time or no destination is still
     * passed on. startTime and duration are both Long?.
     */
    override fun onTripRecorded(
        startTime: Long?,
        distance: Double?,
        duration: Long?,
        count: Int?,
        origin: LatLngEntity?,
        destination: LatLngEntity?
    ) = navigationAnalyticsManager.onTripRecorded(startTime, distance, duration, count, origin, destination)

    override fun logCouponRemoved() = appAnalyticsManager.logCouponRemoved()

    override fun logCouponError(error: String?) = appAnalyticsManager.logCouponError(error)

    override fun logCouponPlace(
        couponId: String?,
        shortcut: Shortcut?,
        location: LatLngEntity?
    ) = appAnalyticsManager.logCouponPlace(couponId, shortcut, location)

    override fun logCouponShown() = appAnalyticsManager.logCouponShown()

    override fun onNavigationTrackingGps(event: String?) = navigationAnalyticsManager.onNavigationTrackingGps(event)

    override fun logCouponHidden() = appAnalyticsManager.logCouponHidden()

    override fun logCouponCode(code: String) = appAnalyticsManager.logCouponCode(code)

    override fun logUserId(id: String?) = appAnalyticsManager.logUserId(id)

    override fun logUserName(name: String?) = appAnalyticsManager.logUserName(name)

    /**
     * value is a Long?, and isSuccess and isSilent are adjacent non-null Booleans that can be
     * swapped at a call site without a compile error.
     */
    override fun logUserEvent(name: String?, value: Long?, isSuccess: Boolean, isSilent: Boolean, source: String?) = appAnalyticsManager.logUserEvent(name, value, isSuccess, isSilent, source)

    override fun logUserTag(tag: String) = appAnalyticsManager.logUserTag(tag)

    override fun logLegacyUser() = appAnalyticsManager.logLegacyUser()

    override fun logUserOptIn(optedIn: Boolean) = appAnalyticsManager.logUserOptIn(optedIn)

    override fun logUserOptOut() = appAnalyticsManager.logUserOptOut()

    override fun logUserDeleted() = appAnalyticsManager.logUserDeleted()

    override fun logUserUpdated(userId: String) = appAnalyticsManager.logUserUpdated(userId)

    override fun logUserLocale(locale: String?) = appAnalyticsManager.logUserLocale(locale)

    override fun logSessionRestored() = appAnalyticsManager.logSessionRestored()

    override fun logSessionLost() = appAnalyticsManager.logSessionLost()

    /**
     * timeoutMillis is a Long, in milliseconds going by its name, and goes on without conversion
     * or bounds.
     */
    override fun logSessionTimeout(timeoutMillis: Long, source: String?) = appAnalyticsManager.logSessionTimeout(timeoutMillis, source)

    override fun logSessionDetail(a: String?, b: String?, c: String?) = appAnalyticsManager.logSessionDetail(a, b, c)

    override fun logSessionLocation(
        name: String?,
        accuracy: Int?,
        latitude: Double?,
        longitude: Double?,
        altitude: Double?,
        heading: Int?
    ) = appAnalyticsManager.logSessionLocation(name, accuracy, latitude, longitude, altitude, heading)

    override fun logSessionExported() = appAnalyticsManager.logSessionExported()

    /**
     * The fourth parameter is a non-null Int. The first and fifth Strings are non-null, while the
     * second and third may be null.
     */
    override fun logSessionMeta(
        a: String,
        b: String?,
        c: String?,
        d: Int,
        e: String
    ) = appAnalyticsManager.logSessionMeta(a, b, c, d, e)

    override fun logSessionTag(a: String?, b: String?, c: String?) = appAnalyticsManager.logSessionTag(a, b, c)

    override fun logSessionIndex(index: Int) = appAnalyticsManager.logSessionIndex(index)

    override fun logSessionReset() = appAnalyticsManager.logSessionReset()

    override fun logCrash() = appAnalyticsManager.logCrash()

    override fun onAutoRouteChanged(enabled: Boolean) = navigationAnalyticsManager.onAutoRouteChanged(enabled)

    override fun logCrashDetail(a: String?, b: String?) = appAnalyticsManager.logCrashDetail(a, b)

    override fun logCrashId(id: Int?, name: String?) = appAnalyticsManager.logCrashId(id, name)

    override fun logCrashSource(a: String?, b: String?) = appAnalyticsManager.logCrashSource(a, b)

    override fun logCrashFlag(a: String?, b: String?, flag: Boolean?) = appAnalyticsManager.logCrashFlag(a, b, flag)

    override fun onMenuOpened() = navigationAnalyticsManager.onMenuOpened()

    override fun onMenuClosed() = navigationAnalyticsManager.onMenuClosed()

    override fun logCrashHistory(entry: NavigationHistoryEntity?) = appAnalyticsManager.logCrashHistory(entry)

    /**
     * type is an Int, and location is a String? rather than a coordinate. isConfirmed may be null,
     * so an unknown confirmation state can be passed.
     */
    override fun onIncidentReported(
        type: Int,
        title: String?,
        description: String?,
        location: String?,
        isConfirmed: Boolean?
    ) = navigationAnalyticsManager.onIncidentReported(
        type,
        title,
        description,
        location,
        isConfirmed
    )
    /**
     * The breadcrumb object is forwarded as the same BundleSource reference.
     */
    override fun logBreadcrumb(source: BundleSource) = appAnalyticsManager.logBreadcrumb(source)

    override fun logBreadcrumbText(text: String?) = appAnalyticsManager.logBreadcrumbText(text)

    override fun logBreadcrumbCleared() = appAnalyticsManager.logBreadcrumbCleared()

    /**
     * This is one of the five calls routed to the MapViewCallbacks delegate. A null value is
     * passed through, and no session id is generated here.
     */
    override fun setDestinationSessionId(value: String?) = coreAnalyticsManager.setDestinationSessionId(value)

    /**
     * distance comes before locationAcc. logFreeTrackingChosen and logRerouteDemanded take the
     * same pair and go to the same delegate.
     */
    override fun logEndNavigationChosen(distance: Double, locationAcc: Float) = navigationAnalyticsManager.logEndNavigationChosen(distance, locationAcc)

    override fun onPaused() = navigationAnalyticsManager.onPaused()

    override fun logErrorDismissed() = appAnalyticsManager.logErrorDismissed()

    override fun logErrorRetried() = appAnalyticsManager.logErrorRetried()

    override fun logErrorDetail(code: String, message: String, isFatal: Boolean) = appAnalyticsManager.logErrorDetail(code, message, isFatal)

    override fun logErrorCount(count: Int) = appAnalyticsManager.logErrorCount(count)

    /**
     * The android.os.Bundle import exists for this call only. The Bundle goes to the
     * MapViewCallbacks delegate as the same mutable object, so any change the caller makes to it
     * after the call is visible to whoever holds it.
     */
    override fun logEvent(bundle: Bundle) = coreAnalyticsManager.logEvent(bundle)

    override fun logWarning(tag: String?, message: String?) = appAnalyticsManager.logWarning(tag, message)

    /**
     * DeviceType and CarStateEvent are passed as given to the registry delegate.
     */
    override fun setRouteListeners(display: DeviceType, reason: CarStateEvent) = androidAutoAnalyticsManager.setRouteListeners(display , reason)

    override fun onStopped() = navigationAnalyticsManager.onStopped()

    /**
     * start and end are both Long, and an end earlier than start is not rejected here. For
     * example, (3, 1000, 4000, true, null) reaches the tracker with a null values map.
     */
    override fun logMetrics(
        count: Int,
        start: Long,
        end: Long,
        flag: Boolean,
        values: Map<String, Int>?
    ) = appAnalyticsManager.logMetrics(count, start, end, flag, values)

    override fun logMetric(name: String?) = appAnalyticsManager.logMetric(name)

    override fun logMetricPair(a: Int, b: Int) = appAnalyticsManager.logMetricPair(a, b)

    override fun onAlternativeSelected(index: Int) = navigationAnalyticsManager.onAlternativeSelected(index)

    override fun logTransitPoiDetail(poi: PtPoiInfoEntity?, type: String, location: LatLngEntity?) = appAnalyticsManager.logTransitPoiDetail(poi, type, location)

    override fun onFullscreenChanged(fullscreen: Boolean) = navigationAnalyticsManager.onFullscreenChanged(fullscreen)

    override fun logTimingStart() = appAnalyticsManager.logTimingStart()

    override fun onInit() = navigationAnalyticsManager.onInit()

    override fun onReady() = navigationAnalyticsManager.onReady()

    /**
     * The visibility flag goes to the navigation delegate, like onVisibilityChanged, which takes
     * the same Boolean shape.
     */
    override fun trackVisibility(enabled: Boolean) = navigationAnalyticsManager.trackVisibility(enabled)

    override fun logTimingPair(key: String?, value: String?) = appAnalyticsManager.logTimingPair(key, value)

    override fun onAddStopDialogDismissed(query: String) = navigationAnalyticsManager.onAddStopDialogDismissed(query)

    override fun logTimingEnd(label: String) = appAnalyticsManager.logTimingEnd(label)

    override fun logTimingReset() = appAnalyticsManager.logTimingReset()

    override fun logTimingFlag(flag: Boolean) = appAnalyticsManager.logTimingFlag(flag)

    override fun logTimingDone() = appAnalyticsManager.logTimingDone()

    /**
     * label is non-null and progress is a Float. Values outside any particular range are not
     * clamped here.
     */
    override fun onProgressChanged(label: String, progress: Float) = navigationAnalyticsManager.onProgressChanged(label, progress)

    /**
     * accuracy is an Int? here but a Float in logTrafficJamShown and logTrafficStoryShown. The last value is a
     * Long? time rather than a heading.
     */
    override fun logLocationSample(
        name: String?,
        accuracy: Int?,
        latitude: Double?,
        longitude: Double?,
        altitude: Double?,
        time: Long?
    ) = appAnalyticsManager.logLocationSample(name, accuracy, latitude, longitude, altitude, time)

    override fun logLocationCleared(source: String?) = appAnalyticsManager.logLocationCleared(source)

    override fun logLocationPaused() = appAnalyticsManager.logLocationPaused()

    override fun logLocationResumed() = appAnalyticsManager.logLocationResumed()

    override fun logLocationBanner(banner: ReportBannerEntity?) = appAnalyticsManager.logLocationBanner(banner)

    override fun logLocationDetail(a: String?, b: String?, c: String?) = appAnalyticsManager.logLocationDetail(a, b, c)

    override fun logLocationSource(source: ChatSource?, name: String?) = appAnalyticsManager.logLocationSource(source, name)

    override fun logLocationStarted() = appAnalyticsManager.logLocationStarted()

    override fun logLocationStopped() = appAnalyticsManager.logLocationStopped()

    override fun logLocationError() = appAnalyticsManager.logLocationError()

    override fun logLocationFlag(flag: Boolean) = appAnalyticsManager.logLocationFlag(flag)

    /**
     * Same shape as logTrafficStoryShown, with the last parameter named time instead of timestamp.
     * satellites is an Int and accuracy is a Float.
     */
    override fun logTrafficJamShown(
        satellites: Int,
        accuracy: Float,
        latitude: Double,
        longitude: Double,
        time: Long
    ) = appAnalyticsManager.logTrafficJamShown(satellites, accuracy, latitude, longitude, time)

    /**
     * Three Ints sit between two Booleans. Swapping any of the Ints compiles, and the two Booleans
     * at the ends are kept in declared order.
     */
    override fun logLocationAccuracy(
        flag: Boolean,
        a: Int,
        b: Int,
        c: Int,
        d: Boolean
    ) = appAnalyticsManager.logLocationAccuracy(flag, a, b, c, d)

    override fun logLocationProvider(provider: String?) = appAnalyticsManager.logLocationProvider(provider)

    override fun logLocationName(name: String?) = appAnalyticsManager.logLocationName(name)

    override fun logLocationShared() = appAnalyticsManager.logLocationShared()

    override fun logLocationTime(time: Long) = appAnalyticsManager.logLocationTime(time)

    override fun logLocationSaved() = appAnalyticsManager.logLocationSaved()

    override fun logLocationHistory(entry: NavigationHistoryEntity?) = appAnalyticsManager.logLocationHistory(entry)

    /**
     * The method name is used as it stands on both sides. Renaming it here alone would break the
     * override against its interface.
     */
    override fun loglLocationTas(tag: String?) = appAnalyticsManager.loglLocationTas(tag)

    override fun logRouteStarted() = appAnalyticsManager.logRouteStarted()

    override fun logRouteStep(step: String?) = appAnalyticsManager.logRouteStep(step)

    override fun logRouteEnded() = appAnalyticsManager.logRouteEnded()

    override fun logRouteCancelled() = appAnalyticsManager.logRouteCancelled()

    /**
     * The shape matches logCarLocation and logSessionLocation: Int? accuracy, three Double?
     * coordinates and an Int? heading.
     */
    override fun logRouteLocation(
        name: String?,
        accuracy: Int?,
        latitude: Double?,
        longitude: Double?,
        altitude: Double?,
        heading: Int?
    ) = appAnalyticsManager.logRouteLocation(name, accuracy, latitude, longitude, altitude, heading)

    /**
     * Mirrors logTrafficStoryHidden; keep both forwarding orders identical if either changes.
     */
    override fun logTrafficJamHidden(
        type: Int,
        accuracy: Float,
        x: Double,
        y: Double,
        timestamp: Long,
        elapsed: Long
    ) = appAnalyticsManager.logTrafficJamHidden(type, accuracy, x, y, timestamp, elapsed)

    override fun logRouteReset() = appAnalyticsManager.logRouteReset()

    override fun logRouteTag(tag: String?) = appAnalyticsManager.logRouteTag(tag)

    override fun logRouteSaved() = appAnalyticsManager.logRouteSaved()

    override fun logRouteFlag(flag: Boolean) = appAnalyticsManager.logRouteFlag(flag)

    /**
     * latitude, longitude, tilt, bearing and zoom are all Double, so any swap among them compiles.
     * Only style is a non-null String, while source and mode may be null.
     */
    override fun onCameraChanged(
        latitude: Double,
        longitude: Double,
        tilt: Double,
        bearing: Double,
        source: String?,
        mode: String?,
        zoom: Double,
        style: String
    ) = navigationAnalyticsManager.onCameraChanged(
        latitude,
        longitude,
        tilt,
        bearing,
        source,
        mode,
        zoom,
        style
    )

    override fun logRouteFull(
        a: String?,
        b: String?,
        c: String?,
        d: String?
    ) = appAnalyticsManager.logRouteFull(a, b, c, d)

    override fun logRouteMeta(a: String?, b: String?) = appAnalyticsManager.logRouteMeta(a, b)

    override fun logRouteAlternate() = appAnalyticsManager.logRouteAlternate()

    override fun logRouteRefresh() = appAnalyticsManager.logRouteRefresh()

    override fun logRouteWarning(warning: String?) = appAnalyticsManager.logRouteWarning(warning)

    override fun logRouteNote() = appAnalyticsManager.logRouteNote()

    override fun logRouteToSavedPlace() = appAnalyticsManager.logRouteToSavedPlace()

    override fun logNavigateWalking() = appAnalyticsManager.logNavigateWalking()

    /**
     * Despite the on- prefix, this goes to the tracker, as do onCompassClicked and onLocateClicked
     * below.
     */
    override fun onStoreOpened(store: String?, isCustomTab: Boolean, isSupported: Boolean) = appAnalyticsManager.onStoreOpened(store, isCustomTab, isSupported)

    override fun onCompassClicked() = appAnalyticsManager.onCompassClicked()

    override fun onLocateClicked() = appAnalyticsManager.onLocateClicked()

    override fun logNoRouteDialogShown() = appAnalyticsManager.logNoRouteDialogShown()

    override fun logNoRouteDialogConfirmed() = appAnalyticsManager.logNoRouteDialogConfirmed()

    override fun logNoRouteDialogDismissed() = appAnalyticsManager.logNoRouteDialogDismissed()

    override fun logLegacyRoute() = appAnalyticsManager.logLegacyRoute()

    override fun logRouteDone() = appAnalyticsManager.logRouteDone()

    override fun onLabelTapped(label: String) = navigationAnalyticsManager.onLabelTapped(label)

    override fun logTripStart(tripId: String, name: String, source: String?) = appAnalyticsManager.logTripStart(tripId, name, source)

    /**
     * This second onErrorShown overload requires an address, while id, name, latitude, longitude
     * and zoom may all be null. onPlaceSaved ends with the same three coordinate parameters.
     */
    override fun onErrorShown(
        id: String?,
        name: String?,
        address: String,
        latitude: Double?,
        longitude: Double?,
        zoom: Double?
    ) = navigationAnalyticsManager.onErrorShown(
        id,
        name,
        address,
        latitude,
        longitude,
        zoom
    )

    override fun logTripEnd() = appAnalyticsManager.logTripEnd()

    override fun logTripFlag(flag: Boolean) = appAnalyticsManager.logTripFlag(flag)

    override fun logTripCancel() = appAnalyticsManager.logTripCancel()

    override fun logTripPlace(place: HistoryPlaceEntity?) = appAnalyticsManager.logTripPlace(place)

    override fun logTripOpened() = appAnalyticsManager.logTripOpened()

    override fun logTripClosed() = appAnalyticsManager.logTripClosed()

    override fun logTripExported() = appAnalyticsManager.logTripExported()

    override fun logTripCount(tripId: String?, count: Int) = appAnalyticsManager.logTripCount(tripId, count)

    override fun logTripTag(tag: String?) = appAnalyticsManager.logTripTag(tag)

    /**
     * tripId is non-null, and time is a Long paired with an Int index.
     */
    override fun logTripTiming(
        tripId: String,
        index: Int,
        time: Long
    ) = appAnalyticsManager.logTripTiming(tripId, index, time)

    override fun logFreeTrackingChosen(distance: Double, locationAcc: Float) = navigationAnalyticsManager.logFreeTrackingChosen(distance, locationAcc)

    override fun logTripPaused() = appAnalyticsManager.logTripPaused()

    override fun logTripResumed() = appAnalyticsManager.logTripResumed()

    /**
     * Four nullable Strings are followed by a SearchActionType?, forwarded positionally.
     */
    override fun logTripDetailed(
        a: String?,
        b: String?,
        c: String?,
        d: String?,
        type: SearchActionType?
    ) = appAnalyticsManager.logTripDetailed(a, b, c, d, type)

    override fun logTripLabel(label: String?) = appAnalyticsManager.logTripLabel(label)

    override fun logTripMerged() = appAnalyticsManager.logTripMerged()

    override fun logTripSplit(tripId: String?) = appAnalyticsManager.logTripSplit(tripId)

    override fun logTripObject(source: BundleSource) = appAnalyticsManager.logTripObject(source)

    override fun logLegacyTripEnd() = appAnalyticsManager.logLegacyTripEnd()

    override fun logTripDetailsFull(a: String?, b: String?, c: String?) = appAnalyticsManager.logTripDetailsFull(a, b, c)

    override fun logTripBanner(
        banner: ReportBannerEntity?,
        tripId: String?,
        time: Long,
        flag: Boolean
    ) = appAnalyticsManager.logTripBanner(banner, tripId, time, flag)

    /**
     * Unlike the onErrorShown overload, name is required here and the first parameter is a
     * Boolean. The coordinates stay Double? and are passed on unchanged.
     */
    override fun onPlaceSaved(
        isFavorite: Boolean,
        id: String?,
        name: String,
        latitude: Double?,
        longitude: Double?,
        zoom: Double?
    ) = navigationAnalyticsManager.onPlaceSaved(
        isFavorite,
        id,
        name,
        latitude,
        longitude,
        zoom
    )

    /**
     * The Int comes first, then a nullable String, then an optional SearchBundleItemSource.
     */
    override fun logTripSource(a: Int, b: String?, source: SearchBundleItemSource?) = appAnalyticsManager.logTripSource(a, b, source)

    override fun onResumed() = navigationAnalyticsManager.onResumed()

    override fun logTripDeleted() = appAnalyticsManager.logTripDeleted()

    override fun logTripRenamed() = appAnalyticsManager.logTripRenamed()

    override fun logTripRenamedTo(name: String) = appAnalyticsManager.logTripRenamedTo(name)

    override fun logTripImported() = appAnalyticsManager.logTripImported()

    override fun logTripNote(note: String?) = appAnalyticsManager.logTripNote(note)

    override fun logTripExtra(a: String?, b: String?, c: String?, d: String?) = appAnalyticsManager.logTripExtra(a, b, c, d)

    /**
     * Eleven parameters are forwarded in declared order. distance and duration are both Double,
     * the five nullable Floats (minSpeed through descent) can be swapped silently, and isRoundTrip
     * closes the list.
     */
    override fun logTripMetrics(
        tripId: String?,
        distance: Double,
        duration: Double,
        speed: Float,
        altitude: Double?,
        minSpeed: Float?,
        maxSpeed: Float?,
        avgSpeed: Float?,
        climb: Float?,
        descent: Float?,
        isRoundTrip: Boolean
    ) = appAnalyticsManager.logTripMetrics(tripId, distance, duration, speed, altitude, minSpeed, maxSpeed, avgSpeed, climb, descent, isRoundTrip)

    override fun logTripSummary(a: String?, b: String?, c: String?, d: String?) = appAnalyticsManager.logTripSummary(a, b, c, d)

    override fun logTripStep(step: StepReportEntity?) = appAnalyticsManager.logTripStep(step)

    override fun logTripPair(key: String?, value: String?) = appAnalyticsManager.logTripPair(key, value)

    override fun logTripSnapshot() = appAnalyticsManager.logTripSnapshot()

    override fun logTripRestored() = appAnalyticsManager.logTripRestored()

    override fun logTripReset() = appAnalyticsManager.logTripReset()

    override fun logAppStart() = appAnalyticsManager.logAppStart()

    override fun logAppOpened(source: String?) = appAnalyticsManager.logAppOpened(source)

    override fun logAppClosed() = appAnalyticsManager.logAppClosed()

    override fun logAppSession(a: String?, b: String?, c: String?) = appAnalyticsManager.logAppSession(a, b, c)

    override fun logAppCrash(message: String) = appAnalyticsManager.logAppCrash(message)

    override fun logLegacyAppLocation(location: LatLngEntity?) = appAnalyticsManager.logLegacyAppLocation(location)

    override fun onEnded() = navigationAnalyticsManager.onEnded()

    override fun logAppUpdated() = appAnalyticsManager.logAppUpdated()

    override fun logAppHistory(entry: NavigationHistoryEntity?) = appAnalyticsManager.logAppHistory(entry)

    override fun logAppLaunch(source: String?) = appAnalyticsManager.logAppLaunch(source)

    override fun logAppPair(key: String, value: String) = appAnalyticsManager.logAppPair(key, value)

    override fun logAppTag(tag: String) = appAnalyticsManager.logAppTag(tag)

    override fun logAppMeta(key: String?, value: String?) = appAnalyticsManager.logAppMeta(key, value)

    override fun logAppQuit() = appAnalyticsManager.logAppQuit()

    override fun logLocationClick() = appAnalyticsManager.logLocationClick()

    override fun logExitConfirmed() = appAnalyticsManager.logExitConfirmed()

    override fun logContributeTabOpened() = appAnalyticsManager.logContributeTabOpened()

    override fun logContributionFilterSelected(slug: String?) = appAnalyticsManager.logContributionFilterSelected(slug)

    override fun logPermissionResult(screen: String?, result: String?) =
        appAnalyticsManager.logPermissionResult(screen, result)

    override fun logAppBackground() = appAnalyticsManager.logAppBackground()

    override fun logAppForeground() = appAnalyticsManager.logAppForeground()

    override fun logAppIdle() = appAnalyticsManager.logAppIdle()

    override fun logExploreFeedOpened(source: String?) = appAnalyticsManager.logExploreFeedOpened(source)

    /**
     * duration is a Long and distance an Int, and isTolled and isHighway are adjacent Booleans.
     * The route summary goes to the navigation delegate, not the tracker.
     */
    override fun onRouteSummary(
        duration: Long,
        distance: Int,
        isTolled: Boolean,
        isHighway: Boolean,
        name: String?
    ) = navigationAnalyticsManager.onRouteSummary(duration, distance, isTolled, isHighway, name)

    /**
     * clear is the last of the five calls routed to the MapViewCallbacks delegate. It does not
     * clear the other three delegates.
     */
    override fun clear() = coreAnalyticsManager.clear()
}
