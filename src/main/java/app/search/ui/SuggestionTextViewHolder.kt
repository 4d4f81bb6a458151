/*
 * Shows a SuggestionTextItem's text. On a tap it passes the currently bound item to
 * SearchActions.onSearchItemClick.
 */
package app.search.ui

import android.view.ViewGroup
import android.widget.TextView
import app.res.LayoutRes
import app.res.ResourceIds
import app.search2.SearchActions
import search.items.SuggestionTextItem

class SuggestionTextViewHolder(parent: ViewGroup, private val searchActionHandler: SearchActions) :
    BaseLayoutViewHolder<SuggestionTextItem>(parent, LayoutRes.g5) {
    /**
     * Replaced on each bind2 and read by the listener set once in init, so a tap reports the item
     * now shown.
     */
    private lateinit var item: SuggestionTextItem

    private val textView = itemView.findViewById<TextView>(ResourceIds.le)

    init {
        itemView.setOnClickListener {
            searchActionHandler.onSearchItemClick(item)
        }
    }

    override fun bind2(item: SuggestionTextItem) {
        super.bind2(item)
        this.item = item
        textView.text = item.text
    }
}
