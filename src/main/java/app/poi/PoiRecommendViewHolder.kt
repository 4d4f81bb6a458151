/*
 * Shows a titled, horizontal list of recommended POIs. The nested RecyclerView, its adapter and
 * the spacing decoration are set up once in init. Each bind resets the scroll, sets the title and
 * wraps every PoiRecommendEntity in a PoiRecommendItem that carries the item-click and badge-click
 * callbacks.
 */
package app.poi

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.geo.SpacingItemDecoration
import app.inlineicon.InlineIcon
import app.poi.recommend.PoiRecommendAdapter
import app.poi2.PoiRecommendItem
import app.ui.binding.LinearTextRecyclerBinding
import app.ui.util.DensityUtils
import ir.obredex.domain.entity.poi.PoiRecommendEntity

class PoiRecommendViewHolder(
    private val vg: ViewGroup,
    private val binding: LinearTextRecyclerBinding,
    private val itemClickListener: (PoiRecommendEntity) -> Unit,
    private val poiBadgeClickListener: (PoiRecommendEntity?, InlineIcon) -> Unit
) :
    BaseItemHolder<RecommendItem>(vg, binding.root) {
    /**
     * One adapter per holder, reused across binds; each bind replaces its items through
     * submitItems.
     */
    private val adapter: PoiRecommendAdapter = PoiRecommendAdapter()

    init {
        binding.recyclerView.adapter = adapter
        // reverseLayout is true, so position 0 is laid out at the end where a non-reversed list
        // would put its last item.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, true)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                0,
                DensityUtils.dpToPx(8), DensityUtils.dpToPx(16), DensityUtils.dpToPx(16), true
            )
        )
    }

    override fun bind(item: RecommendItem, payloads: List<Any>?) {
        // Going back to the first item keeps a recycled holder from showing the previous POI's
        // scroll offset.
        binding.recyclerView.scrollToPosition(0)
        binding.textView.text = item.poiRecommend.title
        adapter.submitItems(
            item.poiRecommend.poiRecommendItems.map { entity: PoiRecommendEntity ->
                PoiRecommendItem(
                    entity,
                    itemClickListener,
                    poiBadgeClickListener
                )
            }
        )
    }
}
