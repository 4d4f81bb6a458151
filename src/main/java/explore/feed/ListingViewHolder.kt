/*
 * Binds a listing row: a title, a "see more" button that shows only when the listing has more, and
 * a horizontal nested list of POI previews. The two "see more" callbacks read the item field when
 * the click happens, so they report whichever listing is bound at that moment.
 */
package explore.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListingItemBinding
import app.ui.util2.setVisible
import app.resource.ResourceIds2
import explore.feed.model.ListingItem
import explore.poilist.PoiAdapter
import ir.obredex.domain.entity.poi.PoiEntity

class ListingViewHolder(
    vg: ViewGroup,
    viewPool: RecyclerView.RecycledViewPool,
    onPoiClickListener: (poi: PoiEntity.Preview) -> Unit,
    onSeeMoreButtonClickListener: (item: ListingItem) -> Unit,
    onSeeMoreLastItemClickListener: (item: ListingItem) -> Unit
) : BaseExploreViewHolder<ListingItem>(vg, ResourceIds2.item_listing) {

    private val binding: ListingItemBinding = ListingItemBinding.bind(itemView)

    /**
     * This field is reassigned on every bind2, and the click lambdas read it. It must therefore be
     * set before any click can arrive.
     */
    private lateinit var item: ListingItem

    /**
     * The adapter is built here, before the init block runs. Initializers run in the order they
     * are written, so the adapter already exists when init attaches it.
     */
    private val poiAdapter: PoiAdapter = PoiAdapter(
        onPoiClickListener,
        onSeeMoreLastItemClickListener = { onSeeMoreLastItemClickListener(item) }
    )

    override fun bind2(item: ListingItem, payLoads: List<Any>?) {
        super.bind2(item, payLoads)
        this.item = item

        val listing = item.listing
        poiAdapter.setItems(item.pois)
        binding.tvTitle.text = listing.title
        binding.btnSeeMore.setVisible(listing.hasMore)
    }

    init {
        binding.rvPois.setAdapter(poiAdapter)
        // With reverseLayout set to true, the list is laid out from its end, so the first POI sits
        // at the far edge from the start.
        binding.rvPois.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, true)
        binding.rvPois.isNestedScrollingEnabled = false
        // The pool is passed in from outside, so nested POI lists in different rows can reuse each
        // other's item views.
        binding.rvPois.setRecycledViewPool(viewPool)
        binding.btnSeeMore.setOnClickListener { onSeeMoreButtonClickListener(item) }
    }
}
