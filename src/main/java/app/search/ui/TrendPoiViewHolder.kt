/*
 * Shows a TrendPoiItem's text and keeps the item, so the single click listener set in init reports
 * whichever item was bound last.
 */
package app.search.ui

import android.view.ViewGroup
import android.widget.TextView
import app.res.LayoutRes
import app.res.ResourceIds
import app.search2.SearchActions
import search.items.TrendPoiItem

/** A trending place: its name; a click opens it through onHistoryItemClick. */
class TrendPoiViewHolder(
        parent: ViewGroup,
        private val actionHandler: SearchActions
) : BaseLayoutViewHolder<TrendPoiItem>(parent, LayoutRes.itemSearchText) {

    private val titleView: TextView = itemView.findViewById(ResourceIds.title)
    /**
     * A click before the first bind2 reads this property uninitialized and throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentItem: TrendPoiItem

    init {
        itemView.setOnClickListener { actionHandler.onHistoryItemClick(currentItem) }
    }

    override fun bind2(item: TrendPoiItem) {
        super.bind2(item)
        currentItem = item
        titleView.text = item.text
    }
}
