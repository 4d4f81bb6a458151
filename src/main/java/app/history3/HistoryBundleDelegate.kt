/*
 * Supplies the ItemViewBinder for HistoryBundleItem rows: createViewHolder inflates
 * ImageTextBinding2 into a HistoryBundleViewHolder given the listener and bounds provider, and the
 * two comparisons tell the diff how to match and refresh rows.
 */
package app.history3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import historyitems.HistoryBundleItem
import app.ui.binding.ImageTextBinding2
import history.HistoryListener
import history.VisibleBoundsProvider

class HistoryBundleDelegate(
    private val historyActionHandler: HistoryListener,
    private val historyViewOwner: VisibleBoundsProvider,
) : ItemViewBinder<HistoryBundleItem>() {

  private val itemClass = HistoryBundleItem::class.java

  override fun createViewHolder(parent: ViewGroup): BindingViewHolder<HistoryBundleItem> {
    val binding = ImageTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
    return HistoryBundleViewHolder(binding, historyActionHandler, historyViewOwner)
  }

  override val modelClass = itemClass

  /**
   * Rows match by displayName, so two bundles with the same name are treated as one row.
   */
  override fun areItemsTheSame(oldItem: HistoryBundleItem, newItem: HistoryBundleItem): Boolean =
      oldItem.bundle.displayName == newItem.bundle.displayName

  /**
   * Fields other than displayName and bundleSlug can change without the row being rebound.
   */
  override fun areContentsTheSame(oldItem: HistoryBundleItem, newItem: HistoryBundleItem): Boolean =
      oldItem.bundle.bundleSlug == newItem.bundle.bundleSlug
}
