/*
 * A list row model that wraps one search-result place detail together with callbacks for clicks on
 * the place, its images, the add-image tile, its title badges and its action buttons. isLast and
 * isSeparatorVisible control which divider PoiDetailViewHolder shows. The domain type shares this
 * class's simple name, so it is written with its full package throughout.
 */
package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.factory3.DynamiteActionItem
import app.inlineicon.InlineIcon
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.R
import app.ui.binding.PlaceDetailBinding

class PoiDetailItem(
    val bundleDetailItem: app.search.bundle.PoiDetailItem,
    val onPoiClick: (item: app.search.bundle.PoiDetailItem) -> Unit,
    val onImageClick: (item: app.search.bundle.PoiDetailItem, position: Int) -> Unit,
    val onAddImageClick: (item: app.search.bundle.PoiDetailItem) -> Unit,
    val onPoiBadgeClick: (item: app.search.bundle.PoiDetailItem, badge: InlineIcon) -> Unit,
    val isLast: Boolean = false,
    val isSeparatorVisible: Boolean = true,
    val onActionClicked: (action: DynamiteActionItem) -> Unit
) : ListItem() {

    override val itemType: Int
        get() = R.layout.place_detail

    override val viewHolderFactory: (parent: ViewGroup) -> ItemViewHolder<ListItem> get() = { parent ->
        createPlaceDetailViewHolder(parent)
    }

    /**
     * Inflates place_detail unattached, because the RecyclerView attaches the holder's view
     * itself.
     */
    private fun createPlaceDetailViewHolder(parent: ViewGroup): PoiDetailViewHolder {
        val binding = PlaceDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PoiDetailViewHolder(binding)
    }

    /**
     * Equality compares only the wrapped detail and the two divider flags and ignores every
     * callback. Two rows built from the same data with fresh lambdas therefore count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is PoiDetailItem) return false
        return bundleDetailItem == other.bundleDetailItem && isLast == other.isLast &&
                isSeparatorVisible == other.isSeparatorVisible
    }
}
