/*
 * Read-only view of the off-route navigation state.
 */
package app.store

import app.state2.NavigationOffRouteStoreState

interface NavigationOffRouteStateProvider {
    val state: NavigationOffRouteStoreState
}
