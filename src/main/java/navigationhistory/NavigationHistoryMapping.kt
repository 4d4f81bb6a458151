/*
 * Turns a history entity into a list item: PinnedItem when pinned is true, otherwise UnpinnedItem.
 */
package navigationhistory

import app.search2.ListItemType
import ir.obredex.domain.entity.NavigationHistoryEntity

fun NavigationHistoryEntity.toHistoryItem(): ListItemType {
    return if (pinned) {
        PinnedItem(this)
    } else {
        UnpinnedItem(this)
    }
}
