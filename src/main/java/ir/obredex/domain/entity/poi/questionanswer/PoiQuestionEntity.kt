/*
 * Holds one question from JSON with its nullable author profile, the answers included in the
 * response and a separate total answer count.
 */
package ir.obredex.domain.entity.poi.questionanswer

import com.google.gson.annotations.SerializedName

import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

/**
 * The answers list is nullable and is kept apart from totalAnswers, so the list's size need not
 * match the count.
 */
data class PoiQuestionEntity(
  @SerializedName("id") val id: String,
  @SerializedName("text") val text: String,
  @SerializedName("profile") val profile: ProfileSummaryEntity?,
  @SerializedName("answers") val answers: List<PoiAnswerEntity>?,
  @SerializedName("total_answers") val totalAnswers: Int,
  @SerializedName("date_time") val dateTime: String,
)
