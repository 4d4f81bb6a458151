/*
 * Exposes the current ProfileStoreState snapshot as a read-only property.
 */
package app.store

import app.state2.ProfileStoreState

interface GeneralProfileStateSource {
    val state: ProfileStoreState
}
