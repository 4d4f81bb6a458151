/*
 * Describes one change to sync as a command name plus the id of the category or location it
 * affects. The companion's six factories fix the command strings so callers don't spell them out,
 * and each factory leaves syncPending false.
 */
package savedplaces

data class SavedPlaceSyncModel(
        val commandType: String,
        val objectId: String,
        val syncPending: Boolean = false
) {
    /**
     * Each factory sets only commandType and objectId. To get syncPending true, call the
     * constructor directly or use copy.
     */
    companion object {
        fun addCategory(objectId: String): SavedPlaceSyncModel {
            return SavedPlaceSyncModel("ADD_CATEGORY", objectId)
        }

        fun removeCategory(objectId: String): SavedPlaceSyncModel {
            return SavedPlaceSyncModel("REMOVE_CATEGORY", objectId)
        }

        fun editCategory(objectId: String): SavedPlaceSyncModel {
            return SavedPlaceSyncModel("EDIT_CATEGORY", objectId)
        }

        fun addLocation(objectId: String): SavedPlaceSyncModel {
            return SavedPlaceSyncModel("ADD_LOCATION", objectId)
        }

        fun removeLocation(objectId: String): SavedPlaceSyncModel {
            return SavedPlaceSyncModel("REMOVE_LOCATION", objectId)
        }

        fun editLocation(objectId: String): SavedPlaceSyncModel {
            return SavedPlaceSyncModel("EDIT_LOCATION", objectId)
        }
    }
}
