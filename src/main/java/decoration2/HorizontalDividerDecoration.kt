/*
 * Draws horizontal divider lines for grouped list items, using the positions reported by the
 * adapter, which must implement DividerInfoProvider. getItemOffsets pushes the first item of each
 * group down by topOffset. onDraw draws a top line on every child that is not NoDivider, plus a
 * full-width closing line under the last item of each group.
 */
package decoration2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalDividerDecoration(
    color: Int,
    private val thickness: Int,
    private val topOffset: Int,
    private val endInset: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint()

    init {
        paint.style = Paint.Style.STROKE
        // The stroke is centred on the drawn line, so a thickness of 4 extends 2 px above and
        // below each item edge.
        paint.strokeWidth = thickness.toFloat()
        paint.color = color
    }

    private fun getPosition(parent: RecyclerView, view: View): DividerInfoProvider.DividerPosition? {
        val p = parent.getChildAdapterPosition(view)
        // This cast fails at runtime if the adapter is missing or does not implement
        // DividerInfoProvider.
        val adapter = parent.adapter as DividerInfoProvider
        // -1 is RecyclerView.NO_POSITION, as for a removed view that is still animating. Such a
        // view gets null, so it counts as neither first, last nor NoDivider, and it still gets an
        // inset top line.
        return if (p != -1) adapter.positionOf(p) else null
    }

    private fun isLastInGroup(parent: RecyclerView, view: View): Boolean {
        val position = getPosition(parent, view)
        return position == DividerInfoProvider.DividerPosition.End || position == DividerInfoProvider.DividerPosition.Single
    }

    private fun isFirstInGroup(parent: RecyclerView, view: View): Boolean {
        val position = getPosition(parent, view)
        return position == DividerInfoProvider.DividerPosition.Start || position == DividerInfoProvider.DividerPosition.Single
    }

    private fun isNoDivider(parent: RecyclerView, view: View): Boolean {
        return getPosition(parent, view) == DividerInfoProvider.DividerPosition.NoDivider
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, if (isFirstInGroup(parent, view)) topOffset else 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isNoDivider(parent, child))
                continue
            // Adding translationY keeps the lines attached to items while animations move them.
            val translation = child.translationY
            // A group's first line spans the full width, while later lines stop endInset px short
            // of the right edge. For example, a child from 0 to 400 with endInset 16 ends its line
            // at 384.
            val inset = if (isFirstInGroup(parent, child)) 0 else endInset
            c.drawLine(
                child.left.toFloat(), child.top + translation,
                child.right.toFloat() - inset, child.top + translation,
                paint
            )
            // The closing line under a group is drawn without the inset.
            if (isLastInGroup(parent, child)) {
                c.drawLine(
                    child.left.toFloat(), child.bottom + translation,
                    child.right.toFloat(), child.bottom + translation,
                    paint
                )
            }
        }
    }

}
