/*
 * Draws an 8 dp separator line along the top edge of feed rows, painted beneath the rows
 * themselves. The first row never gets a line, and neither does the second row when the first
 * row's view type is 3.
 */
package explore.feed.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import app.res.DimenIds
import app.ui.util2.dpToPx
import app.ui.util2.getThemeColor

class FeedSeparatorDecoration(context: Context) : RecyclerView.ItemDecoration() {
	private val paint = Paint().apply {
		color = context.getThemeColor(DimenIds.dimenIcon)
		// The stroke is centred on the row's top edge, so half of its width falls above the row
		// and half falls over it.
		strokeWidth = dpToPx(context, 8f).toFloat()
		isAntiAlias = false
	}

	override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		for (i in 0 until parent.childCount) {
			val child = parent.getChildAt(i)
			val postion = parent.getChildAdapterPosition(child)
			// The RecyclerView must use an ExploreFeedAdapter, or this cast throws.
			val adapter = parent.adapter as ExploreFeedAdapter
			val isFirstItem = postion == 0
			val isSecondItemHeader =
                postion == 1 && adapter.getItemViewType(0) == 3
			// Separator line on top of every item except the first one and the one right after a view type 3 item
			if (!isFirstItem && !isSecondItemHeader)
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
