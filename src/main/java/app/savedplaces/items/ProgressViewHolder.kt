/*
 * Holder for the text-only row; bind ignores the item entirely.
 */
package app.savedplaces.items

import app.listing.ItemViewHolder
import app.ui.binding.TextOnlyBinding

class ProgressViewHolder(
        private val binding: TextOnlyBinding
) : ItemViewHolder<ProgressItem>(binding) {

    override fun bind(item: ProgressItem) {
    }
}
