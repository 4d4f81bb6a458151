/*
 * Draws thin horizontal lines between rows of a BindingListAdapter list, choosing them by item
 * class. A SectionHeaderItem gets a line above it unless it is the first row or follows a
 * ShowMoreHistoryItem-type row or a HeaderItem2. A standalone or section row gets a line below it
 * when the next row is also one of those. getItemOffsets reserves the stroke width on that side,
 * and onDraw applies the same tests to draw there. Lines follow each child's translation and
 * alpha, so they move and fade with animated rows.
 */
package ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.geo.BindingListAdapter
import app.res.ColorRes
import app.res.DimenRes
import app.ui.util2.dpToPx
import historyitems.SectionHeaderItem
import historyitems.ShowMoreHistoryItem
import search.items.HeaderItem2
import search.items.SearchItem

class SectionLineDecoration(context: Context) : RecyclerView.ItemDecoration() {


  /**
   * Its 1dp stroke, converted to pixels, also sets the size of every reserved offset, including
   * the bottom ones.
   */
  private val topPaint: Paint = Paint().apply {
    color = ContextCompat.getColor(context, ColorRes.sectionLine)
    strokeWidth = dpToPx(context, 1F).toFloat()
  }

  /**
   * Colors only the last endInset pixels at the right end of a bottom line.
   */
  private val bottomPaint: Paint = Paint().apply {
    color = ContextCompat.getColor(context, ColorRes.sectionLineEnd)
    strokeWidth = dpToPx(context, 1F).toFloat()
  }

  private val endInset: Float = context.resources.getDimension(DimenRes.sectionLineEndInset)
  /**
   * These are the base alphas; each draw scales them by the child's alpha: a base of 255 with
   * child alpha 0.5 gives 127.
   */
  private val defaultAlpha: Int = topPaint.alpha
  private val bottomDefaultAlpha: Int = bottomPaint.alpha

  private fun drawTopLine(canvas: Canvas, child: View) {
    // Half the stroke, truncated, moves the line up into the reserved space: a 3 px stroke gives
    // an offset of 1.
    val offset: Int = (topPaint.strokeWidth / 2).toInt()
    topPaint.alpha = (child.alpha * defaultAlpha).toInt()
    val y: Float = (child.top - offset + child.translationY).toFloat()
    val left = child.left + child.translationX
    val right = (child.right + child.translationX)
    canvas.drawLine(left, y, right, y, topPaint)
  }

  /**
   * Splits the line at right minus endInset: topPaint draws the left part and bottomPaint the
   * tail, and both alphas follow the child.
   */
  private fun drawBottomLine(canvas: Canvas, child: View) {
    val offset: Int = (topPaint.strokeWidth / 2).toInt()
    topPaint.alpha = (child.alpha * defaultAlpha).toInt()
    bottomPaint.alpha = (child.alpha * bottomDefaultAlpha).toInt()
    val y: Float = (child.bottom + offset + child.translationY).toFloat()
    val left = child.left + child.translationX
    val right = (child.right + child.translationX)
    canvas.drawLine(left, y, right - endInset, y, topPaint)
    canvas.drawLine(right - endInset, y, right, y, bottomPaint)
  }

  /**
   * isAssignableFrom counts subclasses, so any ShowMoreHistoryItem subtype is standalone.
   */
  private fun isStandaloneType(type: Class<*>): Boolean =
    ShowMoreHistoryItem::class.java.isAssignableFrom(type)

  /**
   * Any SearchItem subtype counts, except HeaderItem2 and its subtypes.
   */
  private fun isSectionType(type: Class<*>): Boolean =
    SearchItem::class.java.isAssignableFrom(type) &&
      !HeaderItem2::class.java.isAssignableFrom(type)

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position: Int = parent.getChildAdapterPosition(view)

    if (position == RecyclerView.NO_POSITION) return
    val adapter = parent.adapter as BindingListAdapter<*>? ?: return
    val type: Class<*> = adapter.getItemClass(position)

    // This is an identity check on the exact class, so a SectionHeaderItem subclass falls through
    // to the else branch.
    if (type === SectionHeaderItem::class.java) {
      // A header gets room for a line above it
      if (position <= 0 || adapter.getItemCount() < position - 1) return
      // This is reached only when position is at least 1, so position - 1 is a valid index.
      val previousType: Class<*> = adapter.getItemClass(position - 1)

      if (isStandaloneType(previousType) || previousType === HeaderItem2::class.java) {
        // no line above a header that follows a footer or a HeaderItem2
        return
      }
      // The top space is the stroke width truncated to whole pixels.
      outRect.set(0, topPaint.strokeWidth.toInt(), 0, 0)
      return
    } else {
      // Rows that are neither standalone nor section rows get no space.
      if (!isStandaloneType(type) && !isSectionType(type)) return
      // The last row has no next row, so it never gets a line below.
      if (position >= adapter.getItemCount() - 1) return

      val nextType: Class<*> = adapter.getItemClass(position + 1)

      // Both this row and the next must qualify; a SearchItem followed by a ShowMoreHistoryItem
      // gets bottom space.
      if (isStandaloneType(nextType) || isSectionType(nextType)) {
        outRect.set(0, 0, 0, topPaint.strokeWidth.toInt())
      }
    }
  }

  override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    // Nothing is drawn unless the adapter is a BindingListAdapter.
    val adapter = parent.adapter as BindingListAdapter<*>? ?: return

    for (i in 0 until parent.childCount) {
      val child: View = parent.getChildAt(i)
      val position: Int = parent.getChildAdapterPosition(child)

      if (position == RecyclerView.NO_POSITION) continue
      val type: Class<*> = adapter.getItemClass(position)

      if (type === SectionHeaderItem::class.java) {
        // It's a header, draw a line on the top of it
        if (position <= 0) continue
        // break stops the loop for all remaining children, not just this one.
        if (adapter.getItemCount() < position - 1) break
        val previousType = adapter.getItemClass(position - 1)
        if (isStandaloneType(previousType) || previousType === HeaderItem2::class.java) {
          // no line above a header that follows a footer or a HeaderItem2
          continue
        }
        // Draws into the top space reserved for a header in getItemOffsets.
        drawTopLine(canvas, child)
        continue
      }
      if (!isStandaloneType(type) && !isSectionType(type)) continue

      // draw a line below the item only when another such item follows it
      if (position >= adapter.getItemCount() - 1) continue
      val nextType: Class<*> = adapter.getItemClass(position + 1)

      // This mirrors the bottom-offset test, so the line falls in the space reserved for it.
      if (isStandaloneType(nextType) || isSectionType(nextType)) {
        drawBottomLine(canvas, child)
      }

    }
  }
}
