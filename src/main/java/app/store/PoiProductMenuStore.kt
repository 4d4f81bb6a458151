package app.store

import app.state2.PoiProductState

/**
 * Read-only view of the POI product menu state.
 */
interface PoiProductMenuStore {
    val state: PoiProductState
}
