/*
 * Adds spacing, given in dp, before every item along the list's axis, with separate amounts before
 * the first item and after the last. The horizontal flag sets left and right offsets instead of
 * top and bottom, and each amount is converted to pixels at layout time using the display density.
 */
package decoration2

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(
    private val context: Context,
    private val spacing: Float = 8f,
    private val firstSpacing: Float = spacing,
    private val lastSpacing: Float = spacing,
    private val horizontal: Boolean = false
) : RecyclerView.ItemDecoration() {

    /**
     * toInt truncates, so 3 dp at density 1.5 gives 4 px, not 5.
     */
    private fun dpToPx(dp: Float): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
    ).toInt()

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // The adapter must be set because of the !!. In a one-item list lastPosition is 0, so that
        // item gets firstSpacing before it and lastSpacing after it.
        val lastPosition = parent.adapter!!.itemCount - 1

        if (position == 0) {
            if (horizontal)
                outRect.left = dpToPx(firstSpacing)
            else
                outRect.top = dpToPx(firstSpacing)
        } else {
            if (horizontal)
                outRect.left = dpToPx(spacing)
            else
                outRect.top = dpToPx(spacing)
        }

        // Only the trailing side of the last item is set. Inner items get no trailing space,
        // because the next item's leading spacing provides the gap.
        if (position == lastPosition) {
            if (horizontal)
                outRect.right = dpToPx(lastSpacing)
            else
                outRect.bottom = dpToPx(lastSpacing)
        }
    }
}
