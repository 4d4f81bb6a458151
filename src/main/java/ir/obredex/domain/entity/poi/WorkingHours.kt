/*
 * Gson-mapped opening-hours block combining a status with extra text, an optional WeekDayHours
 * list and an optional alert.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class WorkingHours(
    @SerializedName("status")
    val status: String,
    @SerializedName("status_more_text")
    val statusMoreText: String,
    @SerializedName("weekly_hours")
    val weeklyHours: List<WeekDayHours>?,
    @SerializedName("alert")
    val alert: String?
) {
    companion object {
        /**
         * These are known status values, but status is a free String, so JSON can supply others.
         */
        const val STATUS_CLOSE = "close"
        const val STATUS_OPEN = "open"
    }
}
