/*
 * Binds the main details row: a title, an optional subtitle, a distance and an optional region
 * status block whose clicks report the bound status. A full bind redraws every part, while a bind
 * whose first payload is DistancePayload updates only the distance.
 */
package explore

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import ir.obredex.domain.entity.discover.status.RegionStatusEntity
import ir.obredex.presentation.discover.explore.statusview.RegionStatusView
import ir.obredex.presentation.widgets.CategoryDistanceView
import explore.listing2.ListingItem
import app.res.LayoutRes
import app.res.ResourceIds
import app.region.status.toRegionStatusItem

class RegionStatusViewHolder(
    vg: ViewGroup,
    onRegionStatusClickListener: (regionStatus: RegionStatusEntity) -> Unit,
) : ExploreViewHolder<ListingItem.MainDetails>(vg, LayoutRes.item_explore_main_details) {

    /**
     * Holds the last bound item. The click handler reads it, so a click before the first bind
     * would throw.
     */
    private lateinit var details: ListingItem.MainDetails

    private val titleView = itemView.findViewById<TextView>(ResourceIds.title)
    private val descriptionView = itemView.findViewById<TextView>(ResourceIds.description)
    private val distanceView =
        itemView.findViewById<CategoryDistanceView>(ResourceIds.category_distance)
    private val regionStatusView =
        itemView.findViewById<RegionStatusView>(ResourceIds.region_status)

    init {
        regionStatusView.setOnClickListener {
            onClick(onRegionStatusClickListener, it)
        }
    }

    // Payload that only refreshes the distance.
    object DistancePayload

    private fun onClick(
        onRegionStatusClickListener: (regionStatus: RegionStatusEntity) -> Unit,
        it: View,
    ) {
        // The !! throws if the bound item has no region status at the time of the click.
        onRegionStatusClickListener(details.regionStatus!!)
    }

    private fun setDistance(title: String?) {
        // The second argument to setInfo is null here, so only the title text is passed.
        distanceView.setInfo(title, null)
    }

    private fun bindRegionStatus(item: RegionStatusEntity?) {
        if (item == null) {
            regionStatusView.hideView(false)
        } else {
            regionStatusView.makeVisible()
            regionStatusView.bindStatus(item.toRegionStatusItem())
        }
    }

    private fun bindDescription(subtitle: String?) {
        // A null subtitle and an empty subtitle both hide the view.
        if (subtitle.isNullOrEmpty()) {
            descriptionView.visibility = View.GONE
        } else {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = details.subtitle
        }
    }

    override fun bind(details: ListingItem.MainDetails, payloads: List<Any?>?) {
        // details is stored before the branch, so even a payload-only bind leaves the click
        // handler reading the newest item.
        this.details = details
        if (payloads.isNullOrEmpty()) {
            titleView.text = details.title
            bindDescription(details.subtitle)
            setDistance(details.distance)
            bindRegionStatus(details.regionStatus)
        } else {
            // Only the first payload is checked: [DistancePayload] refreshes the distance, while
            // any other first element changes nothing on screen.
            if (payloads[0] is DistancePayload) {
                setDistance(details.distance)
            }
        }
    }
}
