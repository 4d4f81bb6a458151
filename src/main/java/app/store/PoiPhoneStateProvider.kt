/*
 * Exposes phone feedback state for reading; PoiPhoneReducer keeps its setter private.
 */
package app.store

import app.state2.PoiPhoneStoreState

interface PoiPhoneStateProvider {
    val state: PoiPhoneStoreState
}
