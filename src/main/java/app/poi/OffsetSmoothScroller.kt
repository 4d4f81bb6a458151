package app.poi

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller that adds [extraOffset] to the distance needed to bring a view into place.
 */
class OffsetSmoothScroller(context: Context, private val rowSpan: Int, private val extraOffset:Int) :
        LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return -1
    }

    /**
     * Adds extraOffset to the base result, e.g. a base of 120 with extraOffset -40 gives 80.
     */
    override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
        return super.calculateDyToMakeVisible(view, snapPreference) +
                extraOffset
    }

    /**
     * Returns rowSpan whatever dx is.
     */
    override fun calculateTimeForScrolling(dx: Int): Int {
        return rowSpan
    }
}
