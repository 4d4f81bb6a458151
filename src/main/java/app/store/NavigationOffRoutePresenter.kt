/*
 * Tracks what came of off-route handling during a navigation session, along with a running count
 * of reroutes. A REQUEST sets offRouteResult to Requesting, and a RESULT or FAILED action replaces
 * it only while it is still Requesting, so each request takes at most one outcome. Starting
 * navigation resets everything to defaults. Reroute outcomes also raise the counter and report it
 * to the analytics listener.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.NavigationEventListener
import app.state2.NavigationOffRouteStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity

class NavigationOffRoutePresenter(
    dispatcher: ActionDispatcher,
    private val analyticsManager: NavigationEventListener
) : BaseRequest(dispatcher, 8100), NavigationOffRouteStateProvider, NavigationStateHolder {
    /**
     * Writable only inside this class; other classes read it through the overridden interface
     * property.
     */
    override var state: NavigationOffRouteStoreState = NavigationOffRouteStoreState()
        private set

    override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_NAVIGATION_START" -> {
                // Resets the result and rerouteCount for a new session without sending any signal.
                state = NavigationOffRouteStoreState()
            }
            "ACTION_NAVIGATION_OFF_ROUTE_REQUEST" -> {
                state = state.copy(
                    offRouteResult = NavigationOffRouteResultEntity.Requesting
                )
                sendWithCode(1)
            }
            "ACTION_NAVIGATION_OFF_ROUTE_RESULT" -> {
                // Results that arrive when no request is pending, such as a second result or one
                // after a reset, are dropped.
                if (state.offRouteResult is NavigationOffRouteResultEntity.Requesting) {
                    val mutatedResultEntity = action.payload as NavigationOffRouteResultEntity
                    var rerouteCount = state.rerouteCount

                    // Only Reroute outcomes count. For example, a count of 2 plus a Reroute stores
                    // 3 and reports 3 to onLaneChanged.
                    if (mutatedResultEntity is NavigationOffRouteResultEntity.Reroute) {
                        rerouteCount = state.rerouteCount + 1
                        analyticsManager.onLaneChanged(rerouteCount)
                    }
                    state = state.copy(
                        offRouteResult = mutatedResultEntity,
                        rerouteCount = rerouteCount
                    )
                    sendWithCode(1)
                }
            }
            "ACTION_NAVIGATION_OFF_ROUTE_FAILED" -> {
                // A failure leaves rerouteCount as it is and, like RESULT, applies only while a
                // request is pending. All three updates send code 1.
                if (state.offRouteResult is NavigationOffRouteResultEntity.Requesting) {
                    val errorEntity =
                        NavigationOffRouteResultEntity.Failed(action.payload as BaladException)
                    state = state.copy(
                        offRouteResult = errorEntity
                    )

                    sendWithCode(1)

                }
            }
        }
    }


}
