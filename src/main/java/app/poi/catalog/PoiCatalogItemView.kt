/*
 * Renders one catalog item as a row with its name, description, price tags, image and optional
 * divider, and reports clicks by item id. The price tags are re-anchored depending on whether a
 * description is shown.
 */
package app.poi.catalog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PoiCatalogItemBinding
import ir.obredex.domain.entity.poi.catalog.PoiCatalogItemEntity

class PoiCatalogItemView(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
  /**
   * Inflated with attachToParent true, so the layout's views become children of this FrameLayout.
   */
  private val binding = PoiCatalogItemBinding.inflate(LayoutInflater.from(context), this, true)

  fun bind(item: PoiCatalogItemEntity, onClick: (String) -> Unit, showDivider: Boolean = true) {
    binding.name.text = item.name
    binding.tvDescription.text = item.description
    binding.tvDescription.visibility = if (item.description.isNullOrBlank()) View.GONE else View.VISIBLE
    (binding.priceTags.layoutParams as ConstraintLayout.LayoutParams).apply {
      topToBottom = if (binding.tvDescription.visibility == View.VISIBLE) {
        ConstraintLayout.LayoutParams.UNSET
      } else {
        binding.ivImage.id
      }
      verticalBias = if (binding.tvDescription.visibility == View.VISIBLE) 0f else 1f
    }.let(binding.priceTags::setLayoutParams)
    binding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
    binding.ivImage.bindImage(item)
    binding.priceTags.bind(item.formatPrice(context), item.getAvailabilityTags())
    // Replaces any earlier listener, so a rebound view reports only the latest item's id.
    setOnClickListener { onClick(item.id) }
  }

}
