/*
 * Each method either dispatches one enum value or metadata object under a fixed action type, or
 * calls the analytics registry. The six state methods dispatch, and the last two go only to the
 * registry. The dispatch overload that takes a NavigationActionType is chosen by argument type. It
 * sends nothing to the dispatcher.
 */
package app.androidauto

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.CarStateEvent
import app.data.repository.DeviceType
import app.data.repository.NavigationActionType
import app.data.repository.NavigationListenerRegistry
import ir.obredex.domain.entity.androidauto.AndroidAutoAutoDriveActionMetadata
import ir.obredex.domain.entity.androidauto.AndroidAutoConnectionState
import ir.obredex.domain.entity.androidauto.AndroidAutoDisplayType
import ir.obredex.domain.entity.androidauto.AndroidAutoNavigationState
import ir.obredex.domain.entity.androidauto.AndroidAutoSessionActionMetadata
import ir.obredex.domain.entity.androidauto.AndroidAutoSessionState
import ir.obredex.domain.entity.androidauto.AndroidAutoSurfaceActionMetadata
import ir.obredex.domain.entity.androidauto.AndroidAutoSurfaceState

/**
 * Turns the car host's callbacks into the actions AndroidAutoStore reads, and reports the car's
 * navigation actions to analytics.
 */
class AndroidAutoActor(
    dispatcher: ActionDispatcher,
    private val analytics: NavigationListenerRegistry,
) : BaseActionCreator(dispatcher) {

    /**
     * Reports only INACTIVE; no other runtime state is dispatched from this class.
     */
    fun stopNavigation() {
        dispatch(BaladAction("ACTION_ANDROID_AUTO_NAVIGATION_RUNTIME_STATE_CHANGED", AndroidAutoNavigationState.INACTIVE))
    }

    fun setConnectionState(state: AndroidAutoConnectionState) {
        dispatch(BaladAction("ACTION_ANDROID_AUTO_CONNECTION_STATE_CHANGED", state))
    }

    /**
     * The four arguments go into AndroidAutoSessionActionMetadata in the same order.
     */
    fun sessionStateChanged(
        sessionId: String,
        sessionInstanceId: Long,
        displayType: AndroidAutoDisplayType,
        state: AndroidAutoSessionState,
    ) {
        dispatch(
            BaladAction(
                "ACTION_ANDROID_AUTO_SESSION_STATE_CHANGED",
                AndroidAutoSessionActionMetadata(sessionId, sessionInstanceId, displayType, state),
            ),
        )
    }

    /**
     * Reuses the session metadata with the state fixed to STOPPED, under an action type separate
     * from sessionStateChanged.
     */
    fun sessionDestroyed(sessionId: String, sessionInstanceId: Long, displayType: AndroidAutoDisplayType) {
        dispatch(
            BaladAction(
                "ACTION_ANDROID_AUTO_SESSION_DESTROYED",
                AndroidAutoSessionActionMetadata(sessionId, sessionInstanceId, displayType, AndroidAutoSessionState.STOPPED),
            ),
        )
    }

    /**
     * sessionId, transactionSeed, sessionSeed, displayType and state are passed into the metadata
     * unchanged, in that order.
     */
    fun surfaceStateChanged(
        sessionId: String,
        transactionSeed: Long,
        sessionSeed: Long,
        displayType: AndroidAutoDisplayType,
        state: AndroidAutoSurfaceState,
    ) {
        dispatch(
            BaladAction(
                "ACTION_ANDROID_AUTO_SURFACE_STATE_CHANGED",
                AndroidAutoSurfaceActionMetadata(sessionId, transactionSeed, sessionSeed, displayType, state),
            ),
        )
    }

    /**
     * Dispatches the auto-drive enabled action, carrying the session id, seed and display type.
     */
    fun startSession(sessionId: String, sessionSeed: Long, displayType: AndroidAutoDisplayType) {
        dispatch(
            BaladAction(
                "ACTION_ANDROID_AUTO_AUTO_DRIVE_ENABLED",
                AndroidAutoAutoDriveActionMetadata(sessionId, sessionSeed, displayType),
            ),
        )
    }

    /**
     * Overloads the inherited dispatch by parameter type. This one only registers the action with
     * the analytics registry through addNavigationListener.
     */
    fun dispatch(action: NavigationActionType) {
        analytics.addNavigationListener(action)
    }

    /**
     * Forwards the display and the reason to setRouteListeners, in that order; nothing is
     * dispatched.
     */
    fun onPresentationChanged(display: DeviceType, reason: CarStateEvent) {
        analytics.setRouteListeners(display, reason)
    }
}
