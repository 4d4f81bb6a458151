package app.store

import app.state2.EvriTraState

/**
 * Read-only story state; EvriTraStore keeps the setter private.
 */
interface EvriTraProvider {
    val state: EvriTraState
}
