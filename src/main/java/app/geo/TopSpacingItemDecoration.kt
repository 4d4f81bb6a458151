/*
 * Adds topSpacing above the item at adapter position 0 and nothing elsewhere; a view with no
 * adapter position (-1) gives 0 after adding one, so it gets no offset.
 */
package app.geo

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TopSpacingItemDecoration(private val topSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view) + 1 == 1) {
            outRect.top = topSpacing
        }
    }
}
