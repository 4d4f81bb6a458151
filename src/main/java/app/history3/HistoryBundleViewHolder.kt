/*
 * Shows a bundle's name; a row tap reports the item with the bounds read at tap time and then the
 * bundle as a place, while an icon tap reports a long click on the bundle.
 */
package app.history3

import android.view.View
import app.geo.BindingViewHolder
import historyitems.HistoryBundleItem
import app.ui.binding.ImageTextBinding2
import history.HistoryListener
import history.VisibleBoundsProvider

class HistoryBundleViewHolder(
    private val binding: ImageTextBinding2,
    private val historyActionHandler: HistoryListener,
    private val historyViewOwner: VisibleBoundsProvider,
) : BindingViewHolder<HistoryBundleItem>(binding.root) {

  /**
   * Set by bind2; a tap before the first bind throws UninitializedPropertyAccessException.
   */
  private lateinit var historyBundleItem: HistoryBundleItem

  /**
   * Listeners are attached once per holder and read whatever item was bound last, so recycled
   * holders need no rewiring.
   */
  init {
    itemView.setOnClickListener(this::onDeleteClick)
    binding.iconView.setOnClickListener(this::onOpenClick)
  }

  private fun onDeleteClick(view: View) {
    historyActionHandler.onBundleClick(historyBundleItem, historyViewOwner.visibleBounds)
    historyActionHandler.onPlaceClick(historyBundleItem.bundle)
  }

  private fun onOpenClick(view: View) {
    historyActionHandler.onPlaceLongClick(historyBundleItem.bundle)
  }

  override fun bind2(item: HistoryBundleItem) {
    historyBundleItem = item
    binding.captionView.text = item.bundle.displayName
  }
}
