package app.suggestion

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller that snaps the target row to the list start.
 */
class SnapScroller(context: Context) : LinearSmoothScroller(context) {

    /**
     * @return -1 so that the target item is aligned with the start of the list.
     */
    override fun getVerticalSnapPreference(): Int {
        return -1
    }
}
