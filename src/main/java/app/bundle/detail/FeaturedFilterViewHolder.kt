/*
 * Shows a filter's choices as a horizontal row inside one list cell, using the holder's own
 * ListAdapter. Each bind rebuilds the choice items and forwards a choice's id and new checked
 * state to the callback given at construction.
 */
package app.bundle.detail

import androidx.recyclerview.widget.LinearLayoutManager
import app.listing.ItemViewHolder
import app.listing.ListAdapter
import app.ui.binding.RecyclerBinding
import app.ui.graphics.SelectableItemInfo
import app.ui.util2.scrollToTop

class FeaturedFilterViewHolder(
    private val binding: RecyclerBinding,
    private val onFeaturedFilterChoiceChange: (String, Boolean) -> Unit
) : ItemViewHolder<FeaturedFilterItem>(binding) {

    private val adapter = ListAdapter()

    init {
        binding.featuredFilterRecycler.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.featuredFilterRecycler.adapter = adapter
        binding.featuredFilterRecycler.isNestedScrollingEnabled = false
        binding.featuredFilterRecycler.setHasFixedSize(true)
    }

    override fun bind(item: FeaturedFilterItem) {
        val featuredFilter = item.featuredFilter
        // Each choice becomes a FilterChoiceItem whose callback keeps only the choice id, so the
        // receiver learns just which choice changed and whether it is now checked.
        adapter.setItems(featuredFilter.choices.map { choice ->
            FilterChoiceItem(
                SelectableItemInfo(
                    choice.id,
                    choice.title,
                    choice.isSelected,
                    choice.icon
                )
            ) { changedChoice, isChecked ->
                onFeaturedFilterChoiceChange(changedChoice.id, isChecked)
            }
        })
        binding.featuredFilterRecycler.scrollToTop()
    }

}
