/*
 * Folds four navigation-progress actions into an immutable NavigationProgressStoreState. Each
 * handled action replaces one field through copy, then sendWithCode reports which field changed: 1
 * for progress, 2 for a skipped update, 3 for a failed update and 4 for continuity. Actions of any
 * other type leave state untouched and emit nothing. Each payload is cast to the type its action
 * expects, so a mismatched payload throws ClassCastException instead of being stored.
 */
package app.store

import app.data.repository.ActionDispatcher
import app.action.BaladAction
import app.data.repository.NavigationProgressTracker.LocationResult2.Failed
import app.data.repository.NavigationProgressTracker.LocationResult2.Skipped
import app.state.NavigationContinuitySessionState
import app.state2.NavigationProgressStoreState
import ir.obredex.domain.entity.navigation.NavigationProgressEntity

class NavigationProgressStore(dispatcher: ActionDispatcher) :
    BaseRequest(dispatcher, 8000), NavigationStateHolder2 {

    /**
     * Only run replaces this snapshot, and every change swaps in a new copy.
     */
    override var state = NavigationProgressStoreState()
        private set

    override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_NAVIGATION_PROGRESS_CHANGED" -> {
                state = state.copy(navigationProgress = action.payload as NavigationProgressEntity)
                sendWithCode(1)
            }
            "ACTION_NAVIGATION_PROGRESS_LOCATION_UPDATE_FAILED" -> {
                state = state.copy(updateLocationFailed = action.payload as Failed)
                sendWithCode(3)
            }
            "ACTION_NAVIGATION_PROGRESS_LOCATION_UPDATE_SKIPPED" -> {
                state = state.copy(updateLocationSkipped = action.payload as Skipped)
                sendWithCode(2)
            }
            "ACTION_NAVIGATION_CONTINUITY_CHANGED" -> {
                state = state.copy(continuity = action.payload as NavigationContinuitySessionState)
                sendWithCode(4)
            }
        }
    }
}
