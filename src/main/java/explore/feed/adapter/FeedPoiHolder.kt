/*
 * Shows one place preview in the feed with an optional heading above it. The click callbacks go to
 * the preview view once, when the holder is built. After that, bind only pushes the entry's
 * preview data and heading, so rebinding never rewires the clicks.
 */
package explore.feed.adapter

import android.view.ViewGroup
import app.bottomsheet.ExploreFeedPoiItem
import app.inlineicon.InlineIcon
import app.res.LayoutRes
import app.ui.binding.ExploreFeedPoiItemBinding
import app.ui.util2.setVisible
import ir.obredex.domain.entity.poi.PoiEntity

class FeedPoiHolder(
	vg: ViewGroup,
	onPoiClick: (PoiEntity.Preview) -> Unit,
	onCallClick: (PoiEntity.Preview) -> Unit,
	onNavigationClick: (PoiEntity.Preview) -> Unit,
	onImageClick: Function2<PoiEntity.Preview, Int, Unit>,
	onPoiBadgeClick: Function2<PoiEntity.Preview, InlineIcon, Unit>
) : ExploreFeedViewHolder<ExploreFeedPoiItem>(vg, LayoutRes.feedPoi) {
	/**
	 * Stored on every bind, though nothing in this holder reads it.
	 */
	lateinit var item: ExploreFeedPoiItem
	private val binding: ExploreFeedPoiItemBinding = ExploreFeedPoiItemBinding.bind(itemView)

    init {
        binding.poiView.run {
            this.onPoiClick = onPoiClick
            this.onCallClick = onCallClick
            this.onNavigationClick = onNavigationClick
            this.onImageClick = onImageClick
            this.onPoiBadgeClick = onPoiBadgeClick
        }
    }

    override fun bind(item: ExploreFeedPoiItem, payloads: List<Any>?) {
        super.bind(item, payloads)
		this.item = item
		val data = item.poi
        binding.poiView.bindPreview(data.poi)
        val header = item.header
        binding.tvTitle.run {
            // A heading that is null, empty or only whitespace hides the title view instead of
            // showing blank text.
            if (!header.isNullOrBlank()) {
                setVisible(true)
	            text = header
            } else {
                setVisible(false)
            }
        }
    }

}
