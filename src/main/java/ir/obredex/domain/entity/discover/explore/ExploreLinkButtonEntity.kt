/*
 * Gson-mapped button with a link, an optional icon and label text; only the icon may be null.
 */
package ir.obredex.domain.entity.discover.explore

import com.google.gson.annotations.SerializedName

data class ExploreLinkButtonEntity(
    @SerializedName("link")
    val link: String,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("text")
    val text: String
)
