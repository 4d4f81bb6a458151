/*
 * Holds one post in the explore feed: its token, author, text, place preview and images, read from
 * JSON by Gson, plus optional saved-place data.
 */
package ir.obredex.domain.entity.discover.explore.tab

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.post.PostMediaEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

/**
 * The two trailing fields have no SerializedName and default to null, so callers may omit them.
 */
data class ExploreFeedPostEntity(
    // Post entity
    @SerializedName("token")
    val token: String,

    @SerializedName("author")
    val author: ProfileSummaryEntity,

    @SerializedName("text")
    val text: String,

    @SerializedName("published")
    val published: String,

    @SerializedName("poi")
    val poi: PoiEntity.Preview,

    @SerializedName("images")
    val images: List<PostMediaEntity.PostImage>,

    @SerializedName("preview_aspect_ratio")
    val previewAspectRatio: Float,


    // Saved Places
    val navigationDetailsEntity: PointNavigationDetailEntity? = null,

    val savedPlaceEntity: SavedPlaceEntity? = null,

    ) {
    /**
     * This is set once when the object is built, and only from savedPlaceEntity. It is not part of
     * equals, hashCode or toString, but copy rebuilds it.
     */
    val isBookmarked: Boolean = savedPlaceEntity != null
}
