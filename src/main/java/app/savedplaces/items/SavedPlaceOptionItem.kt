/*
 * List entry for a saved-place slot that may be empty, rendered with the two-icon layout through
 * SavedPlaceOptionViewHolder, which receives both callbacks unchanged.
 */
package app.savedplaces.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.TwoIconsLabelsBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceOptionItem(
    var entity: SavedPlaceEntity?,
    private val clickListener: (SavedPlaceEntity?) -> Unit,
    private val clickOptionListener: (SavedPlaceEntity) -> Unit,
) : ListItem() {

    override val itemType: Int
        get() = LayoutRes.savedPlaceOptionItem

    override val viewHolderFactory: (parent: ViewGroup) -> ItemViewHolder<ListItem>
        get() = { parent -> createViewHolder(parent) }

    @Suppress("UNCHECKED_CAST")
    private fun createViewHolder(parent: ViewGroup): ItemViewHolder<ListItem> {
        val binding: TwoIconsLabelsBinding = TwoIconsLabelsBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return SavedPlaceOptionViewHolder(clickListener, clickOptionListener, binding) as ItemViewHolder<ListItem>
    }
}
