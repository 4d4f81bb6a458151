/*
 * Shows one saved place with its name and address and forwards taps. The row click and the options
 * button read the item stored by bind, sending its entity to the constructor listener and to the
 * item's onNavigationClick respectively. bind also replaces the root click listener with one that
 * captures the bound entity directly.
 */
package app.savedplaces2

import android.view.View
import app.adapter.BaseViewHolder
import app.binding.SavedPlaceItemBinding
import app.util.ViewUtils
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceItemViewHolder(savedPlaceClickListener: (SavedPlaceEntity) -> Unit, private val binding: SavedPlaceItemBinding) :
    BaseViewHolder<SavedPlaceItem2>(binding) {
    private lateinit var item: SavedPlaceItem2
    private val clickListener = savedPlaceClickListener

    init {
        itemView.setOnClickListener { view -> onItemClicked(this, view) }
        binding.optionsButton.setOnClickListener { view -> onOptionsClicked(this, view) }
    }

    companion object {
        private fun onItemClicked(holder: SavedPlaceItemViewHolder, v: View) {
            holder.clickListener(holder.item.entity)
        }

        private fun onOptionsClicked(holder: SavedPlaceItemViewHolder, v: View) {
            holder.item.onNavigationClick.invoke(holder.item.entity)
        }

        private fun onEntityClicked(holder: SavedPlaceItemViewHolder, entity: SavedPlaceEntity, v: View) {
            holder.clickListener(entity)
        }
    }

    override fun bind(item: SavedPlaceItem2) {
        this.item = item
        val entity = item.entity
        // Falls back to raw coordinates when the name is null or empty, so lat 35.7 and lng 51.4
        // show as "35.7:51.4".
        binding.locationText.text = if (entity.locationName.isNullOrEmpty()) {
            "${entity.lat}:${entity.lng}"
        } else {
            entity.locationName
        }
        ViewUtils.setTextOrHide(binding.tvAddress, entity.address)
        // Registered again on every bind so that the listener holds this bind's entity, which is
        // the same entity stored in item.
        binding.root.setOnClickListener { view ->
            onEntityClicked(this, entity, view)
        }
    }
}
