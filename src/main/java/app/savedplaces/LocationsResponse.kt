/*
 * Gson response body whose "categories" array maps to this list through its annotation.
 */
package app.savedplaces

import com.google.gson.annotations.SerializedName

data class LocationsResponse(
    @SerializedName("categories") val categories: List<SavedPlaceCategoryResponse>,
)
