package app.ui.util2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DensityUtils

/**
 * Adds bottom spacing, given in dp, under the last adapter item only; every other item gets a zero
 * bottom offset.
 */
fun RecyclerView.addLastItemSpacing(spacing: Int) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            val childCount = state.itemCount
            // The itemCount check keeps an empty list from matching -1, which is also NO_POSITION
            // for a view with no adapter position.
            if (childCount > 0 && childAdapterPosition == childCount - 1) {
                //check list and item in it's position (last)
                outRect.bottom = DensityUtils.dpToPx(spacing)
            } else {
                outRect.bottom = 0
            }
        }
    })
}

/**
 * The adapter positions from the first to the last visible item; empty when nothing is laid out.
 */
fun androidx.recyclerview.widget.LinearLayoutManager.getVisibleRange(): IntRange {
    val first = findFirstVisibleItemPosition()
    if (first == RecyclerView.NO_POSITION) return IntRange.EMPTY
    return first..findLastVisibleItemPosition()
}
