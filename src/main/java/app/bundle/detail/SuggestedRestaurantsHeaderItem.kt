package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listadapter.BindingViewHolder
import app.listadapter.ListItem
import app.res.LayoutRes
import app.ui.binding.ActionItemBinding

/**
 * As a data class, two headers with the same title and description are equal.
 */
data class SuggestedRestaurantsHeaderItem(val title: String, val description: String) : ListItem() {
    override fun getViewType(): Int = LayoutRes.suggestedRestaurantsHeaderItem

    override fun createViewHolderFactory(): (ViewGroup) -> BindingViewHolder<ListItem> {
        return { it ->
            val binding =
                ActionItemBinding.inflate(
                    LayoutInflater.from(it.context),
                    it,
                    false,
                )
            // This unchecked cast widens the holder's type parameter to ListItem, as the factory
            // signature requires.
            SuggestedRestaurantsHeaderViewHolder(binding) as BindingViewHolder<ListItem>
        }
    }
}
