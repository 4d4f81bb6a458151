/*
 * Describes one saved-place row for the list adapter: it holds the saved place and its callbacks,
 * names the row layout and supplies a factory that builds a SavedPlaceViewHolder2. The holder
 * reads the entity and callbacks from this item on each bind.
 */
package app.savedplaces2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SavedPlaceItemBinding
import app.resource.ResourceIds2
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import app.ui.view.InlineIcon
import dashboard.ActorScope
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceItem3(
    val savedPlaceEntity: SavedPlaceEntity,
    val savedPlaceClickListener: (SavedPlaceEntity) -> Unit,
    val onAddImageClick: (SavedPlaceEntity) -> Unit,
    val onActionClicked: (ActorScope) -> Unit,
    val onBadgeClicked: ((SavedPlaceEntity, InlineIcon) -> Unit)? = null,
) : BaseItem() {

    override fun getLayoutId(): Int
            = ResourceIds2.savedPlaceItem

    override fun getViewHolderFactory(): (ViewGroup) -> BaseViewHolder<out BaseItem>
            = {parent ->
                val binding = SavedPlaceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SavedPlaceViewHolder2(binding)
            }
}
