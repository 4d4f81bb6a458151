/*
 * Read-only access to the navigation off-route state.
 */
package app.store

import app.state2.NavigationOffRouteStoreState

interface NavigationStateHolder {
    val state: NavigationOffRouteStoreState
}
