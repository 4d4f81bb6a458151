/*
 * Sends view coordination actions for instruction list visibility, action buttons and the camera.
 * Visibility and camera state carry a Boolean, and the button and reset actions carry Unit.
 */
package app.navigation.route

import app.data.repository.ActionDispatcher
import app.action.BaladAction
import app.action.UseCase

internal class ViewsCoordinatorActor(
    dispatcher: ActionDispatcher,
) : UseCase(dispatcher) {
    fun sendInstructionListVisibility(isVisible: Boolean) {
        execute(
            BaladAction(
                "ACTION_NAVIGATION_VIEWS_COORDINATOR_INSTRUCTION_LIST_VISIBILITY_CHANGED",
                isVisible,
            ),
        )
    }

    fun sendShowActionButtons() {
        execute(BaladAction("ACTION_NAVIGATION_VIEWS_COORDINATOR_SHOW_ACTION_BUTTONS", Unit))
    }

    fun setCameraEnabled(enabled: Boolean) {
        execute(BaladAction("ACTION_NAVIGATION_VIEWS_COORDINATOR_CAMERA_ENABLED", enabled))
    }

    fun resetCamera() {
        execute(BaladAction("ACTION_NAVIGATION_VIEWS_COORDINATOR_RESET_CAMERA", Unit))
    }
}
