/*
 * Describes a saved-place row whose entity may be null; its factory inflates BarrierContentBinding
 * and builds a SavedPlaceViewHolder with the click callback. That callback receives the whole
 * ListItem rather than the entity, so callers get back the exact item that was clicked.
 */
package app.savedplaces.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.BarrierContentBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceItem(
    val entity: SavedPlaceEntity?,
    private val onItemClick: (ListItem) -> Unit
) : ListItem() {

    override val itemType
        get() = LayoutRes.item_saved_place

    override val viewHolderFactory: (ViewGroup) -> ItemViewHolder<ListItem>
        get() = { parent ->
            createViewHolder(this, parent)
        }

    private fun createViewHolder(
        item: SavedPlaceItem,
        parent: ViewGroup
    ): ItemViewHolder<ListItem> {
        val binding = BarrierContentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SavedPlaceViewHolder(item.onItemClick, binding)
    }
}
