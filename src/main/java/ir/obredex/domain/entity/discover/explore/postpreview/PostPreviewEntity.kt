/*
 * Gson-mapped preview of one post: its token, its publish time kept as raw text, an optional
 * title, text, type and media, plus like and comment counts.
 */
package ir.obredex.domain.entity.discover.explore.postpreview

import com.google.gson.annotations.SerializedName

import ir.obredex.domain.entity.discover.explore.PostTypeEntity
import ir.obredex.domain.entity.post.PostMediaEntity

data class PostPreviewEntity(
        @SerializedName("token") val token: String,
        @SerializedName("published") val published: String,
        @SerializedName("title") val title: String?,
        @SerializedName("text") val text: String?,
        @SerializedName("post_type") val postType: PostTypeEntity?,
        @SerializedName("medias") val medias: List<PostMediaEntity>? = null,
        @SerializedName("likes_count") val likesCount: Int,
        @SerializedName("liked") val liked: Boolean,
        @SerializedName("comments_count") val commentsCount: Int
)
