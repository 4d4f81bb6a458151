package app.commune.message

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.commune.item.CommuneItem

/**
 * RecyclerView item decoration that sets the bottom offset of message items: [bottomSpacing] when
 * the item's isPreviousSame flag is set, [defaultSpacing] otherwise.
 */
class MessageSpacingDecoration(
    private val bottomSpacing: Int,
    private val defaultSpacing: Int,
) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
  ) {
    super.getItemOffsets(outRect, view, parent, state)
    val position = parent.getChildAdapterPosition(view)
    // A view with no adapter position keeps the empty offsets set by super.
    if (position == RecyclerView.NO_POSITION) return

    // Throws ClassCastException if attached to a list using any other adapter.
    val adapter = parent.adapter as CommuneMessageAdapter
    val currentItem = adapter.getMessageItem(position)

    // Date headers are skipped, so they keep zero offsets.
    if (currentItem is CommuneItem.MessageItem) {
      if (currentItem.isPreviousSame) {
        outRect.bottom = bottomSpacing
      } else {
        outRect.bottom = defaultSpacing
      }
    }
  }
}
