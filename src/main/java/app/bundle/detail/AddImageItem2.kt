/*
 * Describes a list row shown as a placeholder frame that carries a click callback; its factory
 * inflates the frame and wraps it in AddImageViewHolder2.
 */
package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.PlaceholderFrameBinding

class AddImageItem2(val onAddImageClick: () -> Unit) : ListItem() {

    companion object {
        private fun createViewHolder(parent: ViewGroup): ItemViewHolder<*> {
            val binding =
                PlaceholderFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AddImageViewHolder2(binding)
        }
    }

    override val itemType: Int get() = LayoutRes.item_add_image

    override val viewHolderFactory: (ViewGroup) -> ItemViewHolder<*> get() =
        { parent ->
            createViewHolder(parent)
        }
}
