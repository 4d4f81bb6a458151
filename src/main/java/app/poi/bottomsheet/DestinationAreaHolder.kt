/*
 * Row holder for a destination area. The click callback is wired to the view once at construction,
 * and each bind passes the item's entity together with that same callback to the view.
 */
package app.poi.bottomsheet

import android.view.ViewGroup
import app.poi.views.DestinationAreaView

class DestinationAreaHolder(
    vg: ViewGroup,
    private val layoutView: DestinationAreaView,
    private val destinationAreaClicked: () -> Unit
) : BasePoiViewHolder<PoiDestinationDetailsItem>(
    vg,
    layoutView
) {
    init {
        layoutView.setDestinationAreaClicked(destinationAreaClicked)
    }

    override fun bindItem(item: PoiDestinationDetailsItem, highlightedFields: List<Any>?) {
        super.bindItem(item, highlightedFields)
        layoutView.bindDestinationArea(item.entity, destinationAreaClicked)
    }

}
