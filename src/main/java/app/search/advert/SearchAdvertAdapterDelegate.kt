/*
 * Binds SearchAdvertBannerItem models to rows that inflate LinearImageBinding and are held by
 * SearchAdvertViewHolder. That holder also receives the action handler it uses for clicks.
 */
package app.search.advert

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import app.ui.binding.LinearImageBinding
import search.items.SearchAdvertBannerItem

class SearchAdvertAdapterDelegate(
    private val searchActionHandler: SearchActions
) : ItemViewBinder<SearchAdvertBannerItem>() {
    override val modelClass: Class<SearchAdvertBannerItem> = SearchAdvertBannerItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchAdvertBannerItem> {
        // attachToRoot is false, so parent only supplies layout params and the view is added later
        // by whatever displays the holder.
        val binding = LinearImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchAdvertViewHolder(parent, binding, searchActionHandler)
    }

    override fun areItemsTheSame(oldItem: SearchAdvertBannerItem, newItem: SearchAdvertBannerItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SearchAdvertBannerItem, newItem: SearchAdvertBannerItem): Boolean {
        // Two items with the same id count as having the same content.
        return oldItem.id == newItem.id
    }
}
