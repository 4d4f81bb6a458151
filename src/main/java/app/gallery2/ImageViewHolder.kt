/*
 * Shows one gallery image in a row whose height follows the image's aspect ratio at half the
 * screen width. The picture is loaded center-cropped with a placeholder, and a click on it sends
 * the row's adapter position to the callback from ImageAdapter.
 */
package app.gallery2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.reports.AutoRotateOption
import app.reports.ImageOptions
import app.reports.ImageSizes
import app.reports.applyImageOptions
import app.res.DimenRes
import app.res.DrawableRes
import app.res.LayoutRes
import app.ui.binding.ShapeableImageBinding
import app.ui.util2.getDimensionPixelSize
import app.ui.util2.inflate as inflateDefaults
import app.ui.util2.loadImage
import ir.obredex.domain.entity.poi.DimensionEntity
import ir.obredex.domain.entity.poi.ImageEntity

class ImageViewHolder(
    parent: ViewGroup,
    private val onImageClickListener: (Int) -> Unit
) : RecyclerView.ViewHolder(
    parent.inflateDefaults(
        LayoutRes.imageItem
    )
) {
    private val binding = ShapeableImageBinding.bind(itemView)
    private val displayMetrics = itemView.context.resources.displayMetrics
    private val imageWidthPadding =
        itemView.context.getDimensionPixelSize(DimenRes.dimenImagePadding)

    init {
        binding.ivMedia.setOnClickListener(::handleClick)
    }

    private fun handleClick(view: View) {
        // bindingAdapterPosition is NO_POSITION while the row is being removed or is not yet laid
        // out, and such clicks are dropped rather than passed on.
        bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onImageClickListener)
    }

    // Scales the image to half the screen width; without dimensions a fixed fallback height is used.
    private fun calculateImageHeight(dimension: DimensionEntity?): Int {
        return dimension?.let {
            // For example, a 1080 px screen and an 800x600 image give a ratio of 1080/1600 = 0.675
            // and a height of 405.
            val ratio = (displayMetrics.widthPixels.toFloat() / (it.width * 2))
            (it.height * ratio).toInt()
        } ?: (displayMetrics.widthPixels / 2 - imageWidthPadding)
    }

    fun bind(image: ImageEntity) {
        binding.ivMedia.apply {
            // Rows are reused, so every bind sets the height again, and the params are reassigned
            // so the new height takes effect.
            layoutParams = layoutParams.apply {
                height = calculateImageHeight(image.dimension)
            }
            // The image is requested at the fallback height rather than the row height computed
            // above, and centerCrop fills the row.
            loadImage(
                image.full
                    .applyImageOptions(
                        ImageOptions(
                            ImageSizes.FixedHeight(calculateImageHeight(null)),
                            autorotate = AutoRotateOption.AutoRotateOptionImpl
                        )
                    ), placeHolderResId = DrawableRes.placeholder,
                centerCrop = true
            )
        }
    }
}
