/*
 * Carries a post submission form's setup as Gson reads it from JSON, with the snake_case keys
 * named in each annotation.
 */
package ir.obredex.domain.entity.discover.explore.post

import com.google.gson.annotations.SerializedName

/**
 * Only defaultSectionIdentifier is nullable, so a form without a default section holds null there.
 */
data class ExploreSubmitPostFormEntity(
  @SerializedName("text_label")
  val textLabel: String,
  @SerializedName("text_hint")
  val textHint: String,
  @SerializedName("section_hint")
  val sectionHint: String,
  @SerializedName("sections")
  val sections: List<ExploreForumSectionEntity>,
  @SerializedName("default_section_identifier")
  val defaultSectionIdentifier: String?,
  @SerializedName("is_section_enabled")
  val isSectionEnabled: Boolean,
  @SerializedName("submit_text")
  val submitText: String,
)
