/*
 * Read-only access to an UploadImageStoreState for whoever holds this interface.
 */
package app.store

import app.state2.UploadImageStoreState

interface NavigationStateProvider {
    val state: UploadImageStoreState
}
