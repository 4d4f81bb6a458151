/*
 * Sync command that removes a saved place, passing REMOVE_LOCATION to its base; Gson names the id
 * location_id.
 */
package ir.obredex.domain.entity.savedplaces

import com.google.gson.annotations.SerializedName

data class RemoveSavedPlaceSyncCommandEntity(
    @SerializedName("location_id")
    val locationId: String,
) : SavedPlaceSyncCommandEntity("REMOVE_LOCATION")
