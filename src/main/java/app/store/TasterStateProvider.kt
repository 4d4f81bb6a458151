package app.store

import app.state2.TasterStoreState

/**
 * Read-only access to the taster state owned by TasterStore.
 */
interface TasterStateProvider {
    val tasterState: TasterStoreState
}
