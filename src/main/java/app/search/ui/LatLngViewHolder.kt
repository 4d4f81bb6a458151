/*
 * Shows a LatLngItem's formatted coordinates in a single text view and sends taps to
 * onSearchItemSelected with the bound item.
 */
package app.search.ui

import app.search.items.LatLngItem
import android.view.ViewGroup
import android.widget.TextView
import app.resource.ResourceIds
import app.resource.ResourceIds2
import app.search.actions.SearchActionHandler

class LatLngViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionHandler
) : ParentInflatingViewHolder<LatLngItem>(parent, ResourceIds2.latLngItem) {
    /**
     * Written on each bind and read by the click listener, so bind must run before the row can be
     * tapped.
     */
    private lateinit var latLngItem: LatLngItem

    private val latLngView = itemView.findViewById<TextView>(ResourceIds.latLng)

    init {
        itemView.setOnClickListener {
            actionHandler.onSearchItemSelected(latLngItem)
        }
    }

    override fun bind(item: LatLngItem) {
        latLngItem = item
        latLngView.text = item.latLng().formattedLatLng
    }
}
