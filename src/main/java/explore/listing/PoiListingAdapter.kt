/*
 * Adapter for a plain list of POI previews that may include a show-more row. Each PoiItem becomes
 * a PoiPreviewViewHolder wired to onItemClick, and SpacerItem becomes a MoreButtonViewHolder wired
 * to onShowMore.
 */
package explore.listing

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.poi.PoiEntity

class PoiListingAdapter(
    private val onItemClick: ((PoiEntity.Preview) -> Unit)?,
    private val onShowMore: (() -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<ExploreListingItem>()


    companion object {
        private const val VIEW_TYPE_POI = 1
        private const val VIEW_TYPE_MORE = 2
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * SpacerItem maps to the show-more type, not to a blank row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ExploreListingItem.PoiItem -> VIEW_TYPE_POI
            is ExploreListingItem.SpacerItem -> VIEW_TYPE_MORE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Only POI rows carry data; the show-more row needs no binding.
        if (item is ExploreListingItem.PoiItem) {
            (holder as PoiPreviewViewHolder).bind(item.poiEntity)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_POI -> PoiPreviewViewHolder(parent, onItemClick)
            VIEW_TYPE_MORE -> MoreButtonViewHolder(parent, onShowMore)
            else -> throw IllegalStateException("viewHolder is not supported")
        }
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so there is no diffing or animation
     * and every visible row is rebound.
     */
    fun setItems(newItems: List<ExploreListingItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
