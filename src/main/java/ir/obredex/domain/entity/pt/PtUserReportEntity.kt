/*
 * Holds one user report with slug, type, body and line id, each mapped from a JSON field by Gson.
 */
package ir.obredex.domain.entity.pt

import com.google.gson.annotations.SerializedName

data class PtUserReportEntity(
    @SerializedName("slug")
    val slug: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("body")
    val body: String,
    @SerializedName("line_id")
    val lineId: String
)
