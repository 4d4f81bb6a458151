/*
 * Supplies the list with rows for HistoryBundleItem. createViewHolder inflates ItemHistoryBinding
 * without attaching it to the parent and wraps it in a HistoryBundleViewHolder that shares the
 * handler and bounds provider given here. The two comparison methods then tell the list whether an
 * old and a new item are the same row and whether that row's content changed.
 */
package app.history.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemHistoryBinding
import app.module.BoundsProvider
import app.history.ui.HistoryItemListener
import app.adapter.ListItem
import app.adapter.ListViewHolder
import app.history.model.HistoryBundleItem

class HistoryBundleDelegate(
    private val historyActionHandler: HistoryItemListener,
    private val historyViewOwner: BoundsProvider
) : ListItem<HistoryBundleItem>() {
    override fun getItemClass(): Class<HistoryBundleItem> {
        return HistoryBundleItem::class.java
    }

    override fun createViewHolder(parent: ViewGroup): ListViewHolder<HistoryBundleItem> {
        val binding = ItemHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HistoryBundleViewHolder(binding, historyActionHandler, historyViewOwner)
    }

    /**
     * Identity rests on data.displayName alone, so two bundles with equal names count as one row.
     */
    override fun areItemsTheSame(oldItem: HistoryBundleItem, newItem: HistoryBundleItem): Boolean {
        return oldItem.data.displayName == newItem.data.displayName
    }

    /**
     * Content equality compares bundleSlug only, so a new slug under the same displayName is
     * reported as a content change.
     */
    override fun areContentsTheSame(oldItem: HistoryBundleItem, newItem: HistoryBundleItem): Boolean {
        return oldItem.data.bundleSlug == newItem.data.bundleSlug
    }
}
