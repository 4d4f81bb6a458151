/*
 * Gson-mapped group of charts under one title, with an optional description and icon, and an
 * optional defaultChartIndex pointing into the charts list.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class PoiChartsWrapperEntity(
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val description: PoiChartDescription?,
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("charts")
        val charts: List<PoiChartEntity>,
        @SerializedName("selected_chart_index")
        val defaultChartIndex: Int?
)
