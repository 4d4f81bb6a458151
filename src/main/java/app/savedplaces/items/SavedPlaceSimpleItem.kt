/*
 * Describes a compact saved-place row for a non-null entity with an optional click callback. The
 * factory inflates IconTextBinding and hands the callback to a SavedPlaceSimpleViewHolder; passing
 * null makes that holder hide its options icon.
 */
package app.savedplaces.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.IconTextBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceSimpleItem(
    val entity: SavedPlaceEntity,
    private val clickListener: ((SavedPlaceEntity?) -> Unit)?
) : ListItem() {
    override val itemType: Int
        get() = LayoutRes.item_saved_place_simple

    override val viewHolderFactory: (ViewGroup) -> ItemViewHolder<ListItem>
        get() = { parent ->
            createViewHolder(this, parent)
        }

    private fun createViewHolder(
        item: SavedPlaceSimpleItem,
        parent: ViewGroup
    ): ItemViewHolder<ListItem> {
        val binding = IconTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The holder is typed for SavedPlaceSimpleItem, so returning it as the list-wide type
        // needs an unchecked cast.
        @Suppress("UNCHECKED_CAST")
        return SavedPlaceSimpleViewHolder(item.clickListener, binding) as ItemViewHolder<ListItem>
    }
}
