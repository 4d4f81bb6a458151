/*
 * Binds an AddImageItem to a CardImageBinding. Card taps call onMoreClick and image-container taps
 * call onAddImageClick. Each bind loads the full image with fixed-width and auto-rotate options,
 * center-cropped with a cross-fade.
 */
package app.bundle.detail

import app.listing.ItemViewHolder
import app.reports.AutoRotateOption
import app.reports.ImageOptions
import app.reports.ImageSizes
import app.reports.applyImageOptions
import app.ui.binding.CardImageBinding
import app.ui.util2.loadImageDefaults

class AddImageViewHolder(private val binding: CardImageBinding) : ItemViewHolder<AddImageItem>(
    binding
) {
    /**
     * Set on every bind. The listeners installed once in init read it, so the holder must be bound
     * before any tap.
     */
    private lateinit var item: AddImageItem

    init {
        binding.imageCard.setOnClickListener { item.onMoreClick() }
        binding.imageContainer.setOnClickListener { item.onAddImageClick() }
    }

    override fun bind(item: AddImageItem) {
        this.item = item

        binding.ivImage.loadImageDefaults(
            item.image.full.applyImageOptions(
                ImageOptions(
                    ImageSizes.FixedWidth(widthPx = item.index),
                    autorotate = AutoRotateOption.AutoRotateOptionImpl,
                )
            ),
            centerCrop = true,
            crossFade = true,
        )
    }
}
