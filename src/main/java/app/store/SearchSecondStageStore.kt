/*
 * Keeps second-stage search results in an immutable state copy that run() replaces on each handled
 * action, then signals a change code. A request records its id, and results are stored only when
 * their id matches the latest one.
 */
package app.store

import app.data.repository.ActionDispatcher
import app.state2.SecondStageSearchStoreState
import ir.obredex.domain.entity.poi.PoiClickActionMeta
import ir.obredex.domain.entity.search.SearchResultEntity
import app.action.BaladAction

class SearchSecondStageStore(dispatcher: ActionDispatcher) : BaseRequest(dispatcher, 1100), SearchState2 {

    private var state = SecondStageSearchStoreState()

    /**
     * Reads lastPoiId, which both a search request and a POI click overwrite.
     */
    override val query: String?
        get() = state.lastPoiId

    override val searchResults: List<SearchResultEntity>?
        get() = state.searchResultEntities

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_SEARCH_SECOND_STAGE_REQUEST" -> {
                val action = baladActions.payload as Pair<String, String>
                state = state.copy(secondStageId = action.first, lastPoiId = action.second)
                sendWithCode(1)
            }
            "ACTION_SEARCH_SECOND_STAGE_RECEIVED" -> {
                val action = baladActions.payload as Pair<String, List<SearchResultEntity>>
                // Results from a superseded request are discarded, though code 2 is still sent.
                if (action.first == state.secondStageId) {
                    state = state.copy(searchResultEntities = action.second)
                }
                sendWithCode(2)
            }
            "ACTION_POI_CLICKED" -> {
                val (poiEntity) = baladActions.payload as PoiClickActionMeta
                state = state.copy(lastPoiId = poiEntity.id)
                sendWithCode(3)
            }
            "ACTION_DISPOSE_SECOND_STAGE_DATA" -> {
                // Clears to an empty list, not null.
                state = state.copy(searchResultEntities = emptyList())
                sendWithCode(2)
            }
        }
    }
}
