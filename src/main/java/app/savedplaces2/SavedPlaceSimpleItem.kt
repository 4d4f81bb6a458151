/*
 * Supplies a plain saved-place row: the factory inflates SavedPlaceSimpleBinding and hands
 * SavedPlaceSimpleViewHolder the optional options callback, which receives the entity.
 */
package app.savedplaces2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import app.binding.SavedPlaceSimpleBinding
import app.resource.ResourceIds2
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

/**
 * A null clickListener makes the holder hide the options icon, so the row then offers no action.
 */
class SavedPlaceSimpleItem(
    val entity: SavedPlaceEntity,
    private val clickListener: ((SavedPlaceEntity) -> Unit)?
) : BaseItem() {
    override val viewType: Int
        get() = ResourceIds2.saved_place_simple

    override val viewHolderCreator: (ViewGroup) -> BaseViewHolder<BaseItem>
        get() = { parent -> createViewHolder(parent) as BaseViewHolder<BaseItem> }

    private fun createViewHolder(parent: ViewGroup): SavedPlaceSimpleViewHolder = SavedPlaceSimpleViewHolder(
        clickListener = clickListener,
        binding = SavedPlaceSimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
