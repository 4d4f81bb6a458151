/*
 * A single callback that receives a StoreChangeEvent for the active result.
 */
package analytics

import app.store.StoreChangeEvent

interface ResultHandler {
    fun onResultReceived(activeResult: StoreChangeEvent)
}
