/*
 * Forwards store changes into a MapboxNavigation. On each event it either reads the current state
 * of the progress store or maps an action value to a flag, then calls the matching navigation
 * method.
 */
package app.navigation4

import app.data.repository.NavigationEventListener
import app.store.IntPair
import app.store.NavigationStateHolder2

import ir.obredex.navigation.core.navigation.MapboxNavigation

class NavigationStateSync(
    private val mapboxNavigation: MapboxNavigation,
    private val navigationProgressStore: NavigationStateHolder2,
) : NavigationEventListener {
    /**
     * The value chooses which state field goes to navigation; a null field, or any value other
     * than 1, 2 and 3, does nothing.
     */
    private fun forwardNavigationUpdate(action: Int) {
        when (action) {
            1 -> {
                navigationProgressStore.state.progress?.let {
                    mapboxNavigation.updateProgress(it)
                }
            }

            2 -> {
                navigationProgressStore.state.skip?.let {
                    mapboxNavigation.processSkippedLocation(it)
                }
            }

            3 -> {
                navigationProgressStore.state.failure?.let {
                    mapboxNavigation.processFailedLocation(it)
                }
            }
        }
    }

    /**
     * Both 22 and 23 clear the flag; other values are ignored.
     */
    private fun applyNavigationFlag(action: Int) {
        when (action) {
            21 -> mapboxNavigation.setFlag(true)

            22 -> mapboxNavigation.setFlag(false)

            23 -> mapboxNavigation.setFlag(false)
        }
    }

    // Events keyed 8000 carry navigation updates, events keyed 200 carry the flag action.
    override fun handleEvent(storeChangeEvent: IntPair) {
        // Events with any other key are dropped.
        val (key, value) = storeChangeEvent
        when (key) {
            8000 -> {
                forwardNavigationUpdate(value)
            }

            200 -> {
                applyNavigationFlag(value)
            }
        }
    }
}
