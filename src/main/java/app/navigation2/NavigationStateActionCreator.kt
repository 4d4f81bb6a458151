/*
 * Dispatches navigation start and end actions with a Unit payload, so listeners react to the
 * action type alone.
 */
package app.navigation2

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher

class NavigationStateActionCreator(
    dispatcher: ActionDispatcher
) : BaseActionCreator(dispatcher) {

    fun sendNavigationEnd() {
        dispatch(BaladAction("ACTION_NAVIGATION_END", Unit))
    }

    fun sendNavigationStart() {
        dispatch(BaladAction("ACTION_NAVIGATION_START", Unit))
    }
}
