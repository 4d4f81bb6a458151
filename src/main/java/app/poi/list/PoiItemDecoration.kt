/*
 * Adds poiItemSpacing pixels to the right of every item except the last, so gaps appear only
 * between items.
 */
package app.poi.list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.DimenRes
import app.ui.util2.getDimensionPixelSize as getDimensionPixelSize2

class PoiItemDecoration constructor(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // With three items, positions 0 and 1 get the spacing and position 2 gets none; the !!
        // throws if no adapter is attached.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter!!
        if (position == adapter.itemCount - 1) return
        outRect.right = context.getDimensionPixelSize2(DimenRes.poiItemSpacing)
    }
}
