/*
 * Adds a gap above each row whose previous adapter item has view type 7, and paints that gap with
 * the section-divider color. getItemOffsets reserves spacingPx there and onDraw fills the same
 * band. Both read view types from the adapter passed in, so both apply the same rule.
 */
package app.poi.bottomsheet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resource.ColorIds
import app.resource.ColorRes

class SectionSpacingDecoration(
    private val context: Context,
    private val adapter: PoiDetailsAdapter
) : RecyclerView.ItemDecoration() {
    /**
     * ColorRes.sectionSpacing is read as a dimension in whole pixels.
     */
    private val spacingPx =
        context.resources.getDimensionPixelSize(ColorRes.sectionSpacing)
    private val dividerDrawable =
        ColorDrawable(ContextCompat.getColor(context, ColorIds.sectionDivider))

    // Items whose preceding item has view type 7 get extra space above them.
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        // Position 0 has no previous item. NO_POSITION means the view is not currently bound to an
        // adapter item.
        if (pos == RecyclerView.NO_POSITION || pos == 0) return
        val adapterPos = pos - 1
        if (adapter.getItemViewType(adapterPos) == 7) {
            outRect.top = spacingPx
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)
            if (pos == RecyclerView.NO_POSITION || pos == 0) continue

            val previousChild = parent.getChildAt(i - 1)
            val adapterPos = pos - 1
            if (adapter.getItemViewType(adapterPos) == 7) {
                val lp = child.layoutParams as RecyclerView.LayoutParams
                // The band ends at the child's top minus its top margin and starts spacingPx above
                // that. It spans the list's width inside its padding.
                val top = child.top - lp.topMargin - spacingPx
                val bottom = child.top - lp.topMargin
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight
                // Divider opacity follows the previous child's alpha: an alpha of 0.5 gives 127.5,
                // which is truncated to 127. ViewGroup.getChildAt returns null for index -1, which
                // gives 0, so nothing visible is drawn.
                val f = (previousChild?.alpha ?: 0f) * 255
                dividerDrawable.alpha = f.toInt().coerceIn(0, 255)
                dividerDrawable.setBounds(left, top, right, bottom)
                dividerDrawable.draw(canvas)
            }
        }
    }
}
