/*
 * Dispatches a single action with a Unit payload when the navigation service reports that it was
 * destroyed.
 */
package app.di.factory

import app.action.BaseActionCreator
import app.action.StoreAction
import app.data.repository.ActionDispatcher

class NavigationServiceActor(dispatcher: ActionDispatcher) : BaseActionCreator(dispatcher) {
    fun sendServiceDestroyed() {
        dispatch(
            StoreAction(
                "ACTION_NAVIGATION_SERVICE_DESTROYED",
                Unit
            )
        )
    }
}
