package search.items

import shortcut.ShortcutItem

/**
 * The bundle shortcuts row at the head of the search list. getViewType gives the shortcut items it shows.
 */
data class HeaderItem2(private val items: List<ShortcutItem>) : SearchItem() {
    fun getViewType(): List<ShortcutItem> = items
}
