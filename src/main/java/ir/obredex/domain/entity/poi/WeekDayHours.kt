/*
 * Gson-mapped pair of a day label and its hours, both plain strings.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class WeekDayHours(
    @SerializedName("day")
    val day: String,
    @SerializedName("hours")
    val hours: String
)
