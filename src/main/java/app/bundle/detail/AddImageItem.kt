package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listadapter.BindingViewHolder
import app.listadapter.ListItem
import app.res.LayoutRes
import app.ui.binding.CardImageBinding
import ir.obredex.domain.entity.poi.ImageEntity

/**
 * List entry for the add-image card. A card click calls onMoreClick; a click on the image
 * container calls onAddImageClick.
 */
class AddImageItem(
    val image: ImageEntity,
    val index: Int,
    val onAddImageClick: () -> Unit,
    val onMoreClick: () -> Unit,
) : ListItem() {
    override val viewType: Int
        get() = LayoutRes.addImageItem

    override fun createViewHolderFactory(): (ViewGroup) -> BindingViewHolder<ListItem> {
        return { parent ->
            val binding =
                CardImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            // This unchecked cast widens the holder's type parameter to ListItem, as the factory
            // signature requires.
            AddImageViewHolder(binding) as BindingViewHolder<ListItem>
        }
    }
}
