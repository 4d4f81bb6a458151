/*
 * Describes a saved-place detail row whose entity may be null and, being a var, may be reassigned.
 * The factory builds a SavedPlaceDetailViewHolder with the card and options callbacks on an
 * inflated ImageTextGroupBinding.
 */
package app.savedplaces.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.ImageTextGroupBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceDetailItem(
    var entity: SavedPlaceEntity?,
    private val clickListener: (SavedPlaceEntity?) -> Unit,
    private val clickOptionListener: (SavedPlaceEntity) -> Unit
) : ListItem() {

    override val itemType: Int
        get() = LayoutRes.item_saved_place_detail

    override val viewHolderFactory: (ViewGroup) -> ItemViewHolder<ListItem>
        get() = { parent ->
            createViewHolder(this, parent)
        }

    private fun createViewHolder(
        item: SavedPlaceDetailItem,
        parent: ViewGroup
    ): ItemViewHolder<ListItem> {
        val binding = ImageTextGroupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The holder reads item.entity when clicked, so a reassigned entity reaches the callbacks
        // at once, while the views only change at the next bind.
        return SavedPlaceDetailViewHolder(
            item.clickListener,
            item.clickOptionListener,
            binding
        ) as ItemViewHolder<ListItem>
    }
}
