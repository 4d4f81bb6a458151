/*
 * One point of a POI chart: an integer value with an optional label and optional primary and
 * secondary meta texts.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class PoiChartData(
    @SerializedName("value") val value: Int,
    @SerializedName("label") val label: String?,
    @SerializedName("primary_meta") val primaryText: String?,
    @SerializedName("secondary_meta") val secondaryText: String?,
)
