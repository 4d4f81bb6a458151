/*
 * Binds a FacilitiesItem's poi into a PoiDetailsFacilitiesView and routes the view's show-more
 * click to the constructor callback, which is attached once in init rather than on each bind.
 */
package app.poi

import android.view.ViewGroup
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsFacilitiesView

class PoiFacilitiesViewHolder(
    vg: ViewGroup,
    private val layoutView: PoiDetailsFacilitiesView,
    private val onShowMoreClickedListener: () -> Unit
) : BaseItemHolder<FacilitiesItem>(vg, layoutView) {
    init {
        layoutView.onShowMoreClicked = onShowMoreClickedListener
    }

    override fun bind(item: FacilitiesItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        layoutView.bind(item.poi)
    }
}
