/*
 * Tracks the phase of waiting for a location before routing: Searching, TimedOut or Idle. Codes 1,
 * 2 and 3 are sent for each change.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.RouteLocationWaitPhase
import app.state2.RouteLocationWaitStoreState

class LocationWaitStore(dispatcher: ActionDispatcher) :
    BaseRequest(dispatcher, 9150), LocationWaitStateHolder {
    private var state = RouteLocationWaitStoreState()

    override val locationWaitState: RouteLocationWaitStoreState
        get() = state

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_WAIT_FOR_LOCATION" -> {
                state = state.copy(phase = RouteLocationWaitPhase.Searching)
                sendWithCode(1)
            }

            "ACTION_LOCATION_WAIT_TIMEOUT" -> {
                // Only a real Boolean true turns on using the last location. A null or non-Boolean
                // payload counts as false.
                val useLast = (baladActions.payload as? Boolean) == true
                state = state.copy(phase = RouteLocationWaitPhase.TimedOut(useLast))
                sendWithCode(2)
            }

            "ACTION_GET_ROUTE_LOCATION_FOUND",
            "ACTION_LOCATION_WAIT_DISMISSED",
            "ACTION_LOCATION_NOT_FOUND",
            -> {
                // A found location, a dismissal and a not-found result all end the wait the same
                // way.
                state = state.copy(phase = RouteLocationWaitPhase.Idle)
                sendWithCode(3)
            }
        }
    }
}
