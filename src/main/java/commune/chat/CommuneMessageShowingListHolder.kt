/*
 * Holds the chat items to show plus a scroll position, which defaults to -1.
 */
package commune.chat

import app.commune.item.CommuneItem

data class CommuneMessageShowingListHolder(
    val showingItems: List<CommuneItem>,
    val retrievedScrollPosition: Int = -1
)
