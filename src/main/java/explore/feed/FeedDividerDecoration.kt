/*
 * Draws a horizontal divider at the top edge of each visible feed row during the RecyclerView's
 * background pass. It skips the first row, and also skips the second row when the first row has
 * view type 3.
 */
package explore.feed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.extensions.color
import app.ui.util2.dpToPx
import app.resource.AppColor

class FeedDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * The 8dp stroke is centred on the child's top edge, so it reaches 4dp above it and 4dp below
     * it.
     */
    private val dividerPaint = Paint().apply {
        color = context.color(AppColor.dividerColor)
        isAntiAlias = false
        strokeWidth = context.dpToPx(8.0f)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.children.forEach { child ->
            val position = parent.getChildAdapterPosition(child)
            // The feed's adapter must be an ExploreFeedAdapter, otherwise this cast throws.
            val exploreAdapter = parent.adapter as ExploreFeedAdapter

            // No divider above the first item, nor above the second one when the first has view type 3
            val isFirst = position == 0
            val isSecond = position == 1 && exploreAdapter.getItemViewType(0) == 3

            if (isFirst || isSecond) return@forEach

            // The line is drawn at the child's current bounds, so it moves with the child while
            // the row is animating or scrolling.
            c.drawLine(
                child.left.toFloat(),
                child.top.toFloat(),
                child.right.toFloat(),
                child.top.toFloat(),
                dividerPaint
            )
        }
    }

}
