package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.RecyclerBinding
import ir.obredex.domain.entity.filter.FilterEntity

/**
 * A [ListItem] that represent filters which can be shown in one recyclerview with [FilterChoiceItem]s
 * @param featuredFilter the filter represented by this item
 * @param onFilterChange a function to call when the check state of a choice changes
 */
class FeaturedFilterItem(
    val featuredFilter: FilterEntity,
    private val onFilterChange: (String, Boolean) -> Unit
) : ListItem() {
    override val itemType: Int
        get() = LayoutRes.recycler

    /**
     * `onFilterChange` receives the id of the choice that changed and its new checked state.
     */
    override val viewHolderFactory: (parent: ViewGroup) -> ItemViewHolder<ListItem> get() =
        { parent ->
            val binding =
                RecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            FeaturedFilterViewHolder(binding, onFilterChange)
        }
}
