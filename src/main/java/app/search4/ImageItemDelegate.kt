/*
 * Adapts ExactMatchFullWidthImageItem for a list. Each created holder inflates a shapeable image
 * view unattached to the parent, loads the item's url center-cropped on every bind, and reports
 * taps through onImageClick.
 */
package app.search4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.ui.binding.ShapeableImageViewBinding
import app.ui.util2.loadImage
import search.items.ExactMatchFullWidthImageItem

/**
 * One image of an exact-match search row's image strip; a tap goes to the row's own click.
 */
class ImageItemDelegate(private val onImageClick: () -> Unit) : ItemViewBinder<ExactMatchFullWidthImageItem>() {

    override val modelClass = ExactMatchFullWidthImageItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ExactMatchFullWidthImageItem> {
        val binding = ShapeableImageViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Set once per created view and given no item, so every image in the strip triggers the
        // same callback whatever it shows.
        binding.root.setOnClickListener { onImageClick() }
        return object : BindingViewHolder<ExactMatchFullWidthImageItem>(binding.root) {
            override fun bind(item: ExactMatchFullWidthImageItem) {
                binding.root.loadImage(item.url, centerCrop = true)
            }
        }
    }

    /**
     * Identity is the url, so two entries with the same url in one list compare as the same item.
     */
    override fun areItemsTheSame(oldItem: ExactMatchFullWidthImageItem, newItem: ExactMatchFullWidthImageItem) =
        oldItem.url == newItem.url

    override fun areContentsTheSame(oldItem: ExactMatchFullWidthImageItem, newItem: ExactMatchFullWidthImageItem) =
        oldItem == newItem
}
