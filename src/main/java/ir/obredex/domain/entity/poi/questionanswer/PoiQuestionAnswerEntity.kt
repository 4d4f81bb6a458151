/*
 * Describes a Poi's question-and-answer section from JSON: description text, responder image
 * strings, a placeholder, a total question count and one optional question.
 */
package ir.obredex.domain.entity.poi.questionanswer

import com.google.gson.annotations.SerializedName

data class PoiQuestionAnswerEntity(
  @SerializedName("description") val description: String?,
  @SerializedName("responders_images") val respondersImages: List<String>?,
  @SerializedName("placeholder") val placeholder: String?,
  @SerializedName("total_questions") val totalQuestions: Int,
  @SerializedName("question") val question: PoiQuestionEntity?,
)
