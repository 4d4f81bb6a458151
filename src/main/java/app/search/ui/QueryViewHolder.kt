/*
 * Shows a TrendItem's text in the search text layout and reports a tap on the row to
 * SearchActions.onTrendClick with the last bound item.
 */
package app.search.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.LayoutRes
import app.res.ResourceIds
import app.search2.SearchActions
import search.items.TrendItem

class QueryViewHolder(
        parent: ViewGroup,
        private val actionHandler: SearchActions
) : BaseLayoutViewHolder<TrendItem>(parent, LayoutRes.itemSearchText) {

    private val titleView: TextView = itemView.findViewById(ResourceIds.title)
    /**
     * Read by the click listener set in init, so a tap before the first bind2 would throw.
     */
    private lateinit var currentItem: TrendItem

    init {
        itemView.setOnClickListener(::onItemClicked)
    }

    override fun bind2(item: TrendItem) {
        super.bind2(item)
        currentItem = item
        titleView.text = item.text
    }

    private fun onItemClicked(view: View) {
        actionHandler.onTrendClick(currentItem)
    }
}
