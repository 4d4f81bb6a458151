package decoration2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A very simple line decoration that reserves [top] and [bottom] pixels around every item and
 * draws a line along the top and the bottom edge of every child.
 */
class TopBottomLineDecoration(
    private val top: Int,
    private val bottom: Int,
    color: Int,
    strokeWidth: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint()

    init {
        paint.color = color
        paint.isAntiAlias = false
        paint.strokeWidth = strokeWidth.toFloat()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Every item, first and last included, reserves the same top and bottom space.
        outRect.set(0, top, 0, bottom)
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Lines sit on the child's own edges, not inside the reserved space, and ignore
            // translationY. onDraw runs before children draw, so a child's opaque background can
            // cover half of each stroke.
            c.drawLine(
                child.left.toFloat(),
                child.top.toFloat(),
                child.right.toFloat(),
                child.top.toFloat(),
                paint
            )
            c.drawLine(
                child.left.toFloat(),
                child.bottom.toFloat(),
                child.right.toFloat(),
                child.bottom.toFloat(),
                paint
            )
        }
    }

}
