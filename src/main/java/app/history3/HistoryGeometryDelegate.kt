/*
 * Supplies the ItemViewBinder for GeomItem history rows, inflating TwoImageTextBinding into a
 * HistoryGeometryViewHolder wired to the listener.
 */
package app.history3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import historyitems.GeomItem
import app.ui.binding.TwoImageTextBinding
import history.HistoryListener

class HistoryGeometryDelegate(
    private val historyActionHandler: HistoryListener,
) : ItemViewBinder<GeomItem>() {

  private val itemClass = GeomItem::class.java

  override fun createViewHolder(parent: ViewGroup): BindingViewHolder<GeomItem> {
    val binding = TwoImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return HistoryGeometryViewHolder(binding, historyActionHandler)
  }

  override val modelClass = itemClass

  /**
   * Both id and centerPoint must match; the same id at a moved center counts as a removed row plus
   * an inserted one.
   */
  override fun areItemsTheSame(
      oldItem: GeomItem,
      newItem: GeomItem,
  ): Boolean = oldItem.geometry.id == newItem.geometry.id && oldItem.geometry.centerPoint == newItem.geometry.centerPoint

  /**
   * Content compares geometry.data only, so a change that leaves data equal does not rebind the
   * row.
   */
  override fun areContentsTheSame(
      oldItem: GeomItem,
      newItem: GeomItem,
  ): Boolean = oldItem.geometry.data == newItem.geometry.data
}
