/*
 * Gson-mapped data for a region's posts: the list of posts, the region's name and identifier, and
 * the section read from the post_row key.
 */
package ir.obredex.domain.entity.explore.post

import com.google.gson.annotations.SerializedName

import ir.obredex.domain.entity.discover.explore.post.ExplorePostEntity

data class ExploreRegionAllPostsEntity(
    @SerializedName("posts") val posts: List<ExplorePostEntity>,
    @SerializedName("region_name") val regionName: String,
    @SerializedName("region_identifier") val regionId: String,
    @SerializedName("post_row") val submitPostSectionEntity: SubmitPostSectionEntity
)
