/*
 * Binds an ImageItem by loading its full image into the root image view with fixed-width and
 * auto-rotate options, and forwards taps on the root to onImageClick.
 */
package app.bundle.detail

import app.listing.ItemViewHolder
import app.reports.AutoRotateOption
import app.reports.ImageOptions
import app.reports.ImageSizes
import app.reports.applyImageOptions
import app.ui.binding.ShapeableImageViewBinding
import app.ui.util2.loadImage as loadImageDefaults

class ImageViewHolder(private val binding: ShapeableImageViewBinding) : ItemViewHolder<ImageItem>(
    binding
) {
    private lateinit var item: ImageItem

    init {
        binding.root.setOnClickListener { item.onImageClick() }
    }

    override fun bind(item: ImageItem) {
        this.item = item

        // loadImage is imported under the name loadImageDefaults; it receives only the URL built
        // by applyImageOptions, with no crop or fade flags.
        binding.root.loadImageDefaults(
            item.imageEntity.full.applyImageOptions(
                ImageOptions(
                    ImageSizes.FixedWidth(widthPx = item.index),
                    autorotate = AutoRotateOption.AutoRotateOptionImpl,
                )
            )
        )
    }
}
