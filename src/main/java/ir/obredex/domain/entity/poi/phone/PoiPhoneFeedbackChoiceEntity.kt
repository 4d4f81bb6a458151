/*
 * Gson-mapped answer option pairing its display text with an outcome string.
 */
package ir.obredex.domain.entity.poi.phone

import com.google.gson.annotations.SerializedName

data class PoiPhoneFeedbackChoiceEntity(
  @SerializedName("text") val text: String,
  @SerializedName("outcome") val outcome: String,
)
