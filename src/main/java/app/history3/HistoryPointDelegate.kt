/*
 * Adapts history point items to TwoImageTextBinding rows shown by HistoryPointViewHolder. It
 * follows the scheme of the POI delegate but keys on the place field. It compares only the
 * address, plus savedPlaceTitle for saved places.
 */
package app.history3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.ui.binding.TwoImageTextBinding
import history.HistoryListener
import ir.obredex.domain.entity.history.SavedPlaceHistory
import historyitems.HistoryPointItem

class HistoryPointDelegate(historyActionHandler: HistoryListener) : ItemViewBinder<HistoryPointItem>() {
    private val actionHandler = historyActionHandler
    override val modelClass = HistoryPointItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<HistoryPointItem> {
        val binding = TwoImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryPointViewHolder(actionHandler, binding)
    }

    override fun areContentsTheSame(oldItem: HistoryPointItem, newItem: HistoryPointItem): Boolean {
        // a saved place and a plain history entry never share contents
        if ((oldItem.place is SavedPlaceHistory) xor (newItem.place is SavedPlaceHistory)) {
            return false
        }
        // Both sides are saved places here, since the xor above returned on mixed kinds; check
        // throws IllegalStateException otherwise.
        if (oldItem.place is SavedPlaceHistory) {
            check(newItem.place is SavedPlaceHistory)
            // Title is not compared. The point row shows only the address and either
            // savedPlaceTitle or a fixed string, none of which depend on it.
            return oldItem.place.address == newItem.place.address &&
                (oldItem.place as SavedPlaceHistory).savedPlaceTitle == (newItem.place as SavedPlaceHistory).savedPlaceTitle
        }
        check(newItem.place !is SavedPlaceHistory)
        return oldItem.place.address == newItem.place.address

    }

    /**
     * Rows match by place id. For example, two items with id 12 keep the same row even if the
     * address changed, and areContentsTheSame then triggers a rebind.
     */
    override fun areItemsTheSame(oldItem: HistoryPointItem, newItem: HistoryPointItem): Boolean {
        return oldItem.place.id == newItem.place.id
    }

}
