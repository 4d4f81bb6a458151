/*
 * Gson-mapped phone feedback prompt holding a permission flag, the question text and its list of
 * answer choices.
 */
package ir.obredex.domain.entity.poi.phone

import com.google.gson.annotations.SerializedName

data class PoiPhoneFeedbackEntity(
  @SerializedName("permission") val permission: Boolean,
  @SerializedName("question") val question: String,
  @SerializedName("choices") val choices: List<PoiPhoneFeedbackChoiceEntity>,
)
