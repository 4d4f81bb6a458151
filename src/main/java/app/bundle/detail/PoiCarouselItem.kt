/*
 * A list row model for a horizontal carousel of PoiCardItem entries, with heading and subheading
 * text and callbacks for "show all" and the last visible position. itemType selects the list_text
 * layout, and the factory inflates it into a HorizontalListViewHolder.
 */
package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.R
import app.ui.binding.ListTextBinding

class PoiCarouselItem(
    val listItems: List<PoiCardItem>,
    val onShowAllClicked: () -> Unit,
    val onLastVisibleItem: (pos: Int) -> Unit,
    val headingText: String,
    val subHeadingText: String
) : ListItem() {

    override val itemType: Int
        get() = R.layout.list_text

    override val viewHolderFactory: (parent: ViewGroup) -> ItemViewHolder<ListItem> get() = { parent ->
        createPlaceSearchViewHolder(parent)
    }

    /**
     * Inflates unattached (false) so the RecyclerView can attach the returned holder's view
     * itself.
     */
    private fun createPlaceSearchViewHolder(parent: ViewGroup): HorizontalListViewHolder {
        val binding =
            ListTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HorizontalListViewHolder(binding)
    }
}
