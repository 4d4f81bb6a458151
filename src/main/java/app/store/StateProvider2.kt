/*
 * Exposes the live location state, which may be null.
 */
package app.store

import app.state2.LiveLocationStoreState

interface StateProvider2 {
    fun getState(): LiveLocationStoreState?
}
