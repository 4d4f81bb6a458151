package app.store

import app.state.ExploreFeedState

/**
 * Read-only access to the explore feed state owned by ExploreFeedReducer.
 */
interface ExploreFeedStateProvider {
    val state: ExploreFeedState
}
