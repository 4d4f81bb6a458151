/*
 * A list item for one POI category pack that holds the pack, whether a separator shows and the
 * click callback. Its layout resource is the item type, and its factory inflates a
 * FlowLayoutBinding into a PoiCategoryPackViewHolder.
 */
package poicategory

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.FlowLayoutBinding
import ir.obredex.domain.entity.bundle.PoiCategoryEntity
import ir.obredex.domain.entity.bundle.PoiCategoryPackEntity

class PoiCategoryPackItem(
    val poiCategoryPack: PoiCategoryPackEntity,
    val isSeparatorVisible: Boolean,
    private val onItemClicked: (PoiCategoryEntity) -> Unit
) : ListItem() {
    override val itemType: Int
        get() = LayoutRes.poiCategoryPackLayout

    override val viewHolderFactory: (ViewGroup) -> ItemViewHolder<ListItem>
        get() = ::createViewHolder

    /**
     * The holder is typed for PoiCategoryPackItem and is cast to ItemViewHolder<ListItem>. The
     * unchecked cast holds only while this holder is bound with PoiCategoryPackItem instances.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createViewHolder(parent: ViewGroup): ItemViewHolder<ListItem> =
        PoiCategoryPackViewHolder(
            this.onItemClicked,
            FlowLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) as ItemViewHolder<ListItem>
}
