/*
 * Describes a single image in the bundle detail list with a tap callback; its factory builds an
 * ImageViewHolder over a ShapeableImageViewBinding.
 */
package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.ShapeableImageViewBinding
import ir.obredex.domain.entity.poi.ImageEntity

class ImageItem(
    val imageEntity: ImageEntity,
    val index: Int,
    val onImageClick: () -> Unit,
) : ListItem() {
    override val itemType: Int
        get() = LayoutRes.imageItem

    override val viewHolderFactory: (ViewGroup) -> ItemViewHolder<ListItem> get() {
        return { parent ->
            val binding =
                ShapeableImageViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            // The cast is unchecked, so only ImageItem instances may reach this holder.
            ImageViewHolder(binding) as ItemViewHolder<ListItem>
        }
    }
}
