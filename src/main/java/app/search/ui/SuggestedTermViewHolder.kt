/*
 * Shows a link's title in the same item_history layout that history rows use, and reports row
 * clicks to the action handler as a selected link.
 */
package app.search.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.search.actions.SearchActionHandler
import app.search.items.LinkItem

class SuggestedTermViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionHandler,
) : LayoutViewHolder<LinkItem>(parent, R.layout.item_history) {

    private lateinit var item: LinkItem
    private val textView: TextView = itemView.findViewById(R.id.title)

    init {
        // Set once, and the click reads the item stored by the latest bind.
        itemView.setOnClickListener { onItemClick(it) }
    }

    private fun onItemClick(it: View) {
        actionHandler.onLinkSelected(item)
    }

    override fun bind(item: LinkItem) {
        super.bind(item)
        this.item = item
        textView.text = item.title
    }
}
