/*
 * Draws a thin divider above every list row whose preceding adapter item has view type 7.
 * getItemOffsets reserves dividerHeight pixels at the top of such a row, and onDraw paints the
 * divider into that gap using the same test, so the two must stay in step. The divider's opacity
 * follows the alpha of the view just before the row among the RecyclerView's children.
 */
package app.poi

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.R

class PhotoDividerDecoration(private val context: Context, private val adapter: PoiDetailsAdapter) :
    RecyclerView.ItemDecoration() {
    private val dividerHeight = this.context.resources.getDimensionPixelSize(R.dimen.divider_height)
    private val dividerDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.divider))
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // The first row has nothing above it, so it never gets a divider.
        if (position == 0) return
        val nextPosition = position - 1
        val nextType = adapter.getItemViewType(nextPosition)
        // Only items that follow a view of type 7 get a divider above them
        if (nextType != 7) return
        outRect.top = dividerHeight
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val chilCount = parent.childCount
        for (i in 0 until chilCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition == RecyclerView.NO_POSITION) continue
            if (childPosition == 0) continue
            // For the first child (i = 0), getChildAt(-1) returns null, which gives a fully
            // transparent divider.
            val previousChild = parent.getChildAt(i - 1)
            val nextPosition = childPosition - 1
            val nextType = adapter.getItemViewType(nextPosition)
            if (nextType != 7) continue

            val lp = child.layoutParams as RecyclerView.LayoutParams
            // Spans the dividerHeight strip just above the child's top margin, which is the space
            // reserved in getItemOffsets.
            val top = child.top - lp.topMargin - dividerHeight
            val bottom = child.top - lp.topMargin
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            // A view alpha of 0.5 gives 127.5, which is truncated to 127; the clamp keeps the
            // value within 0 to 255.
            val dividerAlpha = (previousChild?.alpha ?: 0F) * 255
            dividerDrawable.alpha = dividerAlpha.toInt().coerceIn(0, 255)
            dividerDrawable.setBounds(left, top, right, bottom)
            dividerDrawable.draw(canvas)
        }
    }

}
