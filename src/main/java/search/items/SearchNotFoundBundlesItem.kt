/*
 * Wraps a list of shortcut items as a single view-typed list entry.
 */
package search.items

import shortcut.ShortcutItem

data class SearchNotFoundBundlesItem(
    val bundleItems: List<ShortcutItem>
) : ViewTypedItem() {

    override fun toString() = "SearchNotFoundBundlesItem(bundleItems=$bundleItems)"
}
