/*
 * Tracks the POI facilities page: the opened POI token, the loaded facilities and the last error.
 * Each action replaces the state with a copy and sends its own code: 1 for open, 2 for loading
 * start, 3 for received, 4 for error.
 */
package app.store

import app.action.BaladAction

import app.data.repository.ActionDispatcher
import app.state2.PoiFacilitiesStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.facilities.PoiFacilitiesEntity

class PoiFacilitiesStore(dispatcher: ActionDispatcher) : BaseRequest(dispatcher, 8300), FacilitiesStateProvider {
    private var state = PoiFacilitiesStoreState()

    override fun getFacilitiesState(): PoiFacilitiesStoreState = state

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_POI_FACILITIES_PAGE_OPEN" -> {
                state = state.copy(poiToken = baladActions.payload as String)
                sendWithCode(1)
            }
            "ACTION_POI_FACILITIES_PAGE_START_LOADING" -> {
                // Loading changes no state; listeners only learn that it started.
                sendWithCode(2)
            }
            "ACTION_POI_FACILITIES_PAGE_RECEIVED" -> {
                val facilities = baladActions.payload as PoiFacilitiesEntity
                state = state.copy(poiFacilitiesEntity = facilities)
                sendWithCode(3)
            }
            "ACTION_POI_FACILITIES_PAGE_ERROR" -> {
                val err = baladActions.payload as BaladException
                // Any facilities already loaded stay in the state next to the error.
                state = state.copy(errorException = err)
                sendWithCode(4)
            }
        }
    }
}
