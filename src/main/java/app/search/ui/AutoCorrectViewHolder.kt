package app.search.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.search.actions.SearchActionHandler
import app.search.items.AutoCorrectItem

class AutoCorrectViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionHandler,
) : ParentInflatingViewHolder<AutoCorrectItem>(parent, R.layout.list_item_search_autocorrect) {

    private val titleView: TextView = itemView.findViewById(R.id.autoCorrectTitle)
    private val subtitleView: TextView = itemView.findViewById(R.id.subtitle)

    /**
     * Assigned in bind; a click before the first bind throws on the lateinit field.
     */
    private lateinit var item: AutoCorrectItem

    /**
     * One listener per holder; it reads whichever item was bound last.
     */
    init {
        itemView.setOnClickListener { onItemClick(it) }
    }

    private fun onItemClick(view: View) {
        actionHandler.onSearchItemSelected(item)
    }

    override fun bind(item: AutoCorrectItem) {
        this.item = item
        titleView.text = HighlightFormatter.applyHighlights(item.title, subtitleView.context)
        // With a null subtitle the subtitle view is not touched, so it keeps the text it already
        // had.
        item.subtitle?.run {
            subtitleView.text = HighlightFormatter.applyHighlights(this, subtitleView.context)
        }
    }
}
