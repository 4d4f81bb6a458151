/*
 * Describes an image card in the bundle detail list whose card and container taps go to separate
 * callbacks; its factory inflates a CardImageBinding and wraps it in an AddImageViewHolder.
 */
package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.CardImageBinding
import ir.obredex.domain.entity.poi.ImageEntity

class AddImageItem(
    val image: ImageEntity,
    val index: Int,
    val onAddImageClick: () -> Unit,
    val onMoreClick: () -> Unit,
) : ListItem() {
    override val itemType: Int
        get() = LayoutRes.addImageItem

    /**
     * The parent only supplies layout params and is not attached to here; the cast is unchecked,
     * so only AddImageItem instances may be bound to this holder.
     */
    override val viewHolderFactory: (ViewGroup) -> ItemViewHolder<ListItem> get() {
        return { parent ->
            val binding =
                CardImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            AddImageViewHolder(binding) as ItemViewHolder<ListItem>
        }
    }
}
