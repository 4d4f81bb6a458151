/*
 * Keeps the state of a POI posts listing page and replaces it with an updated copy for each
 * handled action, then passes a per-action code to sendWithCode. Page loads, retries and load-more
 * pages are tied to the current poiToken, so page and load-more results carrying another token are
 * dropped. Readers see the state through poiPostsState. Open and reset actions rebuild it.
 * Load-more and per-post navigation-detail loads each allow one request at a time and throw if a
 * second is started.
 */
package app.store

import android.os.Parcelable
import app.data.repository.ActionDispatcher
import app.action.BaladAction
import app.reports.minusSetItem
import app.reports.replaceAt
import app.reports.withItem
import app.state2.PoiPostsListingStoreState
import ir.obredex.domain.entity.discover.explore.ExplorePageMode
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.PoiPostsListingRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.PoiPostsListingResponseEntity
import ir.obredex.domain.entity.discover.explore.tab.toExploreFeedResponse
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity

class PoiPostsListingStore(dispatcher: ActionDispatcher) :
  BaseRequest(dispatcher, 9200), PoiPostsStateProvider {

  /**
   * Replaced by a new copy on every change, never modified in place, so a reference read earlier
   * through poiPostsState keeps the old object.
   */
  private var state = PoiPostsListingStoreState()

  override val poiPostsState: PoiPostsListingStoreState
    get() = state

  /**
   * Action types not listed fall through the when, leaving the state unchanged and sending no
   * code.
   */
  public override fun run(baladActions: BaladAction<out Any>) {
    when (baladActions.type) {

      "ACTION_OPEN_POI_POSTS_LISTING" -> {
        val poiToken = baladActions.payload as String
        // Opening a POI clears everything left from the previous one: the page content, errors,
        // scroll position, pending navigation-detail loads and the load-more flag. The request is
        // built with null.
        state = state.copy(
          poiToken = poiToken,
          poiPostsRequest = PoiPostsListingRequestEntity(null),
          pageSubtitle = null,
          response = null,
          error = null,
          loading = true,
          pageTitle = null,
          allShowingFeedHolders = emptyList(),
          latestScrollState = null,
          loadingPostNavDetailsSet = emptySet(),
          isLoadingMore = false
        )
        sendWithCode(1)
      }

      "ACTION_POI_POSTS_LISTING_PAGE_RETRY" -> {
        // The cast checks only that the payload is a Pair. Its element types are not checked at
        // this point because of erasure.
        val (poiToken, request) = baladActions.payload as Pair<String, PoiPostsListingRequestEntity>
        // Unlike opening, a retry keeps the current response and shown holders and only resets the
        // title, subtitle and error.
        state = state.copy(
          poiToken = poiToken,
          poiPostsRequest = request,
          pageSubtitle = null,
          error = null,
          loading = true,
          pageTitle = null
        )
        sendWithCode(4)
      }

      "ACTION_POI_POSTS_LISTING_PAGE_RESPONSE" -> {
        val (poiToken, response) = baladActions.payload as Pair<String, PoiPostsListingResponseEntity>
        // Drops results for a POI that is no longer current. For example, after opening A and then
        // B, a late response for A is ignored and no code is sent.
        if (state.poiToken == poiToken) {
          val postsListResponse = response.run { toExploreFeedResponse(poiToken) }
          // A page response replaces the shown holders outright. Load-more success appends to them
          // instead.
          state = state.copy(
            response = postsListResponse,
            loading = false,
            error = null,
            pageTitle = response.title,
            pageSubtitle = response.subtitle,
            allShowingFeedHolders = response.holders
          )
          sendWithCode(2)
        }
      }

      "ACTION_POI_POSTS_LISTING_PAGE_ERROR" -> {
        val (poiToken, exception) = baladActions.payload as Pair<String, BaladException>
        if (state.poiToken == poiToken) {
          // A page error clears the content, so the page shows only the error.
          state = state.copy(
            response = null, error = exception, loading = false,
            allShowingFeedHolders = emptyList(), pageTitle = null, pageSubtitle = null
          )
          sendWithCode(3)
        }
      }

      "ACTION_POI_POSTS_LISTING_LOAD_MORE" -> {
        val (poiToken, request) = baladActions.payload as Pair<String, PoiPostsListingRequestEntity>
        // This check runs before the token check, so a second load-more throws
        // IllegalStateException while one is pending, even for another POI.
        if (state.isLoadingMore) error("another loadMore request is pending, wait for it's failure or success")
        if (state.poiToken == poiToken) {
          // The request is stored so the state shows which page is in flight.
          state = state.copy(isLoadingMore = true, poiPostsRequest = request)
          sendWithCode(9)
        }
      }

      "ACTION_POI_POSTS_LISTING_LOAD_MORE_ERROR" -> {
        val (poiToken, exception) = baladActions.payload as Pair<String, BaladException>
        if (state.poiToken == poiToken) {
          // Unlike a page error, a load-more error keeps the current response and holders and only
          // sets the error and clears the flag.
          state = state.copy(error = exception, isLoadingMore = false)
          sendWithCode(11)
        }
      }

      "ACTION_POI_POSTS_LISTING_LOAD_MORE_SUCCESS" -> {
        val (poiToken, response) = baladActions.payload as Pair<String, PoiPostsListingResponseEntity>
        if (state.poiToken == poiToken) {
          val postsListResponse = response.run { toExploreFeedResponse(poiToken) }
          // Holders are appended, so 10 shown plus 5 new gives 15. The response is replaced by the
          // latest page only.
          state = state.copy(
            response = postsListResponse,
            isLoadingMore = false,
            allShowingFeedHolders = state.allShowingFeedHolders + response.holders
          )
          sendWithCode(10)
        }
      }

      "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_START" -> {
        val entity = baladActions.payload as ExploreFeedHolderEntity.Post
        // The `in` check uses equality, so only a post currently shown can start a load. Any other
        // post is ignored with no code sent.
        if (entity !in state.allShowingFeedHolders) return
        // require throws IllegalArgumentException when this same post is already loading. Callers
        // must check before dispatching.
        require(!state.containsLoadingPost(entity)) {
          "We have an in progress loading of navigation details for exactly this item($entity), make sure to prevent redundant request by checking state.isNavigationDetailsLoadingInProgress(entity)"
        }
        state =
          state.copy(loadingPostNavDetailsSet = state.loadingPostNavDetailsSet.withItem(entity))
        sendWithCode(6)
      }

      "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_SUCCESS" -> {
        val payload =
          baladActions.payload as Pair<ExploreFeedHolderEntity.Post, PointNavigationDetailEntity>
        val post = payload.first
        val navigationDetailEntity = payload.second
        // A success for a post that is not marked as loading, for example after the set was
        // cleared by an open, is ignored.
        if (!state.containsLoadingPost(post)) return
        state =
          state.copy(loadingPostNavDetailsSet = state.loadingPostNavDetailsSet.minusSetItem(post))
        // When the post is no longer in the shown list, its removal from the loading set is kept
        // but no code is sent.
        if (state.allShowingFeedHolders.isNotEmpty()) {
          val postIndex = state.allShowingFeedHolders.indexOf(post)
          if (postIndex >= 0) {
            // Only the inner post is copied with the details. The updated holder then takes the
            // old one's place at the same index.
            val updatedPost =
              post.copy(post = post.post.copy(navigationDetailsEntity = navigationDetailEntity))
            val allShowingFeedHolders =
              state.allShowingFeedHolders.replaceAt(postIndex, updatedPost)
            state = state.copy(
              loadingPostNavDetailsSet = state.loadingPostNavDetailsSet.minusSetItem(post),
              allShowingFeedHolders = allShowingFeedHolders
            )
            sendWithCode(7)
          }
        }
      }

      "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_FAIL" -> {
        val post = baladActions.payload as ExploreFeedHolderEntity.Post
        // As with success, a failure for a post that is not marked as loading is ignored.
        // Otherwise the post is dropped from the loading set.
        if (!state.containsLoadingPost(post)) return
        state =
          state.copy(loadingPostNavDetailsSet = state.loadingPostNavDetailsSet.minusSetItem(post))
        sendWithCode(8)
      }

      "ACTION_DELETE_SAVED_PLACE_OK",
      "ACTION_ADD_SAVED_PLACE_OK",
      "ACTION_SAVED_PLACE_LIST_RECEIVED" -> {
        // only the code is sent, the state stays as it is
        sendWithCode(13)
      }

      "ACTION_EXPLORE_FEED_SCROLL_CLEAR_STATE" -> {
        // Only the tab from the pair is used. Scroll actions for other tabs are ignored.
        val (tab) = baladActions.payload as Pair<ExplorePageMode, Unit>
        if (tab != ExplorePageMode.POI_POSTS_LISTING) return
        state = state.copy(latestScrollState = null)
        sendWithCode(19)
      }

      "ACTION_EXPLORE_FEED_SCROLL_SAVE_STATE" -> {
        val (tab, savedState) = baladActions.payload as Pair<ExplorePageMode, Parcelable>
        if (tab != ExplorePageMode.POI_POSTS_LISTING) return
        state = state.copy(latestScrollState = savedState)
        sendWithCode(16)
      }

      "ACTION_COMMUNE_CONVERSATION_LOADING" -> {
        // Both the start and the end of a conversation load send the same code 18. The flag tells
        // them apart.
        state = state.copy(loadingTextBannerForum = true)
        sendWithCode(18)
      }

      "ACTION_COMMUNE_CONVERSATION_SELECTED",
      "ACTION_COMMUNE_GET_CONVERSATION_FAILED" -> {
        state = state.copy(loadingTextBannerForum = false)
        sendWithCode(18)
      }

      "ACTION_EXPLORE_FEED_UPDATE_FAVORITES_STATE" -> {
        // For this tab, the given list replaces the shown holders as a whole.
        val (tab, feedHolders) = baladActions.payload as Pair<ExplorePageMode, List<ExploreFeedHolderEntity>>
        if (tab == ExplorePageMode.POI_POSTS_LISTING) {
          state = state.copy(allShowingFeedHolders = feedHolders)
          sendWithCode(14)
        }
      }

      "ACTION_EXPLORE_POI_POSTS_LISTING_RESET_TO_EXPLORE" -> {
        // Resets to the initial state and sends code 20.
        state = PoiPostsListingStoreState()
        sendWithCode(20)
      }

      "ACTION_APP_NAVIGATION_CLEAR_STATES",
      "ACTION_POI_CLOSE_PAGES" -> {
        // These actions also reset the state, but no code is sent.
        state = PoiPostsListingStoreState()
      }
    }
  }
}
