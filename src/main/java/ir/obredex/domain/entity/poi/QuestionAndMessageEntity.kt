/*
 * Gson-mapped reply with an optional message and optional next dynamic question, both nullable.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

import ir.obredex.domain.entity.DynamicQuestionEntity

data class QuestionAndMessageEntity(
    @SerializedName("message") val message: String?,
    @SerializedName("next_question") val nextDynamicQuestion: DynamicQuestionEntity?
)
