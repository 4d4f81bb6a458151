/*
 * Pairs a title with the submission form, both read by Gson.
 */
package ir.obredex.domain.entity.discover.explore.post

import com.google.gson.annotations.SerializedName

data class ExploreSubmitPostFormResponse(
  @SerializedName("title")
  val title: String,
  @SerializedName("form")
  val form: ExploreSubmitPostFormEntity,
)
