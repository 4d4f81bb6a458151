/*
 * Row holder for a facilities section shown by PoiDetailsFacilitiesView. The show-more and cost
 * click callbacks are attached once when the holder is built, so each rebind only pushes the new
 * item's entity into the view.
 */
package app.poi.bottomsheet

import android.view.ViewGroup
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsFacilitiesView

class FacilitiesViewHolder(
    vg: ViewGroup,
    private val layoutView: PoiDetailsFacilitiesView,
    private val onShowMoreClickedListener: () -> Unit,
    private val onCostClickedListener: () -> Unit
) : BasePoiViewHolder<PoiLinkItem>(
    vg,
    layoutView
) {
    init {
        layoutView.setOnShowMoreClicked(onShowMoreClickedListener)
        layoutView.setOnCostClicked(onCostClickedListener)
    }

    override fun bindItem(item: PoiLinkItem, highlightedFields: List<Any>?) {
        super.bindItem(item, highlightedFields)
        layoutView.bindEntity(item.entity)
    }

}
