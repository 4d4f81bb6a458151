package app.store

import app.state2.ExploreFeedStoreState

/**
 * Read-only access to the explore feed state owned by ExploreFeedPresenter.
 */
interface ExploreFeedStateProvider {
    fun getState(): ExploreFeedStoreState
}
