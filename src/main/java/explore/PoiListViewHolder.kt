/*
 * Binds a titled row that holds its own horizontal RecyclerView of POI previews. The nested list
 * is set up once per holder, and each bind changes only its items and the title.
 */
package explore

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.utils.OrientationAwareRecyclerView
import explore.listing2.ListingItem
import explore.listing.ExploreListingItem
import explore.listing.PoiListingAdapter
import app.res.LayoutRes
import app.res.ResourceIds

class PoiListViewHolder(
    vg: ViewGroup,
    viewPool: RecyclerView.RecycledViewPool,
    onPoiClick: ((poi: PoiEntity.Preview) -> Unit)?,
) : ExploreViewHolder<ListingItem.RowPoiList>(vg, LayoutRes.item_explore_poi_list) {

    private val titleView = itemView.findViewById<TextView>(ResourceIds.title)
    private val poiRecyclerView =
        itemView.findViewById<OrientationAwareRecyclerView>(ResourceIds.poi_list)

    private val poiAdapter = PoiListingAdapter(onPoiClick)

    init {
        poiRecyclerView.apply {
            adapter = poiAdapter
            // reverseLayout is true, so items are laid out starting from the end edge of the row.
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, true)
            isNestedScrollingEnabled = false
            // Setting the pool passed in by the caller lets nested lists that receive the same
            // pool reuse POI item views.
            setRecycledViewPool(viewPool)
        }
    }

    override fun bind(listingPoiList: ListingItem.RowPoiList, payloads: List<Any?>?) {
        // Each POI is wrapped in a new PoiItem, and setItems replaces the nested adapter's
        // contents on every bind.
        val listingItems = listingPoiList.pois.map { ExploreListingItem.PoiItem(it) }
        poiAdapter.setItems(listingItems)
        titleView.text = listingPoiList.title
    }
}
