/*
 * Shows a suggested search as a title above a group of chips, with one chip per query in the
 * item's searchTypes. A chip click is reported with the item's id and that chip's query, and the
 * chips are rebuilt on every bind.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.search.actions.SearchActionHandler
import app.search.items.SuggestedSearchItem
import com.google.android.material.chip.ChipGroup
import ir.obredex.domain.entity.search.SuggestSearchQueryEntity
import ir.obredex.domain.entity.search.SuggestedSearchType

class SuggestedSearchViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionHandler,
) : ParentInflatingViewHolder<SuggestedSearchItem>(parent, R.layout.list_item_suggested_search) {

    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val chipGroup: ChipGroup = itemView.findViewById(R.id.chipGroup)

    private lateinit var item: SuggestedSearchItem

    override fun bind(item: SuggestedSearchItem) {
        this.item = item
        titleView.text = item.title
        // Holders are recycled, so the old chips must be removed or chips from earlier items would
        // pile up.
        chipGroup.removeAllViews()
        // Every entry must be a SuggestSearchQueryEntity, because any other type throws
        // NoWhenBranchMatchedException and aborts the bind.
        item.searchTypes.forEach { searchQuery ->
            when (searchQuery) {
                is SuggestSearchQueryEntity -> {
                    val chip = LayoutInflater.from(chipGroup.context)
                        .inflate(R.layout.list_item_chip, chipGroup, false)
                    chip.findViewById<TextView>(R.id.queryText).apply {
                        text = searchQuery.text
                    }
                    chipGroup.addView(chip)
                    // The lambda captures this bind's item and query, so each chip reports its own
                    // query.
                    chip.setOnClickListener { onChipClick(item, searchQuery, it) }
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    private fun onChipClick(item: SuggestedSearchItem, type: SuggestedSearchType, view: View) {
        actionHandler.onSuggestedSearch(item.id, type)
    }
}
