/*
 * Describes a list row showing one string; its factory inflates a single-text layout and wraps it
 * in TextItemViewHolder, which puts the text on screen.
 */
package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.SingleTextBinding

class TextItem(val text: String) : ListItem() {

    companion object {
        private fun createViewHolder(parent: ViewGroup): ItemViewHolder<*> {
            val binding =
                SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TextItemViewHolder(binding)
        }
    }

    override val itemType: Int get() = LayoutRes.item_text

    override val viewHolderFactory: (ViewGroup) -> ItemViewHolder<*> get() =
        { parent ->
            createViewHolder(parent)
        }
}
