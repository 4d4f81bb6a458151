/*
 * Binds a single POI row. The click callbacks are wired once, when the holder is built, to the
 * embedded POI view. Each bind2 then pushes the item's POI into that view and shows the title only
 * if it has visible text.
 */
package explore.feed

import android.view.ViewGroup
import app.binding.PoiItemBinding
import app.ui.util2.setVisible
import app.poi.InlineIcon
import app.resource.ResourceIds2
import explore.feed.model.PoiItem
import ir.obredex.domain.entity.poi.PoiEntity

class PoiViewHolder(
    vg: ViewGroup,
    onPoiClick: (poi: PoiEntity.Preview) -> Unit,
    onCallClick: (poi: PoiEntity.Preview) -> Unit,
    onNavigationClick: (poi: PoiEntity.Preview) -> Unit,
    onImageClick: (poi: PoiEntity.Preview, index: Int) -> Unit,
    onPoiBadgeClick: (PoiEntity.Preview, InlineIcon) -> Unit
) : BaseExploreViewHolder<PoiItem>(vg, ResourceIds2.item_poi) {

    private val binding: PoiItemBinding = PoiItemBinding.bind(itemView)

    /**
     * This field is reassigned on every bind2 to the row currently shown.
     */
    lateinit var item: PoiItem

    /**
     * The listeners are set once per holder, not on every bind. The view passes the POI back to
     * them, so they never hold on to a stale row.
     */
    init {
        binding.poiView.apply {
            setOnPoiClick(onPoiClick)
            setOnCallClick(onCallClick)
            setOnNavigationClick(onNavigationClick)
            setOnImageClick(onImageClick)
            setOnPoiBadgeClick(onPoiBadgeClick)
        }
    }

    override fun bind2(item: PoiItem, payloads: List<Any>?) {
        super.bind2(item, payloads)
        this.item = item
        val poi = item.poiHolder
        binding.poiView.bindPoi(poi.poi)
        // A title that is null, empty or only whitespace (for example "  ") hides the title view.
        if (item.title.isNullOrBlank()) {
            binding.tvTitle.setVisible(false)
        } else {
            binding.tvTitle.setVisible(true)
            binding.tvTitle.text = item.title
        }
    }
}
