/*
 * Binds a SavedPlaceNameItem by showing the entity's locationName as the subtitle when an entity
 * exists and hiding the subtitle otherwise, and forwards row clicks with the bound item to
 * onItemClick.
 */
package app.savedplaces.items

import android.view.View
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.ui.binding.ImageTextBinding6

class SavedPlaceNameViewHolder(
    private val onItemClick: (ListItem) -> Unit,
    private val binding: ImageTextBinding6
) : ItemViewHolder<SavedPlaceNameItem>(binding) {

    private lateinit var item: SavedPlaceNameItem

    init {

        binding.root.setOnClickListener {
            onItemClick.invoke(item)
        }
    }

    override fun bind(item: SavedPlaceNameItem) {
        this.item = item
        val entity = item.entity

        binding.run {
            // Visibility is set in both branches because a recycled holder keeps the previous
            // row's state.
            if (entity != null) {
                subtitleText.apply {
                    text = entity.locationName
                    visibility = View.VISIBLE
                }
            } else {
                subtitleText.visibility = View.GONE
            }
        }

    }
}
