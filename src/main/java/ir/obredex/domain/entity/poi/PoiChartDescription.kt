/*
 * A chart's title plus an optional icon, mapped from JSON.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class PoiChartDescription(
    @SerializedName("title") val title: String,
    @SerializedName("icon") val icon: String?
)
