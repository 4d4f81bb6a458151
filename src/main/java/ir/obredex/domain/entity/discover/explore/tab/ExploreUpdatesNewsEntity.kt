/*
 * Gson-decoded news item; each property is filled from the JSON key named in its SerializedName
 * annotation.
 */
package ir.obredex.domain.entity.discover.explore.tab

import com.google.gson.annotations.SerializedName

data class ExploreUpdatesNewsEntity(
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("link")
    val link: String,
    @SerializedName("token")
    val token: String,
)
