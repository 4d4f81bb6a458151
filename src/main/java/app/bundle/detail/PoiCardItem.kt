/*
 * A list row model for a place summary that carries the name, category, thumbnail, optional
 * rating, review count and price range, plus a click callback. The adapter reads itemType to pick
 * the avatar_labels layout and calls viewHolderFactory to inflate a PlaceSummaryViewHolder.
 */
package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.R
import app.ui.binding.AvatarLabelsBinding
import ir.obredex.domain.entity.poi.PriceRange

class PoiCardItem(
    private val id: String,
    val name: String,
    val category: String,
    val thumbnail: String,
    val rating: Float?,
    val reviewCount: Int?,
    val priceRange: PriceRange?,
    val onItemClicked: () -> Unit
) : ListItem() {

    override val itemType: Int
        get() = R.layout.avatar_labels

    override val viewHolderFactory: (parent: ViewGroup) -> ItemViewHolder<ListItem> get() = {
        createPlaceSearchViewHolder(it)
    }

    /**
     * Inflates without attaching to the parent (false), because the RecyclerView attaches the row
     * itself once the holder is returned.
     */
    private fun createPlaceSearchViewHolder(parent: ViewGroup): PlaceSummaryViewHolder {
        val binding = AvatarLabelsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlaceSummaryViewHolder(binding)
    }
}
