/*
 * Shows a saved place's location name as a subtitle; a click anywhere on the row passes the bound
 * SavedPlaceItem itself to onItemClick.
 */
package app.savedplaces.items

import android.view.View
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.ui.binding.BarrierContentBinding

class SavedPlaceViewHolder(
    private val onItemClick: (ListItem) -> Unit,
    private val binding: BarrierContentBinding
) : ItemViewHolder<SavedPlaceItem>(binding) {

    private lateinit var item: SavedPlaceItem

    init {
        binding.root.setOnClickListener {
            onItemClicked(it)
        }
    }

    private fun onItemClicked(view: View) {
        onItemClick.invoke(item)
    }

    override fun bind(item: SavedPlaceItem) {
        this.item = item
        // A null entity hides the subtitle.
        if (item.entity != null) {
            binding.subtitleView.text = item.entity.locationName
            binding.subtitleView.visibility = View.VISIBLE
        } else {
            // Clearing the text as well as hiding the view keeps a reused row from holding the
            // previous place's name.
            binding.subtitleView.text = null
            binding.subtitleView.visibility = View.GONE
        }
    }
}
