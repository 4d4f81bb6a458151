/*
 * Exposes the navigation screen timer state as a read-only property.
 */
package app.store

import app.state2.NavigationScreenTimerStoreState

interface NavigationStateHolder3 {
    val state: NavigationScreenTimerStoreState
}
