/*
 * Holds an explore button's title, description, icon and bottom-placement flag, mapped from
 * snake_case JSON keys by Gson.
 */
package ir.obredex.domain.entity.savedplaces

import com.google.gson.annotations.SerializedName

data class PublicBookmarksExploreButtonEntity(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("show_on_bottom") val showOnBottom: Boolean,
)
