/*
 * Shows one auto-correct suggestion as a highlighted title and an optional highlighted subtitle,
 * and sends row clicks to the action handler. bind stores the item that the click listener,
 * installed once in init, reads later, so bind must run before any click.
 */
package app.search.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.search2.SearchActions
import ir.obredex.R
import search.items.SearchAutoCorrectItem

class AutoCorrectViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActions,
) : BaseViewHolder<SearchAutoCorrectItem>(parent, R.layout.list_item_search_autocorrect) {

    private val titleView: TextView = itemView.findViewById(R.id.autoCorrectTitle)
    private val subtitleView: TextView = itemView.findViewById(R.id.subtitle)

    /**
     * lateinit, so reading it before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var item: SearchAutoCorrectItem

    init {
        itemView.setOnClickListener { onItemClick(it) }
    }

    private fun onItemClick(view: View) {
        actionHandler.onItemClick(item)
    }

    override fun bind(item: SearchAutoCorrectItem) {
        this.item = item
        titleView.text = HighlightFormatter.applyHighlights(item.formattedMainText, subtitleView.context)
        // With a null subtitle the subtitle view is cleared, so it shows no text from an earlier
        // item.
        subtitleView.text = null
        // run makes the non-null subtext this, so only a present subtitle gets formatted.
        item.formattedSubText?.run {
            subtitleView.text = HighlightFormatter.applyHighlights(this, subtitleView.context)
        }
    }
}
