/*
 * Gson model of one saved place, mapped to a SavedPlaceEntity under a given category id with
 * poiEntity left null.
 */
package app.savedplaces

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

data class SavedPlaceResponse(
    @SerializedName("id") val id: String,
    @SerializedName("type") val locationType: Int,
    @SerializedName("name") val name: String,
    @SerializedName("coordinates") val coordinates: List<Double>,
    @SerializedName("token") val token: String?,
    @SerializedName("address") val address: String?,
) {
    /**
     * coordinates is read as longitude then latitude; a list shorter than two elements throws
     * IndexOutOfBoundsException.
     */
    val latitude: Double
        get() = coordinates[1]

    val longitude: Double
        get() = coordinates[0]

    /**
     * categoryId comes from the caller, since this response holds no category of its own.
     */
    fun toEntity(categoryId: String): SavedPlaceEntity =
        SavedPlaceEntity(
            id = id,
            categoryId = categoryId,
            locationType = locationType,
            token = token,
            lat = latitude,
            lng = longitude,
            locationName = name,
            address = address,
            poiEntity = null,
        )
}
