/*
 * Models the two kinds of action a story image can offer: a link with optional metadata, or a
 * review. Each kind names itself through type.
 */
package ir.obredex.domain.entity.explore.story

import com.google.gson.annotations.SerializedName

sealed class StoryActionEntity {

  /**
   * Each subclass supplies this through a getter with no backing field, so the tag comes from the
   * constants below rather than from parsed data.
   */
  abstract val type: String

  data class Link(
      @SerializedName("metadata")
      val metadata: String?,
      @SerializedName("title")
      val title: String,
      @SerializedName("icon")
      val icon: String
  ) : StoryActionEntity() {
    override val type: String
      get() = TYPE_LINK
  }

  data class Review(
      @SerializedName("title")
      val title: String,
      @SerializedName("icon")
      val icon: String
  ) : StoryActionEntity() {
    override val type: String
      get() = TYPE_REVIEW
  }

  companion object {
    const val TYPE_LINK = "link"
    const val TYPE_REVIEW = "review"
  }
}
