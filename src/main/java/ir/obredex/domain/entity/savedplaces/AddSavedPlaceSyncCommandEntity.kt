/*
 * Sync command that adds a saved place, with the tag "ADD_LOCATION" passed to its superclass. Both
 * token and categoryId may be null.
 */
package ir.obredex.domain.entity.savedplaces

import com.google.gson.annotations.SerializedName

/**
 * The property coordinate is written to JSON under the plural key "coordinates".
 */
data class AddSavedPlaceSyncCommandEntity(
    @SerializedName("location_id")
    val locationId: String,
    @SerializedName("location_name")
    val locationName: String,
    @SerializedName("location_type")
    val locationType: Int,
    @SerializedName("coordinates")
    val coordinate: List<Double>,
    @SerializedName("token")
    val token: String?,
    @SerializedName("category_id")
    val categoryId: String?
) : SavedPlaceSyncCommandEntity("ADD_LOCATION")
