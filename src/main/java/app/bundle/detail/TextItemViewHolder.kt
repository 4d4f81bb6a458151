/*
 * Copies a TextItem's string into its view on every bind, so recycled rows show new text.
 */
package app.bundle.detail

import app.listing.ItemViewHolder
import app.ui.binding.SingleTextBinding

class TextItemViewHolder(private val binding: SingleTextBinding) : ItemViewHolder<TextItem>(binding) {
    override fun bind(item: TextItem) {
        binding.textView.text = item.text
    }
}
