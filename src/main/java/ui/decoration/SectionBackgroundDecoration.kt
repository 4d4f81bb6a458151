/*
 * Paints filled divider bands around the rows of a BindingListAdapter list. Each row's band is
 * chosen by the class of its item and the class of the item before it. getItemOffsets reserves
 * dividerHeight pixels above and/or below a row, and onDraw fills rectangles into that space using
 * matching class rules. Both methods read item classes by adapter position, so positions must
 * index the adapter's current data.
 */
package ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.geo.BindingListAdapter
import androidx.core.content.res.ResourcesCompat
import historyitems.RecentHistoryHeaderItem
import historyitems.SectionHeaderItem
import historyitems.ShowMoreHistoryItem
import search.items.ActionItem
import search.items.EmptyResultItem
import search.items.HeaderItem2
import search.items.LoadingItem
import search.items.PlaceholderItem
import search.items.RetryItem
import search.items.SearchAdvertBannerItem
import search.items.SearchCityExactItem
import search.items.SearchItem
import search.items.SearchNotFoundBundlesItem
import search.items.SearchPassageExactItem
import search.items.SearchPoiExactItem
import search.items.SearchSubmitQueryViewItem
import search.items.SearchSuggestionItem
import search.items.SeparatorItem

/**
 * height is in dp; colorRes is resolved with a null theme.
 */
class SectionBackgroundDecoration(context: Context, colorRes: Int, height: Float) : RecyclerView.ItemDecoration() {

  /**
   * A FILL style makes each divider a solid band rather than an outline.
   */
  private val paint: Paint = Paint().apply {
    style = Paint.Style.FILL
    color = ResourcesCompat.getColor(context.resources, colorRes, null)
  }

  /**
   * Converts dp to pixels and truncates the result: 3dp at density 1.5 gives 4.5, which is stored
   * as 4 px.
   */
  private val dividerHeight: Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    height,
    context.resources.displayMetrics
  ).toInt()


  /**
   * Fills the band just above the view, from top minus dividerHeight down to top, which sits in
   * the space a top offset reserves.
   */
  private fun drawTopDivider(view: View, canvas: Canvas) {
    canvas.drawRect(
      view.left.toFloat(),
      (view.top - dividerHeight).toFloat(),
      view.right.toFloat(),
      view.top.toFloat(),
      paint
    )
  }

  /**
   * Fills the band just below the view, in the space a bottom offset reserves.
   */
  private fun drawBottomDivider(view: View, canvas: Canvas) {
    canvas.drawRect(
      view.left.toFloat(),
      (view.bottom).toFloat(),
      view.right.toFloat(),
      (view.bottom + dividerHeight).toFloat(),
      paint
    )
  }

  // Leaves room above and below each item for the dividers drawn in [g].
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position: Int = parent.getChildAdapterPosition(view)

    if (position == RecyclerView.NO_POSITION) return
    // When there is no adapter or it is not a BindingListAdapter, outRect is left as it was.
    val adapter = parent.adapter as BindingListAdapter<*>? ?: return

    val current: Class<*> = adapter.getItemClass(position)
    // The first row has no previous item, so previous is null and matches none of the class checks
    // below.
    val previous = if (position - 1 >= 0) adapter.getItemClass(position - 1) else null
    when (current) {
      HeaderItem2::class.java -> {
        // The last row gets no band: with 5 items, position 3 gets bottom space and position 4
        // gets none.
        if (position < adapter.getItemCount() - 1) outRect.set(0, 0, 0, dividerHeight)
        else outRect.setEmpty()
      }
      RetryItem::class.java, SeparatorItem::class.java, LoadingItem::class.java, EmptyResultItem::class.java,
      SearchAdvertBannerItem::class.java, SearchSuggestionItem::class.java -> {
        // When the row before is one of these types, it already has a band below it, so only
        // bottom space is added; otherwise space is reserved on both sides.
        if (previous in arrayOf(
            LoadingItem::class.java, SeparatorItem::class.java, ActionItem::class.java,
            SearchAdvertBannerItem::class.java, SearchSuggestionItem::class.java
          )
        ) outRect.set(0, 0, 0, dividerHeight)
        else outRect.set(0, dividerHeight, 0, dividerHeight)
      }
      SearchSubmitQueryViewItem::class.java -> outRect.set(0, 0, 0, dividerHeight)
      // The checks compare exact classes, so only an item whose class is SearchItem itself
      // suppresses the offset; subclasses get top space.
      ShowMoreHistoryItem::class.java, SectionHeaderItem::class.java -> {
        when (previous) {
          SearchItem::class.java -> outRect.setEmpty()
          else -> outRect.set(0, dividerHeight, 0, 0)
        }
      }
      RecentHistoryHeaderItem::class.java -> {
        // No space after a RetryItem; after any other item, space goes above.
        if (previous == RetryItem::class.java) outRect.setEmpty()
        else outRect.set(0, dividerHeight, 0, 0)
      }
      SearchNotFoundBundlesItem::class.java, SearchPoiExactItem::class.java, PlaceholderItem::class.java,
      SearchPassageExactItem::class.java, SearchCityExactItem::class.java -> outRect.set(0, dividerHeight, 0, 0)
      else -> outRect.setEmpty()
    }

    // an item right after a HeaderItem2 gets no top offset
    if (previous == HeaderItem2::class.java) outRect.top = 0
  }


  override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    for (index in 0 until parent.childCount) {
      val child: View = parent.getChildAt(index)
      val viewPosition: Int = parent.getChildAdapterPosition(child)

      if (viewPosition == RecyclerView.NO_POSITION) continue

      val adapter = parent.adapter as BindingListAdapter<*>
      val type: Class<*> = adapter.getItemClass(viewPosition)

      // When the row before is a HeaderItem2, the top band is skipped, just as getItemOffsets
      // zeroes the top offset after one.
      val hasStickyHeader = viewPosition > 0 && adapter.getItemClass(viewPosition - 1) == HeaderItem2::class.java

      when (type) {
        HeaderItem2::class.java -> {
          // Follows the same last-row rule as the offsets, so the final header has no band under
          // it.
          if (viewPosition < adapter.getItemCount() - 1)
            drawBottomDivider(child, canvas)
        }
        SearchPoiExactItem::class.java, PlaceholderItem::class.java,
        SearchPassageExactItem::class.java, SearchCityExactItem::class.java -> {
          if (!hasStickyHeader) drawTopDivider(child, canvas)
        }
        // These types get a band below and, unless a HeaderItem2 comes before them, one above; any
        // type not listed here draws nothing.
        SearchAdvertBannerItem::class.java, SearchSuggestionItem::class.java, SearchSubmitQueryViewItem::class.java,
        RetryItem::class.java, SeparatorItem::class.java, LoadingItem::class.java, EmptyResultItem::class.java -> {
          drawBottomDivider(child, canvas)
          if (!hasStickyHeader) drawTopDivider(child, canvas)
        }
      }
    }
  }
}
