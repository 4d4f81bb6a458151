/*
 * A reason for reporting an image, read by Gson: cause maps to slug and cause_text to description.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class ImageReportReasonEntity(
    @SerializedName("cause") val slug: String,
    @SerializedName(value = "cause_text") val description: String
)
