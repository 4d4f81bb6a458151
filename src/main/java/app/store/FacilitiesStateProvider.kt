package app.store

import app.state2.PoiFacilitiesState

/**
 * Gives read access to the current PoI facilities state.
 */
interface FacilitiesStateProvider {
    fun getFacilitiesState(): PoiFacilitiesState
}
