/*
 * Strategy for listing the posts of one POI: the title is blank while loading or failed, and both
 * retry and paging need a POI token, preferring the one in state over the one passed in.
 */
package app.bottomsheet

import app.action.BaseActionCreator
import app.config2.PoiPostsStore
import app.data.repository.NavigationRepositories
import app.geo.StringResolver
import app.reports.AppLogger
import app.state2.ExploreFeedState
import app.state2.PoiPostsListingStoreState
import app.store.DeviceStateProvider
import ir.obredex.domain.entity.discover.explore.tab.PoiPostsListingRequestEntity

class PoiPostsStrategy :ExploreFeedModeStrategy {
  override fun resolveTitle(isLoading: Boolean, isError: Boolean, title: String?, stringResolver: StringResolver): String {
    // Blank rather than a status string, unlike the feed mode.
    return if(isLoading || isError) "" else title ?: ""
  }

  override fun refresh(storeState: ExploreFeedState, actionCreator: BaseActionCreator, connectivityStateStore: DeviceStateProvider, poiToken: String?) {
    if (actionCreator !is PoiPostsStore || storeState !is PoiPostsListingStoreState)
      throw IllegalArgumentException("The type is not expected")
    // Uses the state token first, then the argument; with neither, retry does nothing.
    val token = storeState.poiToken ?: poiToken ?: return
    // Without a stored request, a request with a null token is built.
    val request = storeState.poiPostsRequest ?: PoiPostsListingRequestEntity(null)
    actionCreator.retryListing(
      token,
      request
    )
  }

  override fun loadNextPage(
    lastPostToken: String,
    storeState: ExploreFeedState,
    actionCreator: BaseActionCreator,
    analyticsManager: NavigationRepositories,
    baladLogger: AppLogger,
    clickSource: String,
    poiToken: String?
  ) {
    if (actionCreator !is PoiPostsStore || storeState !is PoiPostsListingStoreState)
      throw IllegalArgumentException("The type is not expected")

    val correctPoiToken = storeState.poiToken ?: poiToken
    // Unlike refresh, a blank token is also rejected here; the error is logged and nothing is
    // loaded or reported.
    if (correctPoiToken.isNullOrBlank()) {
      baladLogger.logError(java.lang.IllegalStateException("poiToken should not be null in POI_POSTS_LISTING mode"))
      return
    }

    actionCreator.loadMore(correctPoiToken, PoiPostsListingRequestEntity(lastPostToken))

    analyticsManager.logPromoShown(clickSource)
  }
}
