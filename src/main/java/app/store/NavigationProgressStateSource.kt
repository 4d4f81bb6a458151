package app.store

import app.state.NavigationProgressStoreState

/**
 * Exposes the navigation progress store state to readers as a read-only property.
 */
interface NavigationProgressStateSource {
    val state: NavigationProgressStoreState
}
