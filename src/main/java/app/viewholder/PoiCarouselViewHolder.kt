/*
 * Shows a place item as a text bubble with a time label, optionally followed by a horizontal
 * carousel of POI previews. The constructor wires the three POI callbacks, the adapter, the
 * horizontal layout manager and the spacing into the inner list once. Each bind then picks the
 * POIs from the item's commune options, shows the list or hides it, and fills in the text,
 * background and time.
 */
package app.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlaceItemBinding
import app.poi.PoiListAdapter
import app.poi.PoiSpacingDecoration
import app.util.LinkClickMovementMethod
import app.ui.util2.setVisible
import app.ui.util2.makeVisible as show
import ir.obredex.domain.entity.commune.CommuneOptionEntity
import ir.obredex.domain.entity.poi.PoiEntity

internal class PoiCarouselViewHolder(
    vg: ViewGroup,
    onPoiClick: (PoiEntity.Preview) -> Unit,
    onPoiCallClick: (PoiEntity.Preview) -> Unit,
    onPoiNavigateClick: (PoiEntity.Preview) -> Unit,
    onLinkClick: ((String) -> Unit)?
) : BaseViewHolder<app.model.ListItem.PlaceListItem.PoiCarouselItem>(
    vg, app.resource.ResourceIds2.placeItem) {

    private val binding = PlaceItemBinding.bind(itemView)
    /**
     * One adapter per holder, reused across binds; setPois is called only on binds that have POIs.
     */
    private val poiAdapter = PoiListAdapter()
    private val displayMetrics = itemView.context.resources.displayMetrics
    private var boundItem: app.model.ListItem.PlaceListItem.PoiCarouselItem? = null

    /**
     * Horizontal and not reversed. Each holder builds its own manager, because one layout manager
     * cannot serve two lists.
     */
    private val layoutManager =
        with(binding.root.context) {
            LinearLayoutManager(
                this,
                RecyclerView.HORIZONTAL,
                false
            )
        }

    init {
        binding.root.context.let { context ->
            poiAdapter.setOnPoiClick(onPoiClick)
            poiAdapter.setOnPoiCallClick(onPoiCallClick)
            poiAdapter.setOnPoiNavigateClick(onPoiNavigateClick)
            binding.rvPoiList.adapter = poiAdapter
            binding.rvPoiList.layoutManager = layoutManager
            // Added in init so it is attached once; adding it in bind would stack another
            // decoration on every rebind.
            binding.rvPoiList.addItemDecoration(PoiSpacingDecoration(context))
        }
        binding.itemDetails.run {
            linksClickable = false
            // onLinkClick may be null here and is passed on as it is.
            movementMethod = LinkClickMovementMethod(onLinkClick)
            maxWidth = (displayMetrics.widthPixels * 0.75F).toInt()
        }
    }

    override fun bind(item: app.model.ListItem.PlaceListItem.PoiCarouselItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        boundItem = item
        binding.run {
            // first option that carries a non-empty POI list
            val pois: List<PoiEntity.Preview> = item.commune().options
                    ?.firstOrNull { it is CommuneOptionEntity.PoiList && it.pois?.isNotEmpty() == true }
                    ?.let { it as? CommuneOptionEntity.PoiList }
                    ?.pois
                    ?: emptyList()

            // If no option qualifies, for example when options is null or every PoiList is empty,
            // pois is empty. The list is then hidden and the adapter is not updated.
            if (pois.isNotEmpty()) {
                rvPoiList.show()
                poiAdapter.setPois(pois)
            } else {
                rvPoiList.setVisible(false)
            }

            // Uses the content text, not the placeholder the placeholder holders show.
            itemDetails.text = item.content().text
            itemDetails.setBackgroundResource(if (item.isSelected) app.resource.AppDrawable.placeBackgroundSelected else app.resource.AppDrawable.placeBackground)

            // The time comes from the commune, not from the content.
            timeTv.text = item.commune().displayTime
        }
    }
}
