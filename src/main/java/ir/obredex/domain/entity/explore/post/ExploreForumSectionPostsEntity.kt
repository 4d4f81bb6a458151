/*
 * Gson maps one forum section from the explore payload: its identifier, display label, a page of
 * posts and that page's paging metadata.
 */
package ir.obredex.domain.entity.explore.post

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.discover.explore.post.ExplorePostEntity
import ir.obredex.domain.entity.explore.ExplorePagingMeta

data class ExploreForumSectionPostsEntity(
    @SerializedName("identifier")
    val identifier: String,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("posts")
    val posts: List<ExplorePostEntity>,
    @SerializedName("paging_meta")
    val pagingMeta: ExplorePagingMeta
)
