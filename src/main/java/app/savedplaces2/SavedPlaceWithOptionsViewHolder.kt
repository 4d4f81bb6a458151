/*
 * Shows either a saved place with an options icon or an empty placeholder. The row and options
 * listeners are set once at creation and read the item stored by bind. The row click therefore
 * passes the entity even when it is null.
 */
package app.savedplaces2

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.adapter.BaseViewHolder
import app.binding.SavedPlaceWithOptionsBinding
import app.resource.StringRes
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceWithOptionsViewHolder(
    private val clickListener: (SavedPlaceEntity?) -> Unit,
    private val clickOptionListener: (SavedPlaceEntity) -> Unit,
    private val binding: SavedPlaceWithOptionsBinding
) : BaseViewHolder<SavedPlaceWithOptionsItem>(binding) {

    init {
        itemView.setOnClickListener(::handleEntityClick)
        binding.ivOptions.setOnClickListener(::handleOptionsClick)
    }

    private fun handleEntityClick(view: View) {
        clickListener(item.entity)
    }

    private fun handleOptionsClick(view: View) {
        // bind hides ivOptions when entity is null, so only a non-null entity is expected here;
        // otherwise an IllegalStateException is thrown.
        if (item.entity != null) {
            clickOptionListener(item.entity!!)
        } else {
            throw IllegalStateException("If item.entity is null, ivOptions should be GONE. But here we clicked on it? How?")
        }
    }

    private lateinit var item: SavedPlaceWithOptionsItem
    override fun bind(item: SavedPlaceWithOptionsItem) {
        this.item = item
        // Each branch sets every view it toggles, in both directions, so a recycled holder moving
        // between filled and empty rows shows nothing left over.
        if (item.entity != null) {
            binding.emptyStateIcon.isGone = true
            binding.ivOptions.isVisible = true
            binding.tvTitle.text = item.entity!!.locationName
            binding.tvAddress.isVisible = true
            binding.tvAddress.text = item.entity!!.address
        } else {
            binding.tvAddress.isGone = true
            binding.ivOptions.isGone = true
            binding.tvTitle.text = binding.tvTitle.context.getString(StringRes.empty_saved_place_title)
            binding.emptyStateIcon.isVisible = true
        }
    }
}
