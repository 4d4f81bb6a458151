/*
 * Fills an action-item layout with the header's title and description and always hides its
 * secondary icon, so the row shows text only.
 */
package app.bundle.detail

import app.listing.ItemViewHolder
import app.ui.binding.ActionItemBinding
import app.ui.util2.setVisible

class SuggestedRestaurantsHeaderViewHolder(private val binding: ActionItemBinding) :
    ItemViewHolder<SuggestedRestaurantsHeaderItem>(binding) {
    override fun bind(item: SuggestedRestaurantsHeaderItem) {
        binding.secondaryIcon.setVisible(false)
        binding.captionText.text = item.title
        binding.detailText.text = item.description
    }
}
