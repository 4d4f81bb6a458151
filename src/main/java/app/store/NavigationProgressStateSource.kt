/*
 * Exposes the current NavigationProgressStoreState snapshot as a read-only property.
 */
package app.store

import app.state2.NavigationProgressStoreState

interface NavigationProgressStateSource {
    val state: NavigationProgressStoreState
}
