/*
 * Forwards picture-in-picture mode changes as a store action carrying the new Boolean flag.
 */
package app.di.factory

import app.action.BaseActionCreator
import app.action.StoreAction
import app.data.repository.ActionDispatcher

class NavigationPicInPicActor(dispatcher: ActionDispatcher) : BaseActionCreator(dispatcher) {
    fun sendPicInPicModeChange(isInPictureInPictureMode: Boolean) {
        dispatch(
            StoreAction(
                "ACTION_NAVIGATION_PIC_IN_PIC_MODE_CHANGE",
                isInPictureInPictureMode
            )
        )
    }
}
