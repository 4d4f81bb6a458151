package app.history3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.history.item.PoiItem
import app.ui.binding.TwoImageTextBinding
import history.HistoryListener

class HistoryGeometryDelegate(
    private val historyActionHandler: HistoryListener,
) : ItemViewBinder<PoiItem>() {

  private val itemClass = PoiItem::class.java

  override fun createViewHolder(parent: ViewGroup): BindingViewHolder<PoiItem> {
    val binding = TwoImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return HistoryGeometryViewHolder(binding, historyActionHandler)
  }

  override fun getModelClass(): Class<PoiItem> = itemClass

  /**
   * The same id at a new location counts as a different item, so it is removed and inserted rather
   * than rebound.
   */
  override fun areItemsTheSame(
      oldItem: PoiItem,
      newItem: PoiItem,
  ): Boolean = oldItem.id == newItem.id && oldItem.location == newItem.location

  /**
   * contentHash alone decides whether a matched row is rebound.
   */
  override fun areContentsTheSame(
      oldItem: PoiItem,
      newItem: PoiItem,
  ): Boolean = oldItem.contentHash == newItem.contentHash
}
