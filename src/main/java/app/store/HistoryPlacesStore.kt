/*
 * Caches the history places list delivered by ACTION_HISTORY_RECEIVED actions and serves it to
 * readers. run is the only writer of state, and both getters return whatever list the most recent
 * such action carried.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.HistoryStoreState
import ir.obredex.domain.entity.history.HistoryPlaceEntity

class HistoryPlacesStore(actionDispatcher: ActionDispatcher) :
    BaseRequest(actionDispatcher, 4700), HistoryPlacesProvider {
    private var state: HistoryStoreState = HistoryStoreState()

    override fun getPlaces(): List<HistoryPlaceEntity> {
        return state.historyPlaceEntities ?: emptyList()
    }

    /**
     * Returns null before any list has arrived, so callers can tell "not yet loaded" from an empty
     * list; getPlaces hides that difference.
     */
    fun getHistoryPlaces(): List<HistoryPlaceEntity>? {
        return state.historyPlaceEntities
    }

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_HISTORY_RECEIVED" -> {
                // The whole list is replaced, never merged with earlier places.
                state =
                    state.copy(
                        historyPlaceEntities = baladActions.payload as List<HistoryPlaceEntity>,
                    )
                // Notifies on every receipt, even when the list is unchanged.
                sendWithCode(1)
            }
        }
    }
}
