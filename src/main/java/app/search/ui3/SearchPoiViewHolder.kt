/*
 * Shows one point-of-interest search result as a row with a highlighted title and an optional
 * icon. The constructor wires taps to the shared handler. bind2 swaps in the new item each time
 * the row is reused, so a tap always reports the last bound item.
 */
package app.search.ui3

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.res.LayoutRes
import app.res.ResourceIds
import app.search.ui.BaseViewHolder
import app.search.ui.HighlightedTextFormatter
import app.search2.SearchActions
import app.ui.util2.hide as hideView
import app.ui.util2.loadImage
import app.ui.util2.makeVisible
import search.items.SearchPoiItem

class SearchPoiViewHolder(
    parent: ViewGroup,
    private val searchActionHandler: SearchActions
) : BaseViewHolder<SearchPoiItem>(parent, LayoutRes.itemSearchResult) {

    private lateinit var searchPoiItem: SearchPoiItem
    private val titleView: TextView = itemView.findViewById(ResourceIds.tvTitle)
    private val iconView: ImageView = itemView.findViewById(ResourceIds.ivIcon)

    init {
        // bind2 must run before the first tap, since this reads the lateinit item when the click
        // happens.
        itemView.setOnClickListener { searchActionHandler.onItemClick(searchPoiItem) }
    }

    override fun bind2(item: SearchPoiItem) {
        searchPoiItem = item
        titleView.text =
            HighlightedTextFormatter.highlight(item.formattedMainText, titleView.context)
        // Copying the icon into a local val lets the isNullOrEmpty check below smart-cast it to
        // non-null for loadImage.
        val icon = searchPoiItem.icon
        if (!icon.isNullOrEmpty()) {
            iconView.makeVisible()
            iconView.loadImage(icon)
        } else {
            // Hides the icon when there is none, so a reused row shows no image left over from its
            // previous item.
            iconView.hideView(false)
        }
    }
}
