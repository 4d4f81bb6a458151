package route

import app.data.repository.MapEventHandler
import app.store.IntPair
import app.store.NavigationStateHolder2
import ir.obredex.navigation.core.navigation.NavigationCore

/**
 * Hands each new progress of the progress store (8000, action 1) to the navigation core, which tells its
 * listeners.
 */
class NavigationProgressPublisher(
    private val navigationCore: NavigationCore,
    private val progressStore: NavigationStateHolder2,
) : MapEventHandler {

    override fun handleEvent(event: IntPair) {
        if (event.first != 8000 || event.second != 1) return
        val progress = progressStore.state.navigationProgress ?: return
        navigationCore.publishProgress(progress.rawLocation, progress.location, progress.routeProgress)
    }
}
