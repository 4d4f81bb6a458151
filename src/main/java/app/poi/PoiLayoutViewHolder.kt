/*
 * Binds a PoiInfoItem's poiDetails into a PoiSummaryView after the base bind; the holder keeps no
 * state or callbacks of its own.
 */
package app.poi

import android.view.ViewGroup
import app.poi.details.PoiSummaryView

class PoiLayoutViewHolder(vg: ViewGroup, private val layoutView: PoiSummaryView) :
    BaseItemHolder<PoiInfoItem>(vg, layoutView) {
    override fun bind(item: PoiInfoItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        val details = item.poiDetails
        layoutView.bindDetails(details)
    }
}
