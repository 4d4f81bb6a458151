/*
 * Lets implementers expose an optional pending ExploreListingsStoreState, which may be null.
 */
package app.store

import app.state2.ExploreListingsStoreState

interface ReviewStateProvider {
    val pendingState: ExploreListingsStoreState?
}
