/*
 * Connects auto-correct entries to the list adapter. It names the item class it handles, builds an
 * AutoCorrectViewHolder with the shared action handler for each new row, and supplies the two
 * comparisons the adapter uses when diffing.
 */
package app.search.ui

import android.view.ViewGroup
import app.adapter.ListItem
import app.adapter.ListItemViewHolder
import app.search.actions.SearchActionHandler
import app.search.items.AutoCorrectItem

class AutoCorrectDelegate(
    private val actionHandler: SearchActionHandler,
) : ListItem<AutoCorrectItem>() {
    override val itemClass: Class<AutoCorrectItem>
        get() = AutoCorrectItem::class.java

    override fun createViewHolder(parent: ViewGroup): ListItemViewHolder<AutoCorrectItem> {
        return AutoCorrectViewHolder(parent, actionHandler)
    }

    override fun areItemsTheSame(
        oldItem: AutoCorrectItem,
        newItem: AutoCorrectItem,
    ): Boolean {
        // Both texts must match, so an entry whose subtitle changed counts as a different entry
        // rather than an update.
        return oldItem.title == newItem.title && oldItem.subtitle == newItem.subtitle
    }

    override fun areContentsTheSame(
        oldItem: AutoCorrectItem,
        newItem: AutoCorrectItem,
    ): Boolean {
        // Only the title is compared here, since identity above already requires equal subtitles.
        return oldItem.title == newItem.title
    }
}
