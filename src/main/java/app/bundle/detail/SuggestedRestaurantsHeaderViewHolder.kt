package app.bundle.detail

import app.listadapter.BindingViewHolder
import app.ui.binding.ActionItemBinding
import app.ui.util2.setVisible

class SuggestedRestaurantsHeaderViewHolder(private val binding: ActionItemBinding) :
    BindingViewHolder<SuggestedRestaurantsHeaderItem>(binding) {
    override fun bind(item: SuggestedRestaurantsHeaderItem) {
        // Hidden on every bind, so this header never shows the expand icon.
        binding.secondaryIcon.setVisible(false)
        binding.captionText.text = item.title
        binding.detailText.text = item.description
    }
}
