/*
 * Request body that Gson serializes with its list of sync commands under the JSON key "commands".
 */
package app.savedplaces

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.savedplaces.SavedPlaceSyncCommandEntity

data class LocationsRequest(
    @SerializedName("commands") val commands: List<SavedPlaceSyncCommandEntity>,
)
