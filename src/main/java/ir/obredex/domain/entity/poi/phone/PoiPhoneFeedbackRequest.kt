/*
 * Gson-mapped feedback body carrying a place token, a phone number and the chosen outcome; the
 * poiToken property maps to JSON key token.
 */
package ir.obredex.domain.entity.poi.phone

import com.google.gson.annotations.SerializedName

data class PoiPhoneFeedbackRequest(
  @SerializedName("token") val poiToken: String,
  @SerializedName("phone") val phone: String,
  @SerializedName("outcome") val outcome: String,
)
