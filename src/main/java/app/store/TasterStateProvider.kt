package app.store

import app.state.TasterState

/**
 * Read-only access to the taster state owned by TasterReducer.
 */
interface TasterStateProvider {
    val state: TasterState
}
