/*
 * List row for one saved place, shown with the avatar-and-name layout. It holds the place entity
 * and two callbacks. Its factory hands SavedPlaceViewHolder2 only the click callback.
 */
package app.savedplaces.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.ui.binding.AvatarNameBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceItem2(
        val entity: SavedPlaceEntity,
        private val savedPlaceClickListener: (savedPlace: SavedPlaceEntity) -> Unit,
        val onNavigationClick: (SavedPlaceEntity) -> Unit

) : ListItem() {

    override val itemType: Int
        get() = R.layout.avatar_name

    /**
     * Each call builds a new holder with a fresh row that is not attached to parent.
     */
    override val viewHolderFactory: (parent: ViewGroup) -> ItemViewHolder<ListItem>
        get() = { parent ->
            val clickListener = savedPlaceClickListener
            SavedPlaceViewHolder2(
                    clickListener,
                    AvatarNameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
}
