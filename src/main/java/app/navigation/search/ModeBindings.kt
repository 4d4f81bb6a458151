/*
 * Groups a feed mode strategy with its action creator and listing click source.
 */
package app.navigation.search

import app.action.BaseActionCreator
import app.analytics.ListingSource
import app.bottomsheet.ExploreFeedModeStrategy

data class ModeBindings(
    val delegate: ExploreFeedModeStrategy,
    val actionCreator: BaseActionCreator,
    val clickSource: ListingSource
)
