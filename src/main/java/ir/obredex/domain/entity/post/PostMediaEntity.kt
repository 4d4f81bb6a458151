/*
 * Models one media item of a post as a sealed type with an image variant and a video variant. Gson
 * fills each field from the JSON key named in its SerializedName annotation, so renaming a
 * property leaves the key unchanged.
 */
package ir.obredex.domain.entity.post

import com.google.gson.annotations.SerializedName

import ir.obredex.domain.entity.poi.IBaseImageEntity

sealed class PostMediaEntity {
  /**
   * Image variant: its four properties override IBaseImageEntity members, and the JSON key hash
   * fills the nullable blurHash.
   */
  data class PostImage(
    @SerializedName("owner") override val owner: Boolean,
    @SerializedName("preview") override val preview: String,
    @SerializedName("full") override val full: String,
    @SerializedName("hash") override val blurHash: String? = null
  ) : PostMediaEntity(), IBaseImageEntity

  /**
   * Video variant: the JSON key length fills duration, and every field after url is nullable.
   */
  data class PostVideo(
    @SerializedName("owner") val owner: Boolean,
    @SerializedName("thumbnail") val thumbnail: String,
    @SerializedName("thumbnail_hash") val thumbnailHash: String? = null,
    @SerializedName("url") val url: String,
    @SerializedName("length") val duration: Int? = null,
    @SerializedName("source_text") val sourceText: String? = null,
    @SerializedName("button_title") val buttonTitle: String? = null,
    @SerializedName("source_icon") val sourceIcon: String? = null,
    @SerializedName("source_url") val sourceUrl: String? = null
  ) : PostMediaEntity()

  companion object {
    const val MEDIA_TYPE_IMAGE = "image"
    const val MEDIA_TYPE_VIDEO = "video"
  }
}
