/*
 * Supplies a saved-place row: the factory inflates SavedPlaceItemBinding and gives
 * SavedPlaceViewHolder the click callback, which receives the item itself rather than its entity.
 */
package app.savedplaces2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import app.binding.SavedPlaceItemBinding
import app.resource.ResourceIds2
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

/**
 * entity may be null, and only a non-null entity fills in the name view.
 */
class SavedPlaceItem(
    val entity: SavedPlaceEntity?,
    private val onItemClick: (BaseItem) -> Unit
) : BaseItem() {
    override val viewType: Int
        get() = ResourceIds2.saved_place_item

    override val viewHolderCreator: (ViewGroup) -> BaseViewHolder<BaseItem>
        get() = { parent -> createViewHolder(parent) as BaseViewHolder<BaseItem> }

    private fun createViewHolder(parent: ViewGroup): SavedPlaceViewHolder = SavedPlaceViewHolder(
        onItemClick = onItemClick,
        binding = SavedPlaceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
