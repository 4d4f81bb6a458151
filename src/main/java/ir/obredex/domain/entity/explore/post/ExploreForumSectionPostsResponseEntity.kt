/*
 * Gson maps a page of section posts and its paging metadata; unlike the section entity, it carries
 * no identifier or display name.
 */
package ir.obredex.domain.entity.explore.post

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.discover.explore.post.ExplorePostEntity
import ir.obredex.domain.entity.explore.ExplorePagingMeta

data class ExploreForumSectionPostsResponseEntity(
    @SerializedName("posts")
    val posts: List<ExplorePostEntity>,
    @SerializedName("paging_meta")
    val pagingMeta: ExplorePagingMeta
)
