/*
 * Binds a chart view to the details held by a PoiChartItem and forwards the view's bar-click,
 * drop-down and page-change events to the three callbacks given at construction.
 */
package app.poi.bottomsheet

import android.view.ViewGroup
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsChartView

class PoiDetailsChartViewHolder(
        vg: ViewGroup,
        private val layoutView: PoiDetailsChartView,
        private val onPoiChartBarClickListener: () -> Unit,
        private val onPoiChartDropDownOpened: () -> Unit,
        private val onPoiChartPageChanged: () -> Unit
) : BasePoiViewHolder<PoiChartItem>(vg, layoutView) {

    /**
     * These are wired once here rather than in bindItem, so rebinding a recycled holder adds no
     * extra registrations.
     */
    init {
        layoutView.setOnBarClicked(onPoiChartBarClickListener)
        layoutView.setOnDropDownOpened(onPoiChartDropDownOpened)
        layoutView.setOnPageChanged(onPoiChartPageChanged)
    }

    override fun bindItem(item: PoiChartItem, payloads: List<Any?>) {
        super.bindItem(item, payloads)
        layoutView.bind(item.showingPoiDetails)
    }
}
