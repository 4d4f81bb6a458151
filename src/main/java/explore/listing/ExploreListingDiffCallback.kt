/*
 * Tells DiffUtil how the adapter's old and new item lists differ; the constructor takes the new
 * list first. Identity checks let any pair count as the same row, and content checks compare one
 * field per kind. A MainDetails change with an unchanged title yields a payload, so the holder can
 * redraw only the distance.
 */
package explore.listing

import androidx.recyclerview.widget.DiffUtil
import explore.RegionStatusViewHolder
import explore.listing2.ListingItem

class ExploreListingDiffCallback(
    private val newItems: List<ListingItem>,
    private val oldItems: List<ListingItem>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Only the old item is examined and every kind returns true, so matching is left entirely
        // to areContentsTheSame.
        return when (oldItems[oldItemPosition]) {
            is ListingItem.RowPoiList,
            is ListingItem.MainDetails,
            is ListingItem.SectionDivider -> true
        }
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        if (oldItem::class != newItem::class) {
            return false
        }
        if (oldItem is ListingItem.RowPoiList && newItem is ListingItem.RowPoiList) {
            return oldItem.title == newItem.title
        }
        if (oldItem is ListingItem.MainDetails && newItem is ListingItem.MainDetails) {
            return oldItem.distance == newItem.distance
        }
        return true
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Example: same title, distance 3 changing to 5, so the contents differ and the payload is
        // DistancePayload; any other change gets the default null payload.
        if (oldItem is ListingItem.MainDetails && newItem is ListingItem.MainDetails) {
            if (oldItem.title == newItem.title) {
                return RegionStatusViewHolder.DistancePayload
            }
        }
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }

}
