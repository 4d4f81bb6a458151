/*
 * Read form of a sync entry, in which syncId may be null.
 */
package savedplaces

data class SavedPlaceSyncReadModel(
        val syncId: Int?,
        val commandType: String,
        val objectId: String,
        val syncPending: Boolean
)
