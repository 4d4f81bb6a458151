/*
 * Read-only access to the explore feed screen's current state snapshot.
 */
package app.store

import app.state.ExploreFeedState2

interface ExploreFeedStateHolder {
    val exploreState: ExploreFeedState2
}
