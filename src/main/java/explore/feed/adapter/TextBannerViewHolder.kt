/*
 * Binds a text banner row that shows region status. A full bind turns the banner's text, color and
 * icon into a RegionStatusItem, then shows a spinner or an arrow from the item's loading flag and
 * sets padding by adapter position. A StatusPayload partial update only refreshes the spinner and
 * the arrow.
 */
package explore.feed.adapter

import android.view.ViewGroup
import app.bottomsheet.ExploreFeedTextBannerItem
import app.region.status.RegionStatusItem
import app.res.DimenRes
import app.res.LayoutRes
import app.binding.RegionStatusBinding
import app.ui.util2.getDimensionPixelSize as getDimensionPixelSize2
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

class TextBannerViewHolder(
    vg: ViewGroup,
    onBannerClickListener: (ExploreFeedTextBannerItem) -> Unit,
) : ExploreFeedViewHolder<ExploreFeedTextBannerItem>(vg, LayoutRes.item_explore_feed_text_banner) {

    object StatusPayload

    private val binding: RegionStatusBinding = RegionStatusBinding.bind(itemView)
    lateinit var item: ExploreFeedTextBannerItem
    private val paddingTop = itemView.context.getDimensionPixelSize2(DimenRes.banner_padding_top)
    private val paddingEdge = itemView.context.getDimensionPixelSize2(DimenRes.banner_padding_edge)

    init {
        // Reads the item field at click time, so it reports the banner bound last.
        binding.regionStatusView.setOnClickListener { onBannerClickListener(item) }
    }

    override fun bind(
        item: ExploreFeedTextBannerItem,
        payloads: List<Any>?,
    ) {
        super.bind(item, payloads)
        this.item = item
        val banner = item.banner
        // payloads[0] must be a List of markers. Only StatusPayload acts on it, and the full bind
        // below is skipped.
        if (!payloads.isNullOrEmpty()) {
            payloads[0].let { p ->
                (p as List<*>).forEach { a ->
                    when {
                        a == StatusPayload -> applyRegionStatus()
                    }
                }
            }
            return
        }

        val payload = banner.toBannerState()

        binding.regionStatusView.bindStatus(payload)

        applyRegionStatus()

        // The row at adapter position 0 gets no top or bottom padding; any other row gets
        // paddingEdge on all four sides.
        if (getBindingAdapterPosition() == 0)
            binding.regionStatusView.setPadding(paddingEdge, 0, paddingEdge, 0)
        else
            binding.regionStatusView.setPadding(paddingEdge, paddingEdge, paddingEdge, paddingEdge)
    }

    private fun ExploreFeedHolderEntity.TextBanner.toBannerState(): RegionStatusItem {
        return RegionStatusItem(
            text,
            color,
            icon
        )
    }

    /**
     * The spinner and the arrow are never shown together: the arrow shows only while the item is
     * not loading.
     */
    private fun applyRegionStatus() {
        binding.regionStatusView.setLoadingVisible(item.isLoading)
        binding.regionStatusView.setArrowVisible(!item.isLoading)
    }
}
