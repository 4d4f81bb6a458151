/*
 * Shows a titled horizontal card carousel with a "more" button for one HorizontalListItem. The
 * holder builds a single CardListAdapter and wires the list, spacing, click and scroll listeners
 * once at construction; bind only stores the item and submits its cards. Listeners read the stored
 * item when they fire, so they always report to the most recently bound item.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.HorizontalListBinding
import app.resource.ColorRes
import app.ui.base.BaseViewHolder
import app.ui.decoration.SpacingItemDecoration
import app.ui.list.CardListAdapter
import app.util.dimenPx
import app.util.invalidateLayout

class HorizontalListViewHolder(
    private val binding: HorizontalListBinding
) : BaseViewHolder<HorizontalListItem>(binding) {

    /**
     * Null until the first bind, so a click or scroll before then is silently ignored.
     */
    private var currentItem: HorizontalListItem? = null

    /**
     * One adapter per holder, attached in init; rebinding swaps its list instead of creating a new
     * adapter.
     */
    private val adapter = CardListAdapter()

    override fun bind(item: HorizontalListItem) {
        currentItem = item

        binding.tvTitle.text = item.title
        binding.tvSubtitle.text = item.subtitle

        // Each bind replaces the whole card list with the new item's items.
        adapter.submitList(item.items)

        binding.rvHorizontalList.invalidateLayout()
    }

    /**
     * Runs at construction, before any bind, even though it appears below bind.
     */
    init {
        binding.btnMore.setOnClickListener { onClick(it) }

        binding.rvHorizontalList.apply {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)

            // The qualified label is needed because RecyclerView also has an adapter property
            // inside this apply block.
            this.adapter = this@HorizontalListViewHolder.adapter

            val paddingStart =
                binding.root.context.dimenPx(ColorRes.paddingStart)
            val itemSpacing =
                binding.root.context.dimenPx(ColorRes.itemSpacing)

            // Added once here, so rebinding never stacks extra spacing.
            addItemDecoration(SpacingItemDecoration(paddingStart, 0, itemSpacing, itemSpacing))

            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // The cast fails if any other layout manager is set. A negative result from findFirstCompletelyVisibleItemPosition()
                // is never forwarded to onPageChanged.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    (recyclerView.layoutManager as LinearLayoutManager)
                        .findFirstCompletelyVisibleItemPosition()
                        .takeIf { it >= 0 }
                        ?.let { currentItem?.onPageChanged?.invoke(it) }
                }
            })
        }
    }

    private fun onClick(view: View) {
        // Reads the item at click time, so the button follows whichever item was bound last.
        currentItem?.onMoreClick?.invoke()
    }
}
