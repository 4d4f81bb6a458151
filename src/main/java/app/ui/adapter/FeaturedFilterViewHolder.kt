/*
 * Shows a filter's choices as a horizontal list of checkboxes inside one row. bind turns each
 * choice into a FilterCheckboxItem and submits the list to the one adapter this holder owns. Each
 * checkbox change is passed on as the choice id and checked state to the callback given to the
 * constructor.
 */
package app.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FeaturedFilterBinding
import base.BaseAdapter
import app.adapter.BaseViewHolder
import filter.FilterChoiceItem
import ui.requestLayoutIfNeeded

class FeaturedFilterViewHolder(
    private val binding: FeaturedFilterBinding,
    private val onFeaturedFilterChoiceChange: (String, Boolean) -> Unit
) : BaseViewHolder<FeaturedFilterItem>(binding) {

    private val adapter = BaseAdapter()

    init {
        binding.featuredFilterRecycler.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.featuredFilterRecycler.adapter = adapter
        // The inner list stays out of nested scrolling with the outer list, and fixed size tells
        // RecyclerView that adapter changes do not resize it.
        binding.featuredFilterRecycler.isNestedScrollingEnabled = false
        binding.featuredFilterRecycler.setHasFixedSize(true)
    }

    private fun onChoiceChanged(choice: FilterChoiceItem, isChecked: Boolean) {
        onFeaturedFilterChoiceChange(choice.id, isChecked)
    }

    override fun bind(item: FeaturedFilterItem) {
        // Each choice is copied into a new FilterChoiceItem that carries its id, title, selection
        // and icon.
        adapter.submitList(item.featuredFilter.choices.map { choice ->
            FilterCheckboxItem(
                FilterChoiceItem(
                    choice.id,
                    choice.title,
                    choice.isSelected,
                    choice.icon
                )
            ) { filterChoice, isChecked ->
                onChoiceChanged(filterChoice, isChecked)
            }
        })

        // Requests a new layout after the list changes, because fixed size stops adapter updates
        // from resizing the list.
        binding.featuredFilterRecycler.requestLayoutIfNeeded()
    }
}
