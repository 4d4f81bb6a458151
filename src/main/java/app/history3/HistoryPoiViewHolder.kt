/*
 * Shows one history POI row and forwards its taps to the listener. bind2 stores the item in
 * poiItem, which the click listeners set in init read, so bind2 must run before any tap. The
 * address becomes the title. The subtitle and end icon depend on whether the poi is a saved place.
 */
package app.history3

import app.geo.BindingViewHolder
import app.res.DrawableRes
import app.ui.binding.TwoImageTextBinding
import app.ui.util2.setVisible
import history.HistoryListener
import ir.obredex.domain.entity.history.SavedPlaceHistory
import historyitems.HistoryPoiItem

class HistoryPoiViewHolder(
    private val binding: TwoImageTextBinding,
    private val actionHandler: HistoryListener
) : BindingViewHolder<HistoryPoiItem>(binding.root) {
    private lateinit var poiItem: HistoryPoiItem

    init {
        this.itemView.setOnClickListener {
            // A row tap reports the whole item first and then its poi, in that order.
            actionHandler.onPoiClick(poiItem)
            actionHandler.onPlaceClick(poiItem.poi)
        }
        binding.iconStart.setOnClickListener {
            // A tap on the start icon goes to onPlaceLongClick with the poi, separate from the row
            // tap.
            actionHandler.onPlaceLongClick(poiItem.poi)
        }
    }
    override fun bind2(item: HistoryPoiItem) {
        poiItem = item
        val text = item.poi.address
        // Visibility is set in both branches because holders are reused; without the true branch,
        // a holder hidden for an empty address would stay hidden for the next item.
        if (text.isNotEmpty()) {
            binding.titleText.text = item.poi.address
            binding.titleText.setVisible(true)
        } else {
            binding.titleText.setVisible(false)
        }
        if (item.poi is SavedPlaceHistory) {
            binding.subtitleText.text = (item.poi as SavedPlaceHistory).savedPlaceTitle
            binding.iconEnd.setImageResource(DrawableRes.savedPlaceIcon)
        } else {
            binding.iconEnd.setImageResource(DrawableRes.historyIcon)
            binding.subtitleText.text = item.poi.title
        }
    }
}
