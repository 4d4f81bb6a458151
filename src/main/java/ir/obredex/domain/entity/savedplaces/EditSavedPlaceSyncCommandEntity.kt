/*
 * Describes a sync command that edits a saved place's name and category, with snake_case JSON keys
 * for Gson.
 */
package ir.obredex.domain.entity.savedplaces

import com.google.gson.annotations.SerializedName

/**
 * Passes the fixed command tag EDIT_LOCATION to the parent constructor.
 */
data class EditSavedPlaceSyncCommandEntity(
    @SerializedName("location_id") val locationId: String,
    @SerializedName("location_name") val locationName: String,
    @SerializedName("category_id")
    val categoryId: String
) : SavedPlaceSyncCommandEntity("EDIT_LOCATION")
