/*
 * Feed-mode strategy that shows loading or error text as the title and drives retry and paging
 * from the request kept in the feed store state.
 */
package app.bottomsheet

import app.action.BaseActionCreator
import app.config2.ExploreFeedActor
import app.data.repository.NavigationRepositories
import app.geo.StringResolver
import app.reports.AppLogger
import app.res.StringResources
import app.state2.ExploreFeedState
import app.state2.ExploreFeedStoreState
import app.store.DeviceStateProvider

class ExploreFeedStrategy :ExploreFeedModeStrategy {
  /**
   * Loading takes priority over error; a null title with neither flag set gives an empty string.
   */
  override fun resolveTitle(isLoading: Boolean, isError: Boolean, title: String?, stringResolver: StringResolver): String {
    return when {
      isLoading -> stringResolver.getString(StringResources.LOADING)
      isError -> stringResolver.getString(StringResources.ERROR)
      else -> title ?: ""
    }
  }

  override fun refresh(storeState: ExploreFeedState, actionCreator: BaseActionCreator, connectivityStateStore: DeviceStateProvider, poiToken: String?) {
    // Only the feed actor with the feed store state is accepted; any other pairing throws.
    if (actionCreator !is ExploreFeedActor || storeState !is ExploreFeedStoreState)
      throw IllegalArgumentException("The type is not expected")
    // Throws if no request has been stored yet or if the connectivity state is null.
    val request = storeState.request!!
    actionCreator.retryPage(request, connectivityStateStore.getConnectivityState()!!)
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
    if (actionCreator !is ExploreFeedActor || storeState !is ExploreFeedStoreState)
      throw IllegalArgumentException("The type is not expected")
    val request =
      storeState.request!!
    // Reuses the stored request and changes only lastToken, so every other request field carries
    // over.
    actionCreator.loadMore(
      request.copy(
        lastToken = lastPostToken
      )
    )

    analyticsManager.logPromoShown(clickSource)
  }
}
