/*
 * List entry wrapping a ShortcutItem; its viewType stays the inherited null.
 */
package search.items

import shortcut.ShortcutItem

data class SearchBundleItem(val shortcutItem: ShortcutItem) : ViewTypedItem()
