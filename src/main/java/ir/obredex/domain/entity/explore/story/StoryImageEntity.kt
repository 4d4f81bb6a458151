/*
 * Holds one image within a story: its token, its published value and an action that may be null.
 */
package ir.obredex.domain.entity.explore.story

import com.google.gson.annotations.SerializedName

data class StoryImageEntity (
  @SerializedName("token")
  val token : String,
  @SerializedName("image")
  val image : String,
  @SerializedName("published")
  val published : String,
  @SerializedName("action")
  val actionEntity: StoryActionEntity?
)
