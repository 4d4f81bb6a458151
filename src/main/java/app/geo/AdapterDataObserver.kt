/*
 * Turns every kind of RecyclerView adapter change notification into one no-argument callback, so a
 * caller can react to any data change without telling a full refresh apart from a range change,
 * insert, remove or move. Each override runs the base implementation first and then calls
 * onDataChanged.
 */
package app.geo

import androidx.recyclerview.widget.RecyclerView

class AdapterDataObserver(
        private val onDataChanged: () -> Unit
) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        super.onChanged()
        onDataChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        onDataChanged()
    }

    /**
     * Notifications that carry a payload for partial rebinding also arrive here, so they trigger
     * the callback as well.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        super.onItemRangeChanged(positionStart, itemCount, payload)
        onDataChanged()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        onDataChanged()
    }

    override fun onItemRangeRemoved(fromPosition: Int, toPosition: Int) {
        super.onItemRangeRemoved(fromPosition, toPosition)
        onDataChanged()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount)
        onDataChanged()
    }
}
