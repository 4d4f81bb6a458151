package app.store

import app.state2.EvriTraStoreState

/**
 * Read-only story state; EvriTraStore keeps the setter private.
 */
interface EvriTraProvider {
    val state: EvriTraStoreState
}
