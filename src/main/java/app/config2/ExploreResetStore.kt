package app.config2

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher

/**
 * Actor that puts the shared explore state back to the explore feed when a POI posts listing is
 * left.
 */
class ExploreResetStore(
    dispatcher: ActionDispatcher,
) : BaseActionCreator(dispatcher) {

    fun resetToExplore() {
        dispatch(BaladAction<Any?>("ACTION_EXPLORE_POI_POSTS_LISTING_RESET_TO_EXPLORE", null))
    }
}
