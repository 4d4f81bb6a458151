package app.data.local

import app.api.SyncPlaceUploader
import ir.obredex.data.source.db.SavedPlaceDao

/**
 * Keeps the locally saved places in step with the signed-in account.
 */
class SavedPlacesSessionHandler(
    private val savedPlaceDao: SavedPlaceDao,
    private val syncPlaceUploader: SyncPlaceUploader
) {

    /**
     * Places saved as a guest get new ids so they are uploaded to the account that signs in.
     * Places of another account are wiped.
     */
    fun onSessionChanged(isLoggedIn: Boolean, oldAccountDeviceId: String, newAccountDeviceId: String) {
        if (!isLoggedIn) {
            savedPlaceDao.regenerateIds()
        } else if (oldAccountDeviceId != newAccountDeviceId) {
            clear()
        }
    }

    fun notifySessionChanged() {
        syncPlaceUploader.requestSync()
    }

    fun clear() {
        savedPlaceDao.clearSyncCommands()
        savedPlaceDao.deleteAllCategories()
        savedPlaceDao.deleteAllFavorites()
    }
}
