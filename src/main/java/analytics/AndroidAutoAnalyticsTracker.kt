/*
 * Turns three car-session callbacks into analytics events, each with one or two string parameters
 * taken from the arguments' analyticsValue. Every event goes through sendEvent. sendEvent passes
 * the original bundle to analyticsEventSender as the Firebase bundle, and a separate copy, first
 * given to coreAnalyticsManager, as the core bundle.
 */
package analytics

import android.os.Bundle
import app.data.repository.AnalyticsLogger
import app.data.repository.CarStateEvent
import app.data.repository.DeviceType
import app.data.repository.MapViewCallbacks
import app.data.repository.NavigationActionType
import app.data.repository.NavigationListenerRegistry
import app.data.repository.NavigationState

class AndroidAutoAnalyticsTracker(
    private val analyticsEventSender: AnalyticsLogger,
    private val coreAnalyticsManager: MapViewCallbacks,
) : NavigationListenerRegistry {

    // The core fields are added only to the copy that goes to the core logger.
    private fun sendEvent(eventName: String, params: Bundle) {
        // Bundle(params) makes a separate bundle, so keys put into the copy do not appear in
        // params. The logEvent call must run before the send so that the core copy carries those
        // keys.
        val bundleForCore = Bundle(params)
        coreAnalyticsManager.logEvent(bundleForCore)
        analyticsEventSender.logEventWithParams(eventName, params, bundleForCore)
    }

    /**
     * Only logs an event carrying the action's analyticsValue; nothing is stored or registered.
     */
    override fun addNavigationListener(action: NavigationActionType) {
        sendEvent(
            eventName = ANDROID_AUTO_ROUTE_ACTION,
            params = Bundle().apply {
                putString("action", action.analyticsValue)
            },
        )
    }

    override fun addLocationListener(entryState: NavigationState) {
        sendEvent(
            eventName = ANDROID_AUTO_SESSION_STARTED,
            params = Bundle().apply {
                putString("entryState", entryState.analyticsValue)
            },
        )
    }

    override fun setRouteListeners(
        display: DeviceType,
        reason: CarStateEvent,
    ) {
        sendEvent(
            eventName = ANDROID_AUTO_ROUTE_PRESENTATION_CHANGED,
            params = Bundle().apply {
                putString("display", display.analyticsValue)
                putString("reason", reason.analyticsValue)
            },
        )
    }

    companion object {
        private const val ANDROID_AUTO_SESSION_STARTED = "AndroidAutoSessionStarted"
        private const val ANDROID_AUTO_ROUTE_ACTION = "AndroidAutoNavigationAction"
        private const val ANDROID_AUTO_ROUTE_PRESENTATION_CHANGED = "AndroidAutoNavigationPresentationChanged"
    }
}
