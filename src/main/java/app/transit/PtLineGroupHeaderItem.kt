/*
 * Header row built from an image layout with no data to bind. A click anywhere on the row runs
 * onClickAction, which does nothing until a caller assigns one.
 */
package app.transit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.LayoutRes
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ToggleableItem
import app.ui.binding.ImageLayoutBinding

class PtLineGroupHeaderItem() : ToggleableItem() {

  /**
   * Read at click time, so assigning it after the holder is created still takes effect.
   */
  var onClickAction: () -> Unit = this::defaultClickAction

  override fun bind(holder: BindingViewHolder) {}

  override val viewType: Int get() = LayoutRes.image_layout
  override fun getViewFactory(): (ViewGroup) -> BindingViewHolder = this::createViewHolder

  private fun createViewHolder(parent: ViewGroup): PlaceholderViewHolder = PlaceholderViewHolder(
    ImageLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
  ).also {
    it.itemView.setOnClickListener(::onViewClick)
  }

  private fun onViewClick(view: View) {
    onClickAction.invoke()
  }

  private fun defaultClickAction() = Unit
}
