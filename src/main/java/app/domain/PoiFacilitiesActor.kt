/*
 * Turns requests for a place's facilities page into dispatched actions. A start-loading action
 * goes out synchronously, then a coroutine on the provided scope fetches by token and dispatches
 * either an error action with the exception or a received action with the data.
 */
package app.domain

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.PoiBundleRepository
import app.dispatch.ScopeProvider

import ir.obredex.domain.entity.Result

import kotlinx.coroutines.launch

class PoiFacilitiesActor(
    private val poiRepository: PoiBundleRepository,
    private val scopeProvider: ScopeProvider,
    dispatcher: ActionDispatcher
) : BaseActionCreator(dispatcher) {

    fun loadPoiFacilities(token: String) {
        dispatch(BaladAction("ACTION_POI_FACILITIES_PAGE_START_LOADING", null))
        scopeProvider.scope.launch {
            when (val result = poiRepository.getPoiFacilities(token)) {
                is Result.Failed -> dispatch(BaladAction("ACTION_POI_FACILITIES_PAGE_ERROR", result.exception))
                is Result.Success -> dispatch(BaladAction("ACTION_POI_FACILITIES_PAGE_RECEIVED", result.data))
            }

        }

    }

    /**
     * Only announces the open request with the token; nothing is fetched here.
     */
    fun openPoiFacilities(poiToken: String) {
        dispatch(BaladAction("ACTION_POI_FACILITIES_PAGE_OPEN", poiToken))
    }

}
