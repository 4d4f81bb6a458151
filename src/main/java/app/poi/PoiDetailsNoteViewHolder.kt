/*
 * Binds a PoiRatingItem's details into a PoiWorkingHoursView and lets the owner collapse that view
 * through notifyPosition.
 */
package app.poi

import android.view.ViewGroup
import app.poi.details.PoiWorkingHoursView

class PoiDetailsNoteViewHolder(vg: ViewGroup, private val layoutView: PoiWorkingHoursView) :
    BaseItemHolder<PoiRatingItem>(vg, layoutView) {

    /**
     * Starts at -1, so the first notifyPosition call with any position of 0 or more collapses the
     * view; bind does not reset it.
     */
    private var lastPosition = -1

    fun notifyPosition(position: Int) {
        // Collapses only when the reported position is beyond the last handled one.
        if (lastPosition < position) {
            layoutView.collapse()
            lastPosition = position
        }
    }

    override fun bind(item: PoiRatingItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        val details = item.poiDetails
        layoutView.bindDetails(details)
    }
}
