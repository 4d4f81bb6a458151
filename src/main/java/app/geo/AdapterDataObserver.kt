package app.geo

import androidx.recyclerview.widget.RecyclerView

/**
 * Forwards every change notification to onDataChanged after calling super. No positions are
 * passed, so the callback must re-read the data itself.
 */
class AdapterDataObserver(
        private val onDataChanged: () -> Unit
) : RecyclerView.AdapterDataObserver() {

    override fun a() {
        super.a()
        onDataChanged()
    }

    override fun b(positionStart: Int, itemCount: Int) {
        super.b(positionStart, itemCount)
        onDataChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        super.onItemRangeChanged(positionStart, itemCount, payload)
        onDataChanged()
    }

    override fun d(positionStart: Int, itemCount: Int) {
        super.d(positionStart, itemCount)
        onDataChanged()
    }

    override fun f(fromPosition: Int, toPosition: Int) {
        super.f(fromPosition, toPosition)
        onDataChanged()
    }
}
