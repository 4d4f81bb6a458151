/*
 * Shows a titled horizontal strip of places inside one feed row. The holder owns a nested
 * PoiListingAdapter and fills it and the title on each bind. It shows the see-more button only
 * when the listing has more, and both see-more callbacks receive the entry stored by the latest
 * bind.
 */
package explore.feed.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.ExploreFeedPoiListingItem
import app.res.LayoutRes
import app.ui.binding.ButtonRecyclerTextBinding
import app.ui.util2.setVisible
import explore.listing.PoiListingAdapter
import ir.obredex.domain.entity.poi.PoiEntity

class FeedListingHolder(
	vg: ViewGroup,
	viewPool: RecyclerView.RecycledViewPool,
	onPoiClickListener: (PoiEntity.Preview) -> Unit,
	onSeeMoreButtonClickListener: (ExploreFeedPoiListingItem) -> Unit,
	onSeeMoreLastItemClickListener: (ExploreFeedPoiListingItem) -> Unit
) : ExploreFeedViewHolder<ExploreFeedPoiListingItem>(
	vg,
	LayoutRes.feedPoiListing
) {
	/**
	 * Set in bind and read by both see-more callbacks, so a click before the first bind would
	 * throw.
	 */
	private lateinit var item: ExploreFeedPoiListingItem
	private val binding: ButtonRecyclerTextBinding = ButtonRecyclerTextBinding.bind(itemView)
	private val listingAdapter = PoiListingAdapter(onPoiClickListener) {
		onSeeMoreLastItemClickListener(item)
	}

    init {
        binding.recyclerView.adapter = listingAdapter
	    // The last argument turns on reverse layout, so the strip is laid out starting from its
	    // end side.
	    binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, true)
	    binding.recyclerView.isNestedScrollingEnabled = false
		// A pool shared between rows lets their nested lists reuse each other's child views.
		binding.recyclerView.setRecycledViewPool(viewPool)
        binding.btnSeeMore.setOnClickListener {
            onSeeMoreButtonClickListener(item)
        }
    }

    override fun bind(item: ExploreFeedPoiListingItem, payloads: List<Any>?) {
        super.bind(item, payloads)
		this.item = item
        val data = item.poiListing
        listingAdapter.setItems(item.toItems())
        binding.textView.text = data.title
        binding.btnSeeMore.setVisible(
            data.hasMore
        )
    }

}
