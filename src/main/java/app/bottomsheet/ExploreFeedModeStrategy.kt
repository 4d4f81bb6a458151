/*
 * Contract for the behaviour that differs per feed mode: choosing the title, retrying a load and
 * requesting the next page, with state and actions passed as base types.
 */
package app.bottomsheet

import app.action.BaseActionCreator
import app.data.repository.NavigationRepositories
import app.geo.StringResolver
import app.reports.AppLogger
import app.state2.ExploreFeedState
import app.store.DeviceStateProvider

interface ExploreFeedModeStrategy {
  fun resolveTitle(isLoading: Boolean, isError: Boolean, title: String?, stringResolver: StringResolver): String
  fun refresh(storeState: ExploreFeedState, actionCreator: BaseActionCreator, connectivityStateStore: DeviceStateProvider, poiToken: String?)
  /**
   * lastPostToken marks where the next page starts.
   */
  fun loadNextPage(
    lastPostToken: String,
    storeState: ExploreFeedState,
    actionCreator: BaseActionCreator,
    analyticsManager: NavigationRepositories,
    baladLogger: AppLogger,
    clickSource: String,
    poiToken: String?
  )
}
