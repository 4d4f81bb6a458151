/*
 * Holds the explore feed screen state and rebuilds it, one copy at a time, from the actions passed
 * to run, while getState hands out the latest copy. Each handled action replaces state and then
 * calls sendWithCode with a code for that action, unless a guard returns early. A page load goes
 * OPEN, RETRY or START_UPDATE, then RESPONSE or ERROR. Paging goes LOAD_MORE, then
 * LOAD_MORE_SUCCESS or LOAD_MORE_ERROR. Per-post navigation details go START, then SUCCESS or
 * FAIL, and loadingPostNavDetailsSet tracks them in between. Conversation and saved-place actions
 * from outside the feed only flip a loading flag or re-signal.
 */
package app.store

import android.os.Parcelable
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.reports.minusSetItem
import app.reports.replaceAt
import app.reports.withItem
import app.state2.ExploreFeedStoreState
import ir.obredex.domain.entity.discover.explore.ExplorePageMode
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedPostEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity

class ExploreFeedPresenter(
    dispatcher: ActionDispatcher
) : BaseRequest(dispatcher, 5800), ExploreFeedStateProvider {

    /**
     * Reassigned with a fresh copy on every handled action instead of being changed in place.
     */
    private var state: ExploreFeedStoreState = ExploreFeedStoreState()
    override fun getState(): ExploreFeedStoreState {
        return state
    }

    public override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_EXPLORE_FEED_PAGE_OPEN" -> {
                // Only the first element of the payload pair is used, and the string is ignored.
                // Emptying allShowingFeedHolders means a RESPONSE that arrives right after this
                // takes the full-replace branch. The stored response and error are left as they
                // were.
                state = state.copy(
                    request = (action.payload as Pair<ExploreFeedRequestEntity?, String>).first,
                    loadingTextBannerForum = true,
                    allShowingFeedHolders = emptyList(),
                    pageTitle = null
                )
                sendWithCode(1)
            }
            "ACTION_EXPLORE_FEED_PAGE_RETRY" -> {
                // Unlike OPEN, the shown holders and title are kept while the request is retried.
                state = state.copy(
                    request = action.payload as ExploreFeedRequestEntity,
                    loadingTextBannerForum = true
                )
                sendWithCode(4)
            }
            "ACTION_EXPLORE_FEED_PAGE_RESPONSE" -> {
                val (requestEntity, response) = action.payload as Pair<ExploreFeedRequestEntity, ExploreFeedResponseEntity>
                // A response counts as a repeat when holders are already shown, its
                // regionIdentifier equals that of the stored response, and it carries no
                // AdvertisementImageBanner. For example, with 12 holders shown for region R, a new
                // R response with no ad banner leaves those 12 in place.
                val userRegionAlreadyRequested = state.allShowingFeedHolders.isNotEmpty() &&
                        state.response?.regionIdentifier == response.regionIdentifier &&
                        response.holders.filterIsInstance<ExploreFeedHolderEntity.AdvertisementImageBanner>()
                    .isEmpty()
                // A response for any request other than the current one is dropped with no signal,
                // so a late answer to a replaced request cannot overwrite the page.
                if (requestEntity == state.request) {
                    if (!userRegionAlreadyRequested) {
                        // Full replace: the stored response and the shown list both become the new
                        // ones, and any earlier error is cleared.
                        state = state.copy(
                            response = response,
                            error = null,
                            loadingTextBannerForum = false,
                            allShowingFeedHolders = response.holders,
                            pageTitle = response.pageTitle
                        )
                        sendWithCode(2)
                    } else {
                        // Repeat case: the stored response and the shown holders stay as they are,
                        // including pages added by load-more. Only the title and flags change, and
                        // code 17 is sent instead of 2.
                        state = state.copy(
                            error = null,
                            loadingTextBannerForum = false,
                            pageTitle = response.pageTitle
                        )
                        sendWithCode(17)
                    }
                }
            }
            "ACTION_EXPLORE_FEED_PAGE_ERROR" -> {
                // Unlike RESPONSE, the error is applied without checking it against the current
                // request, and it wipes the response, the list and the title.
                state = state.copy(
                    response = null,
                    error = action.payload as BaladException,
                    loadingTextBannerForum = false,
                    allShowingFeedHolders = emptyList(),
                    pageTitle = null
                )
                sendWithCode(3)
            }
            "ACTION_EXPLORE_FEED_LOAD_MORE" -> {
                // Only one page request may be pending. A second LOAD_MORE before SUCCESS or ERROR
                // throws, so callers must check isLoadingMore before dispatching.
                if (state.isLoadingMore) {
                    throw IllegalStateException("another loadMore request is pending, wait for it's failure or success")
                }
                state = state.copy(isLoadingMore = true)
                sendWithCode(9)
            }
            "ACTION_EXPLORE_FEED_LOAD_MORE_SUCCESS" -> {
                // if the response is about loading more from the previous request
                val response = action.payload as ExploreFeedResponseEntity
                // The new page is appended after the shown holders, so 20 shown plus 10 received
                // gives 30. The stored response becomes the latest page alone, and an earlier
                // error is left in place.
                state = state.copy(
                    response = response,
                    isLoadingMore = false,
                    allShowingFeedHolders = state.allShowingFeedHolders + response.holders
                )
                sendWithCode(10)
            }
            "ACTION_EXPLORE_FEED_LOAD_MORE_ERROR" -> {
                // The shown holders and loadingTextBannerForum are kept. Clearing isLoadingMore
                // lets the next LOAD_MORE proceed instead of throwing.
                state = state.copy(
                    error = action.payload as BaladException,
                    isLoadingMore = false
                )
                sendWithCode(11)
            }
            "ACTION_EXPLORE_FEED_START_UPDATE" -> {
                // The shown holders are kept while the new request runs, so its RESPONSE can take
                // the repeat branch when the region matches and no ad banner comes back.
                state = state.copy(
                    request = action.payload as ExploreFeedRequestEntity,
                    loadingTextBannerForum = true,
                    pageTitle = null
                )
                sendWithCode(15)
            }
            "ACTION_EXPLORE_FEED_UPDATE_FAVORITES_STATE" -> {
                val (exploreMode, updatedHolders) = action.payload as Pair<ExplorePageMode, List<ExploreFeedHolderEntity>>
                // The whole list is swapped for the payload's list. Payloads for other page modes
                // are ignored with no signal.
                if (exploreMode == ExplorePageMode.EXPLORE_FEED) {
                    state = state.copy(
                        allShowingFeedHolders = updatedHolders
                    )
                    sendWithCode(14)
                }
            }
            "ACTION_ADD_SAVED_PLACE_OK" -> {
                // The three saved-place actions leave this state untouched and only send code 13.
                sendWithCode(13)
            }

            "ACTION_SAVED_PLACE_LIST_RECEIVED" -> {
                sendWithCode(13)
            }

            "ACTION_DELETE_SAVED_PLACE_OK" -> {
                sendWithCode(13)
            }


            "ACTION_EXPLORE_FEED_SCROLL_SAVE_STATE" -> {
                val (mode, layoutState) = action.payload as Pair<ExplorePageMode, Parcelable>
                // This return leaves run, since nothing follows the when, so other modes get
                // neither a state change nor a signal.
                if (mode != ExplorePageMode.EXPLORE_FEED) return
                state = state.copy(
                    latestScrollState = layoutState
                )
                sendWithCode(16)
            }
            "ACTION_EXPLORE_FEED_SCROLL_CLEAR_STATE" -> {
                val (mode, _) = action.payload as Pair<ExplorePageMode, Unit>
                if (mode != ExplorePageMode.EXPLORE_FEED) return
                state = state.copy(
                    latestScrollState = null
                )
                sendWithCode(19)
            }

            "ACTION_COMMUNE_CONVERSATION_LOADING" -> {
                // The three conversation actions share code 18 and only toggle loading; the feed
                // lists are not touched.
                state = state.copy(loading = true)
                sendWithCode(18)
            }

            "ACTION_COMMUNE_CONVERSATION_SELECTED" -> {
                state =  state.copy(loading = false)
                sendWithCode(18)
            }
            "ACTION_COMMUNE_GET_CONVERSATION_FAILED" -> {
                state =  state.copy(loading = false)
                sendWithCode(18)
            }

            "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_START" -> {
                val post = action.payload as ExploreFeedHolderEntity.Post
                // Posts are matched by equality against the shown list, and a post no longer shown
                // is ignored.
                if (post !in state.allShowingFeedHolders) return // just to be sure
                // require throws IllegalArgumentException when a load for an equal post is already
                // tracked, so callers must check before dispatching.
                require(!state.containsLoadingPost(post)) { "We have an in progress loading of navigation details for exactly this item($post), make sure to prevent redundant request by checking state.isNavigationDetailsLoadingInProgress(entity)" }
                state = state.copy(
                    loadingPostNavDetailsSet = state.loadingPostNavDetailsSet withItem post
                )
                sendWithCode(6)
            }
            "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_SUCCESS" -> {
                val (post, navDetails) = action.payload as Pair<ExploreFeedHolderEntity.Post, PointNavigationDetailEntity>
                // A result for a post not tracked as loading, such as one that already failed or
                // completed, is dropped.
                if (!state.containsLoadingPost(post)) return // just to be sure
                // The post leaves the loading set before the list checks below. If the list is
                // empty or the post has left it, the post is still untracked, but no signal is
                // sent.
                state = state.copy(
                    loadingPostNavDetailsSet = state.loadingPostNavDetailsSet minusSetItem post
                )
                // to update state.allShowingFeedHolders
                if (state.allShowingFeedHolders.isEmpty()) return

                // indexOf matches by equality, so a holder whose fields changed after loading
                // started no longer equals the payload post and gets no details.
                val postPosition = state.allShowingFeedHolders.indexOf(post)
                if (postPosition < 0) return
                // Only navigationDetailsEntity of the inner post changes; the nested copies carry
                // every other field over.
                val newPost = post.copy(
                    post = post.post.copy(
                        navigationDetailsEntity = navDetails
                    )
                )
                // note that we keep the state change below in the `if` statement above, so it
                // won't get updated if result says `postPosition < 0`
                val newAllShowingFeedHolders =
                    state.allShowingFeedHolders.replaceAt(postPosition, newPost)
                state = state.copy(
                    loadingPostNavDetailsSet = state.loadingPostNavDetailsSet minusSetItem post,
                    allShowingFeedHolders = newAllShowingFeedHolders
                )
                sendWithCode(7)
            }
            "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_FAIL" -> {
                // A failure only untracks the post and leaves the shown list as it is, so the same
                // post can be loaded again.
                val post = action.payload as ExploreFeedHolderEntity.Post
                if (!state.containsLoadingPost(post)) return // just to be sure
                state = state.copy(
                    loadingPostNavDetailsSet = state.loadingPostNavDetailsSet minusSetItem post
                )
                sendWithCode(8)
            }
        }
    }

}
