/*
 * Shows a text banner in a feed row and reports taps on it with the item last bound. A full bind
 * sets the text, color and icon, the active state and the padding. A bind carrying payloads only
 * refreshes the active state, so a banner can be toggled without redrawing it.
 */
package explore.feed

import android.view.View
import android.view.ViewGroup
import app.binding.RegionStatusBinding
import app.resource.ColorRes
import app.resource.R
import app.util.ViewUtils
import explore.feed.model.TextBannerItem
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import app.region.status.RegionStatusItem

class TextBannerViewHolder(
    vg: ViewGroup,
    onBannerClickListener: (TextBannerItem) -> Unit
) : BaseExploreViewHolder<TextBannerItem>(vg, R.layout.region_status) {
    private val binding: RegionStatusBinding = RegionStatusBinding.bind(itemView)
    private val minPadding = itemView.context.resources.getDimensionPixelSize(ColorRes.banner_min_padding)
    private val padding = itemView.context.resources.getDimensionPixelSize(ColorRes.banner_padding)

    lateinit var item: TextBannerItem

    init {
        binding.regionStatusView.setOnClickListener { handleBannerClick(onBannerClickListener, this, it) }
    }

    private fun handleBannerClick(listener: (TextBannerItem) -> Unit, holder: TextBannerViewHolder, view: View) {
        listener(holder.item)
    }

    private fun toBannerUiModel(banner: ExploreFeedHolderEntity.TextBanner): RegionStatusItem {
        return RegionStatusItem(banner.text, banner.color, banner.icon)
    }

    override fun bind(item: TextBannerItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        // Stored before updateBannerState runs, because that method reads isActive from this
        // field; the click handler reads it too.
        this.item = item
        val banner = item.banner
        if (payloads != null && payloads.isNotEmpty()) {
            // Partial update: only the active state is refreshed
            for (payload in payloads[0] as List<*>) {
                if (payload == ToggleBannerPayload) {
                    updateBannerState()
                }
            }
        } else {
            binding.regionStatusView.setStatus(toBannerUiModel(banner))
            updateBannerState()
            // The first row in the adapter gets side padding only, so it has no top gap; every
            // other row is padded on all four sides.
            if (getBindingAdapterPosition() == 0) {
                binding.regionStatusView.setPadding(padding, 0, padding, 0)
            } else {
                binding.regionStatusView.setPadding(padding, padding, padding, padding)
            }
        }
    }

    object ToggleBannerPayload

    private fun updateBannerState() {
        binding.regionStatusView.setActive(item.isActive)
        binding.regionStatusView.setInactive(!item.isActive)
    }
}
