/*
 * Holds one answer as Gson reads it from JSON, with a nullable author profile and a non-null id,
 * text and dateTime.
 */
package ir.obredex.domain.entity.poi.questionanswer

import com.google.gson.annotations.SerializedName

import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

data class PoiAnswerEntity(
  @SerializedName("id") val id: String,
  @SerializedName("text") val text: String,
  @SerializedName("profile") val profile: ProfileSummaryEntity?,
  @SerializedName("date_time") val dateTime: String,
)
