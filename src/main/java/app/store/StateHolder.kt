/*
 * Lets implementers expose a read-only NavigationParkingStoreState, which may be null.
 */
package app.store

import app.state2.NavigationParkingStoreState

interface StateHolder {
    val state: NavigationParkingStoreState?
}
