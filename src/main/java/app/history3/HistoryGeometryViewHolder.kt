package app.history3

import android.view.View
import app.geo.BindingViewHolder
import app.history.item.PoiItem
import app.ui.binding.TwoImageTextBinding
import app.ui.util2.setVisible
import history.HistoryListener

class HistoryGeometryViewHolder(
    private val binding: TwoImageTextBinding,
    private val historyActionHandler: HistoryListener,
) : BindingViewHolder<PoiItem>(binding.root) {

  private lateinit var historyGeometryItem: PoiItem

  init {
    itemView.setOnClickListener(this::onDeleteClick)
    // Only the start icon leads to onOpenClick; a tap anywhere else on the row goes to
    // onDeleteClick.
    binding.iconStart.setOnClickListener(this::onOpenClick)
  }

  private fun onDeleteClick(view: View) {
    historyActionHandler.onGeometryClick(historyGeometryItem)
    historyActionHandler.onPlaceClick(historyGeometryItem.entity)
  }

  private fun onOpenClick(view: View) {
    historyActionHandler.onPlaceLongClick(historyGeometryItem.entity)
  }

  override fun bind2(item: PoiItem) {
    historyGeometryItem = item
    binding.subtitleText.text = item.entity.title

    // Holders are reused, so an empty address must hide tvAddress; otherwise a previous row's
    // address would stay visible.
    if (item.entity.address.isNotEmpty()) {
      binding.titleText.text = item.entity.address
      setVisible(binding.titleText, true)
    } else {
      setVisible(binding.titleText, false)
    }
  }
}
