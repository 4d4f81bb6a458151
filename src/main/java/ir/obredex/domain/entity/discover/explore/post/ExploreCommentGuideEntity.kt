/*
 * Gson-mapped comment guidance: a length cap, an optional header and guide list, and a background
 * color kept as a string.
 */
package ir.obredex.domain.entity.discover.explore.post

import com.google.gson.annotations.SerializedName

data class ExploreCommentGuideEntity(
    @SerializedName("max_length") val maxLength: Int,
    @SerializedName("header") val header: ExploreGuideHeader?,
    @SerializedName("guides") val guides: List<String>?,
    @SerializedName("background_color") val backgroundColor: String
)
