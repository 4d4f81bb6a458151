/*
 * Describes one post as parsed by Gson: its token, author, text, published string and ownership
 * flag. It also holds a short comment preview and the full comment list, preview details, an
 * optional region tag and comment guide, and the identifiers of the forum sections it belongs to.
 */
package ir.obredex.domain.entity.discover.explore.post

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.UserEntity
import ir.obredex.domain.entity.discover.explore.ExploreRegionEntity

data class ExplorePostEntity(
    @SerializedName("token")
    val token: String,
    @SerializedName("author")
    val author: UserEntity,
    @SerializedName("text")
    val text: String,
    @SerializedName("published")
    val published: String ,
    @SerializedName("comments_preview")
    val commentsPreview: List<ExploreCommentEntity>,
    @SerializedName("comments")
    val allComments: List<ExploreCommentEntity>,
    @SerializedName("is_owner")
    val isOwner: Boolean,
    @SerializedName("preview_details")
    val previewDetails: PostViewCommentsPreviewEntity,
    @SerializedName("region_tag")
    val regionTag: ExploreRegionEntity?,
    @SerializedName("comment_guide")
    val commentGuide: ExploreCommentGuideEntity?,
    @SerializedName("section_identifiers")
    val sectionIdentifiers: List<String>
)
