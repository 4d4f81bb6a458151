/*
 * Gson-mapped page of posts for one region, with optional title and region name, the "post_row"
 * section and paging metadata, from which hasNext is derived.
 */
package ir.obredex.domain.entity.explore.post

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.discover.explore.post.ExplorePostEntity
import ir.obredex.domain.entity.explore.ExplorePagingMeta

data class ExploreRegionPostsEntity(
        @SerializedName("posts") val posts: List<ExplorePostEntity>,
        @SerializedName("title") val title: String?,
        @SerializedName("region_name") val regionName: String?,
        @SerializedName("region_identifier") val regionId: String,
        @SerializedName("post_row") val submitPostSectionEntity: SubmitPostSectionEntity,
        @SerializedName("paging_meta") val pagingMeta: ExplorePagingMeta
) {

    /**
     * True only if the server reports more pages and this page has posts. For example, hasNext
     * true with zero posts gives false, so paging stops on an empty page.
     */
    val hasNext: Boolean
        get() = pagingMeta.hasNext && posts.isNotEmpty()
}
