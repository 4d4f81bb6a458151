package app.store

import state.GeneralProfileStoreState

/**
 * Gives observers read-only access to the general profile store state.
 */
interface GeneralProfileStateSource {
    val state: GeneralProfileStoreState
}
