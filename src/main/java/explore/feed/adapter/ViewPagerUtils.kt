/*
 * Pager helpers: one sets RTL layout on a ViewPager2 and its inner RecyclerView, and the other
 * picks the indicator dot count.
 */
package explore.feed.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.applyRtlLayout() {
    layoutDirection = View.LAYOUT_DIRECTION_RTL

    (getChildAt(0) as? RecyclerView)?.layoutDirection = View.LAYOUT_DIRECTION_RTL
}

/**
 * At most maxDots items gives 2n-1 dots (4 gives 7, 9 gives 17); more than maxDots gives maxDots.
 */
fun computeDotCount(actual: Int, maxDots: Int): Int {
    val groups = actual.coerceAtMost(maxDots)

    val normal = groups
    val overContinuous = groups * 2 - 1

    return if (actual > maxDots) normal else overContinuous
}
