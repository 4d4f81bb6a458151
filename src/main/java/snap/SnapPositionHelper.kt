/*
 * Adds snap-to-centre for a horizontal list of routes. Once a scroll comes to rest, it reports the
 * index of the item it snapped to. The outside listener can be set or cleared at any time, because
 * it is only read when a snap is reported.
 */
package snap

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import util.SnapOnScrollListener

/**
 * Snaps the list to its centred item and tells the listener which item that is once scrolling
 * stops.
 */
class SnapPositionHelper : LinearSnapHelper() {

    interface OnSnapPositionChangeListener {
        fun onRouteSelected(index: Int)
    }

    private var listener: OnSnapPositionChangeListener? = null

    fun setOnSnapPositionChangeListener(listener: OnSnapPositionChangeListener?) {
        this.listener = listener
    }

    /**
     * The scroll listener is added after the base class attaches, and only for a non-null view. It
     * reports only once the scroll state is idle, not during the scroll.
     */
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        recyclerView?.addOnScrollListener(
            SnapOnScrollListener(
                this,
                SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                object : util.OnSnapPositionChangeListener {
                    override fun onSnapPositionChange(position: Int) {
                        // The snapped adapter position is passed on as the route index. For
                        // example, snapping to the third item gives onRouteSelected(2).
                        listener?.onRouteSelected(position)
                    }
                }
            )
        )
    }
}
