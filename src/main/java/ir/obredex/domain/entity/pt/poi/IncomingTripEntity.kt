/*
 * Describes one trip row, used by both PtPoiInfoEntity and PtAllTripsEntity; every field is
 * nullable text, including the unparsed arriveTime.
 */
package ir.obredex.domain.entity.pt.poi

import com.google.gson.annotations.SerializedName

data class IncomingTripEntity(
    @SerializedName("line_name") val lineName: String?,
    @SerializedName("line_color") val lineColor: String?,
    @SerializedName("head_sign") val headSign: String?,
    @SerializedName("arrive_time") val arriveTime: String?
)
