/*
 * Shows a titled horizontal list of recommended places. Each PoiRecommendEntity in a PoiTitleItem
 * is wrapped into a PoiRecommendItem carrying the two click callbacks, then handed to a nested
 * adapter that is created once per holder.
 */
package app.poi.bottomsheet

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PoiRecommendBinding
import badge.InlineIcon
import decoration.NoticeItem
import dimension.PixelDensity
import ir.obredex.domain.entity.poi.PoiRecommendEntity
import recommendadapter.PoiRecommendAdapter
import recommenditem.PoiRecommendItem

class PoiRecommendViewHolder(
        private val vg: ViewGroup,
        private val binding: PoiRecommendBinding,
        private val itemClickListener: (PoiRecommendEntity) -> Unit,
        private val poiBadgeClickListener: (PoiRecommendEntity, InlineIcon) -> Unit
) : BasePoiViewHolder<PoiTitleItem>(vg, binding.root) {

    private val recommendAdapter: PoiRecommendAdapter = PoiRecommendAdapter()

    init {
        binding.rvRecommends.run {
            adapter = recommendAdapter
            // Uses a reversed layout, so in a left-to-right layout position 0 sits at the right
            // edge rather than the left.
            layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, true)
            addItemDecoration(NoticeItem(
                    0,
                    PixelDensity.dp(8),
                    PixelDensity.dp(16),
                    PixelDensity.dp(16),
                    true
            ))
        }
    }

    override fun bindItem(item: PoiTitleItem, payloads: List<Any?>) {
        // Resets the nested scroll so a recycled holder does not show the previous item's list
        // scrolled part-way.
        binding.rvRecommends.scrollToPosition(0)
        binding.tvTitle.text = item.recommend.title
        val poiRecommendItems = item.recommend.poiRecommendItems.map { poiRecommendEntity ->
            PoiRecommendItem(poiRecommendEntity, itemClickListener, poiBadgeClickListener)
        }
        // Replaces the adapter's whole list on each bind.
        recommendAdapter.setItems(poiRecommendItems)
    }
}
