/*
 * Shows one history point row. The address is the title, followed by either the saved-place title
 * with the saved icon, or a fixed point-title string with the history icon. bind2 stores the item
 * for the click listeners set once in init, so it must run before any tap.
 */
package app.history3

import app.geo.BindingViewHolder
import app.res.DrawableRes
import app.res.StringResources
import app.ui.binding.TwoImageTextBinding
import history.HistoryListener
import ir.obredex.domain.entity.history.SavedPlaceHistory
import historyitems.HistoryPointItem

class HistoryPointViewHolder(
    private val actionHandler: HistoryListener,
    private val binding: TwoImageTextBinding
) : BindingViewHolder<HistoryPointItem>(binding.root) {
    private lateinit var pointItem: HistoryPointItem

    init {
        binding.iconStart.setOnClickListener {
            // The start icon sends the place to onPlaceLongClick and then to onPlaceClick, in that
            // order.
            actionHandler.onPlaceLongClick(pointItem.place)
            actionHandler.onPlaceClick(pointItem.place)
        }
        itemView.setOnClickListener {
            // A row tap passes the whole item rather than just the place.
            actionHandler.onHistoryPointClick(pointItem)

        }
    }

    override fun bind2(item: HistoryPointItem) {
        this.pointItem = item
        binding.titleText.text = item.place.address
        if (item.place is SavedPlaceHistory) {
            binding.subtitleText.text = (item.place as SavedPlaceHistory).savedPlaceTitle
            binding.iconEnd.setImageResource(DrawableRes.savedPlaceIcon)
        } else {
            binding.iconEnd.setImageResource(DrawableRes.historyIcon)
            // The string is read from the item view's context on each bind, so it follows that
            // context's current resources.
            binding.subtitleText.text = (itemView.context.getString(StringResources.pointTitle))
        }
    }
}
