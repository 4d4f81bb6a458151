/*
 * Exposes read access to the navigation views coordinator state.
 */
package app.store

import app.state2.NavigationViewsCoordinatorStoreState

interface NavigationViewsStateProvider {
    val state: NavigationViewsCoordinatorStoreState
}
