/*
 * Shows a PoiDestinationDetailsItem's entity in a PoiDestinationView; the destination-area
 * callback is set on the view once at construction and passed to it again on every bind.
 */
package app.poi

import android.view.ViewGroup
import app.poi.details.PoiDestinationView

class PoiDestinationViewHolder(
    vg: ViewGroup,
    private val layoutView: PoiDestinationView,
    private val destinationAreaClicked: () -> Unit
) : BaseItemHolder<PoiDestinationDetailsItem>(vg, layoutView) {

    init {
        layoutView.destinationAreaClicked = destinationAreaClicked
    }

    override fun bind(item: PoiDestinationDetailsItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        layoutView.bind(item.entity, destinationAreaClicked)
    }

}
