/*
 * Holds the paging state for PtAllTripsEntity; every field is nullable, so hasMore can be null as
 * well as true or false.
 */
package ir.obredex.domain.entity.pt.poi

import com.google.gson.annotations.SerializedName

data class PtTimingPaginationEntity (
    @SerializedName("next_date") val nextDate: String?,
    @SerializedName("next_time") val nextTime: String?,
    @SerializedName("has_more") val hasMore: Boolean?,
    @SerializedName("fetch_number") val fetchNumber:Int?
)
