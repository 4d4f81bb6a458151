/*
 * Gives read access to the POI facilities page state.
 */
package app.store

import app.state2.PoiFacilitiesStoreState

interface FacilitiesStateProvider {
    fun getFacilitiesState(): PoiFacilitiesStoreState
}
