/*
 * Holds a guide header's text with an optional icon and icon colour.
 */
package ir.obredex.domain.entity.discover.explore.post

import com.google.gson.annotations.SerializedName

data class ExploreGuideHeader(
    @SerializedName("text")
    val text: String,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("icon_color")
    val iconColor: String?,
){
    /**
     * True only when both icon and iconColor are non-null.
     */
    val hasIcon get() = icon != null && iconColor != null
}
