/*
 * List entry for one optional SavedPlaceEntity, rendered through SavedPlaceNameViewHolder and
 * typed by the savedPlaceNameItem layout id.
 */
package app.savedplaces.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.ImageTextBinding6
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceNameItem(val entity: SavedPlaceEntity?, private val onItemClick: (ListItem) -> Unit) :
    ListItem() {

    override val itemType: Int
        get() = LayoutRes.savedPlaceNameItem

    /**
     * Each get returns a new lambda, and each call of it inflates a fresh holder.
     */
    override val viewHolderFactory: (parent: ViewGroup) -> ItemViewHolder<ListItem>
        get() = { parent -> createViewHolder(parent) }

    @Suppress("UNCHECKED_CAST")
    private fun createViewHolder(parent: ViewGroup): ItemViewHolder<ListItem> {
        val binding: ImageTextBinding6 = ImageTextBinding6.inflate(LayoutInflater.from(parent.context), parent, false)

        // The widening cast is unchecked, so binding this holder with any other ListItem type
        // fails with a cast error in bind.
        return SavedPlaceNameViewHolder(onItemClick, binding) as ItemViewHolder<ListItem>
    }
}
