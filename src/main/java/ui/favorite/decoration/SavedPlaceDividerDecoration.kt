/*
 * Adds spacing and draws horizontal divider lines for a RecyclerView, choosing both from each
 * item's adapter view type. getItemOffsets gives headers, section items, footers and spacers 8dp
 * of space, and gives the final plain item 64dp below it. onDraw walks the visible children and
 * draws 1dp lines at their top or bottom edge. Each line starts at the child's left and ends
 * either at its width or 48dp short of it, giving full and inset dividers.
 */
package ui.favorite.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.DimenIds
import app.res.LayoutRes
import app.ui.util.DensityUtils
import app.listing.ListAdapter
import app.ui.util2.dpToPx
import app.ui.util2.getThemeColor

class SavedPlaceDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint()
    /**
     * Example: at a density of 2 the inset is 96px, so an inset line on a 1080px-wide child ends
     * at x 984.
     */
    private val dividerInset = dpToPx(context, 48F)

    init {
        dividerPaint.color = context.getThemeColor(DimenIds.dimenIcon)
        dividerPaint.isAntiAlias = false
        // Lines are 1dp thick and take their color from the theme attribute DimenIds.dimenIcon.
        dividerPaint.strokeWidth = dpToPx(context, 1F).toFloat()
    }

    /**
     * The first matching type wins and returns, so a header that is also the last item gets no
     * 64dp bottom space; types not listed keep zero offsets.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // Views being removed or not yet bound have no adapter position and keep zero offsets.
        if (position == RecyclerView.NO_POSITION) return
        val viewType = parent.adapter!!.getItemViewType(position)

        if (viewType == LayoutRes.headerItem || viewType == LayoutRes.subheaderItem) {
            outRect.top = DensityUtils.dpToPx(8)
            return
        }
        if (viewType == LayoutRes.footerItem || viewType == LayoutRes.spacerItem) {
            outRect.bottom = DensityUtils.dpToPx(8)
            return
        }
        if (viewType == LayoutRes.sectionStartItem) {
            outRect.top = DensityUtils.dpToPx(8)
            return
        }
        if (viewType == LayoutRes.sectionEndItem) {
            outRect.top = DensityUtils.dpToPx(8)
            return
        }

        if (position == parent.adapter!!.itemCount - 1) {
            outRect.bottom = DensityUtils.dpToPx(64)
            return
        }
    }

    /**
     * Runs before the children draw, so lines sit beneath item content; only children currently
     * laid out are visited.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)

            if (position < 0) continue
            val viewType = parent.adapter!!.getItemViewType(position)

            // Header, subheader, footer and spacer items get an inset top line. At position 0 a
            // full-width top line is drawn over it, and at position 1 a full-width bottom line is
            // added.
            if (viewType == LayoutRes.headerItem || viewType == LayoutRes.subheaderItem ||
                viewType == LayoutRes.footerItem || viewType == LayoutRes.spacerItem
            ) {
                canvas.drawLine(
                    child.left.toFloat(), child.top.toFloat(),
                    child.width.toFloat() - dividerInset, child.top.toFloat(),
                    dividerPaint
                )
                if (position == 0) {
                    canvas.drawLine(
                        child.left.toFloat(), child.top.toFloat(),
                        child.width.toFloat(), child.top.toFloat(),
                        dividerPaint
                    )
                } else
                    if (position == 1) {
                        canvas.drawLine(
                            child.left.toFloat(), child.bottom.toFloat(),
                            child.width.toFloat(), child.bottom.toFloat(),
                            dividerPaint
                        )
                    }
                continue
            }

            // Inset line on top, full-width line on the bottom.
            if (viewType == LayoutRes.fullDividerItem) {
                canvas.drawLine(
                    child.left.toFloat(), child.top.toFloat(),
                    child.width.toFloat() - dividerInset, child.top.toFloat(),
                    dividerPaint
                )

                canvas.drawLine(
                    child.left.toFloat(), child.bottom.toFloat(),
                    child.width.toFloat(), child.bottom.toFloat(),
                    dividerPaint
                )
                continue
            }

            // Double-divider items get full-width lines on both edges; bottom-divider items get
            // one only below.
            if (viewType == LayoutRes.doubleDividerItem) {
                canvas.drawLine(
                    child.left.toFloat(), child.top.toFloat(),
                    child.width.toFloat(), child.top.toFloat(),
                    dividerPaint
                )

                canvas.drawLine(
                    child.left.toFloat(), child.bottom.toFloat(),
                    child.width.toFloat(), child.bottom.toFloat(),
                    dividerPaint
                )
                continue
            }

            if (viewType == LayoutRes.bottomDividerItem) {
                canvas.drawLine(
                    child.left.toFloat(), child.bottom.toFloat(),
                    child.width.toFloat(), child.bottom.toFloat(),
                    dividerPaint
                )
                continue
            }

            if (viewType == LayoutRes.sectionStartItem) {
                canvas.drawLine(
                    child.left.toFloat(), child.top.toFloat(),
                    child.width.toFloat(), child.top.toFloat(),
                    dividerPaint
                )
                continue
            }

            // A selected bookmarked category gets no line; an unselected one gets the inset top
            // line.
            if (viewType == LayoutRes.bookmarkedCategoryItem) {
                // Assumes the adapter is a ListAdapter; anything else throws ClassCastException.
                val item = (parent.adapter as ListAdapter).getItem(position)
                if (!item.isSelected()) {
                    canvas.drawLine(
                        child.left.toFloat(), child.top.toFloat(),
                        child.width.toFloat() - dividerInset, child.top.toFloat(),
                        dividerPaint
                    )
                }
                continue
            }

            // Every other type gets an inset top line unless it is one of the three no-divider
            // types.
            if (viewType != LayoutRes.noDividerItemA &&
                viewType != LayoutRes.noDividerItemB &&
                viewType != LayoutRes.noDividerItemC
            ) {
                canvas.drawLine(
                    child.left.toFloat(), child.top.toFloat(),
                    child.width.toFloat() - dividerInset, child.top.toFloat(),
                    dividerPaint
                )
            }
        }
    }
}
