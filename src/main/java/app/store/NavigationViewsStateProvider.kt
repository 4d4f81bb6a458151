package app.store

import app.state2.NavigationViewsCoordinatorState

/**
 * Internal read access to the state held by NavigationViewsStore.
 */
internal interface NavigationViewsStateProvider {
    val state: NavigationViewsCoordinatorState
}
