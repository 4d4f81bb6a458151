/*
 * Shows one geometry search result. bind2 stores the item and fills the title, subtitle, icon and
 * distance, and a tap passes the stored item to onItemClick. The holder is reused across items, so
 * every bind2 rewrites all four views.
 */
package app.search.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.ResourceIds
import app.search2.SearchActions
import app.ui.util2.loadImage
import search.items.SearchGeomItem

internal class SearchGeomViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActions
) : BaseViewHolder<SearchGeomItem>(parent, LayoutRes.item_search_result) {

    /**
     * Set in bind2 and read by onClick; because it is lateinit, a click before the first bind2
     * would throw.
     */
    private lateinit var searchGeomItem: SearchGeomItem
    private val titleView: TextView = itemView.findViewById(ResourceIds.tv_title)
    private val subtitleView: TextView = itemView.findViewById(ResourceIds.tv_result_sub_text)
    private val detailView: TextView = itemView.findViewById(ResourceIds.tv_distance)
    private val iconView: ImageView = itemView.findViewById(ResourceIds.iv_icon)

    init {
        itemView.setOnClickListener(this::onClick)
    }

    private fun onClick(v: View) {
        actionHandler.onItemClick(searchGeomItem)
    }

    override fun bind2(item: SearchGeomItem) {
        this.searchGeomItem = item
        // Both the title and the subtitle go through HighlightedTextFormatter with the row's
        // context before they are shown.
        titleView.text = HighlightedTextFormatter.highlight(
            item.formattedMainText, subtitleView.context
        )
        // The search placeholder drawable is passed to loadImage together with the icon.
        iconView.loadImage(item.icon, DrawableRes.ic_search_placeholder)
        subtitleView.text = HighlightedTextFormatter.highlight(
            item.formattedSubText, subtitleView.context
        )
        detailView.text = item.distance
    }
}
