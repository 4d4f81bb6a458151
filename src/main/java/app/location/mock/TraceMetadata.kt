/*
 * Mirrors params.json as Gson reads it, and TraceParams copies these fields alongside the asset
 * path. Null timestamps leave that side of the window open.
 */
package app.location.mock

import com.google.gson.annotations.SerializedName

class TraceMetadata(

    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String?,

    @SerializedName("locationFormat")
    val locationFormat: LocationFormat,

    @SerializedName("fromTimestamp")
    val fromTimestamp: Long?,

    @SerializedName("toTimestamp")
    val toTimestamp: Long?

) {

    companion object

}
