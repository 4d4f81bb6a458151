/*
 * Tracks whether a suggestion list has been expanded or hidden, and whether an update is pending.
 * updateItems keeps a placeholder-free copy of a list or drops it. updateState compares each new
 * list with the previous list and with that stored copy. pending becomes true only when a
 * placeholder first appears on a visible, unforced update whose real items match both; an update
 * that fails the visibility, placeholder, duplicate, forced or hidden checks clears it, and so
 * does hide. Nothing here sets expanded or hidden back to false.
 */
package app.search.actions

import searchitems.PlaceholderItem

class SuggestionListState(
    private var expanded: Boolean = false,
    private var hidden: Boolean = false,
) {
    private var pending: Boolean = false
    private var items: List<CatalogItemView>? = null

    private fun withoutPlaceholders(list: List<CatalogItemView>): List<CatalogItemView> = list.filterNot { it is PlaceholderItem }

    fun clearPending() {
        pending = false
    }

    fun getPending(): Boolean = pending

    fun getExpanded(): Boolean = expanded

    fun getHidden(): Boolean = hidden

    fun updateItems(
        items: List<CatalogItemView>,
        keepItems: Boolean,
    ) {
        // With keepItems false the stored copy is dropped, so updateState cannot mark anything
        // pending until items are stored again.
        this.items = if (keepItems) withoutPlaceholders(items) else null
    }

    fun onVisibilityChanged(visible: Boolean) {
        if (!visible) {
            hide()
        }
    }

    fun updateState(
        previousItems: List<CatalogItemView>?,
        newItems: List<CatalogItemView>,
        visible: Boolean,
        forced: Boolean,
    ) {
        val placeholderInNew = newItems.any { it is PlaceholderItem }
        val isExpandingPlaceholder = placeholderInNew && !expanded
        // expanded latches true at the first placeholder, so isExpandingPlaceholder, read just
        // above, holds only for an update that arrives while not yet expanded.
        if (placeholderInNew) expanded = true

        val noneNew = withoutPlaceholders(newItems)
        val isDup = previousItems != null && withoutPlaceholders(previousItems) == noneNew

        val canProcess = visible && placeholderInNew && isDup && !forced && !hidden

        if (canProcess) {
            val onlyExpanding = previousItems != null &&
                isExpandingPlaceholder &&
                !previousItems.any { it is PlaceholderItem }
            // For example, previous [A, B], new [A, B, placeholder] and stored [A, B] on the first
            // expansion set pending. A stored list of [A], an empty one or null does not.
            val deferredData = onlyExpanding &&
                items?.isNotEmpty() == true &&
                items?.let { byData -> byData == noneNew } == true
            if (deferredData) {
                pending = true
            }
            // An update that passes these checks but is not that first expansion returns here and
            // leaves pending unchanged.
            return
        }

        pending = false
    }

    fun hide() {
        hidden = true
        clearPending()
    }
}
