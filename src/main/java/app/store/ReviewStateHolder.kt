/*
 * Exposes one getter that returns the current NavigationParkingStoreState.
 */
package app.store

import app.state2.NavigationParkingStoreState

interface ReviewStateHolder {
    fun getState(): NavigationParkingStoreState
}
