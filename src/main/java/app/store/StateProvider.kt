package app.store

import app.state2.MapAdvertStoreState

/**
 * [StateProvider] provides read access to the [MapAdvertStoreState].
 */
interface StateProvider {
    /**
     * Declared val, so callers cannot assign it through this interface.
     */
    val state: MapAdvertStoreState
}
