/*
 * Assembles one ordered ShortcutItem list from bundle and saved-place entities plus an optional
 * ask entry.
 */
package discover.bundle.shortcut

import ir.obredex.domain.entity.SavedPlaceShortcutEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import shortcut.ShortcutAskItem
import shortcut.ShortcutItem
import shortcut.ShortcutShowMoreItem
import shortcut.toBundleShortcutItems
import shortcut.toShortcutItems

object BundleShortcutItemsBuilder {
    fun buildItems(
         bundles: List<BundleShortcutEntity>,
         savedPlaces: List<SavedPlaceShortcutEntity>,
         showAskItem: Boolean,
         placement: ShortcutPlacement
    ): List<ShortcutItem> {
        // With no bundles and no ask item the result is empty, even when saved places exist.
        if (bundles.isEmpty() && !showAskItem) return emptyList()

      // The order is the ask item when shown, then saved places, then a single show-more item,
      // then bundles.
      return (if (showAskItem) listOf(ShortcutAskItem) else emptyList()) +
            savedPlaces.toShortcutItems() +
            ShortcutShowMoreItem +
            bundles.toBundleShortcutItems()

    }
}
