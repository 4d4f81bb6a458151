/*
 * Forwards the navigation service stop requests as codes 1 and 2. On destroy, it marks the service
 * as not running.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.NavigationServiceStoreState

class NavigationServiceStore(dispatcher: ActionDispatcher) :
    BaseRequest(dispatcher, 7600), NavigationServiceStateHolder {

    /**
     * Starts as not running. Nothing shown here ever sets it to true.
     */
    private var state = NavigationServiceStoreState(isServiceRunning = false)

    val serviceState: NavigationServiceStoreState
        get() = state

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_NAVIGATION_SERVICE_STOP_FOREGROUND" -> {
                sendWithCode(1)
            }

            "ACTION_NAVIGATION_SERVICE_STOP" -> {
                sendWithCode(2)
            }

            "ACTION_NAVIGATION_SERVICE_DESTROYED" -> {
                // Only updates state; no code is sent, unlike the stop actions.
                state = serviceState.copy(isServiceRunning = false)
            }
        }
    }
}
