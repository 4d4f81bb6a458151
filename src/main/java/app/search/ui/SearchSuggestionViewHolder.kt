/*
 * Shows one query suggestion with highlighted main text and an icon; tapping the row passes the
 * bound item to onSuggestionClick.
 */
package app.search.ui

import android.view.View
import android.view.ViewGroup
import app.res.LayoutRes
import app.search2.SearchActions
import app.ui.binding.LabelImageBinding
import app.ui.util2.loadImage
import search.items.SearchSubmitQueryViewItem

class SearchSuggestionViewHolder(
    parent: ViewGroup,
    private val searchActionHandler: SearchActions
) : BaseViewHolder<SearchSubmitQueryViewItem>(parent, LayoutRes.item_search_suggestion) {
    private lateinit var item: SearchSubmitQueryViewItem

    /**
     * Binds to the view the base class inflated from item_search_suggestion, so that layout must
     * contain label and searchImageIcon.
     */
    private val binding = LabelImageBinding.bind(itemView)

    init {
        itemView.setOnClickListener { onClick(it) }
    }

    private fun onClick(with: View) {
        searchActionHandler.onSuggestionClick(item)
    }

    override fun bind2(item: SearchSubmitQueryViewItem) {
        // Stored for the click listener, which depends on bind2 having run before any tap.
        this.item = item
        binding.label.text = HighlightedTextFormatter.highlight(item.formattedMainText,itemView.context)
        binding.searchImageIcon.loadImage(item.icon)
    }
}
