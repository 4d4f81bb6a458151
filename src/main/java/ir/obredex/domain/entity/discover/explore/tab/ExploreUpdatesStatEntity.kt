/*
 * Gson-decoded stat tile holding an icon, a title and a stat value, plus colours for the icon and
 * its background.
 */
package ir.obredex.domain.entity.discover.explore.tab

import com.google.gson.annotations.SerializedName

/**
 * Colours, like every other field here, are stored as raw strings with no parsing.
 */
data class ExploreUpdatesStatEntity(
    @SerializedName("icon")
    val icon: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("stat")
    val stat: String,
    @SerializedName("icon_color")
    val iconColor: String,
    @SerializedName("background_color")
    val backgroundColor: String
)
