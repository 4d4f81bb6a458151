package app.store

import app.state.NavigationParkingStoreState

/**
 * Exposes the navigation parking store state through a single getter.
 */
interface ReviewStateHolder {
    fun getState(): NavigationParkingStoreState
}
