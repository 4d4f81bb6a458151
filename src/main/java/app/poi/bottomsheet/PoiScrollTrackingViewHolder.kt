/*
 * Binds a scroll-tracking view from a PoiRatingItem's details and tells that view whenever a
 * caller reports a new highest position.
 */
package app.poi.bottomsheet

import android.view.ViewGroup
import poidetails.PoiScrollTrackingView

class PoiScrollTrackingViewHolder(
    vg: ViewGroup,
    private val layoutView: PoiScrollTrackingView
) : BasePoiViewHolder<PoiRatingItem>(vg, layoutView) {

    /**
     * Starts at -1 so that position 0 counts as new; the value is kept across binds.
     */
    private var lastPosition: Int = -1

    /** Notifies the view only when a position further than any reached before comes up. */
    fun onPositionReached(position: Int) {
        // For example, reports of 3, 2 and 5 notify the view at 3 and 5 only.
        if (lastPosition < position) {
            layoutView.onScrolledFurther()
            lastPosition = position
        }
    }

    override fun bindItem(item: PoiRatingItem, payloads: List<Any?>) {
        super.bindItem(item, payloads)
        val showingPoiDetails = item.showingPoiDetails
        layoutView.bind(showingPoiDetails)
    }
}
