/*
 * Gson-mapped recommendation tied to one place preview, whose type holds one of the companion's
 * string constants. Optional fields such as rating, question and yesNoQuestionText stay null when
 * the JSON lacks them.
 */
package ir.obredex.domain.entity.contributions

import com.google.gson.annotations.SerializedName

import ir.obredex.domain.entity.ContributeQuestionEntity
import ir.obredex.domain.entity.poi.PoiEntity

data class ContributeRecommendEntity(
    @SerializedName("id") val id: String,
    @SerializedName("type") @Type val type: String,
    @SerializedName("title") val title: String,
    @SerializedName("poi") val poi: PoiEntity.Preview,
    @SerializedName("description") val description: String?,
    @SerializedName("action_text") val actionText: String?,
    @SerializedName("action_type") val actionType: String?,
    @SerializedName("rating") val rating: Float?,
    @SerializedName("question") val question: ContributeQuestionEntity?,
    @SerializedName("question_text") val yesNoQuestionText: String?

) {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type

    companion object {
        const val EDIT = "edit"
        const val COMMENT = "comment"
        const val QUESTION = "question"
        const val IMAGE = "photo"
        const val RATE = "rate"
        const val YES_NO_QUESTION = "verify"
    }
}
