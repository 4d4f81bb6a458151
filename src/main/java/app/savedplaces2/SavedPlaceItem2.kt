/*
 * Wraps one saved place as a list entry. Its creator inflates a binding and builds a
 * SavedPlaceItemViewHolder that receives the place click callback.
 */
package app.savedplaces2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import app.binding.SavedPlaceItemBinding
import app.resource.ResourceIds2
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceItem2(
    val entity: SavedPlaceEntity,
    private val savedPlaceClickListener: (SavedPlaceEntity) -> Unit,
    val onNavigationClick: (SavedPlaceEntity) -> Unit
) : BaseItem() {
    override fun getViewType() = ResourceIds2.saved_place_item

    /**
     * The unchecked cast widens the holder's type so that the adapter can store every item's
     * creator the same way.
     */
    override fun getViewHolderCreator(): (parent: ViewGroup) -> BaseViewHolder<BaseItem> =
        { parent: ViewGroup -> createViewHolder(parent) as BaseViewHolder<BaseItem> }

    private fun createViewHolder(
        parent: ViewGroup
    ): SavedPlaceItemViewHolder =
        SavedPlaceItemViewHolder(
            savedPlaceClickListener,
            SavedPlaceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

}
