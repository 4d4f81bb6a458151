/*
 * Holds a chart title, its optional data, and a mutable, nullable selected index.
 */
package app.poi.chart

import ir.obredex.domain.entity.poi.PoiChartData

data class PoiChartItem(
    val title: String,
    val chartData: List<PoiChartData>?,
    var selectedIndex: Int?
)
