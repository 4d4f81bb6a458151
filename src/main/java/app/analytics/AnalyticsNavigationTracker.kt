/*
 * Turns navigation-screen callbacks from the MapEventTracker interface into analytics events, each
 * under a fixed event name. Most methods build two Bundles. A short one uses generic keys such as
 * content_type, group_id, value or quantity. A fuller one uses descriptive keys and is usually
 * handed to coreAnalyticsManager.onRestoreState before both go to analyticsEventSender.sendEvent.
 * The class keeps no mutable state of its own, so calls can come in any order. Only trackPause,
 * trackEnd and trackItemChoice also call onNavigationStopped, and only trackFullNavigation also
 * logs to metrixManager.
 */
package app.analytics

import android.os.Bundle
import analytics.AnalyticsEventSender
import analytics.MapEventTracker
import analytics.NavigationCallbacks2
import ir.obredex.domain.entity.LatLngEntity
import kotlin.math.abs

/**
 * All five collaborators come in through the constructor. analyticsPreferences is read only by
 * trackLabel, deviceInfo only by trackToggle and metrixManager only by trackFullNavigation; the
 * rest of the methods use coreAnalyticsManager and analyticsEventSender.
 */
class AnalyticsNavigationTracker(
    private val analyticsPreferences: AnalyticsPreferences,
    private val metrixManager: MetrixManager,
    private val coreAnalyticsManager: NavigationCallbacks2,
    private val analyticsEventSender: AnalyticsEventSender,
    private val deviceInfo: DeviceInfo
) : MapEventTracker {
    /**
     * The Int is widened to a Long, so "quantity" has the same type here as in trackWaitTime and
     * trackStepIndex. For example, 3 is stored as 3L.
     */
    override fun trackCount(quantity: Int) {
        val analyticsParam = Bundle().apply { putLong("quantity", quantity.toLong()) }
        // The copy constructor gives defaultParam its own mappings, so whatever onRestoreState
        // adds stays out of analyticsParam, which keeps only "quantity".
        val defaultParam = Bundle(analyticsParam).apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("ReRoute", analyticsParam, defaultParam)
    }
    
    override fun trackWaitTime(quantity: Long) {
        val analyticsParam = Bundle().apply { putLong("quantity", quantity) }
        // Same two-bundle shape as trackCount, but the Long is stored without widening.
        val defaultParam = Bundle(analyticsParam).apply { coreAnalyticsManager.onRestoreState(this) }
        analyticsEventSender.sendEvent("onOffRouteFinished", analyticsParam, defaultParam)
    }
    
    /**
     * The short bundle keys the slug as "value" and the full one as "bundleSlug". Here the full
     * bundle goes in the first argument and the short one in the second, the reverse of
     * trackCount; trackEnable, trackLevel and trackIndex use the same order.
     */
    override fun trackErrorName(bundleSlug: String) {
        val analyticsParam = Bundle().apply { putString("value", bundleSlug) }
        val defaultParam = Bundle().apply {
            putString("bundleSlug", bundleSlug)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("stopBundleShortcutClick", defaultParam, analyticsParam)
    }
    
    /**
     * One bundle fills both arguments and onRestoreState is never called, so this event carries
     * only content_type and VersionCode. The version code is read from analyticsPreferences on
     * every call, and a null contentType is stored as a null mapping rather than left out.
     */
    override fun trackLabel(contentType: String?) {
        val analyticsParam = Bundle().apply {
            putString("content_type", contentType)
            putInt("VersionCode", analyticsPreferences.versionCode())
        }
        analyticsEventSender.sendEvent("ReportFeedbackItemClicked", analyticsParam, analyticsParam)
    }
    
    /**
     * No event-specific keys: the second bundle holds only what onRestoreState writes, and the
     * first argument is null.
     */
    override fun trackDismiss() {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("onNavigationServiceCreate", null, defaultParam)
    }
    
    /**
     * Same shape as trackTag, trackPageName, trackKeyword and trackCalendarMonth: a "source"
     * string plus the shared state, under a different event name each.
     */
    override fun trackSourceScreen(source: String) {
        val defaultParam = Bundle().apply {
            putString("source", source)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("onAddStopDialogDismissTimerFinished", null, defaultParam)
    }
    
    /**
     * Here isFreeTracking is put after onRestoreState, so if that call writes a key of the same
     * name, the argument's value wins.
     */
    override fun trackSettingChange(isFreeTracking: Boolean) {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putBoolean("isFreeTracking", isFreeTracking)
        }
        analyticsEventSender.sendEvent("RouteOverviewClicked", null, defaultParam)
    }
    
    override fun trackMapTap() {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("onNavigationServiceBind", null, defaultParam)
    }
    
    /**
     * errorText is stored as "group_id" in the short bundle and as "errorText" in the full one.
     * The three nullable doubles go only into the full bundle, and only when non-null.
     */
    override fun trackPlaceDetails(
        errorText: String,
        contentType: String?,
        text: String,
        distanceAlong: Double?,
        stepDurationRemaining: Double?,
        stepDistanceRemaining: Double?
    ) {
        val analyticsParam = Bundle().apply {
            putString("content_type", contentType)
            putString("content", text)
            putString("group_id", errorText)
        }
        val defaultParam = Bundle().apply {
            putString("errorText", errorText)
            putString("type", contentType)
            putString("text", text)
            // A null value leaves the key out, so readers can tell a missing value from 0.0. For
            // example, null gives no "stepDurationRemaining" key, and 12.5 stores 12.5.
            stepDurationRemaining?.let { putDouble("stepDurationRemaining", it) }
            stepDistanceRemaining?.let { putDouble("stepDistanceRemaining", it) }
            distanceAlong?.let { putDouble("distanceAlong", it) }
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("VoiceInstructionFacedError", analyticsParam, defaultParam)
    }
    
    /**
     * Mirrors trackPlaceDetails, but group_id comes from the flag: true gives "Offline" and false
     * gives "Online". The raw boolean is kept only in the full bundle.
     */
    override fun trackNavigationStart(
        isOffline: Boolean,
        contentType: String?,
        text: String,
        distanceAlong: Double?,
        stepDurationRemaining: Double?,
        stepDistanceRemaining: Double?
    ) {
        val analyticsParam = Bundle().apply {
            putString("content_type", contentType)
            putString("content", text)
            putString("group_id", if (isOffline) "Offline" else "Online")
        }
        val defaultParam = Bundle().apply {
            putBoolean("isOffline", isOffline)
            putString("type", contentType)
            putString("text", text)
            stepDurationRemaining?.let { putDouble("stepDurationRemaining", it) }
            stepDistanceRemaining?.let { putDouble("stepDistanceRemaining", it) }
            distanceAlong?.let { putDouble("distanceAlong", it) }
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("VoiceInstructionPlayed", analyticsParam, defaultParam)
    }
    
    /**
     * The first two values are passed through as nullable. The other four are forced non-null, so
     * a null in any of them throws a NullPointerException before any bundle is built or any event
     * is sent.
     */
    override fun trackRouteSummary(
        currentRouteTotalDistance: Long?,
        currentRouteDuration: Double?,
        totalDistanceTraveled: Long?,
        routeTraveledPercentage: Int?,
        currentUserLocationLatLng: LatLngEntity?,
        destinationLatLng: LatLngEntity?
    ) {
        sendNavigationDetails(
            currentRouteTotalDistance,
            currentRouteDuration,
            totalDistanceTraveled!!,
            routeTraveledPercentage!!,
            currentUserLocationLatLng!!,
            destinationLatLng!!
        )
    }
    
    /**
     * distance and locationAcc are written after onRestoreState and override any same-named keys
     * it puts. trackSpeed and trackEndNavigationInRerouteQuestion send the same payload under
     * other event names.
     */
    override fun trackBearing(distance: Double, locationAccuracy: Float) {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putDouble("distance", distance)
            putFloat("locationAcc", locationAccuracy)
        }
        
        analyticsEventSender.sendEvent("onClickCloseInRerouteQuestion", null, defaultParam)
    }
    
    override fun trackTag(source: String) {
        val defaultParam = Bundle().apply {
            putString("source", source)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("onAddStopDialogDismissed", null, defaultParam)
    }
    
    override fun trackStart() {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("onNavigationServiceStartFailed", null, defaultParam)
    }
    
    /**
     * onRestoreState is not called, so the event carries only StopId. A null stopId is stored as a
     * null mapping.
     */
    override fun trackMessage(stopId: String?) {
        val analyticsParam = Bundle().apply {
            putString("StopId", stopId)
        }
        analyticsEventSender.sendEvent("AddStopInNavigation", null, analyticsParam)
    }
    
    /**
     * Adds snapScore to the trackBearing payload. trackLocationUpdate sends the identical payload
     * under its own event name.
     */
    override fun trackCameraMove(distance: Double, locationAccuracy: Float, snapScore: Double) {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putDouble("distance", distance)
            putFloat("locationAcc", locationAccuracy)
            putDouble("snapScore", snapScore)
        }
        
        analyticsEventSender.sendEvent("onShowRerouteQuestion", null, defaultParam)
    }
    
    /**
     * trackOpen, trackCancel and trackSessionStart all send "VoiceAssistant" and differ only in
     * the "state" value: AlarmOnly, Activated or Deactivated. A query must filter on "state" to
     * separate them.
     */
    override fun trackOpen() {
        val analyticsParam = Bundle().apply {
            putString("type", "State")
            putString("state", "AlarmOnly")
        }
        val defaultParam = Bundle(analyticsParam).apply { coreAnalyticsManager.onRestoreState(this) }
        analyticsEventSender.sendEvent("VoiceAssistant", analyticsParam, defaultParam)
    }
    
    /**
     * The same bundle, shared state included, fills both arguments. trackTimestamp has the same
     * shape under a different event name.
     */
    override fun trackDuration(duration: Long) {
        val defaultParam = Bundle().apply {
            putLong("value", duration)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("onPictureInPictureModeStart", defaultParam, defaultParam)
    }
    
    /**
     * Each argument lands under two names: contentType as content_type and maneuverType, groupId
     * as group_id and maneuverModifier, content as content and maneuverName.
     */
    override fun trackSearchResult(contentType: String?, groupId: String?, content: String?) {
        val analyticsParam = Bundle().apply {
            putString("content_type", contentType)
            putString("content", content)
            putString("group_id", groupId)
        }
        val defaultParam = Bundle().apply {
            putString("maneuverType", contentType)
            putString("maneuverModifier", groupId)
            putString("maneuverName", content)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("StepFinished", analyticsParam, defaultParam)
    }
    
    /**
     * The short bundle reuses generic keys for other meanings: "score" holds isFastConnection as a
     * Boolean and "medium" holds networkType. value is stored as "value" there and as "duration"
     * in the full bundle. message and isConnected appear only in the full bundle.
     */
    override fun trackFullEvent(
        value: Long,
        message: String?,
        isConnected: Boolean,
        isFastConnection: Boolean,
        networkType: String?
    ) {
        val analyticsParam = Bundle().apply {
            putLong("value", value)
            putBoolean("score", isFastConnection)
            putString("medium", networkType)
        }
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putLong("duration", value)
            putString("message", message)
            putBoolean("isConnected", isConnected)
            putBoolean("isFastConnection", isFastConnection)
            putString("networkType", networkType)
        }
        analyticsEventSender.sendEvent("onNavigationOffRouteFailed", analyticsParam, defaultParam)
    }
    
    /**
     * "source" is always the literal "settings", whatever caller triggers this.
     */
    override fun trackVisibility(enabled: Boolean) {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putBoolean("enabled", enabled)
            putString("source", "settings")
        }
        analyticsEventSender.sendEvent("NavigationContinuitySettingChanged", null, defaultParam)
    }
    
    override fun trackPageName(source: String) {
        val defaultParam = Bundle().apply {
            putString("source", source)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("onAddStopDialogNewRouteButtonClicked", null, defaultParam)
    }
    
    /**
     * The short bundle keys the flag as "value" and the full one as "isManual", with the full
     * bundle in the first argument.
     */
    override fun trackEnable(isManual: Boolean) {
        val analyticsParam = Bundle().apply { putBoolean("value", isManual) }
        val defaultParam = Bundle().apply {
            putBoolean("isManual", isManual)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("offerParkingBannerClosed", defaultParam, analyticsParam)
    }
    
    /**
     * Sends the event name alone; both bundle arguments are null. trackAccept and trackClose do
     * the same.
     */
    override fun trackSkip() {
        analyticsEventSender.sendEvent("clickOnAlternativeRoutesWhileNavigation", null, null)
    }
    
    /**
     * analyticsParam is empty, so defaultParam holds only the shared state. onRestoreState runs
     * before onNavigationStopped, so the sent bundle captures state from before the stop call.
     * Moving the stop call above the bundle build would change what is recorded.
     */
    override fun trackPause() {
        val analyticsParam = Bundle()
        val defaultParam = Bundle(analyticsParam).apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("ExitBaladNav", analyticsParam, defaultParam)
        coreAnalyticsManager.onNavigationStopped()
    }
    
    /**
     * One bundle fills both arguments, holding the two permission and restore flags plus the
     * shared state.
     */
    override fun trackPair(hasCoarseLocationPermission: Boolean, hasSavedInstanceState: Boolean) {
        val defaultParam = Bundle().apply {
            putBoolean("hasCoarseLocationPermission", hasCoarseLocationPermission)
            putBoolean("hasSavedInstanceState", hasSavedInstanceState)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("locationPermissionMissingRelaunchApp", defaultParam, defaultParam)
    }
    
    /**
     * defaultParam starts as a copy of the five short keys and adds the numeric, flag and
     * destination values. It then gets the shared state, and after the event is sent two fixed
     * Metrix events are logged.
     */
    override fun trackFullNavigation(
        aclid: String?,
        contentType: String?,
        groupId: String?,
        voiceAssistantId: Int?,
        itemCategory: String?,
        duration: Double?,
        distance: Double?,
        uuid: String?,
        destinationLatLng: LatLngEntity?,
        isVoiceAssistantOn: Boolean?,
        itemId: String?,
        isPreviewSteps: Boolean
    ) {
        val analyticsParam = Bundle().apply {
            putString("aclid", aclid)
            putString("content_type", contentType)
            putString("group_id", groupId)
            putString("item_category", itemCategory)
            putString("item_id", itemId)
        }
        
        val defaultParam = Bundle(analyticsParam).apply {
            // duration, distance and isVoiceAssistantOn are forced non-null, so a null in any of
            // them throws before sendEvent and before the Metrix calls are reached.
            putDouble("Duration", duration!!)
            putDouble("Distance", distance!!)
            putString("UUID", uuid)
            putBoolean("isVoiceAssistantOn", isVoiceAssistantOn!!)
            // A missing id is stored as -1 rather than left out. For example, null gives -1 and 4
            // stores 4.
            putInt("voiceAssistantId", voiceAssistantId ?: -1)
            putBoolean("isPreviewSteps", isPreviewSteps)
            // The destination coordinates are added only together and only when a destination
            // exists. A null destination leaves out both keys.
            destinationLatLng?.let {
                putDouble("DestinationLatitude", it.latitude)
                putDouble("DestinationLongitude", it.longitude)
            }
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("NavigationViewOpen", analyticsParam, defaultParam)
        
        // These run after sendEvent, once each per call, so each trackFullNavigation call adds one
        // of each to Metrix.
        metrixManager.logEvent("ppgdv")
        metrixManager.logEvent("iuewt")
    }
    
    override fun trackRetry() {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("NavigationStepPreviewBackToDriving", null, defaultParam)
    }
    
    /**
     * trackLevel and trackIndex build identical bundles ("value" and "parkingCount") and differ
     * only in event name.
     */
    override fun trackLevel(value: Int) {
        val analyticsParam = Bundle().apply { putInt("value", value) }
        val defaultParam = Bundle().apply {
            putInt("parkingCount", value)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("offerParkingBannerAccepted", defaultParam, analyticsParam)
    }
    
    /**
     * The OS version, model and manufacturer are read from deviceInfo on every call and sent with
     * the flag in one bundle used for both arguments.
     */
    override fun trackToggle(value: Boolean) {
        val defaultParam = Bundle().apply {
            putBoolean("value", value)
            putString("OSVersion", deviceInfo.osVersion())
            putString("Model", deviceInfo.model())
            putString("Manufacturer", deviceInfo.manufacturer())
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("isPicInPicSupported", defaultParam, defaultParam)
    }
    
    override fun trackKeyword(source: String) {
        val defaultParam = Bundle().apply {
            putString("source", source)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("onAddStopDialogAddStopButtonClicked", null, defaultParam)
    }
    
    /**
     * Same as trackPause apart from the event name: an empty short bundle, a full bundle of only
     * shared state, then onNavigationStopped after the send.
     */
    override fun trackEnd() {
        val analyticsParam = Bundle()
        val defaultParam = Bundle(analyticsParam).apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("clickOnFinishNavigation", analyticsParam, defaultParam)
        coreAnalyticsManager.onNavigationStopped()
    }
    
    /**
     * Shared state only, under its own event name; the methods from trackShown through
     * trackServiceStartForeground with no parameters follow the same pattern.
     */
    override fun trackTripEnd() {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("EnableAlertOnly", null, defaultParam)
    }
    
    override fun trackShown() {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("InstructionOpenClicked", null, defaultParam)
    }
    
    override fun trackBoundsChange(
        oldRemainingTime: Double,
        newRemainingTime: Double,
        oldRemainingDistance: Double,
        newRemainingDistance: Double,
        oldRouteId: String?,
        newRouteId: String?,
        elapsedTime: Double,
        reason: String
    ) {
        val analyticsParam = Bundle().apply {
            // This is the gap between the actual change in remaining time and the time that
            // elapsed, taken as a magnitude. Example: old 600 and elapsed 60 with new 540 gives 0.
            // New 600 gives |600 - 600 + 60| = 60, and new 480 also gives 60.
            putDouble("value", abs(newRemainingTime - oldRemainingTime + elapsedTime))
        }
        // The full bundle keeps all eight inputs, so the derived "value" in the short bundle can
        // be recomputed from it.
        val defaultParam = Bundle().apply {
            putDouble("oldRemainingTime", oldRemainingTime)
            putDouble("newRemainingTime", newRemainingTime)
            putDouble("oldRemainingDistance", oldRemainingDistance)
            putDouble("newRemainingDistance", newRemainingDistance)
            putString("oldRouteId", oldRouteId)
            putString("newRouteId", newRouteId)
            putString("reason", reason)
            putDouble("elapsedTime", elapsedTime)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("onRouteRemainingTimeChanged",
            analyticsParam,
            defaultParam)
    }
    
    /**
     * Neither onRestoreState nor a second bundle is used: one bundle with "score" as an Int and
     * "medium" as a Boolean fills both arguments.
     */
    override fun trackTimedEvent(value: Long, score: Int, medium: Boolean) {
        val defaultParam = Bundle().apply {
            putLong("value", value)
            putInt("score", score)
            putBoolean("medium", medium)
        }
        analyticsEventSender.sendEvent("navigationRouteRenderingDuration", defaultParam, defaultParam)
    }
    
    override fun trackScrollEnd() {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("NavigationStepPreviewPreviousStepClicked", null, defaultParam)
    }
    
    override fun trackShareLink(reason: String) {
        val analyticsParam = Bundle().apply {
            putString("group_id", reason)
        }
        val defaultParam = Bundle().apply {
            putString("reason", reason)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("onRawLocationSkipped", analyticsParam, defaultParam)
    }
    
    /**
     * defaultParam is a plain copy with no onRestoreState call, so both arguments hold only the
     * widened quantity, such as 7 stored as 7L.
     */
    override fun trackStepIndex(quantity: Int) {
        val analyticsParam = Bundle().apply {
            putLong("quantity", quantity.toLong())
        }
        val defaultParam = Bundle(analyticsParam)
        analyticsEventSender.sendEvent("OffRoute", analyticsParam, defaultParam)
    }
    
    /**
     * The market is stored as "item_variant" and "market". No shared state is added.
     */
    override fun trackCategoryView(market: String?, sameMarket: Boolean, successful: Boolean) {
        val analyticsParam = Bundle().apply { putString("item_variant", market) }
        val defaultParam = Bundle().apply {
            putString("market", market)
            putBoolean("sameMarket", sameMarket)
            putBoolean("successful", successful)
        }
        analyticsEventSender.sendEvent("AppReviewAfterNavigation", analyticsParam, defaultParam)
    }
    
    /**
     * No onRestoreState call. Both session ids may be null and are stored as null mappings.
     * "algorithmVersion" is the constant 2 on every event.
     */
    override fun trackLongEvent(
        state: String,
        previousState: String,
        previousStateDurationMillis: Long,
        reason: String,
        navigationSessionId: String?,
        destinationSessionId: String?
    ) {
        val defaultParam = Bundle().apply {
            putString("navigationSessionId", navigationSessionId)
            putString("destinationSessionId", destinationSessionId)
            putString("state", state)
            putString("previousState", previousState)
            putLong("previousStateDurationMillis", previousStateDurationMillis)
            putString("reason", reason)
            putInt("algorithmVersion", 2)
        }
        analyticsEventSender.sendEvent("NavigationContinuityStateChanged", null, defaultParam)
    }
    
    override fun trackFlagChange(isManual: Boolean) {
        val defaultParam = Bundle().apply {
            putBoolean("isManual", isManual)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("ReportPanelClosed", null, defaultParam)
    }
    
    /**
     * trackRatingCount, trackPosition and trackSize build the same pair and differ only in event
     * name. The first argument carries just distanceToDestination as "value", and the second
     * carries both numbers under their own names.
     */
    override fun trackRatingCount(distanceToDestination: Int, timeAfterLastNavigationInSeconds: Int) {
        val analyticsParam = Bundle().apply {
            putInt("distanceToDestination", distanceToDestination)
            putInt("timeAfterLastNavigationInSeconds", timeAfterLastNavigationInSeconds)
        }
        val defaultParam = Bundle().apply { putInt("value", distanceToDestination) }
        analyticsEventSender.sendEvent("onDeclineResumeNavigationSuggestion", defaultParam, analyticsParam)
    }
    
    override fun trackCalendarMonth(source: String) {
        val defaultParam = Bundle().apply {
            putString("source", source)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("onAddStopDialogShow", null, defaultParam)
    }
    
    /**
     * Same as trackOpen with "state" set to "Activated".
     */
    override fun trackCancel() {
        val analyticsParam = Bundle().apply {
            putString("type", "State")
            putString("state", "Activated")
        }
        val defaultParam = Bundle(analyticsParam).apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("VoiceAssistant", analyticsParam, defaultParam)
    }
    
    override fun trackAccept() {
        analyticsEventSender.sendEvent("showAlternativeRoutesOnMap", null, null)
    }
    
    /**
     * Same as trackOpen with "state" set to "Deactivated".
     */
    override fun trackSessionStart() {
        val analyticsParam = Bundle().apply {
            putString("type", "State")
            putString("state", "Deactivated")
        }
        val defaultParam = Bundle(analyticsParam).apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("VoiceAssistant", analyticsParam, defaultParam)
    }
    
    override fun trackAppOpen() {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("NavigationTrackingNorth", null, defaultParam)
    }
    
    /**
     * Like trackShareLink, the reason goes to "group_id" in the short bundle and "reason" in the
     * full one; only the event name differs.
     */
    override fun trackPlaceSelect(reason: String) {
        val analyticsParam = Bundle().apply {
            putString("group_id", reason)
        }
        val defaultParam = Bundle().apply {
            putString("reason", reason)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("NavigationTrackingGps", analyticsParam, defaultParam)
    }
    
    override fun trackRefresh() {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("RouteContinueAutomatically", null, defaultParam)
    }
    
    override fun trackSplashDone() {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("onNavigationServiceDestroy", null, defaultParam)
    }
    
    override fun trackClear() {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("NavigationStepPreviewNextStepClicked", null, defaultParam)
    }
    
    /**
     * Maps the percent into a fixed label by the ranges below, first match winning. For example,
     * 10 gives "below 10", 11 gives "below 50", 74 gives "below 70", 99 gives "below 100" and 100
     * gives "completed". Any value outside 0..100, such as -1 or 150, gives "unknown".
     */
    override fun trackItemChoice(percent: Int, itemId: String?, sourceAppSession: String?, isOffRoute: Boolean) {
        val rawPercent = when (percent) {
            in 0..10 -> "below 10"
            in 11..49 -> "below 50"
            in 50..74 -> "below 70"
            in 75..99 -> "below 100"
            100 -> "completed"
            else -> "unknown"
        }
        val analyticsParam = Bundle().apply {
            putString("item_id", itemId)
            putString("item_name", rawPercent)
        }
        // The full bundle copies item_id and item_name and adds the exact percent, so the bucket
        // label and the number travel together.
        val defaultParam = Bundle(analyticsParam).apply {
            putInt("percent", percent)
            putString("sourceAppSession", sourceAppSession)
            putBoolean("isOffRoute", isOffRoute)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("ExitNavigationType", analyticsParam, defaultParam)
        // As in trackPause and trackEnd, the stop call comes after the event is sent, so the
        // bundle's shared state predates it.
        coreAnalyticsManager.onNavigationStopped()
    }
    
    override fun trackSpeed(distance: Double, locationAccuracy: Float) {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putDouble("distance", distance)
            putFloat("locationAcc", locationAccuracy)
        }
        
        analyticsEventSender.sendEvent("onClickResumeNavigationInRerouteQuestion", null, defaultParam)
    }
    
    override fun trackEndNavigationInRerouteQuestion(distance: Double, locationAccuracy: Float) {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putDouble("distance", distance)
            putFloat("locationAcc", locationAccuracy)
        }
        
        analyticsEventSender.sendEvent("onClickEndNavigationInRerouteQuestion", null, defaultParam)
    }
    
    /**
     * The same shared-state bundle goes under one of two event names chosen by the flag: true
     * sends "EnableVoiceInNavigation" and false sends "DisableVoiceInNavigation".
     */
    override fun trackToggleState(enabled: Boolean) {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        if (enabled) {
            analyticsEventSender.sendEvent("EnableVoiceInNavigation", null, defaultParam)
        } else {
            analyticsEventSender.sendEvent("DisableVoiceInNavigation", null, defaultParam)
        }
    }
    
    override fun trackTimestamp(value: Long) {
        val defaultParam = Bundle().apply {
            putLong("value", value)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("onPictureInPictureModeTime", defaultParam, defaultParam)
    }
    
    override fun trackIndex(value: Int) {
        val analyticsParam = Bundle().apply { putInt("value", value) }
        val defaultParam = Bundle().apply {
            putInt("parkingCount", value)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("offerParkingBanner", defaultParam, analyticsParam)
    }
    
    /**
     * Same pair as trackRatingCount under the accept event name.
     */
    override fun trackPosition(distanceToDestination: Int, timeAfterLastNavigationInSeconds: Int) {
        val analyticsParam = Bundle().apply {
            putInt("distanceToDestination", distanceToDestination)
            putInt("timeAfterLastNavigationInSeconds", timeAfterLastNavigationInSeconds)
        }
        val defaultParam = Bundle().apply { putInt("value", distanceToDestination) }
        analyticsEventSender.sendEvent("onAcceptResumeNavigationSuggestion", defaultParam, analyticsParam)
    }
    
    /**
     * Same payload as trackSettingChange, sent under "ExitNavigationClick". The flag is put after
     * the shared state.
     */
    override fun trackOptionSwitch(isFreeTracking: Boolean) {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putBoolean("isFreeTracking", isFreeTracking)
        }
        
        analyticsEventSender.sendEvent("ExitNavigationClick", null, defaultParam)
    }
    
    /**
     * defaultParam copies WithBackButton before the shared state is added, so both bundles carry
     * the flag.
     */
    override fun trackConnection(withBackButton: Boolean) {
        val analyticsParam = Bundle().apply {
            putBoolean("WithBackButton", withBackButton)
        }
        val defaultParam = Bundle(analyticsParam).apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("RouteContinueClicked", analyticsParam, defaultParam)
    }
    
    /**
     * The gesture name becomes "group_id" and the amount is kept as a Float "quantity" in both
     * bundles.
     */
    override fun trackZoom(gestureName: String, quantity: Float) {
        val analyticsParam = Bundle().apply {
            putString("group_id", gestureName)
            putFloat("quantity", quantity)
        }
        val defaultParam = Bundle(analyticsParam).apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("mapgesturedetected", analyticsParam, defaultParam)
    }
    
    /**
     * Here "score" holds the network type as a String, while trackTimedEvent puts an Int under
     * "score". The same key name carries different types across these events.
     */
    override fun trackRequestResult(duration: Long, medium: Boolean, networkType: String) {
        val defaultParam = Bundle().apply {
            putLong("value", duration)
            putString("score", networkType)
            putBoolean("medium", medium)
        }
        analyticsEventSender.sendEvent("navigatoinServerRequestDuration", defaultParam, defaultParam)
    }
    
    /**
     * Same pair as trackRatingCount under the automatic-resume event name.
     */
    override fun trackSize(distanceToDestination: Int, timeAfterLastNavigationInSeconds: Int) {
        val analyticsParam = Bundle().apply {
            putInt("distanceToDestination", distanceToDestination)
            putInt("timeAfterLastNavigationInSeconds", timeAfterLastNavigationInSeconds)
        }
        val defaultParam = Bundle().apply { putInt("value", distanceToDestination) }
        analyticsEventSender.sendEvent("onAutomaticResumeNavigationSuggestion", defaultParam, analyticsParam)
    }
    
    override fun trackLocationUpdate(distance: Double, locationAccuracy: Float, snapScore: Double) {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putDouble("distance", distance)
            putFloat("locationAcc", locationAccuracy)
            putDouble("snapScore", snapScore)
        }
        
        analyticsEventSender.sendEvent("onResetRerouteCountInRerouteQuestion", null, defaultParam)
    }
    
    override fun trackResume() {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("onAddStopDialogNavigationDetailsError", null, defaultParam)
    }
    
    /**
     * Public and not part of the interface: trackRouteSummary calls it after forcing four values
     * non-null. Null distance and duration become the sentinels -1 and -1.0, so a null route
     * length shows as -1 rather than a missing key. Each LatLngEntity is split into separate
     * latitude and longitude doubles.
     */
    fun sendNavigationDetails(
        currentRouteTotalDistance: Long?,
        currentRouteDuration: Double?,
        totalDistanceTraveled: Long,
        routeTraveledPercentage: Int,
        currentUserLocationLatLng: LatLngEntity,
        destinationLatLng: LatLngEntity
    ) {
        val defaultParam = Bundle().apply {
            putLong("currentRouteTotalDistance", currentRouteTotalDistance ?: -1)
            putDouble("currentRouteDuration", currentRouteDuration ?: -1.0)
            putLong("totalDistanceTraveled", totalDistanceTraveled)
            putInt("routeTraveledPercentage", routeTraveledPercentage)
            putDouble("currentUserLocationLatitude", currentUserLocationLatLng.latitude)
            putDouble("currentUserLocationLongitude", currentUserLocationLatLng.longitude)
            putDouble("destinationLatitude", destinationLatLng.latitude)
            putDouble("destinationLongitude", destinationLatLng.longitude)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("onAddStopDialogGetNavigationDetails", null, defaultParam)
    }
    
    override fun trackOpenMenu() {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        
        analyticsEventSender.sendEvent("onCancelStopDialogCancelStopButtonClicked", null, defaultParam)
    }
    
    /**
     * viewMode goes to "source" and routeTag to "value" in the short bundle. isSameAsCurrentRoute
     * is forced non-null, so a null there throws before the event is sent.
     */
    override fun trackAlternativeRouteSelect(
        index: Int,
        viewMode: String?,
        routeTag: String?,
        newRouteId: String?,
        isSameAsCurrentRoute: Boolean?
    ) {
        val analyticsParam = Bundle().apply {
            putInt("index", index)
            putString("source", viewMode)
            putString("value", routeTag)
        }
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putInt("index", index)
            putString("viewMode", viewMode)
            putString("routeTag", routeTag)
            putString("newRouteId", newRouteId)
            putBoolean("isSameAsCurrentRoute", isSameAsCurrentRoute!!)
        }
        analyticsEventSender.sendEvent("selectAlternativeRouteForNavigation", analyticsParam, defaultParam)
    }
    
    /**
     * The parameter named medium is stored as "isConnected" and score as "code" in the full
     * bundle. The short bundle again uses "score" for isFastConnection and "medium" for
     * networkType, as trackFullEvent does.
     */
    override fun trackRouteStart(
        value: Long,
        score: Int,
        medium: Boolean,
        isFastConnection: Boolean,
        networkType: String
    ) {
        val analyticsParam = Bundle().apply {
            putLong("value", value)
            putBoolean("score", isFastConnection)
            putString("medium", networkType)
        }
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putLong("duration", value)
            putInt("code", score)
            putBoolean("isConnected", medium)
            putBoolean("isFastConnection", isFastConnection)
            putString("networkType", networkType)
        }
        analyticsEventSender.sendEvent("onNavigationOffRouteResult", analyticsParam, defaultParam)
    }
    
    override fun trackFlush() {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("ReportOptionOpenClicked", null, defaultParam)
    }
    
    override fun trackClose() {
        analyticsEventSender.sendEvent("showAlternativeRoutesAsList", null, null)
    }
    
    /**
     * The title may be null and is stored as a null mapping. Distance and duration are put as
     * given, with no unit conversion.
     */
    override fun trackLatLngQuery(distance: Double, duration: Double, destinationTitle: String?) {
        val defaultParam = Bundle().apply {
            putDouble("distance", distance)
            putDouble("duration", duration)
            putString("destinationTitle", destinationTitle)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("onAddStopDialogNavigationDetailsReceived", null, defaultParam)
    }
    
    /**
     * Shared state only. trackServiceStartForeground below differs only in event name.
     */
    override fun trackServiceStart() {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("onNavigationServiceStart", null, defaultParam)
    }
    
    override fun trackServiceStartForeground() {
        val defaultParam = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.sendEvent("onNavigationServiceStartForeground", null, defaultParam)
    }
}
