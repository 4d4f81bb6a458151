/*
 * Read-only access to the current navigation story state snapshot.
 */
package app.store

import app.state2.NavigationStoryStoreState

interface NavigationStoryProvider {
    val state: NavigationStoryStoreState
}
