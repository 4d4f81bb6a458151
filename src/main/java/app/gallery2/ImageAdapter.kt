/*
 * Shows images in a list adapter that diffs each new list with ImageDiffCallback, so only changed
 * rows are rebound. Each holder reports a click as the row's adapter position.
 */
package app.gallery2

import androidx.recyclerview.widget.ListAdapter
import android.view.ViewGroup
import ir.obredex.domain.entity.poi.ImageEntity

class ImageAdapter : ListAdapter<ImageEntity, ImageViewHolder>(ImageDiffCallback()) {
    lateinit var onImageClickListener: (Int) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(parent, onImageClickListener)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun submitImages(items: List<ImageEntity>) {
        submitList(items)
    }
}
