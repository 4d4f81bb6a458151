/*
 * Draws a line in a theme colour with an 8dp stroke along the top edge of each visible child. The
 * item at adapter position 0 is skipped, so lines fall only between consecutive items.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import app.res.DimenIds
import app.ui.util2.dpToPx
import app.ui.util2.getThemeColor

class LineDividerDecoration(
    context: Context,
    color: Int = context.getThemeColor(DimenIds.dimenMargin)
) : RecyclerView.ItemDecoration() {

    private val paint: Paint = Paint()

    init  {
        paint.color = color
        paint.isAntiAlias = false
        // The stroke is centred on the child's top edge, so half of its width overlaps the child
        // above.
        paint.strokeWidth = dpToPx(context, 8f).toFloat()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for(index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            // Only adapter position 0 is skipped. A child with no adapter position, which reports
            // -1, still gets a line.
            if (parent.getChildAdapterPosition(child) == 0) continue
            c.drawLine(
                child.left.toFloat(),
                child.top.toFloat(),
                child.right.toFloat(),
                child.top.toFloat(),
                paint
            )
        }
    }
}
