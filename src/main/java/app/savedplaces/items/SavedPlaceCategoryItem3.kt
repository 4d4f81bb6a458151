/*
 * Wraps a saved-place category entity as a list row whose view type and item type are both the
 * saved-place category layout id. Rows are built by inflating a checkable row and handing it,
 * together with the click callback, to PlaceResultViewHolder.
 */
package app.savedplaces.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.CheckableRowBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity

class SavedPlaceCategoryItem3(
    val categoryEntity: SavedPlaceCategoryEntity,
    private val onItemClick : (ListItem) -> Unit

    ) :ListItem() {
    override fun getViewType(): Int = LayoutRes.savedPlaceCategoryItem

    override val itemType: Int
        get() = LayoutRes.savedPlaceCategoryItem

    /**
     * Each call to the factory inflates a fresh binding without attaching it to the parent,
     * leaving attachment to the list.
     */
    override val viewHolderFactory: (ViewGroup) -> ItemViewHolder<ListItem>
        get() = { createViewHolder(it) }

    override fun isExpandable(): Boolean {
        return true
    }

    private fun createViewHolder(parent: ViewGroup): ItemViewHolder<ListItem> {
        val binding = CheckableRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlaceResultViewHolder(onItemClick, binding)
    }

    /**
     * These three read-through values always reflect the current entity, so the row exposes no
     * separately stored copy.
     */
    val count :Int
        get() = categoryEntity.count

    val isEditable :Boolean
        get() = categoryEntity.isEditable

    val isPublic :Boolean
        get() = categoryEntity.isPublic
}
