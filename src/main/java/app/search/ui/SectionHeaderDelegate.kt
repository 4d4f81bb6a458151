/*
 * Registers SectionHeaderItem rows and builds a SectionHeaderViewHolder for each one, with no
 * action handler because headers take no taps here.
 */
package app.search.ui

import app.search.items.SectionHeaderItem
import android.view.ViewGroup
import app.list.ListItem
import app.list.ListViewHolder

class SectionHeaderDelegate: ListItem<SectionHeaderItem>() {
    override val itemClass: Class<SectionHeaderItem> = SectionHeaderItem::class.java

    override fun createViewHolder(parent: ViewGroup): ListViewHolder<SectionHeaderItem> {
        return SectionHeaderViewHolder(parent)
    }

    /**
     * Every pair of headers counts as the same item with unchanged contents.
     */
    override fun areItemsTheSame(
        oldItem: SectionHeaderItem,
        newItem: SectionHeaderItem
    ): Boolean {
        return true
    }

    override fun areContentsTheSame(
        oldItem: SectionHeaderItem,
        newItem: SectionHeaderItem
    ): Boolean {
        return true
    }
}
