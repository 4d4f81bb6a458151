/*
 * Adapts history POI items to TwoImageTextBinding rows, which HistoryPoiViewHolder shows using the
 * shared listener. Row identity comes from the poi id. Content equality depends on whether the poi
 * is a SavedPlaceHistory; if it is, its savedPlaceTitle is compared as well.
 */
package app.history3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.ui.binding.TwoImageTextBinding
import history.HistoryListener
import ir.obredex.domain.entity.history.SavedPlaceHistory
import historyitems.HistoryPoiItem

class HistoryPoiDelegate(historyActionHandler: HistoryListener) :
    ItemViewBinder<HistoryPoiItem>() {
    private val actionHandler = historyActionHandler
    override val modelClass = HistoryPoiItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<HistoryPoiItem> {
        val binding = TwoImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryPoiViewHolder(binding, actionHandler)
    }

    /**
     * Saved places compare on title, address and saved-place title; other entries compare on title
     * and subtitle.
     */
    override fun areContentsTheSame(oldItem: HistoryPoiItem, newItem: HistoryPoiItem): Boolean {
        // a saved place and a plain history entry never share contents
        if ((oldItem.poi is SavedPlaceHistory) xor (newItem.poi is SavedPlaceHistory)) {
            return false
        }
        // Past the xor test both sides are the same kind, so each check only restates that; check
        // throws IllegalStateException if it ever fails.
        if (oldItem.poi is SavedPlaceHistory) {
            check(newItem.poi is SavedPlaceHistory)
            // Saved places also compare savedPlaceTitle, so renaming a saved place whose title and
            // address stay the same still rebinds the row.
            return oldItem.poi.title == newItem.poi.title && oldItem.poi.address == newItem.poi.address &&
                (oldItem.poi as SavedPlaceHistory).savedPlaceTitle == (newItem.poi as SavedPlaceHistory).savedPlaceTitle
        }
        check(newItem.poi !is SavedPlaceHistory)
        return oldItem.poi.title == newItem.poi.title && oldItem.poi.address == newItem.poi.address

    }

    /**
     * Items with the same id are the same row, so the list updates it in place instead of removing
     * and inserting it.
     */
    override fun areItemsTheSame(oldItem: HistoryPoiItem, newItem: HistoryPoiItem): Boolean {
        return oldItem.poi.id == newItem.poi.id
    }

}
