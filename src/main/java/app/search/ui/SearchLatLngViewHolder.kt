/*
 * Shows a coordinate result as one line of text from the item's formatted latitude and longitude;
 * a tap sends the stored item to onItemClick.
 */
package app.search.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.LayoutRes
import app.res.ResourceIds
import app.search2.SearchActions
import search.items.SearchLatLngItem

internal class SearchLatLngViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActions
) : BaseViewHolder<SearchLatLngItem>(parent, LayoutRes.item_search_lat_lng) {

    /**
     * Filled by bind and read by onClick, so bind must run before the first click.
     */
    private lateinit var searchLatLngItem: SearchLatLngItem
    private val latLngView: TextView = itemView.findViewById(ResourceIds.tv_lat_lng)

    init {
        itemView.setOnClickListener(this::onClick)
    }

    private fun onClick(v: View) {
        actionHandler.onItemClick(searchLatLngItem)
    }

    override fun bind(item: SearchLatLngItem) {
        this.searchLatLngItem = item
        latLngView.setText(item.latLng.formattedLatLng)
    }
}
