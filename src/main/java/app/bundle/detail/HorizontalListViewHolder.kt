/*
 * Shows a PoiCarouselItem as a heading, a subheading and a horizontal list of its items, with a
 * show-all tap and a report of how far the list has been scrolled. The item is nullable and read
 * through safe calls, so a tap or scroll before the first bind does nothing.
 */
package app.bundle.detail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration2.HorizontalSpacingDecoration
import app.listing.ListAdapter
import app.listing.ItemViewHolder
import app.res.DimenRes
import app.ui.binding.ListTextBinding
import app.ui.util2.getDimensionPixelSize as getDimensionPixelSize2
import app.ui.util2.scrollToTop

class HorizontalListViewHolder(private val binding: ListTextBinding) :
        ItemViewHolder<PoiCarouselItem>(binding) {

    private var item: PoiCarouselItem? = null

    private val adapter = ListAdapter()

    init {
        binding.description.setOnClickListener { item?.onShowAllClicked?.invoke() }
        binding.rvHorizontalList.isNestedScrollingEnabled = false
        binding.rvHorizontalList.setHasFixedSize(true)
        binding.rvHorizontalList.adapter = adapter
        val left = binding.root.context.getDimensionPixelSize2(DimenRes.list_start_spacing)
        val right = binding.root.context.getDimensionPixelSize2(DimenRes.list_item_spacing)
        // The decoration is added in init rather than in bind so that reusing the holder does not
        // stack decorations.
        binding.rvHorizontalList.addItemDecoration(HorizontalSpacingDecoration(left, 0, right, right))
        // Reports the position found by the layout manager whenever the scroll state changes
        binding.rvHorizontalList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The cast assumes the list uses a LinearLayoutManager and throws otherwise.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastSeenPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                // The position is -1 when no item is fully visible. If items 0 to 2 are fully on
                // screen, 2 is reported, possibly again on later state changes.
                if (lastSeenPosition < 0) return
                item?.onLastVisibleItem?.invoke(lastSeenPosition)
            }
        })
    }

    override fun bind(item: PoiCarouselItem) {
        this.item = item
        binding.title.text = item.headingText
        binding.subtitle.text = item.subHeadingText
        adapter.setItems(item.listItems)
        binding.rvHorizontalList.scrollToTop()
    }
}
