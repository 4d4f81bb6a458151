/*
 * Binds advert results in the exact-POI search section. It reuses the shared row binding from
 * BaseSearchSectionDelegate and then adds an advert badge icon. The badge is handled only when the
 * holder is a SearchResultViewHolder that exposes an ItemSearchBinding.
 */
package app.search.advert

import android.view.View
import app.geo.BindingViewHolder
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.search2.SearchActions
import app.search4.BaseSearchSectionDelegate
import app.search4.SearchResultViewHolder
import app.ui.binding.ItemSearchBinding
import search.items.SearchPoiExactItem

class SearchAdvertBadgeDelegate(
    searchActionHandler: SearchActions
) : BaseSearchSectionDelegate<SearchPoiExactItem.AdvertItem>(searchActionHandler) {
    override val modelClass: Class<SearchPoiExactItem.AdvertItem> = SearchPoiExactItem.AdvertItem::class.java

    private fun bindBadge(binding: ItemSearchBinding, item: SearchPoiExactItem.AdvertItem) {
        val icon = item.advertProperties?.badge?.icon
        // If advertProperties, the badge or the icon is null, or the icon is blank, the badge is
        // hidden below. Otherwise the icon URL is loaded and the view is shown.
        if (!icon.isNullOrBlank()) {
            ImageLoader.load(
                binding.root.context,
                binding.ivAdvertBadge,
                ImageRequest.ImageRequestBuilder().setImageSource(ImageSource.Url(item.advertProperties?.badge?.icon!!)).build()
            )
            binding.ivAdvertBadge.visibility = View.VISIBLE
            return
        }
        binding.ivAdvertBadge.visibility = View.GONE
    }

    override fun areItemsTheSame(oldItem: SearchPoiExactItem.AdvertItem, newItem: SearchPoiExactItem.AdvertItem): Boolean {
        return oldItem == newItem
    }

    override fun bind(
        model: SearchPoiExactItem.AdvertItem,
        viewHolder: BindingViewHolder<SearchPoiExactItem.AdvertItem>
    ) {
        // The base binding runs first, so the badge is applied on top of the shared row contents.
        super.bind(model, viewHolder)
        val binding = (viewHolder as? SearchResultViewHolder<*>)?.binding
        if (binding != null) {
            bindBadge(binding, model)
        }
    }
}
