package app.store

import app.state2.AndroidAutoStoreState

/**
 * [ScreenStateProvider] provides read access to the [AndroidAutoStoreState].
 */
interface ScreenStateProvider {
    /**
     * Declared val, so callers cannot assign it through this interface.
     */
    val state: AndroidAutoStoreState
}
