/*
 * Two placements, HOME and SEARCH, accepted by BundleShortcutItemsBuilder.buildItems.
 */
package discover.bundle.shortcut

enum class ShortcutPlacement {
    HOME, SEARCH
}
