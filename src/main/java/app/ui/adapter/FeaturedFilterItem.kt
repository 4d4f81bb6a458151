/*
 * Wraps a filter entity as a row of featured filter choices from the featured_filter layout.
 * onFilterChange goes to the holder when the holder is built and receives a choice id and its new
 * checked state.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FeaturedFilterBinding
import app.resource.R
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import ir.obredex.domain.entity.filter.FilterEntity

class FeaturedFilterItem(
    val featuredFilter: FilterEntity,
    private val onFilterChange: ((String, Boolean) -> Unit)
) : BaseItem() {

    override val layoutId: Int
        get() = R.layout.featured_filter

    /**
     * The callback is fixed when the holder is built, not in bind, so a recycled holder keeps the
     * callback of the item that created it.
     */
    override val viewHolderFactory: (ViewGroup) -> BaseViewHolder<BaseItem>
        get() = { parent ->
            val binding =
                FeaturedFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            FeaturedFilterViewHolder(binding, onFilterChange)
        }
}
