/*
 * Tracks public-transit turn-by-turn guidance. run copies the state with each action's payload,
 * then calls sendWithCode with an action-specific code for every handled type except
 * ACTION_UPDATE_PT_ROUTE. The PtRouteStateSource getters read the last stored values.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.PtGuidanceState
import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.obrinix.PtRouteProgress

class PtRouteStore(baladDispatcher: ActionDispatcher) :
    BaseRequest(baladDispatcher, 3000), PtRouteStateSource {

    private var state = PtGuidanceState()

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_START_PT_TURN_BY_TURN" -> {
                state = state.copy(
                    inProgressGuidance = true,
                    routeEntity = baladActions.payload as PtRouteEntity
                )
                sendWithCode(2)
            }
            "ACTION_UPDATE_PT_ROUTE" -> {
                // Replaces the route without changing the active flag or calling sendWithCode.
                state = state.copy(
                    routeEntity = baladActions.payload as PtRouteEntity
                )
            }
            "ACTION_OPEN_PT_SETTING" -> {
                sendWithCode(5)
            }
            "ACTION_NEW_PT_ROUTE_PROGRESS" -> {
                state = state.copy(routeProgress = baladActions.payload as PtRouteProgress)
                sendWithCode(1)
            }
            "ACTION_FINISH_PT_TURN_BY_TURN" -> {
                state = state.copy(
                    inProgressGuidance = false,
                    routeEntity = null
                )
                sendWithCode(3)
            }
        }
    }

    override fun getIsGuidanceActive(): Boolean = state.inProgressGuidance

    override fun getRouteProgress(): PtRouteProgress? = state.routeProgress
    override fun getPtRoute(): PtRouteEntity? {
        return state.routeEntity
    }

}
