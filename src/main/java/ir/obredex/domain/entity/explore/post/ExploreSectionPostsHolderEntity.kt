/*
 * Pairs a display title with a page of posts and its paging metadata; it has no Gson annotations.
 */
package ir.obredex.domain.entity.explore.post

import ir.obredex.domain.entity.discover.explore.post.ExplorePostEntity
import ir.obredex.domain.entity.explore.ExplorePagingMeta

data class ExploreSectionPostsHolderEntity(
    val title: String,
    val posts: List<ExplorePostEntity>,
    val pagingMeta: ExplorePagingMeta
)
