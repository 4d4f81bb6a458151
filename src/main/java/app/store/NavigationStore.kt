/*
 * Tracks the off-route check during navigation. A request moves offRouteResult to Requesting, and
 * a failure or result is accepted only while it is still Requesting. Reroute results also raise
 * rerouteCount and report the new count to MapEventTracker. Starting navigation resets the whole
 * state.
 */
package app.store

import app.data.repository.ActionDispatcher
import analytics.MapEventTracker
import app.action.BaladAction
import app.state2.NavigationOffRouteStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity
import javax.inject.Inject

class NavigationStore @Inject constructor(
    dispatcher: ActionDispatcher,
    private val analytics: MapEventTracker
) : BaseRequest(dispatcher, 8100), NavigationStateHolder {
    override var state: NavigationOffRouteStoreState = NavigationOffRouteStoreState()
        private set

    override fun run(action: BaladAction<*>) {
        when (action.type) {

            "ACTION_NAVIGATION_START" -> {
                // Resets the result and reroute count to their defaults without calling
                // notifySafe.
                state = NavigationOffRouteStoreState()
            }

            "ACTION_NAVIGATION_OFF_ROUTE_REQUEST" -> {
                state = state.copy(offRouteResult = NavigationOffRouteResultEntity.Requesting)
                notifySafe(1)
            }

            "ACTION_NAVIGATION_OFF_ROUTE_FAILED" -> {
                // Answers that arrive when no request is pending, such as after a reset or after a
                // first answer, are dropped.
                if (state.offRouteResult !is NavigationOffRouteResultEntity.Requesting) return
                val error = action.payload as BaladException
                val result = NavigationOffRouteResultEntity.Failed(error)
                state = state.copy(offRouteResult = result)
                notifySafe(1)
            }

            "ACTION_NAVIGATION_OFF_ROUTE_RESULT" -> {
                if (state.offRouteResult !is NavigationOffRouteResultEntity.Requesting) return
                val offRouteResult = action.payload as NavigationOffRouteResultEntity
                // Example: the count is 2 and a Reroute arrives, so the count becomes 3 and
                // trackCount(3) is called; other result types keep it at 2.
                var count = state.rerouteCount
                if (offRouteResult is NavigationOffRouteResultEntity.Reroute) {
                    count += 1
                    analytics.trackCount(count)
                }
                // The arguments are positional, so this relies on the state's copy taking the
                // result and then the count as its first two parameters.
                state = state.copy(offRouteResult, count)

                notifySafe(1)
            }
        }
    }
}
