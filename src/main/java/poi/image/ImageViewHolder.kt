/*
 * Holds one image preview row and inflates its own layout into the parent unless a binding is
 * passed.
 */
package poi.image

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShapeImageBinding2
import app.ui.util2.loadImage as loadImageDefaults
import ir.obredex.domain.entity.poi.ImageEntity

class ImageViewHolder(
    group: ViewGroup,
    private val onImageClickListener: (imageEntity: ImageEntity, index: Int) -> Unit,
    private val binding: ShapeImageBinding2 = ShapeImageBinding2.inflate(
        LayoutInflater.from(group.context),
        group,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set in bind before any tap can reach it.
     */
    private lateinit var item: ImageEntity

    init {
        binding.ivPoiImage.setOnClickListener {
            // Reports the absolute adapter position, which counts rows across the whole
            // RecyclerView rather than within this adapter.
            onImageClickListener(item, getAbsoluteAdapterPosition())
        }
    }

    fun bind(image: ImageEntity) {
        this.item = image
        binding.ivPoiImage.loadImageDefaults(image.preview)
    }
}
