package search.items

/**
 * One row holding the quick-access panels, shown as a horizontal list.
 */
data class ActionItem(val items: List<SearchQuickAccessItem>) : SearchItem()
