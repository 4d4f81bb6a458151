/*
 * Shows one history entry's title and reports row clicks to the action handler as a selected
 * widget.
 */
package app.search.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.search.actions.SearchActionHandler
import app.search.items.WidgetItem

class SearchHistoryViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionHandler,
) : LayoutViewHolder<WidgetItem>(parent, R.layout.item_history) {

    private lateinit var item: WidgetItem
    private val textView: TextView = itemView.findViewById(R.id.title)

    /**
     * The listener is set once and reads the item stored by the latest bind, so a click before the
     * first bind would hit an uninitialized lateinit.
     */
    init {
        itemView.setOnClickListener { onItemClick(it) }
    }

    private fun onItemClick(it: View) {
        actionHandler.onWidgetSelected(item)
    }

    override fun bind(item: WidgetItem) {
        super.bind(item)
        this.item = item
        textView.text = item.title
    }
}
