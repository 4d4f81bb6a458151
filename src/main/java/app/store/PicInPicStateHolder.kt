/*
 * Read-only access to the navigation picture-in-picture store state.
 */
package app.store

import app.state2.NavigationPicInPicStoreState

interface PicInPicStateHolder {
    fun getState(): NavigationPicInPicStoreState
}
