package app.store

import app.state2.LanraToStoreState

/**
 * Gives read-only access to a LanraToStoreState through its state property.
 */
interface PickedLocationStateHolder {
    val state: LanraToStoreState
}
