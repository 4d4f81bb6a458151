/*
 * Describes a region status read through Gson names, where text, link and color are required and
 * icon may be null.
 */
package ir.obredex.domain.entity.discover.status

import com.google.gson.annotations.SerializedName

data class RegionStatusEntity(
    @SerializedName("text")
    val text: String,
    @SerializedName("link")
    val link: String,
    @SerializedName("color")
    val color: String,
    @SerializedName("icon")
    val icon: String? = null,
)
