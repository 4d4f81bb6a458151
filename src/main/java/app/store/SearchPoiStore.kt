/*
 * Tracks one POI search: a session id, the latest typed query, results, error and the selected
 * POI. Results and errors arrive later, tagged with the query they answer. run discards any whose
 * query no longer equals searchLatestQuery, so a slow reply cannot overwrite a newer one.
 * Listeners get code 1 for results, 2 for errors and 3 for a selection.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.geo.RandomStringGenerator
import app.search.action.ExceptionResult
import app.search.state.SearchPoiResultMetaData
import app.state2.SearchPoiStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.search.SearchPoiEntity

class SearchPoiStore(actionDispatcher: ActionDispatcher) :
    BaseRequest(actionDispatcher, 7000), SearchPoiStateProvider {
    private var state: SearchPoiStoreState = SearchPoiStoreState()
    override fun getError(): BaladException? {
        return state.errorException
    }

    override fun getResults(): List<SearchPoiEntity> {
        return state.searchResultEntities
    }

    override fun getQuery(): String {
        return state.searchSession
    }

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_SEARCH_POI_OPEN" -> {
                // Each open starts a new random session id. Earlier query, results and selection
                // are kept.
                val newSessionId = RandomStringGenerator().generate()
                state = state.copy(searchSession = newSessionId)
            }
            "ACTION_SEARCH_POI_NEW_TEXT" -> {
                state = state.copy(searchLatestQuery = baladActions.payload as String)
            }
            "ACTION_SEARCH_POI_LIST_RECEIVED" -> {
                val result = baladActions.payload as SearchPoiResultMetaData
                val searchResultEntities = result.resultEntities
                val currSearchQuery = result.searchQuery

                // Staleness check. If "caf" was typed and then "cafe", a late reply for "caf" is
                // dropped without a refresh.
                if (state.searchLatestQuery == currSearchQuery) {
                    state =
                        state.copy(searchResultEntities = searchResultEntities, errorException = null)
                    sendWithCode(1)
                }
            }
            "ACTION_SEARCH_POI_SELECT_ITEM" -> {
                // Selection is not checked against the query and always notifies.
                state = state.copy(selectedPoiEntity = baladActions.payload as SearchPoiEntity)
                sendWithCode(3)
            }
            "ACTION_SEARCH_POI_LIST_RECEIVED_ERROR" -> {
                val result = baladActions.payload as ExceptionResult
                val searchQuery = result.message

                if (state.searchLatestQuery == searchQuery) {
                    // For an empty query the stored error and results stay untouched, but code 2
                    // is still sent.
                    if (state.searchLatestQuery.isNotEmpty()) {
                        state =
                            state.copy(
                                errorException = result.exception,
                                searchResultEntities = emptyList()
                            )
                    }
                    sendWithCode(2)
                }
            }
        }
    }
}
