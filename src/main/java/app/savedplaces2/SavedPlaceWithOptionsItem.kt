/*
 * Supplies a saved-place row that may be empty. The factory inflates SavedPlaceWithOptionsBinding
 * and passes two callbacks to SavedPlaceWithOptionsViewHolder, one for the row and one for its
 * options icon.
 */
package app.savedplaces2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import app.binding.SavedPlaceWithOptionsBinding
import app.resource.ResourceIds2
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

/**
 * entity is a var, and the holder reads it at click time, so a change after bind affects what the
 * callbacks receive. The row callback accepts null; the options callback does not.
 */
class SavedPlaceWithOptionsItem(
    var entity: SavedPlaceEntity?,
    private val clickListener: (SavedPlaceEntity?) -> Unit,
    private val clickOptionListener: (SavedPlaceEntity) -> Unit
) : BaseItem() {

    override val viewType: Int
        get() = ResourceIds2.saved_place_with_options

    override val viewHolderCreator: (ViewGroup) -> BaseViewHolder<BaseItem>
        get() = { parent -> createViewHolder(parent) as BaseViewHolder<BaseItem> }

    private fun createViewHolder(parent: ViewGroup): SavedPlaceWithOptionsViewHolder = SavedPlaceWithOptionsViewHolder(
        clickListener = clickListener,
        clickOptionListener = clickOptionListener,
        binding = SavedPlaceWithOptionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
