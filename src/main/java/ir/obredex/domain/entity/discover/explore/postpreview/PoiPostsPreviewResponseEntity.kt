/*
 * Gson-mapped wrapper whose single field reads the JSON array under preview_posts.
 */
package ir.obredex.domain.entity.discover.explore.postpreview

import com.google.gson.annotations.SerializedName

data class PoiPostsPreviewResponseEntity(
        @SerializedName("preview_posts") val previewPosts: List<PostPreviewEntity>
)
