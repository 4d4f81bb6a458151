/*
 * Request body serialized by Gson that sends the bundle slug, geometry and current location as
 * strings.
 */
package voiceconfig

import com.google.gson.annotations.SerializedName

data class GetStopsRequest(

    @SerializedName("slug")
    val bundleSlug: String,

    @SerializedName("geometry")
    val geometry: String,

    @SerializedName("current_location")
    val currentLocation: String
)
