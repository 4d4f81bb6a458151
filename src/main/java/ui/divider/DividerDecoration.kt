/*
 * Draws a thin horizontal divider over the bottom edge of chosen RecyclerView rows, stopping 16dp
 * short of the right edge. On each draw pass it looks up every visible child's item class through
 * the BindingListAdapter. UnpinnedItem rows always get a divider. A SectionHeaderItem row gets one
 * only when it is the last item, or when the next item's class is SectionHeaderItem or a supertype
 * of it. The RecyclerView's adapter must be a BindingListAdapter, or the cast fails.
 */
package ui.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.geo.BindingListAdapter
import historyitems.SectionHeaderItem
import navigationhistory.UnpinnedItem

class DividerDecoration(context: Context, @ColorRes dividerColor: Int) : RecyclerView.ItemDecoration() {
    private val dividerHeight: Int
    private val endInset: Int
    private val paint = Paint()

    init {
        paint.style = Paint.Style.FILL
        paint.color = ResourcesCompat.getColor(context.resources, dividerColor, null)
        // Both sizes are converted from dp to pixels and truncated, so 1dp at density 2.75 gives
        // 2.75 and then a 2 px line.
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, context.resources.displayMetrics).toInt()
        endInset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, context.resources.displayMetrics).toInt()
    }

    private fun drawDivider(child: View, c: Canvas) {
        // The rectangle covers the last dividerHeight pixels inside the child, so it paints over
        // the row rather than adding space below it.
        c.drawRect(child.left.toFloat(), (child.bottom - dividerHeight).toFloat(), (child.right - endInset).toFloat(), child.bottom.toFloat(), paint)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (childPos in 0 until childCount) {
            val child = parent.getChildAt(childPos)
            // This is a var because the header branch pre-increments it to look at the following
            // item.
            var viewPosition = parent.getChildAdapterPosition(child)
            if (viewPosition != RecyclerView.NO_POSITION) {
                val adapter = (parent.adapter as BindingListAdapter<*>)
                val viewItemClass = adapter.getItemClass(viewPosition)
                if (viewItemClass == UnpinnedItem::class.java) {
                    drawDivider(child, c)
                } else if (viewItemClass == SectionHeaderItem::class.java) {
                    // For a header at position 4 in a five-item list, viewPosition becomes 5, and
                    // 5 > 5 is false, so the header counts as last and gets a divider.
                    if (adapter.currentList.size > ++viewPosition) {
                        val nextItemClass = adapter.getItemClass(viewPosition)
                        if (nextItemClass.isAssignableFrom(SectionHeaderItem::class.java)) {
                            drawDivider(child, c)
                        }
                    } else {
                        drawDivider(child, c)
                    }
                }
            }
        }
    }
}
