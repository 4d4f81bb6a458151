/*
 * Wraps a saved place and its click callbacks as a list row that uses the saved-place POI layout.
 * The row's holder reads these callbacks from the item on each tap, so every bound row reports its
 * own entity.
 */
package app.savedplaces.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.factory3.DynamiteActionItem
import app.inlineicon.InlineIcon
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.PlaceDetailBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceItem3(
    val savedPlaceEntity: SavedPlaceEntity,
    val savedPlaceClickListener: (SavedPlaceEntity) -> Unit,
    val onAddImageClick: (SavedPlaceEntity) -> Unit,
    val onActionClicked : (DynamiteActionItem) -> Unit,
    val onImageAction : ((SavedPlaceEntity,InlineIcon) -> Unit)? = null
) : ListItem() {

    override val itemType: Int
        get() = LayoutRes.savedPlacePoiItem

    override val viewHolderFactory: (ViewGroup) -> ItemViewHolder<ListItem>
        get() = ::createViewHolder

    private fun createViewHolder(it: ViewGroup): ItemViewHolder<ListItem> {
        val binding = PlaceDetailBinding.inflate(LayoutInflater.from(it.context), it, false)
        return SavedPlacePoiViewHolder(binding)
    }
}
