/*
 * Describes the load-more row of the suggested restaurants list, carrying its loading state and a
 * retry callback. Its factory builds a LoadMoreViewHolder over an ErrorViewBinding.
 */
package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import loading.LoadingState
import app.res.LayoutRes
import app.ui.binding.ErrorViewBinding

data class SuggestedRestaurantsLoadMoreItem(val error: LoadingState, val onRetryClicked: () -> Unit) : ListItem() {
    override val itemType: Int
        get() = LayoutRes.suggestedRestaurantsLoadMoreItem

    override val viewHolderFactory: (ViewGroup) -> ItemViewHolder<ListItem> get() {
        return { it ->
            val binding = ErrorViewBinding.inflate(LayoutInflater.from(it.context), it, false)
            LoadMoreViewHolder(binding) as ItemViewHolder<ListItem>
        }
    }

    // Only the state counts for equality; the retry callback is ignored
    override fun equals(other: Any?): Boolean =
        other is SuggestedRestaurantsLoadMoreItem && other.error == error

    /**
     * The hash comes from error alone, so items that compare equal under the equals above also
     * hash equally.
     */
    override fun hashCode(): Int = error.hashCode()
}
