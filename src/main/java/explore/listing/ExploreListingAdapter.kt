/*
 * Displays a list of ListingItem rows in a RecyclerView, choosing a holder type per item.
 * getItemViewType maps each item's subclass to an int, onCreateViewHolder maps that int to a
 * holder, and binding casts the holder back, so both mappings must stay in step. submitItems
 * replaces the list and lets DiffUtil emit fine-grained updates, whose payloads reach the holders'
 * bind. Holders are unbound when they are recycled.
 */
package explore.listing

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.reports.nullIfEmpty
import explore.DividerViewHolder
import explore.ExploreViewHolder
import explore.ExploreViewHolder2
import explore.PoiListViewHolder
import explore.RegionStatusViewHolder
import explore.listing2.ListingItem
import ir.obredex.domain.entity.discover.status.RegionStatusEntity
import ir.obredex.domain.entity.poi.PoiEntity

class ExploreListingAdapter(
) : RecyclerView.Adapter<ExploreViewHolder<out ListingItem>>() {

    private val items = mutableListOf<ListingItem>()
    /**
     * One pool passed to every PoiListViewHolder, so they can share recycled views.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    var onPoiClick: ((PoiEntity.Preview) -> Unit)? = null

    private var onBound: (() -> Unit)? = null

    /**
     * Must be assigned before the first MainDetails holder is created, or onCreateViewHolder
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onRegionStatusClick: (RegionStatusEntity) -> Unit

    companion object {
        private const val VIEW_TYPE_MAIN_DETAILS = 1
        private const val VIEW_TYPE_ROW_POI_LIST = 2
        private const val VIEW_TYPE_SECTION_DIVIDER = 5
        private const val VIEW_TYPE_TESTS_EXERCISE = 12
    }

    override fun onViewRecycled(holder: ExploreViewHolder<out ListingItem>) {
        holder.unbind()
    }

    override fun onBindViewHolder(holder: ExploreViewHolder<out ListingItem>, position: Int) {
        onBindViewHolder(holder, position, emptyList())
    }

    /**
     * The cast holds only because the view type for this position produced a holder matching the
     * item's subclass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(
        holder: ExploreViewHolder<out ListingItem>,
        position: Int,
        payloads: List<Any>
    ) {
        (holder as ExploreViewHolder<ListingItem>).bind(items[position], payloads.nullIfEmpty())
        if (holder is ExploreViewHolder2) {
            onBound?.invoke()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExploreViewHolder<out ListingItem> {
        val holder: ExploreViewHolder<out ListingItem> = when (viewType) {
            VIEW_TYPE_MAIN_DETAILS -> RegionStatusViewHolder(parent, onRegionStatusClick)
            VIEW_TYPE_ROW_POI_LIST -> PoiListViewHolder(parent, recycledViewPool, onPoiClick)
            VIEW_TYPE_SECTION_DIVIDER -> DividerViewHolder(parent)
            VIEW_TYPE_TESTS_EXERCISE -> ExploreViewHolder2(parent)
            else -> throw IllegalStateException("We don't support this type")
        }
        return holder
    }

    fun submitItems(newItems: List<ListingItem>) {
        // The diff compares against a copy of the old items taken before the list is cleared.
        // Dispatching after the swap lets RecyclerView's follow-up calls see the new items and
        // size.
        val diff =
            DiffUtil.calculateDiff(ExploreListingDiffCallback(newItems, items.toMutableList()))
        items.clear()
        items.addAll(newItems)
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ListingItem.MainDetails -> VIEW_TYPE_MAIN_DETAILS
            is ListingItem.RowPoiList -> VIEW_TYPE_ROW_POI_LIST
            is ListingItem.SectionDivider -> VIEW_TYPE_SECTION_DIVIDER
            else -> throw IllegalStateException("We don't support this type")
        }
    }
}
