/*
 * Registers BundleItem cells and builds an IconItemViewHolder for each one. It passes a plain
 * click callback rather than a SearchActionHandler, so the owner decides what a tap does.
 */
package app.search.ui

import app.search.items.BundleItem
import android.view.ViewGroup
import app.list.ListItem
import app.list.ListViewHolder

class IconItemDelegate(
    private val clickListener: (BundleItem) -> Unit
) : ListItem<BundleItem>() {
    override val itemClass: Class<BundleItem> = BundleItem::class.java

    override fun createViewHolder(parent: ViewGroup): ListViewHolder<BundleItem> {
        // IconItemViewHolder takes the callback before the parent.
        return IconItemViewHolder(clickListener, parent)
    }

    /**
     * Items match by equality, and contents match when the wrapped entries are equal.
     */
    override fun areItemsTheSame(
        oldItem: BundleItem,
        newItem: BundleItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: BundleItem,
        newItem: BundleItem
    ): Boolean {
        return oldItem.entry() == newItem.entry()
    }
}
