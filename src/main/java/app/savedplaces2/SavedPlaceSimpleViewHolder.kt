/*
 * Shows a saved place's name and address. The options icon's listener is set at creation and
 * passes the bound item's entity to the optional callback.
 */
package app.savedplaces2

import android.view.View
import androidx.core.view.isVisible
import app.adapter.BaseViewHolder
import app.binding.SavedPlaceSimpleBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceSimpleViewHolder(
    private val clickListener: ((SavedPlaceEntity) -> Unit)?,
    private val binding: SavedPlaceSimpleBinding
) : BaseViewHolder<SavedPlaceSimpleItem>(binding) {

    init {
        binding.ivOptions.setOnClickListener(::handleItemClick)
    }

    private fun handleItemClick(view: View) {
        // With a null callback the click does nothing, and bind also hides the icon in that case.
        clickListener?.let { it(item.entity) }
    }

    private lateinit var item: SavedPlaceSimpleItem
    override fun bind(item: SavedPlaceSimpleItem) {
        this.item = item
        binding.tvTitle.text = item.entity.locationName
        binding.tvAddress.text = item.entity.address
        binding.ivOptions.isVisible = clickListener != null
    }
}
