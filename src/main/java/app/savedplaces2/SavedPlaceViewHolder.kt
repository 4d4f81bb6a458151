/*
 * Shows a saved place's name and sends the whole bound item to the callback when the row itself is
 * clicked.
 */
package app.savedplaces2

import android.view.View
import androidx.core.view.isVisible
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import app.binding.SavedPlaceItemBinding

class SavedPlaceViewHolder(
    private val onItemClick: (BaseItem) -> Unit,
    private val binding: SavedPlaceItemBinding
) : BaseViewHolder<SavedPlaceItem>(binding) {

    init {
        binding.root.setOnClickListener(::handleItemClick)
    }

    private fun handleItemClick(view: View) {
        onItemClick(item)
    }

    private lateinit var item: SavedPlaceItem
    override fun bind(item: SavedPlaceItem) {
        this.item = item
        // With a null entity, this bind neither sets nor shows the name view.
        item.entity?.let {
            binding.tvLocationName.text = it.locationName
            binding.tvLocationName.isVisible = true
        }
    }
}
