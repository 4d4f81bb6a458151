/*
 * Gson maps JSON cause to slug and cause_text to description.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class ReportReasonEntity(@SerializedName("cause") val slug: String, @SerializedName("cause_text") val description: String)
