/*
 * Loads a POI's facilities page and opens the cost and facilities pages through actions.
 * loadFacilities sends a start-loading action, then fetches in a coroutine on the provided scope.
 * It then sends an error or received action, and each of these actions carries the same random
 * request id. It has no guard, so repeated calls start parallel requests that differ only by id.
 * Both open methods record analytics before sending their action.
 */
package poi.action

import coroutines.CoroutineScopeProvider
import app.data.repository.ActionDispatcher
import app.data.repository.NavigationRepositories
import analytics.PoiSearchApi
import app.action.BaladAction
import app.action.UseCase
import ir.obredex.domain.entity.PayloadEntity
import ir.obredex.domain.entity.Result
import kotlinx.coroutines.launch
import java.util.UUID

class PoiFacilitiesActor(
    private val poiRepository: PoiSearchApi,
    private val scopeProvider: CoroutineScopeProvider,
    dispatcher: ActionDispatcher,
    private val analyticsManager: NavigationRepositories
) : UseCase(dispatcher) {

    fun loadFacilities(token: String) {
        val requestId = UUID.randomUUID().toString()
        execute(
            BaladAction(
                "ACTION_POI_FACILITIES_PAGE_START_LOADING",
                PoiFacilitiesResult(
                    token = token,
                    requestId = requestId
                )
            )
        )

        // The method returns before the fetch finishes; a result that is neither Failed nor
        // Success sends nothing after the start-loading action.
        scopeProvider.scope.launch {
            val result = poiRepository.getPoiFacilities(token)

            if (result is Result.Failed) {
                execute(
                    BaladAction(
                        "ACTION_POI_FACILITIES_PAGE_ERROR",
                        PoiFacilitiesResult(
                            token = token,
                            requestId = requestId,
                            error = result.exception
                        )
                    )
                )
            }

            if (result is Result.Success) {
                execute(
                    BaladAction(
                        "ACTION_POI_FACILITIES_PAGE_RECEIVED",
                        PoiFacilitiesResult(
                            token = token,
                            requestId = requestId,
                            facilities = result.data
                        )
                    )
                )
            }
        }
    }

    fun openCostPage(token: String) {
        analyticsManager.trackCostPageOpen(token)
        execute(BaladAction("ACTION_POI_COST_OPEN", PayloadEntity().apply { putString("poi_token", token) }))
    }

    fun openFacilitiesPage(poiToken: String) {
        analyticsManager.trackFacilitiesPageOpen(poiToken)
        // Unlike openCostPage, which wraps the token in a PayloadEntity under poi_token, this
        // payload is the bare token string.
        execute(BaladAction("ACTION_POI_FACILITIES_PAGE_OPEN", poiToken))
    }
}
