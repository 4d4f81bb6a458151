/*
 * Wraps an optional saved place as a title row. viewHolderFactory inflates a TitleItemBinding into
 * a SavedPlaceTitleViewHolder that receives this item's onItemClick, and the holder shows the
 * entity's location name when there is one.
 */
package app.savedplaces2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import app.binding.TitleItemBinding
import app.resource.ResourceIds2
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceTitleItem(val entity: SavedPlaceEntity?, private val onItemClick: (BaseItem) -> Unit) : BaseItem() {
    override val layoutId: Int
        get() = ResourceIds2.savedPlaceTitleItem

    override val viewHolderFactory: (ViewGroup) -> BaseViewHolder<BaseItem>
        get() = { parent -> createViewHolder(this, parent) }

    companion object {
        /**
         * The cast is unchecked because the holder is typed for SavedPlaceTitleItem but is exposed
         * as a holder of BaseItem.
         */
        @Suppress("UNCHECKED_CAST")
        private fun createViewHolder(item: SavedPlaceTitleItem, parent: ViewGroup): BaseViewHolder<BaseItem> {
            return SavedPlaceTitleViewHolder(
                onItemClick = item.onItemClick,
                binding = TitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) as BaseViewHolder<BaseItem>
        }
    }
}
