package app.api

/**
 * Asks for the saved places to be synced with the server.
 */
interface SyncPlaceUploader {
    fun requestSync()
}
