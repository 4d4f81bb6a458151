/*
 * Binds pinned history entries to ButtonCaptionCardBinding rows and passes both click callbacks on
 * to each PinnedViewHolder it creates. Two entries count as the same item only when their entities
 * are equal and their durations match, and their contents count as unchanged when their sessions
 * match.
 */
package navigationhistory

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.ui.binding.ButtonCaptionCardBinding
import ir.obredex.domain.entity.NavigationHistoryEntity

class PinnedItemDelegate(
    private val onNavigationClicked: (NavigationHistoryEntity) -> Unit,
    private val onUnPinClicked: (NavigationHistoryEntity) -> Unit
) : ItemViewBinder<PinnedItem>() {

    override val modelClass: Class<PinnedItem>
        get() = PinnedItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<PinnedItem> {
        val binding =
            ButtonCaptionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PinnedViewHolder(onNavigationClicked, onUnPinClicked, binding)
    }

    override fun areItemsTheSame(oldItem: PinnedItem, newItem: PinnedItem): Boolean {
        // Duration is compared on top of the entity's own equals, so a changed duration always
        // counts as a different item.
        return (oldItem.entity == newItem.entity) && (oldItem.entity.duration == newItem.entity.duration)
    }

    override fun areContentsTheSame(oldItem: PinnedItem, newItem: PinnedItem): Boolean {
        // Only session is checked, so changes in other fields such as path or duration do not mark
        // the contents as changed.
        return oldItem.entity.session == newItem.entity.session
    }
}
