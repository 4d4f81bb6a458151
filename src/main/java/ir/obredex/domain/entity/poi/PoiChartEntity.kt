/*
 * Gson-mapped chart: a title, an optional list of data points and an optional index of the
 * preselected point.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class PoiChartEntity(
        @SerializedName("title")
        val title: String,
        @SerializedName("data")
        val chartData: List<PoiChartData>?,
        @SerializedName("selected_data_index")
        val defaultDataIndex: Int?
) {

    companion object {
        /**
         * Sentinel index -2, outside any valid 0-based position in chartData.
         */
        const val UNSELECTED = -2
    }
}
