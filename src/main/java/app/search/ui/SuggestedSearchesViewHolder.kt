/*
 * Shows a titled group of suggested-search chips and reports a tapped chip, with the bound item's
 * id, to SearchActions.onSuggestedTypeClick. Each bind rebuilds the chips from scratch.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.LayoutRes
import app.res.ResourceIds
import app.search2.SearchActions
import com.google.android.material.chip.ChipGroup
import ir.obredex.domain.entity.search.SuggestSearchQueryEntity
import ir.obredex.domain.entity.search.SuggestedSearchType
import search.items.SearchSuggestionItem

class SuggestedSearchesViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActions
) : BaseViewHolder<SearchSuggestionItem>(parent, LayoutRes.itemSuggestedSearches) {

    private val titleView: TextView = itemView.findViewById(ResourceIds.title)
    private val chipGroup: ChipGroup = itemView.findViewById(ResourceIds.chipGroup)
    private lateinit var currentItem: SearchSuggestionItem

    override fun bind2(item: SearchSuggestionItem) {
        currentItem = item
        titleView.text = item.title
        // Cleared first because a recycled holder still carries the previous item's chips.
        chipGroup.removeAllViews()
        // The when is used as a value, so it must cover every kind of suggestion to compile; a new
        // kind needs its own chip branch.
        item.suggestions.forEach { suggestion ->
            val view = when (suggestion) {
                is SuggestSearchQueryEntity -> LayoutInflater.from(chipGroup.context)
                    .inflate(LayoutRes.itemSuggestedSearchChip, chipGroup, false)
                    .also { it.findViewById<TextView>(ResourceIds.chipText).text = suggestion.text }
            }
            chipGroup.addView(view)
            // The lambda captures this bind's item and suggestion, so each chip reports its own
            // pair.
            view.setOnClickListener { onSuggestionClicked(item, suggestion, it) }
        }
    }

    private fun onSuggestionClicked(
        t: SearchSuggestionItem,
        suggestion: SuggestedSearchType,
        view: View
    ) {
        actionHandler.onSuggestedTypeClick(t.id, suggestion)
    }
}
