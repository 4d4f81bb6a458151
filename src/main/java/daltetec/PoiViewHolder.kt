/*
 * Shows one POI entry by passing its preview to the poi view in the inflated layout. The five
 * click callbacks are wired once when the holder is created, so binding the holder to another item
 * only swaps the preview shown.
 */
package daltetec

import android.view.ViewGroup
import app.di.injection.PoiState
import app.inlineicon.InlineIcon
import app.res.LayoutRes
import app.ui.binding.ExploreFeedPoiItemBinding
import ir.obredex.domain.entity.poi.PoiEntity

class PoiViewHolder(
    parent: ViewGroup,
    onPoiClick: (previewEntity: PoiEntity.Preview) -> Unit,
    onCallClick: (previewEntity: PoiEntity.Preview) -> Unit,
    onNavigationClick: (previewEntity: PoiEntity.Preview) -> Unit,
    onImageClick: (previewEntity: PoiEntity.Preview, viewPagerPosition: Int) -> Unit,
    onPoiBadgeClick: (previewEntity: PoiEntity.Preview, extra: InlineIcon) -> Unit
) : BaseFeedViewHolder(parent, LayoutRes.explore_feed_poi_item) {

    private val binding = ExploreFeedPoiItemBinding.bind(itemView)

    init {
        binding.poiView.also {
            it.onPoiClick = onPoiClick
            it.onCallClick = onCallClick
            it.onNavigationClick = onNavigationClick
            it.onImageClick = onImageClick
            it.onPoiBadgeClick = onPoiBadgeClick
        }
    }

    override fun bind(item: PoiState) {
        // The adapter gives this holder only view type 1, which it assigns to Poi entries; any
        // other state would throw here.
        val poiState = item as PoiState.Poi
        binding.poiView.bindPreview(poiState.preview)
    }
}
