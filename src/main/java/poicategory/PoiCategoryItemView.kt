/*
 * Shows one POI category as a label and an icon inside an AppIconLabelBinding and forwards clicks
 * to a callback. bind stores the category and fills the views. clear drops the category and
 * cancels the icon load, which prepares the view for reuse or removal. The click handler reads the
 * stored category, so it reflects whatever bind or clear ran last.
 */
package poicategory

import androidx.constraintlayout.widget.ConstraintLayout
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.ui.binding.AppIconLabelBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.imageloading.model.ImageSource
import app.imageloading.model.ImageCallbacks
import ir.obredex.domain.entity.bundle.PoiCategoryEntity

class PoiCategoryItemView(
    private val onClickListener: (PoiCategoryEntity) -> Unit,
    private val binding: AppIconLabelBinding
) {
    /**
     * The lambda reads poiCategory when a click happens, not when the listener is registered, so
     * declaring the field below this block is fine. After clear, clicks do nothing.
     */
    init {
        binding.root.setOnClickListener {
            poiCategory?.let { onClickListener.invoke(it) }
        }
    }

    private var poiCategory: PoiCategoryEntity? = null
    val root: ConstraintLayout
        get() = binding.root

    fun bind(poiCategory: PoiCategoryEntity) {
        this.poiCategory = poiCategory
        bindItem(binding, poiCategory)
    }

    fun clear() {
        poiCategory = null
        ImageLoader.clear(binding.ivIcon)
    }

    private fun bindItem(binding: AppIconLabelBinding, poiCategory: PoiCategoryEntity) {
        binding.label.text = poiCategory.displayName

        // Any earlier load into ivIcon is cleared first, so a reused view does not show the
        // previous category's icon or receive a late result.
        ImageLoader.clear(binding.ivIcon)
        val icon = poiCategory.icon
        // A null or empty icon hides the image view, and no request is made.
        if (icon.isNullOrEmpty()) {
            binding.ivIcon.hideView(false)
        } else {
            binding.ivIcon.makeVisible()
            ImageLoader.submit(
                binding.root.context,
                ImageRequest.ImageRequestBuilder()
                    .setImageSource(ImageSource.Url(icon))
                    .setLoadInto(ImageCallbacks.ImageViewTargetBuilder(binding.ivIcon))
                    .build()
            )
        }
    }
}
