/*
 * Images with the same id count as the same row, and that row is rebound only when its full value
 * or its dimension differs.
 */
package app.gallery2

import androidx.recyclerview.widget.DiffUtil
import ir.obredex.domain.entity.poi.ImageEntity

class ImageDiffCallback : DiffUtil.ItemCallback<ImageEntity>() {
    override fun areItemsTheSame(
        oldItem: ImageEntity,
        newItem: ImageEntity
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: ImageEntity,
        newItem: ImageEntity
    ): Boolean {
        return oldItem.full == newItem.full && oldItem.dimension == newItem.dimension
    }
}
