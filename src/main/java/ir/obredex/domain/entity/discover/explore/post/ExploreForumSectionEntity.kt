/*
 * Pairs a forum section's identifier with its display name, read from JSON by Gson.
 */
package ir.obredex.domain.entity.discover.explore.post

import com.google.gson.annotations.SerializedName

data class ExploreForumSectionEntity(
    @SerializedName("identifier")
    val identifier: String,
    @SerializedName("display_name")
    val displayName: String
)
