/*
 * Holds the ExplorePostEntity that Gson reads from the post key of a send-comment response.
 */
package ir.obredex.domain.entity.discover.explore.sendcomment

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.discover.explore.post.ExplorePostEntity

data class ExploreSendCommentResponseEntity(
  @SerializedName("post")
  val post: ExplorePostEntity
)
