/*
 * Read-only access to the explore point-of-interest list store state.
 */
package app.store

import app.state2.ExplorePoiListStoreState

interface PoiListStateHolder {
    fun getState(): ExplorePoiListStoreState
}
