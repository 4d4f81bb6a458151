/*
 * Binds a ChartItem's POI details into a PoiDetailsChartView and forwards the view's bar-click,
 * dropdown-open and page-change events to the three constructor callbacks. The callbacks are
 * attached once in init, so each later bind only refreshes the chart details.
 */
package app.poi

import android.view.ViewGroup
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsChartView

class PoiChartViewHolder(
    vg: ViewGroup,
    private val layoutView: PoiDetailsChartView,
    private val onPoiChartBarClickListener: () -> Unit,
    private val onPoiChartDropDownOpened: () -> Unit,
    private val onPoiChartPageChanged: () -> Unit) :
    BaseItemHolder<ChartItem>(vg, layoutView) {
    init {
        layoutView.onBarClicked = onPoiChartBarClickListener
        layoutView.onDropDownOpened = onPoiChartDropDownOpened
        layoutView.onPageChanged = onPoiChartPageChanged
    }

    override fun bind(item: ChartItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        val details = item.poiDetails
        layoutView.bindDetails(details)
    }
}
