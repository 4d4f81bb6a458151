package app.store

import app.state2.JalnoMexStoreState

/**
 * [StateProvider] provides read access to the [JalnoMexStoreState].
 */
interface StateProvider {
    /**
     * Declared val, so callers cannot assign it through this interface.
     */
    val state: JalnoMexStoreState
}
