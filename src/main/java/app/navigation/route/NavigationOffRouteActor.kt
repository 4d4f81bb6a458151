/*
 * Fetches an off-route result inside a coroutine from scopeProvider and reports it as actions. A
 * request action comes first, then either a result action with the data or a failed action with
 * the exception. Any other Result kind dispatches nothing after the request.
 */
package app.navigation.route

import app.data.repository.ActionDispatcher
import analytics.NavigationOffRouteRepository
import app.action.BaladAction
import app.action.UseCase
import app.coroutines.CoroutineScopeProvider
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.navigation.NavigationRequestEntity
import kotlinx.coroutines.launch

internal class NavigationOffRouteActor(
    dispatcher: ActionDispatcher,
    private val scopeProvider: CoroutineScopeProvider,
    private val navigationOffRouteRepository: NavigationOffRouteRepository,
) : UseCase(dispatcher) {
    fun requestOffRoute(offRouteRequest: NavigationRequestEntity) {
        scopeProvider.coroutineScope.launch {
            // Dispatched before the fetch starts, so it always comes before the matching result or
            // failure action.
            execute(BaladAction("ACTION_NAVIGATION_OFF_ROUTE_REQUEST", Unit))
            when (val result = navigationOffRouteRepository.fetchOffRoute(offRouteRequest)) {
                is Result.Success -> execute(BaladAction("ACTION_NAVIGATION_OFF_ROUTE_RESULT", result.data))
                is Result.Failed -> execute(BaladAction("ACTION_NAVIGATION_OFF_ROUTE_FAILED", result.exception))
                else -> Unit
            }
        }
    }
}
