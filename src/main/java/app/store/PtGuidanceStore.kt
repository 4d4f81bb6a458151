/*
 * Tracks public-transport turn-by-turn guidance: the route being followed, whether guidance is
 * running and the latest progress. run replaces fields through copy and calls notifyChanged with a
 * per-action code: 1 for new progress, 2 for start, 3 for finish and 5 when settings are opened. A
 * route update is stored without notification, so getPtRoute reflects it only for callers that
 * read it later.
 */
package app.store

import app.data.repository.ActionDispatcher
import app.action.BaladAction
import app.state2.PtGuidanceState
import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.obrinix.PtRouteProgress

class PtGuidanceStore(baladDispatcher: ActionDispatcher) :
    BaseRequest(baladDispatcher, 3000), PtGuidanceStateSource {

    private var state = PtGuidanceState()

    override val ptRouteProgress: PtRouteProgress?
        get() = state.routeProgress

    override val isStarted: Boolean
        get() = state.inProgressGuidance

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_NEW_PT_ROUTE_PROGRESS" -> {
                val routeProgress = baladActions.payload as PtRouteProgress
                state = state.copy(routeProgress = routeProgress)
                notifyChanged(1)
            }
            "ACTION_START_PT_TURN_BY_TURN" -> {
                val route = baladActions.payload as PtRouteEntity
                state = state.copy(routeEntity = route, inProgressGuidance = true)
                notifyChanged(2)
            }
            "ACTION_FINISH_PT_TURN_BY_TURN" -> {
                // routeProgress is not cleared, so ptRouteProgress still returns the last progress
                // after guidance ends.
                state = state.copy(inProgressGuidance = false, routeEntity = null)
                notifyChanged(3)
            }
            "ACTION_UPDATE_PT_ROUTE" -> {
                val route = baladActions.payload as PtRouteEntity
                state = state.copy(routeEntity = route)
            }
            "ACTION_OPEN_PT_SETTING" -> {
                notifyChanged(5)
            }
        }
    }

    override fun getPtRoute(): PtRouteEntity? = state.routeEntity
}
