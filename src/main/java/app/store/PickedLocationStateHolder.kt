package app.store

import app.state2.LanraToState

/**
 * Gives read-only access to a LanraToState through its state property.
 */
interface PickedLocationStateHolder {
    val state: LanraToState
}
