package decoration2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * @param leftOffset defines the left padding of an itemView (ignored for the last item)
 * @param rightOffset defines the right padding of an itemView (ignored for the first item)
 * @param firstRightOffset defines the right padding of the first item
 * @param lastLeftOffset defines the left padding of the last item (ignored if the itemCount is equal to 1)
 */
class HorizontalSpacingDecoration(
    private val leftOffset: Int,
    private val rightOffset: Int,
    private val firstRightOffset: Int,
    private val lastLeftOffset: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // With 3 items, 0 gets (leftOffset, firstRightOffset), 1 gets (leftOffset, rightOffset)
        // and 2 gets (lastLeftOffset, rightOffset).
        val lastPosition = state.itemCount - 1

        // This is checked first, so a single item takes the first-item offsets.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(leftOffset, 0, firstRightOffset, 0)
        } else if (lastPosition > 0 && position == lastPosition) {
            outRect.set(lastLeftOffset, 0, rightOffset, 0)
        } else {
            outRect.set(leftOffset, 0, rightOffset, 0)
        }
    }

}
