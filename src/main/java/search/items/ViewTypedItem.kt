package search.items

import app.navigation.history2.HistoryItem
import app.search2.ListItemType

/**
 * Base for search rows that can also be kept as history items; viewType defaults to null.
 */
sealed class ViewTypedItem : ListItemType, HistoryItem {
    // Stays null unless a subclass supplies the entity's view type
    open val viewType: String? = null
}
