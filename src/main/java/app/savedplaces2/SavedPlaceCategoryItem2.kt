/*
 * Wraps a saved-place category entity as a selectable list item an adapter can render. viewType
 * and layoutId both resolve to the same resource id, and viewHolderFactory inflates a
 * CategoryItemBinding into a SavedPlaceCategoryViewHolder2 that receives this item's click
 * callback. count, isEditable and isPublic read through to the entity and feed the holder's
 * subtitle.
 */
package app.savedplaces2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import app.binding.CategoryItemBinding
import app.resource.ResourceIds2
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity

class SavedPlaceCategoryItem2(val categoryEntity: SavedPlaceCategoryEntity, private val onItemClick: (BaseItem) -> Unit) :
    BaseItem() {
    override val viewType: Int
        get() = ResourceIds2.savedPlaceCategoryItem
    override val layoutId: Int
        get() = ResourceIds2.savedPlaceCategoryItem

    /**
     * Builds a new lambda on each read; the holder it creates keeps the creating item's
     * onItemClick even when it is later bound to other items.
     */
    override val viewHolderFactory: (ViewGroup) -> BaseViewHolder<BaseItem>
        get() = { parent -> createViewHolder(this, parent) }

    override val isSelectable: Boolean
        get() = true

    val count: Int
        get() = categoryEntity.count

    val isEditable: Boolean get() = categoryEntity.isEditable

    val isPublic: Boolean get() = categoryEntity.isPublic

    companion object {
        /**
         * The cast is unchecked because the holder is typed for SavedPlaceCategoryItem2 but is
         * exposed as a holder of BaseItem.
         */
        @Suppress("UNCHECKED_CAST")
        private fun createViewHolder(item: SavedPlaceCategoryItem2, parent: ViewGroup): BaseViewHolder<BaseItem> {
            return SavedPlaceCategoryViewHolder2(
                onItemClick = item.onItemClick,
                binding = CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) as BaseViewHolder<BaseItem>
        }
    }
}
