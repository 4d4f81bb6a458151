/*
 * Pairs a post's comments preview text with the user entities listed under authors_preview.
 */
package ir.obredex.domain.entity.discover.explore.post

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.UserEntity

data class PostViewCommentsPreviewEntity(
  @SerializedName("text")
  val text: String,
  @SerializedName("authors_preview")
  val authorsPreview: List<UserEntity>,
)
