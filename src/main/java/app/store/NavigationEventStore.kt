package app.store

import app.state2.NavigationEventStoreState

/**
 * Exposes the navigation event state: the current route and way, and the distance travelled.
 */
interface NavigationEventStore {
    val state: NavigationEventStoreState
}
