/*
 * Read-only access to PoiProductStoreState, the state that PoiProductMenuStoreImpl updates.
 */
package app.store

import app.state2.PoiProductStoreState

interface PoiProductMenuStore {
    val state: PoiProductStoreState
}
