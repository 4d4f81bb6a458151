package app.scroll

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the results row to one card and, once scrolling settles, tells the listener the adapter
 * position of the card it snapped to. A position is reported once until it changes or reset is
 * called.
 */
class ScrollHelper : LinearSnapHelper() {

    interface Listener {
        fun onBundleItemSelected(adapterPosition: Int)
    }

    private var listener: Listener? = null
    private var snapPosition = RecyclerView.NO_POSITION

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Forgets the last reported position, so the next settle reports again.
     */
    fun reset() {
        snapPosition = RecyclerView.NO_POSITION
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val layoutManager = recyclerView.layoutManager ?: return
                val snapView = findSnapView(layoutManager) ?: return
                val position = layoutManager.getPosition(snapView)
                if (position != snapPosition) {
                    snapPosition = position
                    listener?.onBundleItemSelected(position)
                }
            }
        })
    }
}
