package app.store

import app.state2.BraneNorStoreState

/**
 * Read-only view of the GNSS integrity state that BraneNorStore exposes.
 */
interface BraneNorStateHolder {
    val state: BraneNorStoreState
}
