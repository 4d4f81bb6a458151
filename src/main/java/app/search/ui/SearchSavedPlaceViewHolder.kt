/*
 * Shows a saved place as a title and an optional address line, and sends the stored item to
 * onItemClick when the row is tapped.
 */
package app.search.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.LayoutRes
import app.res.ResourceIds
import app.search2.SearchActions
import app.ui.util2.setVisible
import search.items.SearchSavedPlaceItem

internal class SearchSavedPlaceViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActions
) : BaseViewHolder<SearchSavedPlaceItem>(parent, LayoutRes.item_search_saved_place) {

    private lateinit var searchSavedPlaceItem: SearchSavedPlaceItem
    private val titleView: TextView = itemView.findViewById(ResourceIds.tv_title)
    private val subtitleView: TextView = itemView.findViewById(ResourceIds.tv_sub_text)

    init {
        itemView.setOnClickListener(this::onClick)
    }

    private fun onClick(v: View) {
        actionHandler.onItemClick(searchSavedPlaceItem)
    }

    override fun bind2(item: SearchSavedPlaceItem) {
        this.searchSavedPlaceItem = item
        titleView.setText(item.locationName)
        // The address line is shown only for a non-empty address and hidden for a null or empty
        // one. The text is still assigned either way, so the hidden view keeps no earlier address.
        subtitleView.setVisible(!item.address.isNullOrEmpty())
        subtitleView.text = item.address
    }
}
