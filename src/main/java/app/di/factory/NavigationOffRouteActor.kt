/*
 * Runs an off-route check for a navigation request on the provider's coroutine scope and reports
 * each stage as a store action. A request action goes out first, then either a result action
 * carrying the returned data or a failed action carrying the exception.
 */
package app.di.factory

import app.action.BaseActionCreator
import app.action.StoreAction
import app.data.repository.ActionDispatcher
import app.data.repository.OffRouteRepository
import app.dispatch.ScopeProvider
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.navigation.NavigationRequestEntity
import kotlinx.coroutines.launch

class NavigationOffRouteActor(
    dispatcher: ActionDispatcher,
    private val scopeProvider: ScopeProvider,
    private val navigationOffRouteRepository: OffRouteRepository
) : BaseActionCreator(dispatcher) {

    fun requestOffRoute(offRouteRequest: NavigationRequestEntity) {
        scopeProvider.scope.launch {
            // Sent before the repository is called, so it precedes any result or failure action
            // from this call.
            dispatch(StoreAction("ACTION_NAVIGATION_OFF_ROUTE_REQUEST", Unit))
            val result = navigationOffRouteRepository.checkOffRoute(offRouteRequest)
            if (result is Result.Success) {
                val data = result.data
                dispatch(StoreAction("ACTION_NAVIGATION_OFF_ROUTE_RESULT", data))
            }
            // A result that is neither Success nor Failed dispatches nothing after the request
            // action.
            if (result is Result.Failed) {
                val exception = result.exception
                dispatch(StoreAction("ACTION_NAVIGATION_OFF_ROUTE_FAILED", exception))
            }
        }
    }
}
