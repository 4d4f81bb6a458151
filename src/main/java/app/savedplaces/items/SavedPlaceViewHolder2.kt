/*
 * Binds a SavedPlaceItem2 into an avatar-and-name row and shows coordinates when there is no
 * location name. Avatar taps call the item's own onNavigationClick, and row taps call
 * savedPlaceClickListener.
 */
package app.savedplaces.items

import app.listing.ItemViewHolder
import app.ui.binding.AvatarNameBinding
import app.ui.util2.setTextOrHide
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceViewHolder2(
    private val savedPlaceClickListener: (SavedPlaceEntity) -> Unit,
    private val binding: AvatarNameBinding
) : ItemViewHolder<SavedPlaceItem2>(binding) {

    init {

        itemView.setOnClickListener {
            savedPlaceClickListener.invoke(item.entity)
        }
        binding.avatar.setOnClickListener {
            item.onNavigationClick(item.entity)
        }
    }

    private lateinit var item: SavedPlaceItem2

    override fun bind(item: SavedPlaceItem2) {
        this.item = item
        val entity = item.entity
        val binding = binding
        binding.subtitleText.text =
            if (!entity.locationName.isNullOrEmpty()) entity.locationName else "${entity.lat}:${entity.lng}"

        binding.tvAddress.setTextOrHide(entity.address)

        // This replaces any click listener already on root with one that passes the entity
        // captured at this bind instead of reading item at click time.
        binding.root.setOnClickListener {
            savedPlaceClickListener.invoke(entity)
        }

    }
}
