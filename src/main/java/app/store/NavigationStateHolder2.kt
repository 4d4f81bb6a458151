/*
 * Read-only access to the current NavigationProgressStoreState for consumers.
 */
package app.store

import app.state2.NavigationProgressStoreState

interface NavigationStateHolder2 {
    val state: NavigationProgressStoreState
}
