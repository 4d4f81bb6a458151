/*
 * Holds a paged point-of-interest list's state and updates it from dispatched actions, sending a
 * distinct code through sendWithCode after each change. A page open or retry stores the request
 * and starts a full load. A matching page response fills the list, and load-more appends further
 * pages to what is shown. The stored request's listToken ties each page response to the request
 * that is still current.
 */
package app.store

import android.os.Parcelable
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.ExplorePoiListStoreState
import ir.obredex.domain.entity.discover.explore.poilist.ExplorePoiListRequestEntity
import ir.obredex.domain.entity.discover.explore.poilist.ExplorePoiListResponseEntity
import ir.obredex.domain.entity.exception.BaladException

class ExplorePoiListStore(dispatcher: ActionDispatcher) : BaseRequest(
    dispatcher,
    6600
), PoiListStateHolder {

    private var poiListState: ExplorePoiListStoreState = ExplorePoiListStoreState()

    override fun getState(): ExplorePoiListStoreState {
        return poiListState
    }

    public override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_EXPLORE_POI_LIST_PAGE_OPEN" -> {
                poiListState = poiListState.copy(
                    request = action.payload as ExplorePoiListRequestEntity,
                    showingList = emptyList(),
                    pagingMeta = null,
                    error = null,
                    loading = true,
                    isLoadingMore = false
                )
                sendWithCode(1)
            }
            "ACTION_EXPLORE_POI_LIST_PAGE_RETRY" -> {
                // Unlike page open, retry keeps pagingMeta and isLoadingMore as they were.
                poiListState = poiListState.copy(
                    request = action.payload as ExplorePoiListRequestEntity,
                    showingList = emptyList(),
                    error = null,
                    loading = true
                )
                sendWithCode(4)
            }
            "ACTION_EXPLORE_POI_LIST_PAGE_ERROR" -> {
                // An error for the whole page also empties the list and ends loading.
                poiListState = poiListState.copy(
                    error = action.payload as BaladException,
                    loading = false,
                    showingList = emptyList()
                )
                sendWithCode(3)
            }
            "ACTION_EXPLORE_POI_LIST_PAGE_RESPONSE" -> {
                val payload = action.payload as Pair<ExplorePoiListResponseEntity, String>
                val response = payload.first
                val requestId = payload.second
                // Responses whose token differs from the stored request's listToken are ignored,
                // for example a response for token a after a retry stored token b. The !! throws
                // if no request has been stored yet.
                if (poiListState.request!!.listToken == requestId) {
                    poiListState = poiListState.copy(
                        showingList = response.poiList,
                        pagingMeta = response.pagingMeta,
                        pageTitle = response.title,
                        loading = false,
                        error = null,
                        isLoadingMore = false
                    )
                    sendWithCode(2)
                }
            }
            "ACTION_EXPLORE_POI_LIST_SCROLL_SAVE_STATE" -> {
                poiListState = poiListState.copy(latestScrollState = action.payload as Parcelable)
                sendWithCode(5)

            }
            "ACTION_EXPLORE_POI_LIST_LOAD_MORE" -> {
                val request = action.payload as ExplorePoiListRequestEntity
                // Replacing the request means a later page response is matched against this
                // load-more request's token. The shown list is kept.
                poiListState = poiListState.copy(
                    request = request,
                    loading = false,
                    isLoadingMore = true
                )
                sendWithCode(6)
            }
            "ACTION_EXPLORE_POI_LIST_LOAD_MORE_FAILED" -> {
                // Unlike a page error, a failed load-more keeps the items already shown.
                poiListState = poiListState.copy(
                    error = action.payload as BaladException,
                    isLoadingMore = false
                )
                sendWithCode(7)
            }
            "ACTION_EXPLORE_POI_LIST_LOAD_MORE_SUCCESS" -> {
                val response = action.payload as ExplorePoiListResponseEntity
                poiListState = poiListState.copy(
                    showingList = poiListState.showingList + response.poiList,
                    pagingMeta = response.pagingMeta,
                    isLoadingMore = false
                )
                sendWithCode(8)
            }
        }
    }
}
