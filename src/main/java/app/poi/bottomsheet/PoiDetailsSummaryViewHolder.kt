/*
 * Binds the summary view from the ShowingPoiDetails of a PoiSummaryItem; it has no callbacks and
 * no state of its own.
 */
package app.poi.bottomsheet

import android.view.ViewGroup
import poidetails.PoiDetailsSummaryView

class PoiDetailsSummaryViewHolder(
    vg: ViewGroup,
    private val layoutView: PoiDetailsSummaryView
) : BasePoiViewHolder<PoiSummaryItem>(vg, layoutView) {

    override fun bindItem(item: PoiSummaryItem, payloads: List<Any?>) {
        super.bindItem(item, payloads)
        layoutView.bind(item.showingPoiDetails)
    }
}
