package navigationhistory

import app.navigation.history2.SilentActions
import ir.obredex.domain.entity.NavigationHistoryEntity

/**
 * The pinned flag picks the item class, and that class picks which delegate renders the row.
 */
fun NavigationHistoryEntity.toHistoryItem(): SilentActions {
    return if (pinned) {
        PinnedItem(this)
    } else {
        UnpinnedItem(this)
    }
}
