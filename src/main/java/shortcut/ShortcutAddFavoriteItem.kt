/*
 * Entry that offers adding a saved place of the given kind.
 */
package shortcut

data class ShortcutAddFavoriteItem(val kind: Int) : ShortcutItem() {
}
