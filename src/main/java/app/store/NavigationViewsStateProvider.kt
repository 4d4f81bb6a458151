package app.store

import app.state2.NavigationViewsCoordinatorStoreState

/**
 * Internal read access to the state held by NavigationViewsStore.
 */
internal interface NavigationViewsStateProvider {
    val state: NavigationViewsCoordinatorStoreState
}
