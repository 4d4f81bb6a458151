/*
 * Adds space before the first adapter item and after the last, along the horizontal or vertical
 * axis. Items in between get no offset.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration @JvmOverloads constructor(
    private val context: Context,
    private val spacing: Float,
    private val endSpacing: Float = spacing,
    private val horizontal: Boolean = true
) : RecyclerView.ItemDecoration() {

    /**
     * Converts on each call and truncates, for example 4.5dp at density 1.5 gives 6.75, which
     * becomes 6 px.
     */
    private fun dpToPx(dp: Float): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        context.resources.displayMetrics
    ).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // add start margin
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.run {
                if (horizontal) {
                    left = dpToPx(spacing)
                } else {
                    top = dpToPx(spacing)
                }
            }
        }
        // add end margin
        if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
            outRect.run {
                if (horizontal) {
                    right = dpToPx(endSpacing)
                } else {
                    bottom = dpToPx(endSpacing)
                }
            }
        }
    }
}
