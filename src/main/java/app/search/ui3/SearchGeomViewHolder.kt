/*
 * Shows one geometry search result as a row with a highlighted title and an optional icon. The
 * click listener is set up once, when the view holder is built. bind2 stores the current item each
 * time the row is reused, and a tap reports whichever item was bound last.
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
import search.items.SearchGeomItem

class SearchGeomViewHolder(
    parent: ViewGroup,
    private val searchActionHandler: SearchActions
) : BaseViewHolder<SearchGeomItem>(parent, LayoutRes.itemSearchResult) {

    private lateinit var searchGeomItem: SearchGeomItem
    private val titleView: TextView = itemView.findViewById(ResourceIds.tvTitle)
    private val iconView: ImageView = itemView.findViewById(ResourceIds.ivIcon)

    /**
     * This reads the lateinit item when the tap happens, so bind2 must run before the first tap.
     * Each rebind makes later taps report the new item.
     */
    init {
        itemView.setOnClickListener { searchActionHandler.onItemClick(searchGeomItem) }
    }

    override fun bind2(item: SearchGeomItem) {
        searchGeomItem = item
        titleView.text =
            HighlightedTextFormatter.highlight(item.formattedMainText, titleView.context)
        // A null or empty icon hides the view, so a reused row does not keep showing the previous
        // item's icon.
        if (!searchGeomItem.icon.isNullOrEmpty()) {
            iconView.makeVisible()
            iconView.loadImage(searchGeomItem.icon)
        } else {
            iconView.hideView(false)
        }
    }
}
