/*
 * Shows a load-more row's state in an error view. A retry tap calls the item's callback and
 * switches the view to Loading at once, until a rebind shows the item's new state.
 */
package app.bundle.detail

import app.listing.ItemViewHolder
import loading.LoadingState
import app.ui.binding.ErrorViewBinding

class LoadMoreViewHolder(private val binding: ErrorViewBinding) :
    ItemViewHolder<SuggestedRestaurantsLoadMoreItem>(binding) {
    lateinit var item: SuggestedRestaurantsLoadMoreItem

    init {
        binding.root.onRetryClick = {
            item.onRetryClicked()
            binding.root.showState(LoadingState.Loading)
        }
    }

    override fun bind(item: SuggestedRestaurantsLoadMoreItem) {
        this.item = item
        binding.root.showState(item.error)
    }
}
