/*
 * Shows image previews and passes each tap, with the image and its position, to
 * onImageClickListener.
 */
package poi.image

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.poi.ImageEntity

class ImageAdapter : RecyclerView.Adapter<ImageViewHolder>() {
    private val images = mutableListOf<ImageEntity>()

    /**
     * Must be assigned before the first holder is created: onCreateViewHolder reads it, and
     * reading an unset lateinit throws.
     */
    lateinit var onImageClickListener: (imageEntity: ImageEntity, index: Int) -> Unit

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(images[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(parent, onImageClickListener)
    }

    override fun getItemCount() = images.size

    fun setImages(newItems: List<ImageEntity>) {
        this.images.clear()
        this.images.addAll(newItems)
        notifyDataSetChanged()
    }
}
