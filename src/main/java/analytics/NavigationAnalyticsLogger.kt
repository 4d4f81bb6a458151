/*
 * Turns each navigation listener callback into one analytics event. Each handler builds one or two
 * Android Bundles, usually passes one of them to coreAnalyticsManager.logEvent, and then hands the
 * event name and bundles to analyticsEventSender.logEventWithParams. The second argument of that
 * call usually carries short keys such as value, group_id or content_type, and the third carries
 * the detailed keys; either may be null. Three handlers call coreAnalyticsManager.clear() right
 * after sending, which ends whatever state that manager holds for the session. The other
 * collaborators are each read in one handler only: the version tracker, the device info and
 * metrixManager.
 */
package analytics

import android.os.Bundle
import app.data.repository.AnalyticsLogger
import app.data.repository.MapViewCallbacks
import app.data.repository.NavigationEventListener
import ir.obredex.domain.entity.LatLngEntity
import kotlin.math.abs

/**
 * Sends each NavigationEventListener call through the analytics event sender,
 * with the detailed parameters enriched by the core analytics manager.
 */
class NavigationAnalyticsLogger(
    private val analyticsPreferences: AnalyticsVersionTracker,
    private val metrixManager: MetrixTracker,
    private val coreAnalyticsManager: MapViewCallbacks,
    private val analyticsEventSender: AnalyticsLogger,
    private val deviceInfo: DeviceInfo
    ) : NavigationEventListener {

    /**
     * Sends a bundle with no puts of its own. logEvent gets it first, so the detailed slot carries
     * only what logEvent places in it, if anything. The short slot is null. Many of the simple
     * lifecycle handlers below use this same shape.
     */
    override fun onInit() {
        val coreParams = Bundle()

        // logEvent must run before logEventWithParams for any keys it adds to reach the sent
        // bundle. Swapping the two calls would send the bundle before logEvent had touched it.
        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("onNavigationServiceCreate", null, coreParams)
    }

    override fun onCameraFollowed() {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("NavigationTrackingNorth", null, coreParams)
    }

    /**
     * Logs the resume suggestion without calling logEvent. The bundle holding only "value" goes in
     * the second slot and the two-key bundle in the third, the reverse of the layout most handlers
     * use. onZoomChanged and onViewportChanged share this layout.
     */
    override fun onCameraMoved(distanceToDestination: Int, timeAfterLastNavigationInSeconds: Int) {
        val trackerParams = Bundle().apply {
            putInt("distanceToDestination", distanceToDestination)
            putInt("timeAfterLastNavigationInSeconds", timeAfterLastNavigationInSeconds)
        }

        val coreParams = Bundle()
        // Only the distance is repeated under "value"; the elapsed seconds appear only in
        // trackerParams.
        coreParams.putInt("value", distanceToDestination)

        analyticsEventSender.logEventWithParams("onAutomaticResumeNavigationSuggestion", coreParams, trackerParams)
    }

    override fun onCameraChanged(
        oldRemainingTime: Double,
        newRemainingTime: Double,
        oldRemainingDistance: Double,
        newRemainingDistance: Double,
        oldRouteId: String?,
        newRouteId: String?,
        elapsedTime: Double,
        reason: String
    ) {
        val trackerParams = Bundle().apply {
            // The gap between the actual change in remaining time and the time that passed. For
            // example, old 600, new 540 and elapsed 60 give |540 - 600 + 60| = 0, while new 480
            // gives 60.
            putDouble(
                "value", (abs(newRemainingTime - oldRemainingTime + elapsedTime))
            )
        }

        // coreParams keeps the raw old, new and elapsed figures, so the single difference written
        // to trackerParams can be recomputed from the detailed event.
        val coreParams = Bundle()

        coreParams.putDouble("oldRemainingTime", oldRemainingTime)
        coreParams.putDouble("newRemainingTime", newRemainingTime)

        coreParams.putDouble("oldRemainingDistance", oldRemainingDistance)
        coreParams.putDouble("newRemainingDistance", newRemainingDistance)

        // A null route id is stored as a key with a null value rather than being left out, so
        // readers see the key in both cases.
        coreParams.putString("oldRouteId", oldRouteId)
        coreParams.putString("newRouteId", newRouteId)

        coreParams.putString("reason", reason)
        coreParams.putDouble("elapsedTime", elapsedTime)

        // logEvent is called after every put here, so any same-named keys it writes would replace
        // these values. In handlers that call it before their puts, the puts win instead.
        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("onRouteRemainingTimeChanged", trackerParams, coreParams)
    }

    /**
     * A null destinationTitle is stored as a null value under its key; the two doubles are always
     * present.
     */
    override fun onDestinationSet(distance: Double, duration: Double, destinationTitle: String?) {
        val coreParams = Bundle()

        coreParams.putDouble("distance", distance)
        coreParams.putDouble("duration", duration)
        coreParams.putString("destinationTitle", destinationTitle)

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("onAddStopDialogNavigationDetailsReceived", null, coreParams)
    }

    /**
     * duration, distance and isVoiceAssistantOn must be non-null. The !! operators throw
     * NullPointerException before logEvent or any send runs. voiceAssistantId and destination are
     * optional and handled below.
     */
    override fun onNavigationSummary(
        aclid: String?, contentType: String?, groupId: String?,
        voiceAssistantId: Int?, itemCategory: String?,
        duration: Double?, distance: Double?,
        uuid: String?, destination: LatLngEntity?, isVoiceAssistantOn: Boolean?, itemId: String?,
        isPreviewSteps: Boolean
    ) {
        val trackerParams = Bundle().apply {
            putString("aclid", aclid)
            putString("content_type", contentType)
            putString("group_id", groupId)
            putString("item_category", itemCategory)
            putString("item_id", itemId)
        }

        // The Bundle copy constructor gives coreParams the five short keys. The detailed event
        // therefore carries them too, while the puts that follow stay out of trackerParams.
        val coreParams = Bundle(trackerParams)

        coreParams.putDouble("Duration", duration!!)
        coreParams.putDouble("Distance", distance!!)
        coreParams.putString("UUID", uuid)

        coreParams.putBoolean("isVoiceAssistantOn", isVoiceAssistantOn!!)
        // A null id is sent as the sentinel -1. For example, null gives voiceAssistantId = -1, and
        // 3 is sent as 3.
        coreParams.putInt("voiceAssistantId", voiceAssistantId ?: -1)
        coreParams.putBoolean("isPreviewSteps", isPreviewSteps)

        // The destination keys are written only when a destination is known, so a null destination
        // leaves both keys absent rather than zeroed.
        if (destination != null) {
            coreParams.putDouble("DestinationLatitude", destination.latitude)
            coreParams.putDouble("DestinationLongitude", destination.longitude)
        }

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("NavigationViewOpen", trackerParams, coreParams)

        // After the main event, two fixed keys are reported to metrixManager in this order. This
        // is the only use of that field, and it happens only when the !! checks above have passed.
        metrixManager.trackEvent("ppgdv")
        metrixManager.trackEvent("iuewt")
    }

    /**
     * In the short bundle, isFastConnection goes under "score" and networkType under "medium". The
     * detailed bundle stores the same value under "duration" along with the result code.
     */
    override fun onRouteSummary(
        value: Long,
        code: Int,
        isConnected: Boolean,
        isFastConnection: Boolean,
        networkType: String
    ) {
        val trackerParams = Bundle().apply {
            putLong("value", value)
            putBoolean("score", isFastConnection)
            putString("medium", networkType)
        }

        val coreParams = Bundle()

        // logEvent sees the still-empty bundle before the five puts below, so those puts override
        // any same-named keys it may have added.
        coreAnalyticsManager.logEvent(coreParams)

        coreParams.putLong("duration", value)
        coreParams.putInt("code", code)
        coreParams.putBoolean("isConnected", isConnected)
        coreParams.putBoolean("isFastConnection", isFastConnection)
        coreParams.putString("networkType", networkType)

        analyticsEventSender.logEventWithParams("onNavigationOffRouteResult", trackerParams, coreParams)
    }

    /**
     * Shares the "VoiceAssistant" event name with onRecalculated and onStopped. The three differ
     * only in the state string: AlarmOnly here, Deactivated and Activated there.
     */
    override fun onMapReady() {
        val trackerParams = Bundle().apply {
            putString("type", "State")
            putString("state", "AlarmOnly")
        }

        // The copy is taken after both puts, so the two bundles start with the same type and state
        // pair. Anything logEvent adds goes into coreParams only.
        val coreParams = Bundle(trackerParams)

        coreAnalyticsManager.logEvent(coreParams)
        analyticsEventSender.logEventWithParams("VoiceAssistant", trackerParams, coreParams)
    }

    /**
     * Carries the same three figures as logRerouteCountReset; only the event name differs. All
     * three puts come after logEvent, so they take precedence over same-named keys it writes.
     */
    override fun logRerouteOnDemandOffered(distance: Double, locationAcc: Float, snapScore: Double) {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        coreParams.putDouble("distance", distance)
        coreParams.putFloat("locationAcc", locationAcc)
        coreParams.putDouble("snapScore", snapScore)

        analyticsEventSender.logEventWithParams("onShowRerouteQuestion", null, coreParams)
    }

    override fun logRerouteCountReset(distance: Double, locationAcc: Float, snapScore: Double) {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        coreParams.putDouble("distance", distance)
        coreParams.putFloat("locationAcc", locationAcc)
        coreParams.putDouble("snapScore", snapScore)

        analyticsEventSender.logEventWithParams("onResetRerouteCountInRerouteQuestion", null, coreParams)
    }

    /**
     * One bundle serves as both the short and the detailed parameters, so anything logEvent adds
     * also appears in the short slot. onDurationElapsed follows the same pattern under another
     * event name.
     */
    override fun onTimeElapsed(value: Long) {
        val params = Bundle().apply {
            putLong("value", value)
        }

        coreAnalyticsManager.logEvent(params)

        analyticsEventSender.logEventWithParams("onPictureInPictureModeStart", params, params)
    }

    /**
     * The gesture name is sent under the generic group_id key, and quantity keeps its Float type
     * in both bundles.
     */
    override fun onProgressChanged(gestureName: String, quantity: Float) {
        val trackerParams = Bundle().apply {
            putString("group_id", gestureName)
            putFloat("quantity", quantity)
        }

        val coreParams = Bundle(trackerParams)

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("mapgesturedetected", trackerParams, coreParams)
    }

    /**
     * Same empty-bundle shape as onInit, under a different event name.
     */
    override fun onStarted() {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("onNavigationServiceStart", null, coreParams)
    }

    override fun onResumed() {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams(
            "NavigationStepPreviewBackToDriving",
            null,
            coreParams
        )
    }

    /**
     * The Deactivated state of the shared "VoiceAssistant" event; see onMapReady.
     */
    override fun onRecalculated() {
        val trackerParams = Bundle().apply {
            putString("type", "State")
            putString("state", "Deactivated")
        }
        val coreParams = Bundle(trackerParams)

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("VoiceAssistant", trackerParams, coreParams)
    }

    /**
     * quantity is widened to Long before storing, so readers of "quantity" get a long here, as in
     * onEtaUpdated and onLaneChanged. This handler skips logEvent, so the detailed bundle holds
     * only the copied key.
     */
    override fun logRepeatedRerouteFailures(quantity: Int) {
        val trackerParams = Bundle().apply {
            putLong("quantity", quantity.toLong())
        }

        val coreParams = Bundle(trackerParams)

        analyticsEventSender.logEventWithParams("OffRoute", trackerParams, coreParams)
    }

    override fun onEtaUpdated(quantity: Long) {
        val trackerParams = Bundle().apply {
            putLong("quantity", quantity)
        }

        val coreParams = Bundle(trackerParams)

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("onOffRouteFinished", trackerParams, coreParams)
    }

    /**
     * The Int count is stored as a Long for the same reason as in logRepeatedRerouteFailures.
     * Unlike that handler, logEvent is called on the copy.
     */
    override fun onLaneChanged(quantity: Int) {
        val trackerParams = Bundle().apply {
            putLong("quantity", quantity.toLong())
        }

        val coreParams = Bundle(trackerParams)

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("ReRoute", trackerParams, coreParams)
    }

    override fun onArrived() {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("onNavigationServiceDestroy", null, coreParams)
    }

    override fun onEnded() {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("onNavigationServiceBind", null, coreParams)
    }

    /**
     * One of three reroute question choices logged with distance and locationAcc, put after
     * logEvent. The others are logEndNavigationChosen and logFreeTrackingChosen.
     */
    override fun logRerouteDemanded(distance: Double, locationAcc: Float) {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        coreParams.putDouble("distance", distance)
        coreParams.putFloat("locationAcc", locationAcc)

        analyticsEventSender.logEventWithParams("onClickResumeNavigationInRerouteQuestion", null, coreParams)
    }

    /**
     * The slug goes under "value" in the third argument and under "bundleSlug" in the second. The
     * second is the bundle passed to logEvent.
     */
    override fun onErrorShown(bundleSlug: String) {
        val trackerParams = Bundle().apply {
            putString("value", bundleSlug)
        }

        val coreParams = Bundle()

        coreParams.putString("bundleSlug", bundleSlug)

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("stopBundleShortcutClick", coreParams, trackerParams)
    }

    /**
     * The only reader of analyticsPreferences: currentVersion is read on each call and stored as
     * VersionCode. The same bundle fills both slots and logEvent is not called, so only these two
     * keys are sent.
     */
    override fun onNotificationTapped(contentType: String?) {
        val trackerParams = Bundle().apply {
            putString("content_type", contentType)
            putInt("VersionCode", analyticsPreferences.currentVersion)
        }

        analyticsEventSender.logEventWithParams("ReportFeedbackItemClicked", trackerParams, trackerParams)
    }

    override fun onRouteOverview() {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("RouteContinueAutomatically", null, coreParams)
    }

    /**
     * The flag picks the event name instead of being sent as a parameter. true logs
     * EnableVoiceInNavigation and false logs DisableVoiceInNavigation, both with the same bundle.
     */
    override fun onMuteChanged(isEnabled: Boolean) {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        if (isEnabled) {
            analyticsEventSender.logEventWithParams("EnableVoiceInNavigation",
                null,
                coreParams)
        } else {
            analyticsEventSender.logEventWithParams("DisableVoiceInNavigation",
                null,
                coreParams)
        }
    }

    /**
     * The source is fixed to "settings". Both puts follow logEvent, so they override any
     * same-named keys it may add.
     */
    override fun trackVisibility(enabled: Boolean) {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)
        coreParams.putBoolean("enabled", enabled)
        coreParams.putString("source", "settings")

        analyticsEventSender.logEventWithParams("NavigationContinuitySettingChanged", null, coreParams)
    }

    /**
     * Both parameter slots are null, so no bundle is built and logEvent is not consulted. The next
     * two handlers do the same.
     */
    override fun onReady() {
        analyticsEventSender.logEventWithParams("showAlternativeRoutesOnMap", null, null)
    }

    override fun onAlternativeRoutesListShown() {
        analyticsEventSender.logEventWithParams("showAlternativeRoutesAsList", null, null)
    }

    override fun onAlternativeRoutesClicked() {
        analyticsEventSender.logEventWithParams("clickOnAlternativeRoutesWhileNavigation", null, null)
    }

    override fun onRerouteStarted() {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("onNavigationServiceStartForeground", null, coreParams)
    }

    /**
     * The two flags are built in an inner bundle and merged with putAll. This leaves coreParams
     * holding the same two keys that direct puts would give. That single bundle is then passed to
     * logEvent and used for both slots.
     */
    override fun onOptionsChanged(hasCoarseLocationPermission: Boolean, hasSavedInstanceState: Boolean) {
        val coreParams = Bundle().apply {
            putAll(
                Bundle().apply {
                    putBoolean("hasCoarseLocationPermission", hasCoarseLocationPermission)
                    putBoolean("hasSavedInstanceState", hasSavedInstanceState)
                }
            )
        }

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("locationPermissionMissingRelaunchApp", coreParams, coreParams)
    }

    /**
     * The distance and accuracy are put after logEvent, matching logRerouteDemanded and
     * logFreeTrackingChosen.
     */
    override fun logEndNavigationChosen(distance: Double, locationAcc: Float) {
        val coreParams = Bundle()
        coreAnalyticsManager.logEvent(coreParams)

        coreParams.putDouble("distance", distance)
        coreParams.putFloat("locationAcc", locationAcc)

        analyticsEventSender.logEventWithParams("onClickEndNavigationInRerouteQuestion", null, coreParams)
    }

    /**
     * Here the source key is written before logEvent runs, so a same-named key from logEvent would
     * replace it.
     */
    override fun onFeedbackSent(source: String) {
        val coreParams = Bundle().apply {
            putString("source", source)
        }

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("onAddStopDialogAddStopButtonClicked", null, coreParams)
    }


    override fun logFreeTrackingChosen(distance: Double, locationAcc: Float) {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        coreParams.putDouble("distance", distance)
        coreParams.putFloat("locationAcc", locationAcc)

        analyticsEventSender.logEventWithParams("onClickCloseInRerouteQuestion", null, coreParams)
    }

    /**
     * The same three inputs are sent under two naming schemes. contentType, groupId and content
     * become content_type, group_id and content in the short bundle, and maneuverType,
     * maneuverModifier and maneuverName in the detailed one.
     */
    override fun onVoiceInstructionPlayed(contentType: String?, groupId: String?, content: String?) {
        val trackerParams = Bundle().apply {
            putString("content_type", contentType)
            putString("content", content)
            putString("group_id", groupId)
        }

        val coreParams = Bundle()

        coreParams.putString("maneuverType", contentType)
        coreParams.putString("maneuverModifier", groupId)
        coreParams.putString("maneuverName", content)

        coreAnalyticsManager.logEvent(coreParams)
        analyticsEventSender.logEventWithParams("StepFinished",
            trackerParams,
            coreParams)

    }

    /**
     * in Navigation Step Preview, when you go to the Previous Step.
     */
    override fun onNavigationResumed() {
         // Same empty-bundle shape as onInit. The previous-step preview event is logged with no
         // step data of its own.
         val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("NavigationStepPreviewPreviousStepClicked",
            null,
            coreParams)
    }

    override fun onDetailsOpened() {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("ReportOptionOpenClicked",
            null, coreParams)
    }

    /**
     * in Navigation Step Preview, when you go to the Next Step.
     */
    override fun onDetailsClosed() {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams(
            "NavigationStepPreviewNextStepClicked",
            null,
            coreParams
        )
    }

    /**
     * The short bundle reduces isOffline to the text "Offline" or "Online" under group_id, while
     * the detailed bundle keeps the boolean. Each nullable step figure is written only when
     * non-null, with no sentinel. For example, stepDurationRemaining = null and
     * stepDistanceRemaining = 120.0 leave only the stepDistanceRemaining key.
     */
    override fun onPlaceSaved(isOffline: Boolean, contentType: String?, text: String,
                              distanceAlong: Double?, stepDurationRemaining: Double?, stepDistanceRemaining: Double?) {
        val trackerParams = Bundle().apply {
            putString("content_type", contentType)
            putString("content", text)
            putString("group_id", if (isOffline) "Offline" else "Online")
        }

        val coreParams = Bundle().apply {
            putBoolean("isOffline", isOffline)

            putString("type", contentType)
            putString("text", text)

            stepDurationRemaining?.let { putDouble("stepDurationRemaining", it) }
            stepDistanceRemaining?.let { putDouble("stepDistanceRemaining", it) }
            distanceAlong?.let { putDouble("distanceAlong", it) }
        }

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("VoiceInstructionPlayed", trackerParams, coreParams)
    }

    /**
     * Follows the same layout as onPlaceSaved, with errorText in place of the online flag.
     * errorText is stored as group_id in the short bundle and as errorText in the detailed one,
     * and the step figures are again omitted when null.
     */
    override fun onErrorShown(errorText: String, contentType: String?, text: String,
                              distanceAlong: Double?, stepDurationRemaining: Double?, stepDistanceRemaining: Double?) {
        val trackerParams = Bundle().apply {
            putString("content_type", contentType)
            putString("content", text)
            putString("group_id", errorText)
        }

        val coreParams = Bundle().apply {
            putString("errorText", errorText)

            putString("type", contentType)
            putString("text", text)

            stepDurationRemaining?.let { putDouble("stepDurationRemaining", it) }
            stepDistanceRemaining?.let { putDouble("stepDistanceRemaining", it) }
            distanceAlong?.let { putDouble("distanceAlong", it) }
        }

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("VoiceInstructionFacedError", trackerParams, coreParams)
    }

    /**
     * Same bundle layout as onCameraMoved, and likewise without logEvent; only the event name
     * differs.
     */
    override fun onZoomChanged(distanceToDestination: Int, timeAfterLastNavigationInSeconds: Int) {
        val trackerParams = Bundle().apply {
            putInt("distanceToDestination", distanceToDestination)
            putInt("timeAfterLastNavigationInSeconds", timeAfterLastNavigationInSeconds)
        }

        val coreParams = Bundle()
        coreParams.putInt("value", distanceToDestination)

        analyticsEventSender.logEventWithParams("onDeclineResumeNavigationSuggestion", coreParams, trackerParams)
    }

    override fun onViewportChanged(distanceToDestination: Int, timeAfterLastNavigationInSeconds: Int) {
        val trackerParams = Bundle().apply {
            putInt("distanceToDestination", distanceToDestination)
            putInt("timeAfterLastNavigationInSeconds", timeAfterLastNavigationInSeconds)
        }

        val coreParams = Bundle()
        coreParams.putInt("value", distanceToDestination)

        analyticsEventSender.logEventWithParams("onAcceptResumeNavigationSuggestion", coreParams, trackerParams)
    }

    /**
     * The single visible flag is written twice: as "value" in the third argument and as "isManual"
     * in the second, which is the bundle logEvent sees.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        val trackerParams = Bundle().apply {
            putBoolean("value", visible)
        }

        val coreParams = Bundle().apply {
            putBoolean("isManual", visible)
        }

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("offerParkingBannerClosed", coreParams, trackerParams)

    }

    override fun onNavigationStarted() {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("EnableAlertOnly",
            null,
            coreParams)
    }

    override fun onPaused() {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("onNavigationServiceStartFailed",
            null,
            coreParams)
    }

    override fun onStopped() {
        val trackerParams = Bundle().apply {
            putString("type", "State")
            putString("state", "Activated")
        }

        val coreParams = Bundle(trackerParams)

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("VoiceAssistant", trackerParams, coreParams)
    }

    override fun onLabelTapped(source: String) {
        val coreParams = Bundle().apply {
            putString("source", source)
        }

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("onAddStopDialogShow", null, coreParams)
    }

    override fun onAddStopDialogDismissed(source: String) {
        val coreParams = Bundle().apply {
            putString("source", source)
        }

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("onAddStopDialogDismissed", null, coreParams)
    }

    /**
     * Uses the same layout as onParkingBannerOffered. The Int goes under "value" in the third
     * argument and under "parkingCount" in the second.
     */
    override fun onAlternativeSelected(value: Int) {
        val trackerParams = Bundle().apply {
            putInt("value", value)
        }

        val coreParams = Bundle().apply {
            putInt("parkingCount", value)
        }

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("offerParkingBannerAccepted", coreParams, trackerParams)

    }

    override fun onParkingBannerOffered(parkingCount: Int) {
        val trackerParams = Bundle().apply {
            putInt("value", parkingCount)
        }

        val coreParams = Bundle().apply {
            putInt("parkingCount", parkingCount)
        }

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("offerParkingBanner", coreParams, trackerParams)
    }

    /**
     * The copy is taken after the put, so both bundles carry WithBackButton. Only coreParams
     * passes through logEvent.
     */
    override fun onSoundChanged(withBackButton: Boolean) {
        val trackerParams = Bundle().apply {
            putBoolean("WithBackButton", withBackButton)
        }
        val coreParams = Bundle(trackerParams)
        coreAnalyticsManager.logEvent(coreParams)
        analyticsEventSender.logEventWithParams("RouteContinueClicked", trackerParams, coreParams)
    }

    /**
     * The only reader of deviceInfo. The OS version, model and manufacturer are fetched on each
     * call and stored next to "value". The one bundle fills both slots after logEvent has seen it.
     */
    override fun onAutoRouteChanged(value: Boolean) {
        val params = Bundle().apply {
            putBoolean("value", value)
            putString("OSVersion", deviceInfo.getOsVersion())
            putString("Model", deviceInfo.getDeviceModel())
            putString("Manufacturer", deviceInfo.getManufacturer())
        }

        coreAnalyticsManager.logEvent(params)

        analyticsEventSender.logEventWithParams("isPicInPicSupported", params, params)
    }

    override fun onMenuOpened() {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("InstructionOpenClicked",
            null,
            coreParams)
    }

    override fun onMenuClosed() {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("onAddStopDialogNavigationDetailsError",
            null,
            coreParams)
    }

    /**
     * isFreeTracking is put after logEvent, so it wins over any same-named key.
     * onExitNavigationClicked builds its bundle the same way.
     */
    override fun onFullscreenChanged(isFreeTracking: Boolean) {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        coreParams.putBoolean("isFreeTracking", isFreeTracking)

        analyticsEventSender.logEventWithParams(
            "RouteOverviewClicked",
            null,
            coreParams
        )
    }

    override fun onExitNavigationClicked(isFreeTracking: Boolean) {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        coreParams.putBoolean("isFreeTracking", isFreeTracking)

        analyticsEventSender.logEventWithParams("ExitNavigationClick", null, coreParams)
    }

    override fun onReportPanelClosed(isManual: Boolean) {
        val coreParams = Bundle().apply {
            putBoolean("isManual", isManual)
        }

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("ReportPanelClosed", null, coreParams)
    }

    /**
     * Sends the exit type with a coarse progress bucket, then clears the core manager. The raw
     * percent is kept too, in coreParams only.
     */
    override fun onRouteSelected(percent: Int, itemId: String?, sourceAppSession: String?, isOffRoute: Boolean) {
        val trackerParams = Bundle().apply {
            putString(
                "item_id",
                itemId
            )
            // Progress bucket of the traveled route percentage
            putString(
                "item_name",
                when (percent) {
                    in 0..10 -> "below 10"
                    in 11..49 -> "below 50"
                    in 50..74 -> "below 70"
                    in 75..99 -> "below 100"
                    // Tracing the buckets: 5 gives "below 10", 30 gives "below 50", 60 gives
                    // "below 70", 90 gives "below 100" and exactly 100 gives "completed". Negative
                    // values and values over 100 fall through to "unknown".
                    100 -> "completed"
                    else -> "unknown"
                }
            )
        }

        // The copy carries item_id and the bucket label into the detailed bundle before the three
        // raw fields are added. trackerParams keeps only the two short keys.
        val coreParams = Bundle(trackerParams)

        coreParams.putInt("percent", percent)
        coreParams.putString("sourceAppSession", sourceAppSession)
        coreParams.putBoolean("isOffRoute", isOffRoute)

        coreAnalyticsManager.logEvent(coreParams)
        analyticsEventSender.logEventWithParams("ExitNavigationType", trackerParams, coreParams)

        // clear() runs only after the event has been sent, so logEvent above still sees the
        // manager's state. onCompleted and onNavigationExited end the same way.
        coreAnalyticsManager.clear()
    }

    override fun onDurationElapsed(value: Long) {
        val params = Bundle().apply {
            putLong("value", value)
        }

        coreAnalyticsManager.logEvent(params)

        analyticsEventSender.logEventWithParams("onPictureInPictureModeTime", params, params)
    }

    /**
     * The one bundle goes in both slots without logEvent. Here "score" holds an Int and "medium" a
     * Boolean, while onTripSaved stores a String under "score".
     */
    override fun onProgressReported(value: Long, score: Int, medium: Boolean) {
        val params = Bundle().apply {
            putLong("value", value)
            putInt("score", score)
            putBoolean("medium", medium)
        }

        analyticsEventSender.logEventWithParams("navigationRouteRenderingDuration", params, params)
    }

    override fun onTripSaved(value: Long, medium: Boolean, networkType: String) {
        val params = Bundle().apply {
            putLong("value", value)
            putString("score", networkType)
            putBoolean("medium", medium)
        }

        analyticsEventSender.logEventWithParams("navigatoinServerRequestDuration", params, params)
    }

    /**
     * Works like onRouteSummary, with a message in place of the result code. A null message or
     * networkType is stored as a null value, and all detailed puts follow logEvent.
     */
    override fun onNavigationReport(value: Long, message: String?, isConnected: Boolean, isFastConnection: Boolean, networkType: String?) {
        val trackerParams = Bundle().apply {
            putLong("value", value)
            putBoolean("score", isFastConnection)
            putString("medium", networkType)
        }

        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        coreParams.apply {
            putLong("duration", value)
            putString("message", message)
            putBoolean("isConnected", isConnected)
            putBoolean("isFastConnection", isFastConnection)
            putString("networkType", networkType)
        }

        analyticsEventSender.logEventWithParams("onNavigationOffRouteFailed", trackerParams, coreParams)
    }

    /**
     * trackerParams is empty, so the copy starts empty too, and the detailed bundle holds only
     * what logEvent adds, if anything. The copy keeps those additions out of trackerParams.
     */
    override fun onCompleted() {
        val trackerParams = Bundle()

        val coreParams = Bundle(trackerParams)

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("clickOnFinishNavigation", trackerParams, coreParams)

        // The manager is cleared only after the finish event has been sent.
        coreAnalyticsManager.clear()
    }

    override fun onNavigationExited() {
        val trackerParams = Bundle()

        val coreParams = Bundle(trackerParams)

        coreAnalyticsManager.logEvent(coreParams)

        // Same sequence as onCompleted: an empty short bundle, a copied detailed bundle passed
        // through logEvent, then clear() after sending.
        analyticsEventSender.logEventWithParams("ExitBaladNav", trackerParams, coreParams)

        coreAnalyticsManager.clear()
    }

    override fun onCancelled() {
        val coreParams = Bundle()

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("onCancelStopDialogCancelStopButtonClicked", null, coreParams)
    }

    /**
     * logEvent is not called here. The market is sent as item_variant in the short bundle, while
     * the detailed bundle keeps it next to the two outcome flags.
     */
    override fun onRouteChanged(market: String?, isSameMarket: Boolean, isSuccessful: Boolean) {
        val trackerParams = Bundle().apply {
            putString("item_variant", market)
        }

        val coreParams = Bundle().apply {
            putString("market", market)
            putBoolean("sameMarket", isSameMarket)
            putBoolean("successful", isSuccessful)
        }

        analyticsEventSender.logEventWithParams("AppReviewAfterNavigation", trackerParams, coreParams)
    }

    /**
     * isSameAsCurrentRoute must be non-null. The !! throws after logEvent has already run but
     * before anything is sent. source and value are renamed viewMode and routeTag in the detailed
     * bundle.
     */
    override fun onIncidentReported(index: Int, source: String?, value: String?,
                                    newRouteId: String?, isSameAsCurrentRoute: Boolean?) {
        val trackerParams = Bundle().apply {
            putInt("index", index)
            putString("source", source)
            putString("value", value)
        }

        val coreParams = Bundle()
        coreAnalyticsManager.logEvent(coreParams)
        coreParams.apply {
            putInt("index", index)
            putString("viewMode", source)
            putString("routeTag", value)
            putString("newRouteId", newRouteId)
            putBoolean("isSameAsCurrentRoute", isSameAsCurrentRoute!!)
        }

        analyticsEventSender.logEventWithParams("selectAlternativeRouteForNavigation", trackerParams, coreParams)
    }

    /**
     * The reason is sent as group_id in the short bundle and as reason in the detailed one.
     * onNavigationTrackingGps uses the same layout.
     */
    override fun onShareTapped(reason: String) {
        val trackerParams = Bundle().apply {
            putString("group_id", reason)
        }

        val coreParams = Bundle()
        coreParams.putString("reason", reason)

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("onRawLocationSkipped", trackerParams, coreParams)
    }

    override fun onNavigationTrackingGps(reason: String) {
        val trackerParams = Bundle().apply {
            putString("group_id", reason)
        }

        val coreParams = Bundle()
        coreParams.putString("reason", reason)

        coreAnalyticsManager.logEvent(coreParams)

        analyticsEventSender.logEventWithParams("NavigationTrackingGps", trackerParams, coreParams)
    }

    /**
     * logEvent is not called, so the detailed bundle carries only StopId, which may be a null
     * value.
     */
    override fun onStopAdded(stopId: String?) {
        val coreParams = Bundle().apply {
            putString("StopId", stopId)
        }

        analyticsEventSender.logEventWithParams("AddStopInNavigation", null, coreParams)
    }

    override fun onAddressCopied(source: String) {
        val coreParams = Bundle().apply {
            putString("source", source)
        }
        coreAnalyticsManager.logEvent(coreParams)
        analyticsEventSender.logEventWithParams("onAddStopDialogDismissTimerFinished", null, coreParams)
    }

    override fun onSearchCleared(source: String) {
        val coreParams = Bundle().apply {
            putString("source", source)
        }
        coreAnalyticsManager.logEvent(coreParams)
        analyticsEventSender.logEventWithParams("onAddStopDialogNewRouteButtonClicked", null, coreParams)
    }

    /**
     * totalDistanceTraveled and routeTraveledPercentage are asserted non-null before forwarding,
     * so a null in either throws NullPointerException and nothing is logged. The two route totals
     * are passed on still nullable.
     */
    override fun onTripRecorded(
        currentRouteTotalDistance: Long?,
        currentRouteDuration: Double?,
        totalDistanceTraveled: Long?,
        routeTraveledPercentage: Int?,
        currentUserLocationLatLng: LatLngEntity,
        destinationLatLng: LatLngEntity
    ) {
        logNavigationDetails(
            currentRouteTotalDistance,
            currentRouteDuration,
            totalDistanceTraveled!!,
            routeTraveledPercentage!!,
            currentUserLocationLatLng,
            destinationLatLng
        )
    }

    /**
     * Public, so callers with non-null traveled values can call it directly. A null route distance
     * or duration is replaced by -1: for example, null and 12.5 give currentRouteTotalDistance =
     * -1 and currentRouteDuration = 12.5. The single bundle goes to logEvent and then into the
     * detailed slot only.
     */
    fun logNavigationDetails(
        currentRouteTotalDistance: Long?,
        currentRouteDuration: Double?,
        totalDistanceTraveled: Long,
        routeTraveledPercentage: Int,
        currentUserLocationLatLng: LatLngEntity,
        destinationLatLng: LatLngEntity
    ) {
        val trackerParams = Bundle().apply {
            putLong("currentRouteTotalDistance", currentRouteTotalDistance ?: -1L)
            putDouble("currentRouteDuration", currentRouteDuration ?: -1.0)
            putLong("totalDistanceTraveled", totalDistanceTraveled)
            putInt("routeTraveledPercentage", routeTraveledPercentage)
            putDouble("currentUserLocationLatitude", currentUserLocationLatLng.latitude)
            putDouble("currentUserLocationLongitude", currentUserLocationLatLng.longitude)
            putDouble("destinationLatitude", destinationLatLng.latitude)
            putDouble("destinationLongitude", destinationLatLng.longitude)
        }

        coreAnalyticsManager.logEvent(trackerParams)

        // The short slot is null, so every location field reaches the sender only through the
        // detailed bundle.
        analyticsEventSender.logEventWithParams("onAddStopDialogGetNavigationDetails", null, trackerParams)
    }
}
