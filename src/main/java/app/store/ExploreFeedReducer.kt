/*
 * Holds the POI posts listing feed state and rebuilds it from dispatched actions. Opening a
 * listing clears everything and starts loading. Page and load-more results or errors apply only
 * when their token matches the current poiToken. Per-post navigation details are tracked in a
 * loading set until they succeed or fail. Each branch replaces state with a copy and then emits an
 * event code that observers can react to. Scroll position, favorites and a conversation loading
 * flag are kept alongside. Close and clear actions restore a fresh ExploreFeedState silently,
 * while the reset action also emits an event.
 */
package app.store

import android.os.Parcelable
import app.data.repository.ActionDispatcher
import app.action.BaladAction
import app.state.ExploreFeedState
import ir.obredex.domain.entity.discover.explore.ExplorePageMode
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.PoiPostsListingRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.PoiPostsListingResponseEntity
import ir.obredex.domain.entity.discover.explore.tab.toExploreFeedResponse
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import util.addItem
import util.removeItem
import util.replaceAt

class ExploreFeedReducer(dispatcher: ActionDispatcher) :
    BaseRequest(dispatcher, STORE_ID), ExploreFeedStateProvider {

    /**
     * The state is replaced as a whole on every change and can be written only inside this
     * reducer.
     */
    override var state: ExploreFeedState = ExploreFeedState()
        private set

    /**
     * Action types not listed fall through, leaving state unchanged and emitting no event. Payload
     * casts are unchecked, so a wrong payload type throws ClassCastException at the cast or when
     * its parts are used.
     */
    public override fun onAction(baladAction: BaladAction<*>) {
        when (baladAction.type) {
            ACTION_OPEN_POI_POSTS_LISTING -> {
                val poiToken = baladAction.payload as String
                // Clears every field tied to the previous listing: response, headings, holders,
                // the navigation loading set and scroll state. The request is rebuilt with null,
                // so nothing from an earlier POI carries over. conversationLoading is kept.
                state = state.copy(
                    poiToken = poiToken,
                    loading = true,
                    error = null,
                    response = null,
                    title = null,
                    subtitle = null,
                    request = PoiPostsListingRequestEntity(null),
                    holders = emptyList(),
                    loadingMore = false,
                    navigationDetailsLoading = emptySet(),
                    scrollState = null,
                )
                emitChange(EVENT_LOADING)
            }
            ACTION_POI_POSTS_LISTING_PAGE_RETRY -> {
                val (token, request) = baladAction.payload as Pair<String, PoiPostsListingRequestEntity>
                // A retry keeps the existing holders and response and clears only the error and
                // headings. poiToken is taken from the payload without comparing it to the current
                // token.
                state = state.copy(
                    poiToken = token,
                    request = request,
                    error = null,
                    title = null,
                    subtitle = null,
                    loading = true,
                )
                emitChange(EVENT_LOADING_RETRY)
            }
            ACTION_POI_POSTS_LISTING_LOAD_MORE -> {
                val (token, request) = baladAction.payload as Pair<String, PoiPostsListingRequestEntity>
                // Only one load-more may be in flight, and a second one before its SUCCESS or
                // ERROR throws. The check runs before the token comparison, so it throws even for
                // a stale token.
                if (state.loadingMore) {
                    throw IllegalStateException(
                        "another loadMore request is pending, wait for it's failure or success"
                    )
                }
                // A load-more for a different POI is ignored and emits no event.
                if (state.poiToken == token) {
                    state = state.copy(
                        request = request,
                        loadingMore = true,
                    )
                    emitChange(EVENT_LOADING_LOAD_MORE)
                }
            }
            ACTION_POI_POSTS_LISTING_PAGE_ERROR -> {
                val (token, e) = baladAction.payload as Pair<String, BaladException>
                // The token check drops errors from a listing that has since been replaced. For
                // example, a late error for POI A arriving after POI B was opened is dropped.
                if (state.poiToken == token) {
                    // A page error empties holders and response; loadingMore is left as it was.
                    state = state.copy(
                        loading = false,
                        error = e,
                        response = null,
                        title = null,
                        subtitle = null,
                        holders = emptyList()
                    )
                    emitChange(EVENT_ERROR)
                }
            }
            ACTION_POI_POSTS_LISTING_LOAD_MORE_ERROR -> {
                val (token, e) = baladAction.payload as Pair<String, BaladException>
                if (state.poiToken == token) {
                    // A load-more error keeps the posts already shown. The error goes into the
                    // same error field a page error uses.
                    state = state.copy(
                        error = e,
                        loadingMore = false,
                    )
                    emitChange(EVENT_ERROR_LOAD_MORE)
                }
            }
            ACTION_POI_POSTS_LISTING_PAGE_RESPONSE -> {
                val (token, response) = baladAction.payload as Pair<String, PoiPostsListingResponseEntity>
                if (state.poiToken == token) {
                    // The response is rebuilt with the token. Holders, title and subtitle come
                    // straight from the page and replace any earlier ones.
                    val exploreFeedResponse = response.toExploreFeedResponse(token)
                    val holders = response.holders
                    val title = response.title
                    val subtitle = response.subtitle
                    state = state.copy(
                        title = title,
                        subtitle = subtitle,
                        response = exploreFeedResponse,
                        holders = holders,
                        error = null,
                        loading = false,
                    )
                    emitChange(EVENT_LOADED)
                }
            }
            ACTION_POI_POSTS_LISTING_LOAD_MORE_SUCCESS -> {
                val (token, response) = baladAction.payload as Pair<String, PoiPostsListingResponseEntity>
                if (state.poiToken == token) {
                    val exploreFeedResponse = response.toExploreFeedResponse(token)
                    // New holders are appended in order: with 10 shown and 5 returned, holders
                    // becomes 15. The response is replaced by the latest page, not merged.
                    state = state.copy(
                        response = exploreFeedResponse,
                        loadingMore = false,
                        holders = state.holders + response.holders
                    )
                    emitChange(EVENT_LOADED_LOAD_MORE)
                }
            }
            ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_START -> {
                val post = baladAction.payload as ExploreFeedHolderEntity.Post
                // A post not in the current list, such as one from an earlier listing, starts
                // nothing.
                if (!state.holders.contains(post)) return

                // require throws IllegalArgumentException when this same post is already loading,
                // so callers must check isNavigationDetailsLoading first.
                require(!state.isNavigationDetailsLoading(post)) {
                    "We have an in progress loading of navigation details for exactly this item($post), " +
                            "make sure to prevent redundant request by checking " +
                            "state.isNavigationDetailsLoadingInProgress(entity)"
                }
                state = state.copy(
                    navigationDetailsLoading = state.navigationDetailsLoading.addItem(post)
                )
                emitChange(EVENT_LOADING_NAVIGATION_DETAILS)
            }
            ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_SUCCESS -> {
                val (post, navigationDetails) =
                    baladAction.payload as Pair<ExploreFeedHolderEntity.Post, PointNavigationDetailEntity>
                // Results for posts not marked as loading are dropped. This includes posts whose
                // marks were cleared by an open or reset.
                if (!state.isNavigationDetailsLoading(post)) return
                state =
                    state.copy(navigationDetailsLoading = state.navigationDetailsLoading.removeItem(post))

                // Holders may have been emptied by a page error. The loading mark was already
                // removed above, so returning here emits no event.
                if (state.holders.isEmpty()) {
                    return
                }
                // indexOf relies on equality with the payload post. If the listed item has changed
                // since loading began, index is -1 and the details are dropped with no event.
                val index = state.holders.indexOf(post)
                if (index >= 0) {
                    // Only the inner post's navigationDetails is replaced. The updated holder goes
                    // back at the same index, so list order is kept.
                    val updatedPost = post.copy(post = post.post.copy(navigationDetails = navigationDetails))
                    state = state.copy(
                        navigationDetailsLoading = state.navigationDetailsLoading.removeItem(post),
                        holders = state.holders.replaceAt(index, updatedPost)
                    )
                    emitChange(EVENT_LOADED_NAVIGATION_DETAILS)
                }
            }
            ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_FAIL -> {
                val post = baladAction.payload as ExploreFeedHolderEntity.Post
                // A failure only clears the loading mark; the holders are left unchanged.
                if (!state.isNavigationDetailsLoading(post)) return
                state =
                    state.copy(navigationDetailsLoading = state.navigationDetailsLoading.removeItem(post))

                emitChange(EVENT_LOADING_NAVIGATION_DETAILS_FAIL)
            }

            ACTION_EXPLORE_FEED_SCROLL_SAVE_STATE -> {
                val (mode, scrollState) =
                    baladAction.payload as Pair<ExplorePageMode, Parcelable>
                // Scroll actions carry a page mode, and only POI_POSTS_LISTING entries are handled
                // by this reducer.
                if (mode != ExplorePageMode.POI_POSTS_LISTING) return

                state = state.copy(scrollState = scrollState)
                emitChange(EVENT_SAVE_SCROLL_STATE)
            }

            ACTION_EXPLORE_FEED_SCROLL_CLEAR_STATE -> {
                val (mode, _) =
                    baladAction.payload as Pair<ExplorePageMode, Unit>
                if (mode != ExplorePageMode.POI_POSTS_LISTING) return

                state = state.copy(scrollState = null)
                emitChange(EVENT_CLEAR_SCROLL_STATE)
            }

            // Conversation actions only set conversationLoading. Loading sets it true, and both
            // failure and selection set it false. All three emit the same event.
            ACTION_COMMUNE_CONVERSATION_LOADING -> {
                state = state.copy(conversationLoading = true)
                emitChange(EVENT_CONVERSATION_DATA)
            }

            ACTION_COMMUNE_GET_CONVERSATION_FAILED -> {
                state = state.copy(conversationLoading = false)
                emitChange(EVENT_CONVERSATION_DATA)
            }

            ACTION_COMMUNE_CONVERSATION_SELECTED -> {
                state = state.copy(
                    conversationLoading = false,
                )
                emitChange(EVENT_CONVERSATION_DATA)
            }

            // Saved-place actions change no state here; only the event is emitted.
            ACTION_ADD_SAVED_PLACE_OK,
            ACTION_DELETE_SAVED_PLACE_OK,
            ACTION_SAVED_PLACE_LIST_RECEIVED -> {
                emitChange(EVENT_SAVED_PLACE_CHANGED)
            }

            ACTION_EXPLORE_FEED_UPDATE_FAVORITES_STATE -> {
                val (mode, holders) =
                    baladAction.payload as Pair<ExplorePageMode, List<ExploreFeedHolderEntity>>
                // Replaces the whole holders list with the payload list as given, without checking
                // it against the current token.
                if (mode == ExplorePageMode.POI_POSTS_LISTING) {
                    state = state.copy(holders = holders)
                    emitChange(EVENT_FAVORITE_STATE_CHANGED)
                }
            }

            // Resets to a fresh state without emitting any event.
            ACTION_POI_CLOSE_PAGES, ACTION_APP_NAVIGATION_CLEAR_STATES ->
                state = ExploreFeedState()

            ACTION_EXPLORE_POI_POSTS_LISTING_RESET_TO_EXPLORE -> {
                state = ExploreFeedState()
                emitChange(EVENT_RESET)
            }
        }
    }

    companion object {
        /**
         * Passed to BaseRequest as this reducer's id.
         */
        private const val STORE_ID = 9200

        /**
         * Each action type string equals its constant's name, and onAction matches these exact
         * values.
         */
        const val ACTION_OPEN_POI_POSTS_LISTING = "ACTION_OPEN_POI_POSTS_LISTING"

        const val ACTION_POI_POSTS_LISTING_PAGE_RETRY =
            "ACTION_POI_POSTS_LISTING_PAGE_RETRY"

        const val ACTION_POI_POSTS_LISTING_PAGE_RESPONSE =
            "ACTION_POI_POSTS_LISTING_PAGE_RESPONSE"

        const val ACTION_POI_POSTS_LISTING_PAGE_ERROR =
            "ACTION_POI_POSTS_LISTING_PAGE_ERROR"

        const val ACTION_POI_POSTS_LISTING_LOAD_MORE =
            "ACTION_POI_POSTS_LISTING_LOAD_MORE"

        const val ACTION_POI_POSTS_LISTING_LOAD_MORE_SUCCESS =
            "ACTION_POI_POSTS_LISTING_LOAD_MORE_SUCCESS"

        const val ACTION_POI_POSTS_LISTING_LOAD_MORE_ERROR =
            "ACTION_POI_POSTS_LISTING_LOAD_MORE_ERROR"

        const val ACTION_POI_CLOSE_PAGES = "ACTION_POI_CLOSE_PAGES"

        const val ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_START =
            "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_START"

        const val ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_SUCCESS =
            "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_SUCCESS"

        const val ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_FAIL =
            "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_FAIL"

        const val ACTION_EXPLORE_FEED_SCROLL_SAVE_STATE =
            "ACTION_EXPLORE_FEED_SCROLL_SAVE_STATE"

        const val ACTION_EXPLORE_FEED_SCROLL_CLEAR_STATE =
            "ACTION_EXPLORE_FEED_SCROLL_CLEAR_STATE"

        const val ACTION_COMMUNE_CONVERSATION_LOADING = "ACTION_COMMUNE_CONVERSATION_LOADING"

        const val ACTION_COMMUNE_GET_CONVERSATION_FAILED =
            "ACTION_COMMUNE_GET_CONVERSATION_FAILED"

        const val ACTION_COMMUNE_CONVERSATION_SELECTED = "ACTION_COMMUNE_CONVERSATION_SELECTED"
        const val ACTION_APP_NAVIGATION_CLEAR_STATES = "ACTION_APP_NAVIGATION_CLEAR_STATES"
        const val ACTION_ADD_SAVED_PLACE_OK = "ACTION_ADD_SAVED_PLACE_OK"

        const val ACTION_DELETE_SAVED_PLACE_OK = "ACTION_DELETE_SAVED_PLACE_OK"

        const val ACTION_SAVED_PLACE_LIST_RECEIVED = "ACTION_SAVED_PLACE_LIST_RECEIVED"

        const val ACTION_EXPLORE_FEED_UPDATE_FAVORITES_STATE =
            "ACTION_EXPLORE_FEED_UPDATE_FAVORITES_STATE"

        const val ACTION_EXPLORE_POI_POSTS_LISTING_RESET_TO_EXPLORE =
            "ACTION_EXPLORE_POI_POSTS_LISTING_RESET_TO_EXPLORE"

        /**
         * Event codes are not contiguous or in declaration order, but each value is distinct
         * within this reducer.
         */
        const val EVENT_LOADING = 1
        const val EVENT_LOADED = 2
        const val EVENT_ERROR = 3
        const val EVENT_LOADING_RETRY = 4
        const val EVENT_LOADING_LOAD_MORE = 9
        const val EVENT_LOADED_LOAD_MORE = 10
        const val EVENT_ERROR_LOAD_MORE = 11
        const val EVENT_FAVORITE_STATE_CHANGED = 14
        const val EVENT_SAVED_PLACE_CHANGED = 13
        const val EVENT_LOADING_NAVIGATION_DETAILS = 6
        const val EVENT_LOADING_NAVIGATION_DETAILS_FAIL = 8
        const val EVENT_LOADED_NAVIGATION_DETAILS = 7
        const val EVENT_SAVE_SCROLL_STATE = 16
        const val EVENT_CLEAR_SCROLL_STATE = 19
        const val EVENT_RESET = 20
        const val EVENT_CONVERSATION_DATA = 18
    }
}
