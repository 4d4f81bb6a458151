/*
 * Describes the header of the suggested restaurants section. As a data class, it compares equal
 * whenever title and description match. Its factory builds a SuggestedRestaurantsHeaderViewHolder
 * over an ActionItemBinding.
 */
package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.ActionItemBinding

data class SuggestedRestaurantsHeaderItem(val title: String, val description: String) : ListItem() {
    override val itemType: Int
        get() = LayoutRes.suggestedRestaurantsHeaderItem

    override val viewHolderFactory: (ViewGroup) -> ItemViewHolder<ListItem> get() {
        return { it ->
            val binding =
                ActionItemBinding.inflate(
                    LayoutInflater.from(it.context),
                    it,
                    false,
                )
            SuggestedRestaurantsHeaderViewHolder(binding) as ItemViewHolder<ListItem>
        }
    }
}
