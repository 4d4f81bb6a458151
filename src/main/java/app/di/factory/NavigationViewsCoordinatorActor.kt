/*
 * Dispatches view coordination actions for the navigation screen. The instruction list's new
 * visibility goes out as a Boolean payload, and the request to show the action buttons carries a
 * Unit payload.
 */
package app.di.factory

import app.action.BaseActionCreator
import app.action.StoreAction
import app.data.repository.ActionDispatcher

class NavigationViewsCoordinatorActor(dispatcher: ActionDispatcher) : BaseActionCreator(dispatcher) {

    fun sendInstructionListVisibility(isVisible: Boolean) {
        dispatch(
            StoreAction(
                "ACTION_NAVIGATION_VIEWS_COORDINATOR_INSTRUCTION_LIST_VISIBILITY_CHANGED",
                isVisible
            )
        )
    }

    fun showActionButtons() {
        dispatch(StoreAction("ACTION_NAVIGATION_VIEWS_COORDINATOR_SHOW_ACTION_BUTTONS", Unit))
    }
}
