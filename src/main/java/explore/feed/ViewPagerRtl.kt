/*
 * Helpers for right-to-left paging with ViewPager2 and for an index computed from a position and a
 * size.
 */
package explore.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.math.MathUtils

/**
 * The inner RecyclerView is set to right-to-left too when present.
 */
fun ViewPager2.setRtlLayout() {
    this.layoutDirection = View.LAYOUT_DIRECTION_RTL;
    (this.getChildAt(0) as? RecyclerView)?.layoutDirection = View.LAYOUT_DIRECTION_RTL
}

fun mirroredIndex(index: Int, size: Int): Int {
    val max = MathUtils.max(index, size)
    return if (index > size) {
        max
    } else {
        max * 2 - 1
    }
}
