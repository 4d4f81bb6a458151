/*
 * Shows a place's location name and address. Only the options icon is clickable, and it forwards
 * the bound entity to the optional callback.
 */
package app.savedplaces.items

import android.view.View
import app.listing.ItemViewHolder
import app.ui.binding.IconTextBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceSimpleViewHolder(
    private val onItemClick: ((SavedPlaceEntity?) -> Unit)?,
    private val binding: IconTextBinding
) : ItemViewHolder<SavedPlaceSimpleItem>(binding) {

    init {
        binding.ivOptions.setOnClickListener { view ->
            onCardClicked(view)
        }
    }

    private lateinit var item: SavedPlaceSimpleItem
    fun onCardClicked(view: View) {
        onItemClick?.invoke(this.item.entity)
    }

    override fun bind(item: SavedPlaceSimpleItem) {
        this.item = item
        binding.secondText.text = item.entity.locationName
        binding.firstText.text = item.entity.address
        // With no callback the options icon is gone, and the ?. call in onCardClicked skips a null
        // callback.
        binding.ivOptions.visibility = if (onItemClick != null) View.VISIBLE else View.GONE
    }
}
