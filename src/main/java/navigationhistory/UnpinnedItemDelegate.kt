/*
 * Binds unpinned history entries to UnpinnedItemBinding rows and passes both click callbacks on to
 * each UnpinnedViewHolder it creates. Unlike the pinned binder, two entries count as the same item
 * based only on the entities' equals, with no extra duration check. Their contents count as
 * unchanged whenever the session matches, whatever the title or address.
 */
package navigationhistory

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.ui.binding.UnpinnedItemBinding
import ir.obredex.domain.entity.NavigationHistoryEntity

class UnpinnedItemDelegate(
    private val onNavigationClicked: (NavigationHistoryEntity) -> Unit,
    private val onPinClicked: (NavigationHistoryEntity) -> Unit
) : ItemViewBinder<UnpinnedItem>() {

    override val modelClass: Class<UnpinnedItem>
        get() = UnpinnedItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<UnpinnedItem> {
        val binding = UnpinnedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UnpinnedViewHolder(onNavigationClicked, onPinClicked, binding)
    }

    override fun areItemsTheSame(oldItem: UnpinnedItem, newItem: UnpinnedItem): Boolean {
        return oldItem.entity == newItem.entity
    }

    override fun areContentsTheSame(oldItem: UnpinnedItem, newItem: UnpinnedItem): Boolean {
        return oldItem.entity.session == newItem.entity.session
    }
}
