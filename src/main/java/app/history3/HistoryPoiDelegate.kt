package app.history3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.ui.binding.TwoImageTextBinding
import history.HistoryListener
import ir.obredex.domain.entity.history.SavedPlaceHistory
import historyitem.HistoryPoiItem

class HistoryPoiDelegate(historyActionHandler: HistoryListener) :
    ItemViewBinder<HistoryPoiItem>() {
    private val actionHandler = historyActionHandler
    override fun getModelClass(): Class<HistoryPoiItem> = HistoryPoiItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<HistoryPoiItem> {
        val binding = TwoImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryPoiViewHolder(binding, actionHandler)
    }

    /**
     * Saved places compare on title and saved-place title; other entries compare on title and
     * subtitle.
     */
    override fun areContentsTheSame(oldItem: HistoryPoiItem, newItem: HistoryPoiItem): Boolean {
        // a saved place and a plain history entry never share contents
        if ((oldItem.place is SavedPlaceHistory) xor (newItem.place is SavedPlaceHistory)) {
            return false
        }
        if (oldItem.place is SavedPlaceHistory) {
            // Holds because the xor above already returned when only one side was a saved place.
            check(newItem.place is SavedPlaceHistory)
            return oldItem.title == newItem.title &&
                (oldItem.place as SavedPlaceHistory).savedPlaceTitle == (newItem.place as SavedPlaceHistory).savedPlaceTitle
        }
        // The old item is not a saved place here, and the xor rules out a mixed pair.
        check(newItem.place !is SavedPlaceHistory)
        return oldItem.title == newItem.title && oldItem.subtitle == newItem.subtitle

    }

    /**
     * Identity is the database id, so an entry whose text changes is updated in place.
     */
    override fun areItemsTheSame(oldItem: HistoryPoiItem, newItem: HistoryPoiItem): Boolean {
        return oldItem.dbId == newItem.dbId
    }

}
