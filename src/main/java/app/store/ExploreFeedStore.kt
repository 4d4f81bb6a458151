/*
 * Keeps the explore feed screen's state as one ExploreFeedState2 snapshot and rebuilds it with
 * copy for each action type that run matches, then calls notifySafe with a number that differs per
 * kind of change. Page open, update and retry record the pending request, and a page response is
 * applied only when its request equals that recorded one. Load-more pages are appended to the
 * shown holders. Per-post navigation-detail loads are tracked in a set, so start, then success or
 * fail, must arrive in that order for a post. Scroll and favorites updates apply only when the
 * payload's mode is EXPLORE_FEED.
 */
package app.store

import app.data.repository.ActionDispatcher
import android.os.Parcelable
import app.action.BaladAction
import app.state.ExploreFeedState2
import app.util.addToSet
import app.util.removeFromSet
import app.util.replaceAt
import ir.obredex.domain.entity.discover.explore.ExplorePageMode
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import javax.inject.Inject

class ExploreFeedStore @Inject constructor(
    dispatcher: ActionDispatcher
) : BaseRequest(dispatcher, 5800), ExploreFeedStateHolder {
    /**
     * Only run assigns this field; readers see it through exploreState, and every change assigns a
     * new value built with copy.
     */
    private var state: ExploreFeedState2 = ExploreFeedState2()


    override val exploreState: ExploreFeedState2
        get() = state

    /**
     * Dispatches on the action type string; types not listed are ignored with no state change, and
     * cases that return early also skip notifying.
     */
    public override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {

            "ACTION_EXPLORE_FEED_PAGE_OPEN" -> {
                // The payload is a Pair whose second element is not read here, and the request may
                // be null. The previous response and error are kept, while the shown holders and
                // title are cleared.
                val action = baladActions.payload as Pair<*, *>
                val request = action.first as ExploreFeedRequestEntity?
                state = state.copy(
                    request = request,
                    loadingTextBannerForum = true,
                    allShowingFeedHolders = emptyList(),
                    pageTitle = null,
                )
                notifySafe(1)
            }

            "ACTION_EXPLORE_FEED_START_UPDATE" -> {
                // Unlike page open, the holders already shown are kept, so the old cards stay in
                // place while the new request loads.
                val request = baladActions.payload as ExploreFeedRequestEntity
                state = state.copy(
                    request = request,
                    loadingTextBannerForum = true,
                    pageTitle = null,
                )
                notifySafe(15)
            }

            "ACTION_EXPLORE_FEED_PAGE_RETRY" -> {
                // Retry keeps the holders and page title, and the old error stays until a response
                // or page error replaces it.
                state = state.copy(
                    request = baladActions.payload as ExploreFeedRequestEntity,
                    loadingTextBannerForum = true,
                )
                notifySafe(4)
            }

            "ACTION_EXPLORE_FEED_PAGE_RESPONSE" -> {
                val action = baladActions.payload as Pair<*, *>
                val request = action.first as ExploreFeedRequestEntity
                val response = action.second as ExploreFeedResponseEntity
                val feedHolders = response.holders
                // True when no holder in the new response is an AdvertisementImageBanner.
                val hasNoAds =
                    feedHolders.filterIsInstance<ExploreFeedHolderEntity.AdvertisementImageBanner>()
                        .isEmpty()
                // Example: ten holders are shown for region R, and a refresh for R returns no
                // banner. The flag is true, so the shown holders and stored response are kept, and
                // only the title and flags change. A different region, an empty feed or any banner
                // in the response makes it false.
                val shouldRemoveAds =
                    state.allShowingFeedHolders.isNotEmpty()
                            && state.response?.regionIdentifier == response.regionIdentifier
                            && hasNoAds
                // A response whose request does not equal the latest recorded one is dropped with
                // no notify, and the loading flag is left as it was. This way an older request
                // that finishes late cannot overwrite a newer page.
                if (request == state.request) {
                    if (shouldRemoveAds) {
                        state = state.copy(
                            error = null,
                            loadingTextBannerForum = false,
                            pageTitle = response.pageTitle
                        )
                        notifySafe(17)
                    } else {
                        state = state.copy(
                            response = response,
                            error = null,
                            loadingTextBannerForum = false,
                            allShowingFeedHolders = feedHolders,
                            pageTitle = response.pageTitle
                        )
                        notifySafe(2)
                    }
                }
            }

            "ACTION_EXPLORE_FEED_LOAD_MORE" -> {
                // check throws IllegalStateException when a load is pending, so callers must wait
                // for LOAD_MORE_SUCCESS or LOAD_MORE_ERROR before dispatching again.
                check(!state.isLoadingMore) { "another loadMore request is pending, wait for it's failure or success" }
                state = state.copy(isLoadingMore = true)
                notifySafe(9)
            }

            "ACTION_EXPLORE_FEED_LOAD_MORE_SUCCESS" -> {
                val response = baladActions.payload as ExploreFeedResponseEntity
                // The stored response becomes the latest page, while holders grow by
                // concatenation: 20 shown plus 10 new gives 30. No request match is checked and no
                // duplicates are removed.
                state = state.copy(
                    response = response,
                    isLoadingMore = false,
                    allShowingFeedHolders = state.allShowingFeedHolders + response.holders
                )
                notifySafe(10)
            }

            "ACTION_EXPLORE_FEED_LOAD_MORE_ERROR" -> {
                // The holders already shown stay. Only the error is set, and the pending flag is
                // cleared so another load may start.
                state = state.copy(
                    error = baladActions.payload as BaladException,
                    isLoadingMore = false
                )
                notifySafe(11)
            }

            "ACTION_EXPLORE_FEED_PAGE_ERROR" -> {
                // A page error empties both the feed and the stored response, unlike a load-more
                // error.
                state = state.copy(
                    response = null,
                    error = baladActions.payload as BaladException,
                    loadingTextBannerForum = false,
                    allShowingFeedHolders = emptyList(),
                    pageTitle = null,
                )
                notifySafe(3)
            }

            "ACTION_COMMUNE_CONVERSATION_LOADING" -> {
                // These three conversation actions only toggle isLoading, and all share the same
                // notify number.
                state = state.copy(
                    isLoading = true
                )
                notifySafe(18)
            }

            "ACTION_COMMUNE_CONVERSATION_SELECTED" -> {
                state = state.copy(
                    isLoading = false
                )
                notifySafe(18)
            }

            "ACTION_COMMUNE_GET_CONVERSATION_FAILED" -> {
                state = state.copy(
                    isLoading = false
                )
                notifySafe(18)
            }

            "ACTION_ADD_SAVED_PLACE_OK", "ACTION_SAVED_PLACE_LIST_RECEIVED", "ACTION_DELETE_SAVED_PLACE_OK" -> {
                // No state changes here; only the notify is sent.
                notifySafe(13)
            }

            "ACTION_EXPLORE_FEED_UPDATE_FAVORITES_STATE" -> {
                // The payload cast is unchecked, and the whole holder list is replaced by the
                // given cards, not merged.
                val (mode, updatedCards) = baladActions.payload as Pair<ExplorePageMode, List<ExploreFeedHolderEntity>>
                if (mode == ExplorePageMode.EXPLORE_FEED) {
                    state = state.copy(
                        allShowingFeedHolders = updatedCards
                    )
                    notifySafe(14)
                }
            }

            "ACTION_EXPLORE_FEED_SCROLL_SAVE_STATE" -> {
                val (mode, latestScrollState) = baladActions.payload as Pair<ExplorePageMode, Parcelable>
                // return leaves run, so any other mode causes neither a state change nor a notify.
                if (mode != ExplorePageMode.EXPLORE_FEED) return
                state = state.copy(latestScrollState = latestScrollState)
                notifySafe(16)
            }

            "ACTION_EXPLORE_FEED_SCROLL_CLEAR_STATE" -> {
                val (mode, _) = baladActions.payload as Pair<ExplorePageMode, Unit>
                if (mode != ExplorePageMode.EXPLORE_FEED) return
                state = state.copy(latestScrollState = null)
                notifySafe(19)
            }

            "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_START" -> {
                val post = baladActions.payload as ExploreFeedHolderEntity.Post
                // Posts are matched with equals, so a post not among the shown holders is ignored.
                if (!state.allShowingFeedHolders.contains(post)) return
                // require throws IllegalArgumentException when this exact post is already loading,
                // so dispatchers must check state.isPostLoadingNavDetails first.
                require(!state.isPostLoadingNavDetails(post)) {
                    "We have an in progress loading of navigation details for exactly this item($post)," +
                            " make sure to prevent redundant request by checking state.isNavigationDetailsLoadingInProgress(entity)"
                }
                state = state.copy(
                    loadingPostNavDetailsSet = state.loadingPostNavDetailsSet.addToSet(post),
                )
                notifySafe(6)
            }

            "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_SUCCESS" -> {
                val action = baladActions.payload as Pair<ExploreFeedHolderEntity.Post, PointNavigationDetailEntity>
                val postEntity = action.first
                val navigationDetailEntity = action.second
                // A result for a post that is not marked as loading, for example one that arrives
                // after a fail, is dropped.
                if (!state.isPostLoadingNavDetails(postEntity)) return
                // The loading mark is cleared before the list checks, so it is gone even when the
                // early returns below skip the notify.
                state = state.copy(
                    loadingPostNavDetailsSet = state.loadingPostNavDetailsSet.removeFromSet(
                        postEntity
                    )
                )
                if (state.allShowingFeedHolders.isEmpty()) return
                val indexOfPostEntity =
                    state.allShowingFeedHolders.indexOf(postEntity)
                if (indexOfPostEntity < 0) return
                // Only the nested post's navigationDetail changes, and the updated copy takes the
                // old slot, so the order of holders is kept.
                val postEntityWithUpdatedNavigationDetails =
                    postEntity.copy(post = postEntity.post.copy(navigationDetail = navigationDetailEntity))
                val updatedHolders = state.allShowingFeedHolders.replaceAt(
                    indexOfPostEntity, postEntityWithUpdatedNavigationDetails
                )
                state = state.copy(
                    loadingPostNavDetailsSet = state.loadingPostNavDetailsSet.removeFromSet(
                        postEntity
                    ),
                    allShowingFeedHolders = updatedHolders,
                )
                notifySafe(7)
            }

            "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_FAIL" -> {
                val entity = baladActions.payload as ExploreFeedHolderEntity.Post
                // A fail for a post not marked as loading is ignored; otherwise only its mark is
                // removed, so a new start is accepted afterwards.
                if (!state.isPostLoadingNavDetails(entity)) return
                state = state.copy(
                    loadingPostNavDetailsSet = state.loadingPostNavDetailsSet.removeFromSet(entity)
                )
                notifySafe(8)
            }
        }
    }

}
